/*
 * Lets a scrollable child nested inside a ViewPager2 keep gestures along the pager's axis while it
 * can still scroll that way. On each intercepted event it finds the nearest ViewPager2 ancestor.
 * On a down event it records the down point. On a move event it compares the scaled travel on each
 * axis against the touch slop to decide whether ancestors may intercept. Between events it keeps
 * only the down coordinates and the touch slop.
 */
package com.jd.vallario.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = 0

    private var downX = 0f
    private var downY = 0f

    /**
     * Walks up the parent chain and returns the first ViewPager2 ancestor, or null when the chain
     * ends without one.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as View
            while (v != null && v !is ViewPager2) {
                v = v.parent as View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        initTouchSlop()
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * The finger delta maps to a scroll direction by negating its sign, so a delta of -1 gives
     * direction 1. Orientation 0 and 1 are ViewPager2's horizontal and vertical constants. Any
     * other orientation, or having no child, yields false.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return child?.let {
            when (orientation) {
                0 -> it.canScrollHorizontally(direction)
                1 -> it.canScrollVertically(direction)
                else -> false
            }
        } ?: false
    }

    private fun updateParentIntercept(ev: MotionEvent) {
        val parent = parentViewPager ?: return
        val orientation = parent.orientation

        // When the child can't scroll either way along the pager's axis, interception is left
        // untouched and the pager swipes as usual.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // On a down event, ancestors are told at once not to intercept, so the decision waits
            // until movement shows a direction.
            this.parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY

            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Travel along the pager's own axis is halved, so a drag along that axis must clearly
            // dominate. For example, with a horizontal pager, dx 40, dy 30 and slop 8 give
            // scaledDx 20 and scaledDy 30, so the gesture counts as vertical.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // This is true when the gesture runs across the pager's axis, and then ancestors
                // may intercept. Otherwise the child keeps the gesture only while it can scroll in
                // the dragged direction.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(
                            orientation,
                            if (isVpHorizontal) dx else dy
                        )
                    ) {
                        this.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        this.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        updateParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
