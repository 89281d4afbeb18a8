/*
 * Presenter side of the main get-the-look screen, whose loadLook requests a collection by ID using
 * a connectivity checker.
 */
package com.jd.vallario.ui.getthelook.main;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface GetTheLookMainContract$presenter extends BasePresenter {

    void loadLook(ConnectivityChecker connectivityChecker, String productId, String inspirationCollectionId, String quickShopCategoryIdentifier);

}
