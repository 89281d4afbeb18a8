/*
 * Builds each page as a new ImageView loaded through GlideLoader and removes it when the pager
 * drops it, so the page view is also the object the pager tracks. On a tap, the position captured
 * when the page was made and the fixed row go to the listener.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.banner.GlideLoader;
import app.listener.BannerListener;

/**
 * A pager of banner or product images, one a page; a tap on an image tells the listener which one
 * (its position, its URL and the row of the pager).
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Fragment fragment;
    private final BannerListener listener;
    private final List<String> images;
    private final int row;

    /**
     * Only the fragment, listener, images and row are kept, and the image list is held by
     * reference rather than copied.
     */
    public BannerPagerAdapter(Fragment fragment, BannerListener listener, List<String> images, List<String> titles, List<String> targets,
                              int rows, boolean zoomable, int row, String itemId) {
        this.fragment = fragment;
        this.listener = listener;
        this.images = images;
        this.row = row;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so an identity check matches a page to its
        // view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // requireContext throws when the fragment is not attached.
        GlideLoader.load(fragment.requireContext(), images.get(position), image);
        image.setOnClickListener(v -> listener.onBannerSelected(position, images.get(position), row));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
