/*
 * Callbacks that the thumbnail presenter makes on its view: adapter setup after a successful load,
 * errors, clicks and selection changes.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import com.jd.vallario.ui.BaseView;

public interface ThumbnailIndicatorContract$View extends BaseView<ThumbnailIndicatorContract$Presenter> {
    void onThumbnailClicked(int position);

    void setupAdapter();

    void showError(ThumbnailIndicatorPresenter.ErrorCode errorCode);

    void updateSelection(int previousPosition, int newPosition);
}
