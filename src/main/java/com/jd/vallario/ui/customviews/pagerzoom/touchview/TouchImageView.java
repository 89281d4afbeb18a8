/*
 * Keeps one Matrix that places the drawable in the view and changes it from touch input. A pinch,
 * read by the ScaleGestureDetector, multiplies the running scale within 1 to 4. A one-finger move
 * translates the image, but only while it is zoomed. After either change, keepInBounds clamps the
 * translation and pushes the matrix to the view. The edge and scale queries read that same matrix
 * and scale field, so the two must always change together, as resetZoom does.
 */
package com.jd.vallario.ui.customviews.pagerzoom.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that pinches to zoom (1x to 4x) and pans while zoomed. The gallery pager asks whether it
 * sits at its default scale or at an edge, to tell a pan from a page swipe.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale to 1..4 and divides by the old scale to get the step
                // to apply. For example, at scale 3 with a gesture factor of 2, min(4, 6) = 4, so
                // the factor is 4/3 and scale becomes 4.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming out can leave the old translation past the new bounds, so it is clamped
                // again.
                keepInBounds();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress is current for the move branch.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Follows a pointer other than the one lifting, so the next move doesn't jump by the
            // gap between the fingers.
            int index = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Pans only while zoomed and not mid-pinch. The last position is still updated, so a
            // pan after a pinch starts from a fresh point.
            if (!scaleDetector.isInProgress() && scale > 1f) {
                imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepInBounds();
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    public void resetZoom() {
        scale = 1f;
        // Translation 0 lies inside the clamp range, so no keepInBounds call is needed here.
        imageMatrix.reset();
        setImageMatrix(imageMatrix);
    }

    /**
     * The part of the image on show, as fractions of the image's width and height.
     */
    public RectF getZoomedRect() {
        Drawable drawable = getDrawable();
        // With no drawable, or one with no intrinsic size, the whole image counts as visible.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        Matrix inverse = new Matrix();
        // The inverse maps view pixels to image pixels. For example, a 1000-wide image at scale 2,
        // translated by -500 in a 500-wide view, maps view 0..500 to 250..500, which gives the
        // fractions 0.25..0.5.
        imageMatrix.invert(inverse);
        RectF visible = new RectF(0f, 0f, getWidth(), getHeight());
        inverse.mapRect(visible);
        RectF image = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // intersect clips the visible area to the image; when they don't overlap, the full
        // rectangle is returned.
        if (!visible.intersect(image)) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        return new RectF(visible.left / image.width(), visible.top / image.height(),
                visible.right / image.width(), visible.bottom / image.height());
    }

    public boolean isAtDefaultScale() {
        return scale == 1f;
    }

    public boolean isZoomed() {
        return !isAtDefaultScale();
    }

    public boolean isAtLeftEdge() {
        // 0 is the clamp's upper bound, so >= 0 means the image's left side touches the view's
        // left.
        return translationX() >= 0f;
    }

    public boolean isAtRightEdge() {
        // When the scaled image is narrower than the view, the bound is 0, so this and
        // isAtLeftEdge are both true.
        return translationX() <= Math.min(0f, getWidth() - scaledWidth());
    }

    private float translationX() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    private float scaledWidth() {
        Drawable drawable = getDrawable();
        // Without a drawable, the view's own size stands in for the image.
        return drawable == null ? getWidth() * scale : drawable.getIntrinsicWidth() * scale;
    }

    private float scaledHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? getHeight() * scale : drawable.getIntrinsicHeight() * scale;
    }

    private void keepInBounds() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float minX = Math.min(0f, getWidth() - scaledWidth());
        // Holds x within [min(0, width - scaledWidth), 0]. For example, an 800-wide image in a
        // 400-wide view keeps x between -400 and 0.
        float x = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X]));
        float minY = Math.min(0f, getHeight() - scaledHeight());
        float y = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y]));
        imageMatrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
        setImageMatrix(imageMatrix);
    }
}
