/*
 * Supplies ViewPager pages for a banner strip. Each page is a horizontal LinearLayout holding one
 * of two things: a single looping, muted VideoView when the banner at that page position has
 * content type VIDEO, or itemsPerPage equal-width image views filled from consecutive URL entries.
 * Tapping an image reports its item index, analytics id and source id to the listener. destroyItem
 * detaches and strips each page, and getItemPosition forces every page to be rebuilt after a
 * data-set change.
 */
package app.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.config.ContentBanner;
import app.listener.BannerListener;

import java.util.List;

public class BannerImageAdapter extends PagerAdapter {

    private BannerListener listener;
    /**
     * Read by absolute item index in instantiateItem, so it needs at least getCount() *
     * itemsPerPage entries.
     */
    private List<String> urls;
    private int itemsPerPage;
    private List<ContentBanner> banners;
    /**
     * Only its size is read: when non-null it decides the page count instead of urls, while images
     * still load from urls.
     */
    private List<BitmapDrawable> bitmaps = null;
    private int sourceId;
    private String sourceTag;
    private Fragment fragment;
    private final int itemWidth;

    public BannerImageAdapter(Fragment fragment, BannerListener listener, List<String> urls, List<BitmapDrawable> bitmaps, List<ContentBanner> banners, int itemsPerPage, boolean isHomePage, int sourceId, String sourceTag, int itemWidth) {
        this.listener = listener;
        this.urls = urls;
        this.itemsPerPage = itemsPerPage;
        this.banners = banners;
        this.bitmaps = bitmaps;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
        this.fragment = fragment;
        this.itemWidth = itemWidth;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object item) {
        // Pages are the LinearLayouts returned by instantiateItem, so identity comparison is
        // enough.
        return view == (LinearLayout) item;
    }

    @Override
    public int getCount() {
        if (bitmaps != null) {
            // Integer division drops a partial last page: 7 entries with itemsPerPage 3 give 2
            // pages, so item 6 is never shown. An itemsPerPage of 0 throws ArithmeticException.
            return bitmaps.size() / itemsPerPage;
        }
        return urls.size() / itemsPerPage;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout ll = new LinearLayout(container.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ContentBanner contentBanner = null;
        if(banners != null){
            // Indexed here by page position, while the image branch below indexes the same list by
            // item index.
            contentBanner = banners.get(position);

        }
        // A null content type throws NullPointerException here, and the match is exact and
        // case-sensitive.
        if(contentBanner != null && contentBanner.getContentType().equals("VIDEO")){
            Log.v("BannerImageAdapter","BannerImageAdapter calling");
            VideoView videoView = new VideoView(container.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,   LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(contentBanner.getVideo())) {
                playVideo(videoView, contentBanner.getVideo());
            }
            ll.addView(videoView);
        }else {
            // Page 2 with itemsPerPage 3 covers items 6, 7 and 8.
            int base = position * itemsPerPage;
            for (int i = base, n = base + itemsPerPage; i < n; i++) {

                // RESOURCE caches the decoded result re-encoded as JPEG at quality 60, and
                // disallowing hardware bitmaps keeps the pixels accessible in software.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .encodeQuality(60)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .dontTransform()
                        .dontAnimate()
                        .disallowHardwareConfig();

                AnalyticsImageView image = new AnalyticsImageView(container.getContext());

                // With itemWidth 1080 and 3 items per page, each image is 360 px wide, and any
                // remainder pixels are lost.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth / itemsPerPage, LinearLayout.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(params);
                ll.addView(image);

                if (banners != null) {
                    // Without banners the analytics id stays null, and the click callback receives
                    // a null label.
                    image.setAnalyticsId(banners.get(i).getID());
                }

                final int index = i;
                image.setOnClickListener(v -> onBannerClicked(image, index, v));

                GlideLoader.load(fragment, urls.get(i), image, options);
            }
        }
        ((ViewPager) container).addView(ll, 0);
        // This layout is the key object that ViewPager hands back to isViewFromObject and
        // destroyItem.
        return ll;
    }

    private void playVideo(VideoView videoView, String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();

        // Looping and muting are only reachable on the MediaPlayer, which VideoView passes in once
        // preparation finishes.
        videoView.setOnPreparedListener (new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            }
        });
    }

    private void onBannerClicked(AnalyticsImageView image, int i, View v) {
        final String trackerLabel = image.getAnalyticsId();
        listener.onBannerSelected(i, trackerLabel, sourceId);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
        recycleView((View) object);
    }

    protected void recycleView(View view) {
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.setCallback(null);
        if (view instanceof ViewGroup) {
            for (int i = 0, n = ((ViewGroup) view).getChildCount(); i < n; i++) {
                // Each child is recursed into before removeAllViews, because getChildAt can only
                // reach children that are still attached.
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }
}
