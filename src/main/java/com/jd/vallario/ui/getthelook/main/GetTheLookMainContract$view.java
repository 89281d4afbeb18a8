/*
 * View side of the main get-the-look screen, which shows the initial state, loading, errors and a
 * loaded collection.
 */
package com.jd.vallario.ui.getthelook.main;

import com.jd.vallario.ui.BaseView;

import app.model.inspiration.InspirationCollection;

public interface GetTheLookMainContract$view extends BaseView<GetTheLookMainContract$presenter> {
    void showInitialState();

    void showError(int error);

    void setLoading(boolean loading);

    void showLook(InspirationCollection look);

}
