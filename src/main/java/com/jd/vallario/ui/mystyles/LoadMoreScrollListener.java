package com.jd.vallario.ui.mystyles;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

/**
 * Triggers once first plus visible reaches or passes the threshold. Example: 50 items gives 40
 * on a phone and 50 on a tablet. Empty lists and loads already in progress are skipped.
 */
class MyStylesFragment$1 extends RecyclerView.OnScrollListener {
    final MyStylesFragment this$0;

    MyStylesFragment$1(MyStylesFragment this$0) {
        super();
        this.this$0 = this$0;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this$0.visibleItemCount = this$0.recyclerView.getChildCount();
        this$0.totalItemCount = this$0.layoutManager.getItemCount();
        this$0.firstVisibleItemPosition = this$0.layoutManager.findFirstVisibleItemPosition();

        // Phones start loading the next page 10 items before the end
        if ((this$0.firstVisibleItemPosition + this$0.visibleItemCount) >= (AppUtils.isTablet(this$0.getActivity()) ? this$0.totalItemCount : this$0.totalItemCount - 10) &&
                !this$0.isLoading
                && this$0.totalItemCount != 0) {
            this$0.loadMoreItems();
        }

        super.onScrolled(recyclerView, dx, dy);
    }

}
