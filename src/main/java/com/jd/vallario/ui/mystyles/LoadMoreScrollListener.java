package com.jd.vallario.ui.mystyles;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

/**
 * Triggers once first plus visible reaches or passes the threshold. Example: 50 items gives 40
 * on a phone and 50 on a tablet. Empty lists and loads already in progress are skipped.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final MyStylesFragment fragment;

    LoadMoreScrollListener(MyStylesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.visibleItemCount = fragment.recyclerView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();

        // Phones start loading the next page 10 items before the end
        if ((fragment.firstVisibleItemPosition + fragment.visibleItemCount) >= (AppUtils.isTablet(fragment.getActivity()) ? fragment.totalItemCount : fragment.totalItemCount - 10) &&
                !fragment.isLoading
                && fragment.totalItemCount != 0) {
            fragment.loadMoreItems();
        }

        super.onScrolled(recyclerView, dx, dy);
    }

}
