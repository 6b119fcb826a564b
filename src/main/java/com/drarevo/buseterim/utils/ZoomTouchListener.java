/*
 * Handles every touch on ZoomImageView. Each event goes to the scale detector first, then the
 * current translation is read from the matrix. ACTION_DOWN records the start point and enters drag
 * mode. ACTION_UP counts a release within 3 px of the start on both axes as a click. ACTION_MOVE
 * in drag mode shifts the image by the finger's movement, clamped so the translation stays between
 * minus the overflow and 0. Every event ends by reapplying the matrix and redrawing, and returns
 * true, so the listener consumes it.
 */
package com.drarevo.buseterim.utils;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomImageView zoomView;

    ZoomTouchListener(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The detector runs before the switch, so a pinch has already set touchMode to 2 when
        // ACTION_MOVE checks for drag mode.
        zoomView.scaleDetector.onTouchEvent(event);
        zoomView.imageMatrix.getValues(zoomView.matrixValues);

        float x = zoomView.matrixValues[2];
        float y = zoomView.matrixValues[5];
        PointF point = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                zoomView.lastPoint.set(event.getX(), event.getY());
                zoomView.startPoint.set(zoomView.lastPoint);
                zoomView.touchMode = 1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                zoomView.touchMode = 0;
                break;

            case MotionEvent.ACTION_UP:
                zoomView.touchMode = 0;
                // For example, start (100, 200) and release (102, 201) give diffs of 2 and 1, so
                // performClick runs. The int casts truncate, so a diff of 2.9 counts as 2.
                int xDiff = (int) Math.abs(point.x - zoomView.startPoint.x);
                int yDiff = (int) Math.abs(point.y - zoomView.startPoint.y);

                // barely moved: treat as a click
                if (xDiff < 3 && yDiff < 3) {
                    zoomView.performClick();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (zoomView.touchMode == 1) {
                    float transX = point.x - zoomView.lastPoint.x;
                    float transY = point.y - zoomView.lastPoint.y;

                    // The zoomed content size decides which axes may move. For example, content of
                    // 1080 x 540 at zoom 1.5 becomes 1620 x 810, so in a 1080 x 1920 view only x
                    // may move.
                    float imageW = Math.round(zoomView.contentWidth * zoomView.zoom);
                    float imageH = Math.round(zoomView.contentHeight * zoomView.zoom);

                    // clamp the drag so the image stays inside the view; no drag along an axis that fits
                    if (imageW < zoomView.viewWidth) {
                        transX = 0;
                        // For example, y = -100 and transY = 150 give 50, which is above 0, so
                        // transY becomes 100 and the top edge stops at 0.
                        if (y + transY > 0) {
                            transY = -y;
                        } else if ((y + transY) < -zoomView.overflowY) {
                            transY = -y - zoomView.overflowY;
                        }
                    } else if (imageH < zoomView.viewHeight) {
                        transY = 0;
                        if (x + transX > 0) {
                            transX = -x;
                        } else if ((x + transX) < -zoomView.overflowX) {
                            transX = -x - zoomView.overflowX;
                        }
                    } else {
                        // The content overflows on both axes, so each axis is clamped on its own.
                        if (x + transX > 0) {
                            transX = -x;
                        } else if ((x + transX) < -zoomView.overflowX) {
                            transX = -x - zoomView.overflowX;
                        }

                        if (y + transY > 0) {
                            transY = -y;
                        } else if ((y + transY) < -zoomView.overflowY) {
                            transY = -y - zoomView.overflowY;
                        }
                    }
                    zoomView.imageMatrix.postTranslate(transX, transY);
                    // lastPoint is updated on each drag step, so the next move's delta is measured
                    // from this event rather than from the start point.
                    zoomView.lastPoint.set(point.x, point.y);

                }
                break;
        }
        zoomView.setImageMatrix(zoomView.imageMatrix);
        zoomView.invalidate();
        return true;
    }

}
