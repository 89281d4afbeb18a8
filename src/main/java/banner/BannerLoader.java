/*
 * Loads a banner image with Glide into its view. It tells the listener true just before the
 * request starts, and false once Glide reports the image ready or failed.
 */
package banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads a banner image into its view and tells the listener while it loads.
 */
public final class BannerLoader {

    private BannerLoader() {
    }

    public static void load(Context context, String url, ImageView view, final BannerListener listener) {
        // With no context or URL nothing loads and the listener is never told, so its state stays
        // as it was.
        if (context == null || url == null) {
            return;
        }
        listener.setNavigationVisible(true);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.setNavigationVisible(false);
                // Returning false lets Glide handle the failure on the target as usual; the ready
                // case below does the same, so Glide still sets the image.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.setNavigationVisible(false);
                return false;
            }
        }).into(view);
    }
}
