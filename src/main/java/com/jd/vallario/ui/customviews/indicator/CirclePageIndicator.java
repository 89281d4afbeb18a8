/*
 * Draws one circle per page of the attached pager's adapter, centred across the width, with the
 * current page in the fill colour and the rest light grey. setViewPager moves its page listener
 * from any earlier pager to the new one and syncs the current page. clearIndicators detaches the
 * listener, after which onDraw draws nothing.
 */
package com.jd.vallario.ui.customviews.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a pager, the current page's filled in.
 */
public class CirclePageIndicator extends android.view.View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;
    private ViewPager.OnPageChangeListener pageListener;

    public CirclePageIndicator(Context context) {
        super(context);
        // Four density-independent pixels: at a density of 2 the radius is 8 px.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Otherwise the earlier pager would still move this indicator's page.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
            }
        });
        setCurrentPage(viewPager.getCurrentItem());
    }

    public void setCurrentPage(int page) {
        // No range check here: a page outside the adapter's count fills no circle.
        currentPage = page;
        invalidate();
    }

    public void setFillColor(int color) {
        currentPaint.setColor(color);
        invalidate();
    }

    /**
     * No dots until a pager is set again.
     */
    public void clearIndicators() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one diameter plus vertical padding; the width comes only from the spec or
        // the minimum width.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = 3 * radius;
        // This is the centre of the first circle, so the row is centred. With width 100, radius 8
        // and 3 pages, spacing is 24, left is 26 and the centres are 26, 50 and 74. Horizontal
        // padding is not counted.
        float left = (getWidth() - (count - 1) * spacing) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, y, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }
}
