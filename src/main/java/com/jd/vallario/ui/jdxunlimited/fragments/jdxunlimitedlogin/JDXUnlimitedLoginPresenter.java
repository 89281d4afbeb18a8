package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.size.R;

import app.faq.callback.ResultCallback;

import app.model2.Customer2;

import app.order.Cart2;

import app.util.AppUtils;

import cart.CartManager;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.RequestContext;

import auth.AuthHelper;

/**
 * Runs the login flow for the sign-in sheet: validate the input, check connectivity, log in
 * through CustomerRepositoryImpl, then merge any guest cart into the customer's cart before
 * reporting success. Each request outcome clears loading and either dismisses the sheet or
 * restores the login button. Every attempt is reported through trackLoginResult. The customer
 * field holds the last successful login, for use by the cart sync callbacks.
 */
public class JDXUnlimitedLoginPresenter implements JDXUnlimitedLoginContract$Presenter {

    @NonNull
    private JDXUnlimitedLoginContract$View view;
    @NonNull
    private CustomerRepositoryImpl loginRepository;

    private Customer2 customer;
    private RequestContext cartHelper;
    private CartManager settings;

    JDXUnlimitedLoginPresenter(@NonNull JDXUnlimitedLoginContract$View view, RequestContext cartHelper, @NonNull CustomerRepositoryImpl repository, CartManager settings) {
        this.view = view;
        this.loginRepository = repository;

        view.setPresenter(this);
        this.cartHelper = cartHelper;
        this.settings = settings;
    }

    /**
     * Checks the email before the password and stops at the first failure, so only one message is
     * shown. With an empty email and an empty password, the user sees only the email message. A
     * failed check shows a dismissing snackbar and tracks a failure with a null id and email.
     */
    private boolean validateInputs(String email, String password) {
        String message = "";
        boolean isValidInput = true;
        if (email.length() == 0 || !isValidEmail(email)) {
            message = this.view.getString5(com.size.R.string.dialog_customer_reset_password_no_email_provided_message);
            isValidInput = false;
        }
        else
        if (password.length() == 0) {
            message = view.getString5(R.string.enter_password);
            isValidInput = false;
        }
        if(!isValidInput) {
            view.showSnackbar(message, true);
            view.trackLoginResult(false, message, null, null);
        }
        return isValidInput;
    }

    @Override
    public void onLoginClicked(Context context) {

        view.hideKeyboard();

        String email = view.getEmail();
        String password = view.getPassword();

        if (validateInputs(email, password)) {
            // When offline, no request is sent; an error text is shown and a failed login is
            // tracked.
            if (cartHelper.isOnline()) {
                view.setLoadingVisible(true);
                // The button is hidden so a second tap can't start another request while this one
                // runs.
                view.setLoginButtonVisible(false);
                loginRepository.loginAndGetUserDetails(cartHelper, context, email, password, new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 result) {
                        AuthHelper.broadcastAction(context, "ACTION_USER_LOGIN");
                        customer = result;
                        // A guest cart with items is merged into the account first: a quantity of
                        // 2 goes to syncCart, while a quantity of 0 finishes at once.
                        if (CartHelper.getInstance().getQuantity(settings.getPeekCartCopy()) > 0) {
                            syncCart(context, result, settings.getPeekCartCopy());
                        } else {
                            view.onLoginSuccess(result);
                            view.setLoadingVisible(false);
                            view.dismissView();

                        }
                        // Success is tracked straight away, before any cart sync finishes.
                        view.trackLoginResult(true, null, customer.getID(), customer.getEmail());
                    }

                    @Override
                    public void onError(int messageId) {
                        // Restores the button hidden above so the user can retry.
                        view.setLoginButtonVisible(true);
                        view.setLoadingVisible(false);
                        String message = view.getErrorMessage(messageId);
                        view.showSnackbar(message, false);
                        view.trackLoginResult(false, message, null, null);
                    }
                });

            } else {
                String message = view.getErrorMessage(1);
                view.showSnackbar(message, false);
                view.trackLoginResult(false, message, null, null);
            }
        }
    }

    /**
     * Links loginCart to the logged-in customer; the sheet is dismissed whether this succeeds or
     * fails.
     */
    private void syncCart(final Context context, final Customer2 customer, Cart2 loginCart) {
        view.setLoadingVisible(true);
        settings.setCartCustomer(context, cartHelper, false, null, loginCart, customer, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {

                if (result != null) {
                    // The host hears of the login only when a cart comes back; a null result still
                    // dismisses the sheet.
                    view.onLoginSuccess(JDXUnlimitedLoginPresenter.this.customer);
                }

                view.setLoadingVisible(false);
                view.dismissView();
                view.showToast(customer.getEmail());
            }

            @Override
            public void onError(int messageId) {
                String message = view.getErrorMessage(messageId);
                view.showSnackbar(message, false);
                // A failed cart merge still leaves the user logged in, so the host is told of the
                // login after the error is shown.
                view.onLoginSuccess(JDXUnlimitedLoginPresenter.this.customer);
                view.setLoadingVisible(false);
                view.dismissView();
            }
        });
    }

    private boolean isValidEmail(String email) {
        return AppUtils.EMAIL_PATTERN.matcher(email).matches();
    }

    @Override
    public void start() {

    }
}
