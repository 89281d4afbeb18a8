/*
 * Presenter side of the modal page contract, which loads content given a connectivity checker.
 */
package com.jd.vallario.ui.modal.modalcontract;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface ModalPageContract$Presenter extends BasePresenter {
    void load(ConnectivityChecker connectivityChecker);
}
