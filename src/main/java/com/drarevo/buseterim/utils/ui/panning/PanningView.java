package com.drarevo.buseterim.utils.ui.panning;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * An ImageView that fills itself with its image and slowly slides it from one edge to the other
 * and back while panning runs.
 */
public class PanningView extends ImageView {

    // time of one pass from one edge to the other
    static final long PAN_DURATION = 10000;

    final Matrix panMatrix = new Matrix();
    ValueAnimator animator;

    public PanningView(Context context) {
        this(context, null);
    }

    public PanningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Starts sliding the image back and forth until stopPanning is called.
     */
    public void startPanning() {
        stopPanning();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PAN_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new PanningUpdateListener(this));
        animator.start();
    }

    /**
     * Stops the panning; the image stays where it is.
     */
    public void stopPanning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Scales the image to cover the view and shifts it by the given part (0..1) of its overflow.
     */
    void panTo(float fraction) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        float overflowX = drawable.getIntrinsicWidth() * scale - getWidth();
        float overflowY = drawable.getIntrinsicHeight() * scale - getHeight();

        panMatrix.setScale(scale, scale);
        panMatrix.postTranslate(-overflowX * fraction, -overflowY * fraction);
        setImageMatrix(panMatrix);
    }
}
