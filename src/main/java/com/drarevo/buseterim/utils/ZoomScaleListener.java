/*
 * Turns pinch gestures on ZoomImageView into matrix scaling. Each step's factor is clamped to 0.95
 * to 1.05, and the running zoom is clamped to minZoom to maxZoom. When zoom hits a bound, the
 * factor is recomputed so the matrix lands exactly on it, and the overflow bounds are refreshed
 * for the new zoom. While the zoomed content fits the view on at least one axis, scaling is about
 * the view center; otherwise it is about the pinch focus. When zooming out, the image is shifted
 * so its translation stays between minus the overflow and 0.
 */
package com.drarevo.buseterim.utils;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomImageView zoomView;

    ZoomScaleListener(ZoomImageView view) {
        zoomView = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        // A pinch sets touchMode to 2, so ZoomTouchListener skips drags until the next ACTION_DOWN
        // sets it back to 1.
        zoomView.touchMode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // For example, a raw factor of 1.3 becomes 1.05 and 0.7 becomes 0.95, so one event changes
        // zoom by at most 5%.
        float scaleFactor = Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05f);
        float lastZoom = zoomView.zoom;
        zoomView.zoom *= scaleFactor;

        if (zoomView.zoom > zoomView.maxZoom) {
            zoomView.zoom = zoomView.maxZoom;
            // For example, zoom 2.9 times 1.05 gives 3.045. zoom is set to 3 and the factor
            // becomes 3 / 2.9, about 1.034, so the matrix scale matches zoom.
            scaleFactor = zoomView.maxZoom / lastZoom;
        } else if (zoomView.zoom < zoomView.minZoom) {
            zoomView.zoom = zoomView.minZoom;
            scaleFactor = zoomView.minZoom / lastZoom;
        }

        // Uses the same formula as onMeasure. overflowX is how far the x translation may go
        // negative, so valid x runs from -overflowX to 0.
        zoomView.overflowX = (zoomView.viewWidth * zoomView.zoom) - zoomView.viewWidth - (2 * zoomView.paddingX)
                * zoomView.zoom;
        zoomView.overflowY = (zoomView.viewHeight * zoomView.zoom) - zoomView.viewHeight - (2 * zoomView.paddingY)
                * zoomView.zoom;

        // while the content still fits on an axis, scale around the view center
        if (zoomView.contentWidth * zoomView.zoom <= zoomView.viewWidth
                || zoomView.contentHeight * zoomView.zoom <= zoomView.viewHeight) {
            zoomView.imageMatrix.postScale(scaleFactor, scaleFactor, zoomView.viewWidth / 2, zoomView.viewHeight / 2);

            if (scaleFactor < 1) {
                zoomView.imageMatrix.getValues(zoomView.matrixValues);
                float x = zoomView.matrixValues[2];
                float y = zoomView.matrixValues[5];

                if (scaleFactor < 1) {
                    // When the zoomed width still fits the view, only the vertical position is
                    // corrected; otherwise only the horizontal one.
                    if (Math.round(zoomView.contentWidth * zoomView.zoom) < zoomView.viewWidth) {
                        if (y < -zoomView.overflowY) {
                            zoomView.imageMatrix.postTranslate(0, -(y + zoomView.overflowY));
                        } else if (y > 0) {
                            zoomView.imageMatrix.postTranslate(0, -y);
                        }
                    } else {
                        if (x < -zoomView.overflowX) {
                            zoomView.imageMatrix.postTranslate(-(x + zoomView.overflowX), 0);
                        } else if (x > 0) {
                            zoomView.imageMatrix.postTranslate(-x, 0);
                        }
                    }
                }
            }
        } else {
            zoomView.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
                    detector.getFocusY());
            zoomView.imageMatrix.getValues(zoomView.matrixValues);
            float x = zoomView.matrixValues[2];
            float y = zoomView.matrixValues[5];

            // Edges are corrected only on zoom-out; a zoom-in step keeps the translation that
            // postScale produced.
            if (scaleFactor < 1) {
                if (x < -zoomView.overflowX)
                    zoomView.imageMatrix.postTranslate(-(x + zoomView.overflowX), 0);
                else if (x > 0)
                    zoomView.imageMatrix.postTranslate(-x, 0);

                if (y < -zoomView.overflowY)
                    zoomView.imageMatrix.postTranslate(0, -(y + zoomView.overflowY));
                else if (y > 0)
                    zoomView.imageMatrix.postTranslate(0, -y);
            }
        }

        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this event.
        return true;
    }
}
