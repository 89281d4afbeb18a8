/*
 * Loads the next page of a paged list when the scroll view reaches its bottom and no load is
 * running.
 */
package ui;

import androidx.core.widget.NestedScrollView;

class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    final PagedListScreen outer;

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Distance between the bottom of the last child and the bottom of the visible area
        int distanceToBottom = this.outer.binding.scrollView.getChildAt(this.outer.binding.scrollView.getChildCount() - 1).getBottom() - (this.outer.binding.scrollView.getHeight() + this.outer.binding.scrollView.getScrollY());
        // Needs exactly zero: a bottom of 3000, a height of 1000 and a scrollY of 2000 load, but a
        // scrollY of 1990 leaves 10 and does not. The flags stop repeat loads.
        if (!this.outer.loading && !this.outer.lastPage && distanceToBottom == 0) {
            this.outer.loadNextPage();
        }
    }

    ScrollListener(PagedListScreen screen) {
        this.outer = screen;
    }
}
