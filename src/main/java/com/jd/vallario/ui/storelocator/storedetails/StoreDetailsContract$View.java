/*
 * Declares what the store details screen renders: one store, loading and error states, refreshed
 * or cleared details and initial content. It also supplies a Context and resolves error ids.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import store.Store;

public interface StoreDetailsContract$View extends BaseView<StoreDetailsContract$Presenter> {

    void showStore(Store store);

    void refreshDetails();

    void clearDetails();

    void setLoading(boolean loading);

    void showError(String message);

    String getErrorMessage(int idResId);

    void initialiseContent();

    Context getContext();
}
