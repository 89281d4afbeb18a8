// Stand-in for the Bouncer card scan view-finder background (not served): a plain view; subclasses draw around the finder rectangle.
package com.getbouncer.cardscan.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderBackground extends View {

    /** The finder rectangle, null until one is set. */
    protected RectF viewFinderRect;
    /** Scratch rectangle for drawing. */
    protected final RectF drawRect = new RectF();
    /** Clears the pixels it draws over, to cut the finder out of the background. */
    protected final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public ViewFinderBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFinderRect(RectF rect, int padding) {
        viewFinderRect = rect;
        invalidate();
    }
}
