package com.drarevo.buseterim.utils.ui.swiperefresh;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Pull-to-refresh container for one list, pulled from the bottom: when the list is scrolled to its
 * end, dragging it up past a threshold shows a spinner at the bottom and calls the refresh callback.
 */
public class SwipeRefreshLayoutBottom extends ViewGroup {

    // the finger moves this much further than the spinner
    static final float DRAG_RATE = .5f;
    // spinner size and the pull needed to refresh, in dp
    static final int SPINNER_SIZE_DP = 40;
    static final int TRIGGER_DISTANCE_DP = 64;

    View target;
    final ImageView spinnerView;
    final CircularProgressDrawable progress;
    SwipeRefreshCallback listener;
    boolean refreshing;
    boolean beingDragged;
    float initialDownY;
    float initialMotionY;
    int activePointerId = -1;
    final int touchSlop;
    final int spinnerSize;
    final float triggerDistance;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerSize = (int) (SPINNER_SIZE_DP * density);
        triggerDistance = TRIGGER_DISTANCE_DP * density;

        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        spinnerView = new ImageView(context);
        spinnerView.setImageDrawable(progress);
        spinnerView.setVisibility(View.GONE);
        addView(spinnerView);
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
    }

    public void setOnRefreshListener(SwipeRefreshCallback listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the spinner; the callback is only called for a pull by the user.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            spinnerView.setVisibility(View.VISIBLE);
            spinnerView.setTranslationY(-spinnerSize - spinnerSize / 2);
            progress.setArrowEnabled(false);
            progress.start();
        } else {
            progress.stop();
            spinnerView.setVisibility(View.GONE);
            spinnerView.setTranslationY(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the spinner goes after the list so it is drawn over it
        bringChildToFront(spinnerView);
    }

    // the hosted list is the child that is not the spinner
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != spinnerView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    // true while the list can still scroll towards its end
    private boolean canChildScrollDown() {
        return getTarget() != null && getTarget().canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getTarget();
        if (child != null) {
            child.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        spinnerView.measure(MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View child = getTarget();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // the spinner waits just below the bottom edge and is moved up by translation
        spinnerView.layout(width / 2 - spinnerSize / 2, height, width / 2 + spinnerSize / 2, height + spinnerSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollDown()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollDown()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                if (beingDragged) {
                    float pull = (initialMotionY - ev.getY(index)) * DRAG_RATE;
                    if (pull > 0) {
                        moveSpinner(pull);
                    } else {
                        resetSpinner();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                if (beingDragged) {
                    float pull = (initialMotionY - ev.getY(index)) * DRAG_RATE;
                    beingDragged = false;
                    finishSpinner(pull);
                }
                activePointerId = -1;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                resetSpinner();
                return false;
        }
        return true;
    }

    // an upward move of more than the touch slop starts a pull
    private void startDragging(float y) {
        if (!beingDragged && initialDownY - y > touchSlop) {
            initialMotionY = initialDownY - touchSlop;
            beingDragged = true;
        }
    }

    // follows the finger with the spinner and grows its arc towards the threshold
    private void moveSpinner(float pull) {
        spinnerView.setVisibility(View.VISIBLE);
        spinnerView.setTranslationY(-Math.min(pull, triggerDistance * 2));
        float percent = Math.min(1f, pull / triggerDistance);
        progress.setArrowEnabled(true);
        progress.setStartEndTrim(0f, .8f * percent);
        progress.setArrowScale(percent);
    }

    // a pull past the threshold refreshes, a shorter one puts the spinner away
    private void finishSpinner(float pull) {
        if (pull > triggerDistance) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            resetSpinner();
        }
    }

    private void resetSpinner() {
        if (!refreshing) {
            spinnerView.setVisibility(View.GONE);
            spinnerView.setTranslationY(0);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // a list would stop the pull when it starts scrolling itself, so its request is ignored
        if (!(getTarget() instanceof AbsListView)) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
