/*
 * Arranges child views left to right, wrapping onto further rows, or centres them on one row when
 * they all fit. onMeasure measures each visible child and takes the first row's width plus padding
 * as its own width. It also stores the tallest child height, with vertical margins, in
 * measuredRowHeight. onLayout steps down by that stored height for each wrapped row, so it relies
 * on a measure pass having run first. Children marked GONE are skipped by both passes, and every
 * visible child must carry MarginLayoutParams, since both passes cast to it.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    /**
     * Row step used by onLayout, set at the end of onMeasure. It is the tallest height plus top
     * and bottom margins over all children, not per row, and it is zero until the first measure.
     */
    private int measuredRowHeight;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works in two passes: the first only decides whether the children overflow, and the second
     * places them either wrapped from the left or centred.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Set once the children, laid end to end from the left padding, pass the full width
        // (padding included); it selects the wrapping branch.
        boolean isScrewed = false;
        final int width = r - l;

        int childLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();

        // Total width of all visible children, used to center them when they fit on one row.
        int x = 0;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int marginLeft = lp.leftMargin;
                int marginRight = lp.rightMargin;
                childLeft += childWidth + marginLeft + marginRight;
                x += childWidth + marginLeft + marginRight;
                // This check runs after advancing past the child, so it asks whether the children
                // so far overrun. Example: width 300, no padding, three children each 84 wide with
                // margins. After the third, childLeft is 252, which is within 300, so the centred
                // branch is used.
                if (childLeft > width) {
                    isScrewed = true;
                }
            }
        }

        childLeft = this.getPaddingLeft();

        // Wrapping branch. Example with no padding, width 200 and children 80 wide with margins of
        // 4: the first goes to 4..84 and childLeft becomes 84. The second (84 + 88 = 172, within
        // 200) goes to 92..172 and childLeft becomes 172. The third (260, over 200) wraps to
        // 4..84, one measuredRowHeight lower.
        if (isScrewed) {
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    int marginRight = lp.rightMargin;
                    int marginLeft = lp.leftMargin;
                    int marginTop = lp.topMargin;
                    int marginBottom = lp.bottomMargin;
                    boolean isNeedToMoveToNextLine = childLeft + childWidth + marginLeft + marginRight > width;
                    if (isNeedToMoveToNextLine) {
                        childLeft = this.getPaddingLeft();
                        childTop += measuredRowHeight;
                    }
                    // Index 0 and wrapped children start at the row edge plus their left margin.
                    // Other children are pushed right by both margins, and childLeft then also
                    // advances by the extra left margin. In both cases the top is offset by the
                    // top and bottom margins.
                    if (i != 0 && !isNeedToMoveToNextLine) {
                        child.layout(childLeft + marginLeft + marginRight, childTop + marginTop + marginBottom,
                                childLeft + childWidth + marginLeft + marginRight, childTop + childHeight + marginTop + marginBottom);
                        childWidth += marginLeft;
                    } else {
                        child.layout(marginLeft + childLeft, childTop + marginTop + marginBottom,
                                childLeft + childWidth + marginRight, childTop + childHeight + marginTop + marginBottom);
                    }
                    childLeft += childWidth + marginRight;
                }
            }
        } else {
            // Centring branch: the unused width is split evenly, without regard to padding, and
            // children sit at the top padding with no vertical margin. Example: width 300 and x of
            // 252 give xPos 24, so the row spans 24..276.
            int xPos = (width - x) / 2;
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    int marginRight = lp.rightMargin;
                    int marginLeft = lp.leftMargin;
                    boolean isNeedToMoveToNextLine = xPos + childWidth + marginLeft + marginRight > width;
                    if (isNeedToMoveToNextLine) {
                        xPos = this.getPaddingLeft();
                        childTop += measuredRowHeight;
                    }
                    if (isNeedToMoveToNextLine) {
                        child.layout(xPos + marginLeft, childTop,
                                xPos + childWidth + marginLeft + marginRight, childTop + childHeight);
                    } else {
                        // Each child sits at the right end of its slot (width plus both margins),
                        // and xPos advances by the whole slot.
                        child.layout(xPos + marginLeft + marginRight, childTop,
                                xPos + childWidth + marginLeft + marginRight, childTop + childHeight);
                    }
                    xPos += childWidth + marginLeft + marginRight;
                }
            }
        }
    }

    /**
     * Measures children in order, moving a pen position for wrapping. The width it reports is the
     * first row's; the height follows the mode of heightMeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthPadding = this.getPaddingLeft() + this.getPaddingRight();

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightPadding = this.getPaddingTop() + this.getPaddingBottom();

        // maxLineWidth is the wrap limit inside padding; maxLineHeight is the height limit used
        // for AT_MOST.
        int maxLineWidth = widthSize - widthPadding;
        int maxLineHeight = heightSize - heightPadding;

        int childLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();

        int count = this.getChildCount();

        int maxWidth = 0;
        // Never reset between rows, so it holds the running maximum over all children so far. Each
        // wrap moves childTop down by that running maximum.
        int maxHeightInTheRow = 0;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;

        // This spec is built from the available height and goes to child.measure as the height
        // spec, so children are bounded in height only when the parent's height is AT_MOST.
        if (modeHeight == MeasureSpec.AT_MOST) {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxLineHeight, MeasureSpec.AT_MOST);
        } else {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // Built from the line width and passed as the width spec, which View.measure takes first,
        // so no child is measured wider than a row.
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxLineWidth, MeasureSpec.AT_MOST);

        // Stays true once any child has wrapped; only the first row counts towards the width.
        boolean isNeedToMoveToNextLine = false;

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {

                child.measure(childHeightMeasureSpec, childWidthMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                int marginRight = lp.rightMargin;
                int marginLeft = lp.leftMargin;
                int marginTop = lp.topMargin;
                int marginBottom = lp.bottomMargin;

                maxHeightInTheRow = Math.max(maxHeightInTheRow, childHeight + marginTop + marginBottom);

                // Example: no padding, maxLineWidth 200, children 80 wide with margins of 4. The
                // pen reaches 88 and then 176, both fit and are added to maxWidth. The third child
                // reaches 264, wraps, and maxWidth stays 176.
                if (childLeft + childWidth + marginLeft + marginRight > maxLineWidth) {
                    childLeft = this.getPaddingLeft();
                    childTop += maxHeightInTheRow;
                    isNeedToMoveToNextLine = true;
                } else {
                    if (!isNeedToMoveToNextLine) {
                        maxWidth += childWidth + marginLeft + marginRight;
                    }
                }
                // Also runs for a wrapped child, so after a wrap the pen sits past the child that
                // opened the new row.
                childLeft += childWidth + marginLeft + marginRight;
            }
        }
        measuredRowHeight = maxHeightInTheRow;

        // UNSPECIFIED takes the content height. AT_MOST takes the smaller of the content height
        // and the limit. EXACTLY keeps the given size. Example: two rows of 44 with
        // paddingTop 8 give 96. Width is the first-row total plus horizontal padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxLineHeight = childTop + maxHeightInTheRow;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int size = (childTop + maxHeightInTheRow);
            if (size < maxLineHeight) {
                maxLineHeight = size;
            }
        } else {
            maxLineHeight = heightSize;
        }
        this.setMeasuredDimension(maxWidth + widthPadding, maxLineHeight);
    }
}
