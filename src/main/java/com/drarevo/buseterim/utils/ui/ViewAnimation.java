package com.drarevo.buseterim.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Expands a hidden view or collapses a shown one by sliding its bottom margin between minus its
 * height and 0; a collapsed view ends GONE.
 */
public class ViewAnimation extends Animation {

    final View view;
    final ViewGroup.MarginLayoutParams params;
    final boolean expand;
    final int marginStart;
    final int marginEnd;

    public ViewAnimation(View view, int duration) {
        setDuration(duration);
        this.view = view;
        params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        expand = view.getVisibility() != View.VISIBLE;

        // a hidden view is measured at the parent's width to learn its full height
        int height = view.getHeight();
        if (expand) {
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        marginStart = expand ? -height : 0;
        marginEnd = expand ? 0 : -height;

        params.bottomMargin = marginStart;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
        if (interpolatedTime >= 1f && !expand) {
            // fully collapsed: hide the view and give it its margin back for the next expand
            view.setVisibility(View.GONE);
            params.bottomMargin = 0;
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
