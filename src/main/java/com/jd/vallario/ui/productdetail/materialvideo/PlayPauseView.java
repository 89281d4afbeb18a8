/*
 * A circular play/pause button that fills a circle with an animated colour and draws a
 * PlayPauseDrawable on top of it. animatePlayPause plays the colour change and the drawable's
 * toggle animation together. It reads the drawable's reversed flag first, because that flag flips
 * when the toggle animation ends. onMeasure keeps the view square, and onSizeChanged passes the
 * size to the drawable and clips the view to an oval.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.size.R;

import android.animation.AnimatorSet;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import android.util.Property;

/**
 * Circular button that delegates drawing to a {@link PlayPauseDrawable} and
 * animates its background color when the play/pause state changes.
 */
public class PlayPauseView extends FrameLayout {

    /**
     * Lets ObjectAnimator drive the private colour field. Each set invalidates the view, so onDraw
     * repaints the circle with the new value.
     */
    private static final Property<PlayPauseView, Integer> COLOR_PROPERTY
            = new Property<PlayPauseView, Integer>(Integer.class, "color") {
        @Override
        public Integer get(PlayPauseView object) {
            return object.getColor();
        }

        @Override
        public void set(PlayPauseView object, Integer value) {
            object.setColor(value);
        }
    };

    private final Paint paint;
    private final PlayPauseDrawable drawable;

    /**
     * The two target colours. The colour animation heads to pauseColor when the drawable is
     * reversed, and to playColor otherwise.
     */
    private final int pauseColor;
    private final int playColor;

    private int color;

    /**
     * Taken from onSizeChanged, so they stay 0 until the first layout, and a draw before then
     * paints a circle of radius 0.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Kept so that a new toggle can cancel an animation that is still running.
     */
    private AnimatorSet animatorSet;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so the circle and the icon would never be painted
        // without this call.
        setWillNotDraw(false);

        // Store the pause/play animating color.
        color = ContextCompat.getColor(context, R.color.video_material_button_background);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        drawable = new PlayPauseDrawable(context);
        // Together with verifyDrawable, this routes the drawable's invalidateSelf calls to this
        // view, so each animated progress step repaints it.
        drawable.setCallback(this);

        pauseColor = ContextCompat.getColor(context, R.color.video_material_button_pause_background);
        playColor = ContextCompat.getColor(context, R.color.video_material_button_play_background);
    }

    private void setColor(int color) {
        this.color = color;
        invalidate();
    }

    private int getColor() {
        return color;
    }

    public void animatePlayPause() {
        // Animate between the play and pause states. This animation is a
        // combination of (1) a pause/play composite drawable animation, and
        // (2) a background color animation.

        // Cancel any previous animator set before starting a new one.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();

        // (1) Animate the background color of this view.
        boolean reversed = drawable.isReversed();
        // With only one value, the animator starts from the current colour returned by getColor.
        // For example, a drawable that is not reversed blends from the current colour toward
        // playColor.
        ValueAnimator colorAnimator = ObjectAnimator.ofInt(
                this, COLOR_PROPERTY, reversed ? pauseColor : playColor);
        // Blends each ARGB channel separately. Plain integer interpolation would pass through
        // unrelated colours.
        colorAnimator.setEvaluator(new ArgbEvaluator());

        // (2) Animate the pause/play drawable.
        Animator animator = drawable.createToggleAnimator();

        // Both the duration and the interpolator set here apply to the two child animators, so
        // they stay in step over 200 ms.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(200);
        animatorSet.playTogether(colorAnimator, animator);
        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);

        // Draw a circle with `color` as the background for the pause button.
        float radius = Math.min(viewWidth, viewHeight) / 2f;
        // Because onMeasure keeps the view square, a 96 by 96 view gets a circle of radius 48
        // centred at (48, 48).
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);

        // The drawable is drawn after the circle, so the icon sits on top of the background.
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller measured side for both sides, so a 120 by 80 measurement becomes 80 by
        // 80.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawable centres its icon within these bounds, so they must match the view's new
        // size.
        drawable.setBounds(0, 0, w, h);
        viewWidth = w;
        viewHeight = h;
        // The oval outline and clipping keep the content and its shadow circular. TargetApi(21)
        // marks the API level that outline methods need.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            @TargetApi(21)
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepts this view's own drawable, so its invalidations are not ignored.
        return who == drawable || super.verifyDrawable(who);
    }

}
