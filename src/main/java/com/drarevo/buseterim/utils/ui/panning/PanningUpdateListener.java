package com.drarevo.buseterim.utils.ui.panning;

import android.animation.ValueAnimator;

/**
 * Moves the image of a PanningView on every frame of its panning animation.
 */
class PanningUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PanningView view;

    PanningUpdateListener(PanningView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.panTo((Float) animation.getAnimatedValue());
    }
}
