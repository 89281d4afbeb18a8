/*
 * Pager adapter over a list of strings that tracks which page is primary. When the primary page
 * changes, it resets the zoom on the pager's current view before recording the new position, then
 * tells an optional listener. The container has to be a GalleryViewPager, and subclasses supply
 * instantiateItem to build each page.
 */
package com.jd.vallario.ui.customviews.pagerzoom.gallerywidget;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

	public interface OnItemChangeListener {
		void onItemChanged(int currentPosition);
	}

	protected OnItemChangeListener listener;

	protected final List<String> items;

	/**
	 * Starts at -1 so that the first setPrimaryItem call always counts as a change.
	 */
	protected int currentPosition = -1;

	protected final Context context;

	public BasePagerAdapter(Context context, final List<String> objects) {
		this.items = objects;
		this.context = context;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager can call this many times for the same position; returning early keeps the zoom
		// reset and the callback to real page changes.
		if (this.currentPosition == position) {
			return;
		}
		final GalleryViewPager pager = (GalleryViewPager) container;
		// The pager's current view is still the one from the previous page here, so this resets
		// the zoom on the page being left.
		if (pager.getmCurrentView() != null) {
			// if current item displays any zoomed image but not the default, be sure to reset it to the default scale
			pager.getmCurrentView().resetZoom();
		}
		currentPosition = position;
		if (listener != null) {
			listener.onItemChanged(currentPosition);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public void startUpdate(ViewGroup container) {

	}

	@Override
	public void finishUpdate(ViewGroup container) { }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the page view itself, as returned by instantiateItem.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps no adapter state when the pager is recreated.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		//do nothing
	}
}
