/*
 * Builds one ViewPager page per InspirationView. Each page is a padded vertical LinearLayout that
 * holds the view. The page image is loaded with Glide from the part of the view's layout key after
 * the first '='. Once the bitmap is set, a one-shot layout listener passes the view's measured
 * size to setViewSize. Pages are matched back to the pager by identity, and each takes the full
 * page width.
 */
package com.jd.vallario.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.customviews.inspiration.InspirationView;

import banner.BitmapTarget;

import app.util.AppUtils;

import java.util.List;

public class InspirationViewAdapter extends PagerAdapter {

    private Context context;
    private List<InspirationView> inspirationViews;

    public InspirationViewAdapter(Context context, List<InspirationView> inspirationViews) {
        this.context = context;
        this.inspirationViews = inspirationViews;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dpToPx(10);
        layout.setPadding(padding, padding, padding, padding);
        // Tablets center the content both ways. Phones center it only vertically.
        if (AppUtils.isTablet(context)) {
            layout.setGravity(Gravity.CENTER);
        } else {
            layout.setGravity(Gravity.CENTER_VERTICAL);
        }

        final InspirationView inspirationView = inspirationViews.get(position);
        inspirationView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Decoded bitmaps are cached on disk as JPEG at quality 80, decoded as ARGB_8888, and
        // shown without transformation or animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeQuality(80)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .dontAnimate();

        // the image address is the part of the layout key after '='
        String layoutKey = inspirationView.getLayoutKey();
        // A key without '=' loads no image. Any later '=' characters stay part of the
        // address.
        String[] parts = layoutKey.split("=", 2);

        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(parts.length > 1 ? parts[1] : null)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                Transition<? super Bitmap> transition) {

                        if(resource != null) {
                            inspirationView.setImageBitmap(resource);
                            // The measured size is read on the first global layout after the
                            // bitmap is set, when the view has been measured. The listener removes
                            // itself, so setViewSize runs once for each loaded image.
                            final ViewTreeObserver observer = inspirationView.getViewTreeObserver();
                            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onGlobalLayout() {

                                    inspirationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    inspirationView.setViewSize(inspirationView.getMeasuredWidth(), inspirationView.getMeasuredHeight());
                                }
                            });
                        }
                    }
                }
                );


        // A View can have only one parent, and adding it to a new layout while it is still
        // attached would throw. A reused InspirationView is therefore detached from its old page
        // first.
        if(inspirationView.getParent() != null) {
            ((ViewGroup)inspirationView.getParent()).removeView(inspirationView);
        }

        layout.addView(inspirationView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the LinearLayout page that instantiateItem returned, not the InspirationView
        // inside it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return inspirationViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object here is the page layout returned by instantiateItem, so identity is the
        // match.
        return view==object;
    }

    @Override
    public float getPageWidth (int position) {
        return (float) 1.0;
    }
}
