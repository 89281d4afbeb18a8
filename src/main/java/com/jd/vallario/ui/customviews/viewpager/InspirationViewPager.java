package com.jd.vallario.ui.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages through the looks of an inspiration, one tagged picture per page.
 */
public class InspirationViewPager extends ViewPager {

    public InspirationViewPager(Context context) {
        super(context);
    }

    public InspirationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
