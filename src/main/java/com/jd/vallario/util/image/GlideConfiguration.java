/*
 * Sets app-wide Glide defaults, picked up through @GlideModule: a 50 MB LRU memory cache, plus
 * request options that prefer ARGB_8888 bitmaps and re-encode images at quality 80.
 */
package com.jd.vallario.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 MB memory cache
        builder.setMemoryCache(new LruResourceCache(52428800));

        // ARGB_8888 takes 4 bytes per pixel, so a 1000×1000 image fills about 4 MB of the cache.
        builder.setDefaultRequestOptions(
                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .encodeQuality(80)
        );
    }

    /**
     * No custom loaders or decoders are registered, so Glide's defaults stay in place.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
