/*
 * Callbacks the presenter drives on the fragment: loading state, error ids, loaded looks with a
 * start index, delayed dismissal after a basket add, and product navigation.
 */
package com.jd.vallario.ui.getthelook.tag;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.model.inspiration.Inspiration2;

public interface GetTheLookTagContract$view extends BaseView<GetTheLookTagContract$Presenter> {
    void showErrorMessage(int message);

    void showLoading(boolean loading);

    void showLooks(List<Inspiration2> looks, int selectedIndex);

    void dismissAfterDelay(long delay);

    void openProductDetail(String sku);
}
