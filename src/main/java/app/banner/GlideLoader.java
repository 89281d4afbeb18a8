/*
 * Static helpers that start a Glide load of a URL into an ImageView, scoped to a fragment or
 * context so the request follows that lifecycle. The loadImage and loadBannerImage forms pass
 * straight on to load.
 */
package app.banner;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into a view through Glide, tied to the given context's or fragment's
 * lifecycle.
 */
public final class GlideLoader {

    /**
     * Private because every method is static.
     */
    private GlideLoader() {
    }

    /**
     * Binding to the fragment lets Glide pause or clear the load as the fragment stops or is
     * destroyed.
     */
    public static void load(Fragment fragment, String url, ImageView view, RequestOptions options) {
        Glide.with(fragment).load(url).apply(options).into(view);
    }

    public static void load(Context context, String url, ImageView view, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * Without options, Glide's default request options apply.
     */
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view, RequestOptions options) {
        load(context, url, view, options);
    }

    public static void loadBannerImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }
}
