/*
 * A ScrollView that tells its listener on every scroll change whether the last child's bottom edge
 * lines up exactly with the bottom of the visible area.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Custom scroll view to provide listener for detecting the scrolled to the bottom
 */
public class CustomScrollView extends ScrollView {

    private OnBottomReachedListener bottomReachedListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        View view = getChildAt(getChildCount() - 1);
        // diff is how much content remains below the viewport. With bottom 2000, height 800 and
        // scrollY 1200 it is 0, and true is reported; at scrollY 1199 it is 1, and false is
        // reported. Only an exact 0 counts as the bottom, so a negative diff also reports false.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        if (bottomReachedListener != null) {
            if (diff == 0) {
                bottomReachedListener.onBottomReached(true);
            } else {
                bottomReachedListener.onBottomReached(false);
            }
        }
        // The listener is called before the superclass handling, and it is called on every change,
        // not only when the bottom state flips.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Event listener.
     */
    public interface OnBottomReachedListener {
        void onBottomReached(boolean isBottomReached);
    }

    /**
     * Setting the listener.
     */
    public void setOnBottomReachedListener(
            OnBottomReachedListener onBottomReachedListener) {
        this.bottomReachedListener = onBottomReachedListener;
    }
}
