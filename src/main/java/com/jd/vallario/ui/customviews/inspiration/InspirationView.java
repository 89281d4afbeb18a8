/*
 * Draws an image center-cropped and, while tags are visible, paints each tag on top of it on every
 * draw as a snapshot of a bound InspirationTagButton plus an arrow bitmap. Tag anchors are
 * percentages of the size given to setViewSize, so that call has to come before drawing or every
 * anchor falls at the origin. Each draw rebuilds tagButtons with the on-screen rectangle of every
 * painted tag, which callers read through getTagButtons. The first draw after construction or
 * setFirstRun(true) calls the listener's onTagsDrawn, and every touch event is forwarded to the
 * listener's onImageTouched.
 */
package com.jd.vallario.ui.customviews.inspiration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import looks.TagPosition;

import com.jd.vallario.ui.customviews.button.InspirationTagButton;
import com.size.R;

import app.banner.TagLayoutSpec;

import app.log.Diagnostics;

import listener.ActionBarListener;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import app.model.inspiration.Inspiration2;
import looks.InspirationTag;
import looks.TagPlacement;

public class InspirationView extends AppCompatImageView {

	/**
	 * Scale handed to each button's bindTag, so it sizes the tag snapshot and the offsets that
	 * depend on its width and height.
	 */
	private float tagScale;
	private String layoutKey;
	private ActionBarListener listener;
	/**
	 * Checked by onDraw; when false, no tags are painted and tagButtons keeps whatever the last
	 * tagged draw left in it.
	 */
	private boolean tagsVisible;
	/**
	 * Makes onDraw fire onTagsDrawn once, then clears itself until setFirstRun(true) re-arms it.
	 */
	private boolean firstRun;
	private Context context;
	/**
	 * The initial empty list is replaced in the constructor with the list from the inspiration's
	 * image.
	 */
	private List<InspirationTag> inspirationTags = new ArrayList<>();
	private String key;

	/**
	 * Base for percentToWidth and percentToHeight; both stay 0 until setViewSize is called.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Rebuilt by drawTags on each draw, so it only holds the buttons from the most recent tagged
	 * draw.
	 */
	private List<InspirationTagButton> tagButtons;

	public InspirationView(Context context, Inspiration2 inspiration, String key, int screenWidth, float tagScale, ActionBarListener listener) {
		super(context);
		this.listener = listener;
		setScaleType(ScaleType.CENTER_CROP);
		tagsVisible = true;
		firstRun = true;
		this.context = context;
		this.inspirationTags = inspiration.getImage().getTags();
		this.tagScale = tagScale;
		this.key = key;
		this.tagButtons = new ArrayList<>();

		//Tablets pass the screen width as the second size value, phones as the first
		TagLayoutSpec spec = AppUtils.isTablet(context)
				? new TagLayoutSpec(inspiration.getImage().getUrl(), 0, screenWidth)
				: new TagLayoutSpec(inspiration.getImage().getUrl(), screenWidth, 0);

		// Only the key is kept; the spec itself is not stored.
		layoutKey = spec.getLayoutKey();
	}

	/**
	 * Each call builds a fresh button and bitmap per tag and replaces the contents of tagButtons
	 * with them, so it runs on every draw while tags are visible.
	 */
	private void drawTags(Canvas canvas, List<InspirationTag> inspirationTags){
		// Clearing first keeps buttons from earlier draws out of the list.
		tagButtons.clear();
		for (int i=0; i<inspirationTags.size(); i++) {
			InspirationTag tag = inspirationTags.get(i);
			// A null entry gets no button and no rectangle, so the list can end up shorter than
			// the tag list.
			if (tag == null) continue;
			// Placement values are percentages, e.g. x = 25 on a 400 px wide view gives an anchor
			// at 100 px.
			float xTag = percentToWidth(tag.getPlacement().getX());
			float yTag = percentToHeight(tag.getPlacement().getY());
			float xArrow = xTag;
			float yArrow = yTag;
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			// For topCenter, bottomCenter and none no case below matches, so no arrow is drawn and
			// the tag's top-left corner sits exactly on the anchor.
			TagPosition tagPosition = parsePosition(tag.getPlacement());

			// Fixed pixel size used both for the arrow bitmap and for the offsets in the switch.
			int arrowSize = (int) 50;

			InspirationTagButton button = new InspirationTagButton(context);
			button.bindTag(tag, tagScale);
			// A new button still has measured sizes of 0, so this passes 0 specs, which Android
			// reads as UNSPECIFIED; the button then measures to its own content.
			button.measure(button.getMeasuredWidth(), button.getMeasuredHeight());
			// The layout call sets getWidth and getHeight, which the offsets in the switch below
			// depend on.
			button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
			Bitmap pfBitmap = Bitmap.createBitmap(button.getMeasuredWidth(), button.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(pfBitmap);
			button.draw(c);

			LayerDrawable layerdrawable = null;
			// Shifts the tag and arrow so they sit around the anchor. For example, with topLeft
			// and an anchor at (100, 200), the arrow fills 75..125 by 175..225 and the tag starts
			// at (75, 225) just below it. With rightMiddle and a 120x40 button at anchor (300,
			// 200), the tag is drawn at (155, 180), so its right edge meets the arrow's left edge
			// at 275.
			switch (tagPosition) {
				case topLeft:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_up);
					xArrow = xArrow - (float) arrowSize/2;
					xTag = xTag - (float) arrowSize/2;
					yTag = yTag + (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case topRight:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_up);
					xTag = xTag - button.getWidth() + (float) arrowSize/2;
					yTag = yTag + (float) arrowSize/2;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case bottomLeft:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_down);
					xTag = xTag - (float) arrowSize/2;
					yTag = yTag - button.getHeight() - (float) arrowSize/3;
					xArrow = xArrow - (float) arrowSize/3;
					yArrow = yArrow - (float) arrowSize/3;
					break;

				case bottomRight:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_down);
					xTag = xTag - button.getWidth() + (float) arrowSize/2;
					yTag = yTag - button.getHeight() - (float) arrowSize/3;
					xArrow = xArrow - (float) arrowSize/3;
					yArrow = yArrow - (float) arrowSize/3;
					break;

				case leftTop:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_left);
					xTag = xTag + (float) arrowSize/2;
					yTag = yTag - (float) arrowSize/2;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case leftMiddle:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_left);
					xTag = xTag + (float) arrowSize/2;
					yTag = yTag - button.getHeight()/2.0f;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case leftBottom:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_left);
					xTag = xTag + (float) arrowSize/2;
					yTag = yTag - button.getHeight() + (float) arrowSize/2;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case rightTop:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_right);
					xTag = xTag - button.getWidth() - (float) arrowSize/2;
					yTag = yTag - (float) arrowSize/2;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case rightMiddle:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_right);
					xTag = xTag - button.getWidth() - (float) arrowSize/2;
					yTag = yTag - button.getHeight()/2.0f;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				case rightBottom:
					layerdrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.get_the_look_arrow_right);
					xTag = xTag - button.getWidth() - (float) arrowSize/2;
					yTag = yTag - button.getHeight() + (float) arrowSize/2;
					xArrow = xArrow - (float) arrowSize/2;
					yArrow = yArrow - (float) arrowSize/2;
					break;

				default:
					break;
			}

			// Null only for positions with no arrow case, which skip the arrow entirely.
			if (layerdrawable != null) {
				layerdrawable.setBounds(0, 0, arrowSize, arrowSize);
				Bitmap bitmap = Bitmap.createBitmap(arrowSize, arrowSize, Bitmap.Config.ARGB_8888);
				c = new Canvas(bitmap);
				layerdrawable.draw(c);
				canvas.drawBitmap(bitmap, xArrow, yArrow, paint);
			}

			// The stored rectangle uses truncated int coordinates, while the bitmap below is drawn
			// at the exact float position, so the two can differ by under a pixel.
			button.setRectBounds(new RectF((int)xTag, (int)yTag, (int)xTag + button.getWidth(), (int)yTag + button.getHeight()));

			canvas.drawBitmap(pfBitmap, xTag, yTag, paint);
			tagButtons.add(button);
		}
	}

	/**
	 * The type must be BASIC, ignoring case, and both CENTRE and CENTER spellings are accepted.
	 * Any other type or value returns none. So does any exception, such as one from missing
	 * coordinates, after it is recorded.
	 */
	public TagPosition parsePosition(TagPlacement placement) {
		try {
			if (placement.getCoordinates().getType().equalsIgnoreCase("BASIC")) {
				String coord = placement.getCoordinates().getValue();
				if (coord.equalsIgnoreCase("TOP-LEFT")) {
					return  TagPosition.topLeft;
				} else if (coord.equalsIgnoreCase("TOP-CENTRE") || coord.equalsIgnoreCase("TOP-CENTER")) {
					return  TagPosition.topCenter;
				} else if (coord.equalsIgnoreCase("TOP-RIGHT")) {
					return  TagPosition.topRight;
				} else if (coord.equalsIgnoreCase("BOTTOM-LEFT")) {
					return  TagPosition.bottomLeft;
				} else if (coord.equalsIgnoreCase("BOTTOM-CENTRE") || coord.equalsIgnoreCase("BOTTOM-CENTER")) {
					return   TagPosition.bottomCenter;
				} else if (coord.equalsIgnoreCase("BOTTOM-RIGHT")) {
					return TagPosition.bottomRight;
				} else if (coord.equalsIgnoreCase("LEFT-TOP")) {
					return TagPosition.leftTop;
				} else if (coord.equalsIgnoreCase("LEFT-MIDDLE")) {
					return TagPosition.leftMiddle;
				} else if (coord.equalsIgnoreCase("LEFT-BOTTOM")) {
					return TagPosition.leftBottom;
				} else if (coord.equalsIgnoreCase("RIGHT-TOP")) {
					return TagPosition.rightTop;
				} else if (coord.equalsIgnoreCase("RIGHT-MIDDLE")) {
					return TagPosition.rightMiddle;
				} else if (coord.equalsIgnoreCase("RIGHT-BOTTOM")) {
					return TagPosition.rightBottom;
				}
			}
		} catch (Exception e) {
			Diagnostics.recordException(e, true);
		}
		return TagPosition.none;
	}

	/**
	 * Needs to run before the first draw, since tag anchors are computed from these sizes.
	 */
	public void setViewSize(int viewWidth, int viewHeight) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first so the tags paint over it.
		super.onDraw(canvas);
		if (tagsVisible) {
			drawTags(canvas, inspirationTags);
		}
		if (firstRun){
			listener.onTagsDrawn();
			firstRun = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result is true when the base image view handles the touch, for instance when it is
		// clickable.
		boolean isActionButtonVisible = super.onTouchEvent(event);
		if (isActionButtonVisible) {
			// Stops a scrolling parent from taking over a gesture this view has claimed.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (listener != null) {
			// The listener gets every event, whether or not the view handled it.
			listener.onImageTouched(event);
		}
		return (isActionButtonVisible);
	}

	/**
	 * Takes a percentage from 0 to 100, e.g. 50 on a 720 px view gives 360.
	 */
	public  float percentToWidth(float value) {
		return (value / 100) *  viewWidth;
	}

	public float percentToHeight(float value) {
		return (value / 100) * viewHeight;
	}

	public String getLayoutKey() {
		return layoutKey;
	}

	public List<InspirationTag> getInspirationTagsItems() {
		return inspirationTags;
	}

	public boolean areTagsVisible() {
		return tagsVisible;
	}

	/**
	 * Does not invalidate the view; the change shows on the next draw.
	 */
	public void setTagsAreVisible(boolean menuIsVisible) {
		this.tagsVisible = menuIsVisible;
	}

	public void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Returns the live list, whose contents are replaced on each tagged draw.
	 */
	public List<InspirationTagButton> getTagButtons() {
		return tagButtons;
	}
}
