/*
 * View that renders a try-on request count, or an empty state.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator;

import com.jd.vallario.ui.BaseView;

public interface TryonRequestIndicatorContract$View extends BaseView<TryonRequestIndicatorContract$Presenter> {
    void showRequestCount(int count);
    void showEmptyState();
}
