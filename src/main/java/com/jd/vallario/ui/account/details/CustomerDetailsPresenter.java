/*
 * Presents and edits a customer's contact details and handles a password-reset request for the
 * account details screen. Cached customer data is read from the repository and pushed into the
 * view field by field. Saving validates first name, last name and telephone in that order, and
 * calls the repository's updateCustomerContact only when all three pass. Each validator reports
 * through listener callbacks, which write messages into the view and set a per-field flag that the
 * validate method then returns. Loading is switched on before each remote call and switched off in
 * every callback of that call.
 */
package com.jd.vallario.ui.account.details;

import android.content.Context;

import app.faq.callback.ResultCallback;
import app.model2.ApiResponse;
import app.model2.Customer2;
import app.validation.AltTextInputListener;
import app.validation.AltTextInputValidator;
import app.validation.TextInputListener;
import app.validation.TextInputValidator;

import validation.EmailValidationListener;
import validation.EmailValidator;

import customer.CustomerRepositoryImpl;

import app.commerce.ConnectivityChecker;

import phone.PhoneListener;
import phone.PhoneValidator;

import android.text.TextUtils;

public class CustomerDetailsPresenter implements CustomerDetailsContract$Presenter {

    private CustomerRepositoryImpl repository;
    private ConnectivityChecker appConfig;
    private CustomerDetailsContract$View view;
    /**
     * These flags are reset to false at the start of each validation and set to true only by that
     * validator's isValid callback. They are fields because an anonymous listener cannot assign a
     * local variable of the enclosing method.
     */
    private boolean firstNameValid;
    private boolean lastNameValid;
    private boolean telephoneValid;



    /**
     * The presenter registers itself with the view through setPresenter while it is being
     * constructed, so the view already holds it before start or any other call.
     */
    public CustomerDetailsPresenter(ConnectivityChecker  appConfig, CustomerDetailsContract$View customerDetailsView, CustomerRepositoryImpl repository){
        this.appConfig = appConfig;
        this.view = customerDetailsView;
        this.repository = repository;
        view.setPresenter(this);
    }

    /**
     * Returns true only if the validator calls isValid before validate returns; otherwise the flag
     * keeps the false set below. The failure callbacks show message code 39 (empty) or 101 (too
     * long) and put the same text on the first_name field. onValid shows code 107 but does not set
     * the flag.
     */
    private boolean validateFirstName(final String firstName) {
        firstNameValid = false;
        new TextInputValidator(new TextInputListener() {
            @Override
            public void onValid() {
                view.showMessage(view.getErrorMessage(107), true);
                view.setFieldValue("first_name", view.getErrorMessage(107));

            }

            @Override
            public void onEmpty() {
                final String mesg = view.getErrorMessage(39);
                view.showMessage(mesg, true);
                view.setFieldValue("first_name",mesg);

            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getErrorMessage(101), true);
                view.setFieldValue("first_name", view.getErrorMessage(101));

            }

            @Override
            public void isValid() {
                firstNameValid= true;
            }
        }).validate(firstName);
        return firstNameValid;
    }




    /**
     * Follows the same flow as validateFirstName but uses the alternate validator: codes 69 and
     * 102 go to the last_name field, onValid shows 108, and the result comes only from isValid.
     */
    private boolean validateLastName(final String lastName) {

        lastNameValid = false;
        new AltTextInputValidator(new AltTextInputListener() {
            @Override
            public void onValid() {
                view.showMessage(view.getErrorMessage(108), true);
                view.setFieldValue("last_name", view.getErrorMessage(108));
            }

            @Override
            public void onEmpty() {
                final String mesg = view.getErrorMessage(69);
                view.showMessage(mesg, true);
                view.setFieldValue("last_name",mesg);

            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getErrorMessage(102), true);
                view.setFieldValue("last_name", view.getErrorMessage(102));
            }

            @Override
            public void isValid() {
                lastNameValid= true;
            }
        }).validate(lastName);
        return lastNameValid;
    }

    /**
     * Has two failure paths, invalid (code 61) and empty (code 41), and both are reported on the
     * telephone field. The result is true only when isValid fires during validate.
     */
    private boolean validateTelephone(String telephone) {

        telephoneValid = false;
        new PhoneValidator(new PhoneListener() {

            @Override
            public void onInvalid() {
                view.showMessage(view.getErrorMessage(61), true);
                view.setFieldValue("telephone", view.getErrorMessage(61));
            }

            @Override
            public void isEmpty() {
                final String mesg = view.getErrorMessage(41);
                view.showMessage(mesg, true);
                view.setFieldValue("telephone",mesg);
            }

            @Override
            public void isValid() {
                telephoneValid = true;
            }
        }).validate(telephone);
        return telephoneValid;
    }

    /**
     * A null customer does nothing, and each empty or null field is skipped, so the view keeps
     * whatever it already shows for that field. For example, a customer with only an email set
     * updates just the email.
     */
    private void applyCustomerDetails(Customer2 customer) {
        if (customer != null) {
            if(!TextUtils.isEmpty(customer.getFirstName())){
                view.showFirstName(customer.getFirstName());
            }
            if(!TextUtils.isEmpty(customer.getLastName())){
                view.showLastName(customer.getLastName());
            }
            if(!TextUtils.isEmpty(customer.getEmail())){
                view.showEmail(customer.getEmail());
            }
            if(!TextUtils.isEmpty(customer.getPhone())){
                view.showTelephone(customer.getPhone());
            }
        }
    }

    /**
     * A null id does nothing, and a null from the cache is passed on and ignored by
     * applyCustomerDetails.
     */
    public void loadCustomerDetails(String customerId) {
        if (customerId != null) {
            applyCustomerDetails(repository.getCachedCustomer(customerId));
        }
    }

    public void verifyPassword(final String password) {

        // Loading is switched on before validation. The validation failure callbacks and the
        // resetPassword callbacks switch it off.
        view.setLoading(true);

        // The validator checks the password string itself. isInvalid and isEmpty both end loading
        // and show code 109, so no reset request is sent.
        new EmailValidator(new EmailValidationListener() {
            @Override
            public void isInvalid() {
                view.setLoading(false);
                view.showMessage(view.getErrorMessage(109), false);
            }

            @Override
            public void isEmpty() {
                view.setLoading(false);
                view.showMessage(view.getErrorMessage(109), false);
            }

            @Override
            public void isValid() {
                // This is reached only after validation passes, and loading stays on until
                // onSuccess or onError runs.
                repository.resetPassword(appConfig, password, new ResultCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        view.setLoading(false);
                        // A null result, or one whose isSuccess is false, counts as a failure and
                        // shows code 2. Only a successful response triggers showUpdateSuccess.
                        if(result!=null && result.isSuccess()){
                            view.showMessage(view.getErrorMessage(43),false);
                            view.showUpdateSuccess();
                        }else {
                            view.showMessage(view.getErrorMessage(2), false);
                        }
                    }

                    @Override
                    public void onError(int resourceId) {
                        view.setLoading(false);
                        // The repository returns a message code, and the view turns it into text.
                        view.showMessage(view.getErrorMessage(resourceId), false);
                    }
                });
            }

        }).validate(password);

    }

    public void saveCustomerDetails(Context context, final String firstName, final String lastName, final String telephone) {

        // && short-circuits, so the fields are checked in order and checking stops at the first
        // failure. With an empty first name, the last name and telephone are not validated and
        // only the first_name message appears.
        if (validateFirstName(firstName) && validateLastName(lastName) && validateTelephone
                (telephone)) {
            view.setLoading(true);
            // On success, the non-empty values of the returned customer are pushed back into the
            // view, and then code 42 is shown.
            repository.updateCustomerContact(context, firstName, lastName, telephone, new ResultCallback<Customer2>() {

                @Override
                public void onSuccess(Customer2 result) {
                    view.setLoading(false);
                    applyCustomerDetails(result);
                    view.showMessage(view.getErrorMessage(42), false);
                }

                @Override
                public void onError(int resourceId) {
                    view.setLoading(false);
                    view.showMessage(view.getErrorMessage(resourceId), false);
                }
            }, appConfig);
        }
    }

    @Override
    public void start() {
        view.showInitialState();
    }

    /**
     * start runs first, so the cached details are applied after showInitialState rather than
     * before it.
     */
    public void refresh(String customerId) {
        start();
        loadCustomerDetails(customerId);
    }
}
