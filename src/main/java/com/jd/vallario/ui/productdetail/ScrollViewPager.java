/*
 * Extends ViewPager so that page swipes compete with the current zoomable image. The pager handles
 * an event itself only when no image is set, when the image reports isZoomed, or when the image
 * sits at an edge and the finger moves in the matching direction. Otherwise both touch methods
 * return false and the event stays with the image. The dialog's adapter supplies the image through
 * setTouchImageView whenever the primary page changes. computeDelta records where a gesture began
 * and measures later movement from that point for both touch methods.
 */
package com.jd.vallario.ui.productdetail;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jd.vallario.ui.customviews.pagerzoom.touchview.TouchImageView;

import app.log.Diagnostics;

public class ScrollViewPager extends ViewPager {

    private TouchImageView touchImageView;

    private PointF startPoint;

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchImageView(TouchImageView imageView) {
        this.touchImageView = imageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A release is always passed to ViewPager first, whatever the branches below decide, so
        // the pager sees every ACTION_UP even when the image keeps the gesture.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(event);
        }
        float[] delta = computeDelta(event);

        // no image view yet, or the image reports isZoomed
        if (touchImageView == null || touchImageView.isZoomed()) {
            // Exceptions thrown by ViewPager here are recorded, and the event is reported as not
            // intercepted instead of being propagated.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                Diagnostics.recordException2(e, true);
                return false;
            }

            // image at its left edge and the finger moved left
        } else if (delta != null && touchImageView.isAtLeftEdge() && delta[0] < 0) {
            return super.onInterceptTouchEvent(event);

            // image at its right edge and the finger moved right
        } else if (delta != null && touchImageView.isAtRightEdge() && delta[0] > 0) {
            return super.onInterceptTouchEvent(event);

            // no movement measured and the image is at an edge
        } else if (delta == null && (touchImageView.isAtRightEdge() || touchImageView.isAtLeftEdge())) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same release handling as interception, except that an exception is only
        // recorded and evaluation continues with the branches below.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            try {
                super.onTouchEvent(event);
            } catch (Exception e) {
                Diagnostics.recordException2(e,true);
            }

        }
        float[] delta = computeDelta(event);

        if (touchImageView == null || touchImageView.isZoomed()) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                Diagnostics.recordException2(e, true);
                return false;
            }

        } else if (delta != null && touchImageView.isAtLeftEdge() && delta[0] < 0) {
            return super.onTouchEvent(event);

        } else if (delta != null && touchImageView.isAtRightEdge() && delta[0] > 0) {
            return super.onTouchEvent(event);

        } else if (delta == null && (touchImageView.isAtRightEdge() || touchImageView.isAtLeftEdge())) {
            return super.onTouchEvent(event);
        }

        return false;
    }


    // Records the start point on ACTION_DOWN; on ACTION_UP / ACTION_MOVE returns the offset from it
    private float[] computeDelta(MotionEvent event) {
        // Only pointer index 0 is read, and every other action returns null. An up or move event
        // needs startPoint to have been set by an earlier ACTION_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF end = new PointF(event.getX(0), event.getY(0));
                float[] delta = {end.x - startPoint.x, end.y - startPoint.y};
                return delta;
        }
        return null;
    }
}
