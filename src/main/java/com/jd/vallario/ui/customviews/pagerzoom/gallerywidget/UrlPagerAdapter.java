package com.jd.vallario.ui.customviews.pagerzoom.gallerywidget;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.customviews.pagerzoom.touchview.UrlTouchImageView;

import java.util.List;

/**
 * An adapter that shows each image URL of the list passed to it in a 'UrlTouchImageView',
 * a custom touchImageView that loads the image from its URL.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	private AppCompatActivity activity;

	public UrlPagerAdapter(final List<String> imageList, AppCompatActivity activity) {
		super(activity, imageList);
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page view is built from the adapter's context, which is the activity passed in.
		UrlTouchImageView img = new UrlTouchImageView(context);
		img.loadImage(activity, items.get(position));
		img.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(img, 0);
		return img;
	}

	/**
	 * The base class runs first, so the old page's zoom is reset before the pager switches to the
	 * new page's image view.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		UrlTouchImageView imgView = (UrlTouchImageView) object;
		// If the page has no image view yet, the pager keeps its previous current view.
		if (imgView.getImageView() != null) {
			final GalleryViewPager pager = (GalleryViewPager) container;
			pager.setmCurrentView(imgView.getImageView());
		}
	}

}
