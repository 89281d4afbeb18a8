/*
 * Shows the sign-in bottom sheet, collecting email and password and handing each login attempt to
 * JDXUnlimitedLoginPresenter, which calls back into the view methods here. Call order matters: the
 * Hilt base class injects customerRepository and cartRepository in onAttach, onCreate builds the
 * cart session from cartRepository, and onCreateView builds the presenter from that session. The
 * presenter therefore can't exist before both of those steps. The host learns of a successful
 * login through the LoginCallBack set with setLoginCallBack.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.jdxunlimited.LoginCallBack;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.ScreenRegistry;

import app.model2.Customer2;

import cart.CartManager;

import customer.CustomerRepositoryImpl;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import events.UserEvents;

import java.util.Calendar;

import app.util.AppUtils;

import snackbar.SnackbarHelper;

public class JDXUnlimitedLoginDialogFragment extends Hilt_JDXUnlimitedLoginDialogFragment implements JDXUnlimitedLoginContract$View {

    protected View rootView;
    private LoadingProgressView loadingView;

    private JDXUnlimitedLoginContract$Presenter presenter;
    private RelativeLayout loginButtonContainer;
    private LoginCallBack loginCallBack;
    private CustomEditText passwordField;
    private CustomEditText emailField;

    /**
     * Starts a login when the keyboard's Go action fires on the password field; returning true
     * consumes the event, and other actions fall through to default handling.
     */
    private class PasswordInputListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO) {
                presenter.onLoginClicked(getContext());
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Public so the generated members injector can assign them; they are null until onAttach has
     * run.
     */
    public CustomerRepository customerRepository;
    public CartRepository cartRepository;

    private CartManager session = null;
    /**
     * The isAdded check drops taps that arrive after the fragment has left its activity, when
     * getContext would be null.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAdded()) {
                presenter.onLoginClicked(getContext());
            }
        }
    };

    /**
     * Forces the sheet fully open; it is called only on tablets, from onResume, once the dialog
     * and its design_bottom_sheet container exist.
     */
    private void expandBottomSheet() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setLoadingVisible(boolean isShow) {
        // While loading, the dialog can't be cancelled, so the user cannot dismiss it mid-request;
        // getDialog may be null, hence the checks.
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
            BottomSheetDialog dialog = (BottomSheetDialog)getDialog();
            if(dialog!=null)
            dialog.setCancelable(false);
        } else {
            BottomSheetDialog dialog = (BottomSheetDialog)getDialog();
            if(dialog!=null)
                dialog.setCancelable(true);
            loadingView.setVisibility(View.GONE);

        }
    }

    public void setLoginButtonVisible(boolean isShow) {
        if (isShow) {
            loginButtonContainer.setVisibility(View.VISIBLE);
        } else {
            loginButtonContainer.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        if (isAdded()) {
            // Uses the password field's window token to close the soft keyboard; isAdded
            // guarantees that getContext is not null here.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
            }
        }
    }

    public void dismissView() {
        if (isAdded()) {
            dismiss();
        }
    }

    public void showSnackbar(String message, boolean dismiss) {
        if (isAdded()) {
            SnackbarHelper snackbarHelper = new SnackbarHelper(getContext());
            // The snackbar is anchored on rootView, and the dismiss flag is passed through to
            // SnackbarHelper.
            snackbarHelper.show(message, rootView, true, 0, dismiss);
        }
    }

    public void onLoginSuccess(Customer2 customer) {
        // Nothing is reported if the host set no callback.
        if (loginCallBack != null) {
            loginCallBack.onLogin(customer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs cartRepository, which is injected during onAttach; onAttach runs before onCreate.
        session = RepositoryFactory.createCartManager(cartRepository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_jdx_unlimited_sign_in, container, false);
        CustomerRepositoryImpl loginRepository = CustomerRepositoryImpl.getInstance(customerRepository);
        // The presenter constructor calls setPresenter on this view, which sets the field before
        // this assignment does.
        presenter = new JDXUnlimitedLoginPresenter(this, new RequestContext(getActivity()), loginRepository, session);

        PasswordInputListener passwordInputListener = new PasswordInputListener();
        loadingView = rootView.findViewById(R.id.login_spinner);
        loginButtonContainer = rootView.findViewById(R.id.customer_login_button_container);
        passwordField = rootView.findViewById(R.id.customer_login_password_value);
        emailField = rootView.findViewById(R.id.customer_login_email_address_value);
        CustomButton loginBtn = rootView.findViewById(R.id.customer_login_login_button);
        loginBtn.setOnClickListener(loginClickListener);
        passwordField.setOnEditorActionListener(passwordInputListener);
        // Called after all views and listeners are bound.
        presenter.start();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Phones keep the default sheet height; tablets open it fully each time the fragment
        // resumes.
        if (AppUtils.isTablet(getContext())) {
            expandBottomSheet();
        }
    }

    @Override
    public void trackLoginResult(boolean isSuccess, String message, String customerId, String email) {
        // Nothing is tracked once the fragment is detached.
        if (isAdded()) {
            if (isSuccess) {

                AnalyticsTracker.onUserLoggedIn(getContext());

                // On success the analytics user is set from the customer id, the email and a value
                // that UserEvents.lastOrderSince computes from the loyalty orders and the current
                // time.
                AnalyticsTracker.getInstance().setUser(customerId, email,
                        UserEvents.lastOrderSince(RepositoryFactory.createLoyaltyManager(customerRepository).getOrders(),
                                Calendar.getInstance().getTime()));
            }
            // Every attempt, whether it succeeds or fails, is logged under the JDX_LOGIN screen
            // name.
            AnalyticsTracker.getInstance().trackLogin(isSuccess, message, ScreenRegistry.Screen.JDX_LOGIN.getScreenName(), email);
        }
    }


    @Override
    public void setPresenter(JDXUnlimitedLoginContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getString5(int resId) {
        // Used by the presenter for its validation messages.
        return getResources().getString(resId);
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public void showToast(String message) {
        Analytics.setEmail(message);
    }

    @Override
    public String getErrorMessage(int resId) {
        // Maps the message id from a failed request to display text through AppUtils.
        return AppUtils.getMessageText(getContext(), resId);
    }

    @Override
    public String getEmail() {
        return emailField.getText().toString();
    }

    /**
     * Must be set by the host before a login completes, or onLoginSuccess has no one to notify.
     */
    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }
}
