package com.jd.vallario.ui.productdetail.materialvideo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.size.R;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;

import android.util.Property;

/**
 * Two pause bars that morph into a play triangle. Progress 0 draws the bars and progress 1 draws
 * the triangle, and reversed switches which end the toggle starts from.
 */
public class PlayPauseDrawable extends Drawable {

    private static final Property<PlayPauseDrawable, Float> PROGRESS_PROPERTY = new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(PlayPauseDrawable object) {
            return object.getProgress();
        }

        @Override
        public void set(PlayPauseDrawable object, Float value) {
            object.setProgress(value);
        }
    };

    private final Paint paint;

    private final Path leftBarPath = new Path();
    private final Path rightBarPath = new Path();
    private final RectF bounds = new RectF();

    private final float barWidth;
    private final float barHeight;

    private final float barDistance;

    private float progress;

    private float width;
    private float height;

    private boolean reversed;

    public PlayPauseDrawable(Context context) {
        Resources res = context.getResources();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);

        barWidth = res.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = res.getDimensionPixelSize(R.dimen.pause_bar_height);

        barDistance = res.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    private float getProgress() {
        return progress;
    }

    @Override
    public void draw(Canvas canvas) {
        leftBarPath.rewind();
        rightBarPath.rewind();

        // The current distance between the two pause bars.
        float barDist = lerp(barDistance, 0, progress);

        // The current width of each pause bar.
        float barWidth = lerp(this.barWidth, barHeight / 2, progress);

        // The current position of the left pause bar's top left coordinate.
        float firstBarTopLeft = lerp(0, barWidth, progress);
        // The current position of the right pause bar's top right coordinate.
        float secondBarTopRight = lerp(2 * barWidth + barDist, barWidth + barDist, progress);

        // Draw the left pause bar. The left pause bar transforms into the
        // top half of the "play" triangle by animating the position of the
        // rectangle's top left coordinate and expanding its bottom width.
        leftBarPath.moveTo(0, 0);
        // Paths grow upward from y = 0 (negative y). The later translate by height / 2 + barHeight
        // / 2 puts that base line so the shape is centred vertically.
        leftBarPath.lineTo(firstBarTopLeft, -barHeight);
        leftBarPath.lineTo(barWidth, -barHeight);
        leftBarPath.lineTo(barWidth, 0);
        leftBarPath.close();

        // Draw the right pause bar. The right pause bar transforms into the
        // bottom half of the "play" triangle by animating the position of the
        // rectangle's top right coordinate and expanding its bottom width.
        rightBarPath.moveTo(barWidth + barDist, 0);
        rightBarPath.lineTo(barWidth + barDist, -barHeight);
        rightBarPath.lineTo(secondBarTopRight, -barHeight);
        rightBarPath.lineTo(2 * barWidth + barDist, 0);
        rightBarPath.close();

        canvas.save();

        // Shift the button slightly to the right as the progress grows.
        canvas.translate(lerp(0, barHeight / 8, progress), 0);

        // Not reversed: rotate from 0 to 90 degrees as the progress grows.
        // Reversed: rotate from 90 to 180 degrees as the progress shrinks.
        float rotationProgress = reversed ? 1 - progress : progress;
        float startingRotation = reversed ? 90 : 0;
        // Rotation pivots on the bounds centre, so width and height must already be set by
        // onBoundsChange.
        canvas.rotate(lerp(startingRotation, startingRotation + 90, rotationProgress), width / 2,
                height / 2);

        // Position the pause/play button in the center of the drawable's bounds.
        canvas.translate(width / 2 - ((2 * barWidth) + barDist) / 2,
                height / 2 + barHeight / 2);

        // Draw the two bars that form the animated pause/play button.
        canvas.drawPath(leftBarPath, paint);
        canvas.drawPath(rightBarPath, paint);

        canvas.restore();
    }

    /**
     * Reads the direction once when the animator is built. The flag flips only in onAnimationEnd,
     * so an animator made before the previous one ends runs in the old direction.
     */
    public Animator createToggleAnimator() {
        // If reversed is true, animate from 1.0 to 0.0. Otherwise, animate
        // from 0.0 to 1.0.
        boolean reversed = this.reversed;
        Animator animator = ObjectAnimator.ofFloat(this,
                PROGRESS_PROPERTY, reversed ? 1.0f : 0.0f, reversed ? 0.0f : 1.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PlayPauseDrawable.this.reversed = !PlayPauseDrawable.this.reversed;
            }
        });
        return animator;
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        this.bounds.set(bounds);
        width = this.bounds.width();
        height = this.bounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased edges and setAlpha both leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Linear interpolate between a and b with parameter t.
     */
    private static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    public boolean isReversed() {
        return reversed;
    }
}
