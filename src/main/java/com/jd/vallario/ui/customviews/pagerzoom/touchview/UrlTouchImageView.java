/*
 * Fills this frame with a TouchImageView and loads a URL into it with Glide, bound to the given
 * activity. getImageView exposes the inner view so its zoom and edge state can be queried.
 */
package com.jd.vallario.ui.customviews.pagerzoom.touchview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * A gallery page: a zoomable image loaded from its URL.
 */
public class UrlTouchImageView extends FrameLayout {
    private final TouchImageView imageView;

    public UrlTouchImageView(Context context) {
        super(context);
        imageView = new TouchImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadImage(AppCompatActivity activity, String url) {
        // Glide requests made with an activity follow that activity's lifecycle.
        Glide.with(activity).load(url).into(imageView);
    }

    public TouchImageView getImageView() {
        return imageView;
    }
}
