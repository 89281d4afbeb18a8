/*
 * Starts a Glide load of a URL into an image view and reports how it ended to an
 * ImageLoadListener: onIdle once the drawable is ready, onReset when the load fails.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image from its URL into a view and tells the listener how the load ended.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView view, final ImageLoadListener listener) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onReset();
                // Returning false lets Glide go on with its own failure handling, so the view
                // still gets any error drawable the request sets.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                listener.onIdle();
                // Returning false lets Glide still put the drawable into the view; true would
                // leave the view untouched.
                return false;
            }
        }).into(view);
    }
}
