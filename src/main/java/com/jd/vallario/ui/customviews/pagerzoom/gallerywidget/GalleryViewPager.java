package com.jd.vallario.ui.customviews.pagerzoom.gallerywidget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jd.vallario.ui.customviews.pagerzoom.touchview.TouchImageView;

/**
 * This class aims at solving the problem for when you have a viewPager that you use as a Gallery and
 * you need to implement zooming functionality. For example view a gallery widget with a set of images
 * displayed using a viewPager that would allow you to swipe to view one image at a time and then each
 * of the images can be embedded in a subViewPager that allows you to pinch zoom an individual image
 * and pan it. After unzooming the image, swiping should allow you play the galler widget.
 */
public class GalleryViewPager extends ViewPager {

	/**
	 * This must be set before the first touch event reaches the pager, since every touch path
	 * reads it unchecked.
	 */
	private TouchImageView currentView;

	// Remember last point position for dragging
	private PointF lastTouchPoint;

	/**
	 * I use this to determine whether to intercept this viewPAger from propagating this
	 * touch events to its child view, or not, if we are at the edges of the current Image.
	 */
	private float[] getTouchDelta(MotionEvent ev) {
		// Returns the x and y movement since the last ACTION_DOWN for MOVE and UP events, and null
		// for everything else. Only the first pointer is tracked, and a DOWN must have been seen
		// first.
		int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastTouchPoint = new PointF(ev.getX(0), ev.getY(0));
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Compute the change in the touch point since the last ACTION_DOWN
				PointF pointe = new PointF(ev.getX(0), ev.getY(0));


				float deltaX = pointe.x - lastTouchPoint.x;
				float deltaY = pointe.y - lastTouchPoint.y;

				return new float[] { deltaX, deltaY };

			default:
				break;
		}
		return null;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// An UP is always passed to the pager first, whichever branch handles the event below.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(ev);
		}
		float[] delta = getTouchDelta(ev); // x and y delta values for the touch
		// A negative x delta means the finger moved left, so at the right edge the pager takes
		// over and swipes to the next page.
		if (currentView.isAtDefaultScale()) {
			//the image is shown at its default scale, so the pager handles the event
			return super.onInterceptTouchEvent(ev);
		} else if (delta != null && currentView.isAtRightEdge() && delta[0] < 0) {
			//we are at the right limit of the image and we are swiping left, let the pager handle it
			return super.onInterceptTouchEvent(ev);
		}  else if (delta != null && currentView.isAtLeftEdge() && delta[0] > 0) {
			//we are at the left limit of the image and we are swiping right, let the pager handle it
			return super.onInterceptTouchEvent(ev);
		} else if (delta == null && (currentView.isAtLeftEdge() || currentView.isAtRightEdge())) {
			//no movement yet and we are at the left or right limit of the image, let the pager handle it
			return super.onInterceptTouchEvent(ev);
		} else {
			//otherwise the image keeps the touch events
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Same routing as onInterceptTouchEvent, so that interception and handling agree on who
		// owns the gesture.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			 super.onTouchEvent(ev);
		}
		float[] delta = getTouchDelta(ev);

		if (currentView.isAtDefaultScale()) {
			//the image is shown at its default scale, so the pager handles the event
			return super.onTouchEvent(ev);
		}  else if (delta != null && currentView.isAtRightEdge() && delta[0] < 0) {
			//we are at the right limit of the image and we are swiping left, let the pager handle it
			return super.onTouchEvent(ev);
		}  else if (delta != null && currentView.isAtLeftEdge() && delta[0] > 0) {
			//we are at the left limit of the image and we are swiping right, let the pager handle it
			return super.onTouchEvent(ev);
		} else if (delta == null && (currentView.isAtLeftEdge() || currentView.isAtRightEdge())) {
			//no movement yet and we are at the left or right limit of the image, let the pager handle it
			return super.onTouchEvent(ev);
		} else {
			//otherwise the image keeps the touch events
			return false;
		}
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchImageView getmCurrentView() {
		return currentView;
	}

	public void setmCurrentView(TouchImageView currentView) {
		this.currentView = currentView;
	}
}
