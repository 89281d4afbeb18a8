/*
 * Shows a full-screen dialog with a swipeable pager of zoomable product images above a strip of
 * thumbnails, and keeps the two in step. Selecting a page highlights the matching thumbnail, and
 * tapping a thumbnail moves the pager to that position. The inner adapter builds one
 * TouchImageView per page and loads its image through GlideLoader. Whenever a new page becomes
 * primary, the adapter hands that view to ScrollViewPager, which checks it to decide whether a
 * swipe changes the page or pans the image. Construction wires everything and logs an analytics
 * screen view, but nothing appears until show is called.
 */
package com.jd.vallario.ui.productdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jd.vallario.ui.customviews.pagerzoom.touchview.TouchImageView;
import com.jd.vallario.ui.productdetail.thumbindicator.ThumbnailIndicator;
import com.size.R;

import app.banner.GlideLoader;

import analytics.AnalyticsTracker;

import java.util.List;

public class ProductViewPagerDialog {

    private final Dialog dialog;

    private ScrollViewPager viewPager;
    private final ThumbnailIndicator thumbnailIndicator;

    private Activity activity;

    public ProductViewPagerDialog(Activity activity, List<String> images, List<String> thumbnails, int current) {
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.FullScreenDialog);
        this.dialog.setContentView(R.layout.dialog_product_images);

        RelativeLayout relativeLayout = dialog.findViewById(R.id.container);
        viewPager = dialog.findViewById(R.id.viewer);
        thumbnailIndicator = dialog.findViewById(R.id.thumbnail_indicator);

        CustomPagerAdapter adapter = new CustomPagerAdapter(activity, images);
        viewPager.setAdapter(adapter);
        // The start page is set before the listener is added, so no onPageSelected call fires for
        // it; the explicit thumbnail selection below covers that first position instead.
        viewPager.setCurrentItem(current);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (thumbnailIndicator != null) {
                    thumbnailIndicator.setSelectedItem(position);
                }
            }
        });

        thumbnailIndicator.setThumbnails(thumbnails);
        thumbnailIndicator.setSelectedItem(current);

        // Moving the pager here also triggers onPageSelected above, which selects the same
        // thumbnail again, so the strip and the pager stay in agreement.
        thumbnailIndicator.setOnThumbIndicatorClicked(new ThumbnailIndicator.OnThumbIndicatorClicked() {
            @Override
            public void onThumbnailSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // Track the gallery screen view
        AnalyticsTracker.getInstance().trackScreen("Product gallery", null);
    }

    public void show() {
        this.dialog.show();
    }

    class CustomPagerAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<String> images;
        /**
         * Starts at -1, which no page position equals, so the first setPrimaryItem call always
         * passes its view on to the pager.
         */
        protected int currentPosition = -1;

        public CustomPagerAdapter(Context context, List<String> images) {
            this.context = context;
            this.images = images;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the TouchImageView itself, as returned by
            // instantiateItem, so an identity comparison is enough to match a view with its page.
            return (view == (TouchImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new TouchImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The disk cache keeps the decoded resource, re-encoded as JPEG at quality 80.
            // Decoding prefers ARGB_8888, skips transformations and animations, and disallows
            // hardware bitmaps, so the result is an ordinary in-memory bitmap.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .encodeQuality(80)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontTransform()
                    .dontAnimate()
                    .disallowHardwareConfig();
            GlideLoader.load(activity, images.get(position), imageView, options);


            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((TouchImageView) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls setPrimaryItem on every populate pass, so repeated calls for the
            // same position are ignored and the pager's image reference changes only when the
            // current page does.
            if (currentPosition == position) {
                return;
            }
            currentPosition = position;
            viewPager.setTouchImageView((TouchImageView) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
            // pages instead of reusing the existing ones.
            return POSITION_NONE;
        }
    }
}
