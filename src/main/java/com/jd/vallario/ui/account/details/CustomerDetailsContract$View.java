package com.jd.vallario.ui.account.details;

import com.jd.vallario.ui.BaseView;

/**
 * Contract for the customer details screen. The presenter reads every message through getErrorMessage
 * and sends it to both showMessage and setFieldValue.
 */
public interface CustomerDetailsContract$View extends BaseView<CustomerDetailsContract$Presenter> {

    void setLoading(boolean isLoading);
    void showUpdateSuccess();

    void showMessage(String message, boolean isSuccess);

    void showFirstName(String name);
    void showLastName(String name);
    void showTelephone(String phone);
    void showEmail(String email);
    String getErrorMessage(int messageCode);

    void showInitialState();
    /**
     * parameterName is "first_name", "last_name" or "telephone", as passed by the presenter.
     */
    void setFieldValue(String parameterName, String message);
}
