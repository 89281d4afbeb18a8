/*
 * Operations that the thumbnail adapter and view call on the presenter: item count, selection, the
 * URL for each position, loading and click handling.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import com.jd.vallario.ui.BasePresenter;

public interface ThumbnailIndicatorContract$Presenter extends BasePresenter {
    int getItemCount();

    int getSelectedPosition();

    String getThumbnailUrl(int position);

    void loadThumbnails();

    void onItemClicked(int position);

    void setSelectedPosition(int position);
}
