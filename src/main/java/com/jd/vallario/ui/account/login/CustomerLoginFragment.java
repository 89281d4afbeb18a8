/*
 * Shows a customer login screen in one of four layouts, chosen by the loginViewType argument that
 * newInstance stores and onCreateView reads, and binds the shared login fields before trying to
 * restore a session. Clicks funnel through onClick, which ignores them until a presenter is set
 * and otherwise forwards them to CustomerLoginPresenter. The presenter answers through the
 * contract methods, which update the UI, record analytics or call the
 * LoginFragmentInteractionListener. Many view fields are bound only by the layout that uses them,
 * so a callback works only for view types whose setup assigned what it touches.
 */
package com.jd.vallario.ui.account.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallario.domain.entities.config.password.PasswordConfig;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config.Identifiable;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.model2.Customer2;
import app.util.AppUtils;
import app.util.ItemRegistry;

import analytics.AnalyticsTracker;
import analytics.AnalyticsHelper;
import analytics.ScreenRegistry;

import dates.DateUtils;
import snackbar.SnackbarHelper;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Gets customerRepository assigned through CustomerLoginFragment_MembersInjector and acts as the
 * click, checkbox and action bar handler for every layout it inflates.
 */
public class CustomerLoginFragment extends Hilt_CustomerLoginFragment
        implements CustomerLoginContract$View, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ActionBarProperties {
    /**
     * Argument key for the screen variant; onCreateView recognises loginScreenOrderTracking,
     * loginScreenMyAccount, loginScreenFromBasket and loginScreenWishList, and several handlers
     * branch on the same strings.
     */
    public static final String LOGIN_VIEW_TYPE = "loginViewType";
    /**
     * Argument key for the gift card flag; onCreateView reads it with a default of false, and the
     * flag is passed as the first argument of every onLoginRequested call.
     */
    public static final String GIFT_CARD_PAYMENT = "giftCardPayment";

    /**
     * In this class the repository is used only by showAddressFields, to obtain the time zone for
     * the tracked date.
     */
    @Inject
    public CustomerRepository customerRepository;

    private boolean isGiftCardPayment;
    /**
     * Null until setPresenter runs, and the cast there requires the concrete
     * CustomerLoginPresenter type. onClick, performAutoLogin and setupCustomerLoginView skip
     * presenter work while it is null.
     */
    private CustomerLoginPresenter presenter;
    /**
     * loginCard is bound for every view type by bindLoginViews; resetPasswordContainer only by the
     * basket and wish list setups.
     */
    private CardView loginCard, resetPasswordContainer;
    private CustomEditText resetPasswordEmailInput;
    private EditText emailInput, passwordInput;
    private LinearLayout createAccountDetailsContainer;
    private CheckBox createAccountCheckbox;
    /**
     * Create-account inputs bound only by setupCustomerLoginView, so the contract getters that
     * read them rely on the basket layout having been inflated.
     */
    private CustomEditText newEmailInput, newPhoneNumberInput, newPasswordInput, newPasswordVerifyInput, lastNameInput, firstNameInput;
    private CustomTextView passwordHintText;
    private View rootView;
    private String loginViewType;
    /**
     * Kept so hideProgress can dismiss the most recent forgot password dialog; each
     * showForgotPasswordDialog call replaces it.
     */
    private Dialog forgotPasswordDialog;
    private LoadingProgressView loadingView;
    /**
     * Bound only for order tracking; setRememberMeVisible null-checks it, and setProgressVisible
     * touches it only for that view type.
     */
    private RelativeLayout retryLayout;
    private AccountFragmentUpdateListener accountUpdateListener;
    private LoginFragmentInteractionListener interactionListener;

    /**
     * Stores both values in the argument bundle, which the framework keeps across recreation;
     * onCreateView reads them back.
     */
    public static CustomerLoginFragment newInstance(String loginViewType,
                                                    boolean isGiftCardPayment) {
        CustomerLoginFragment fragment = new CustomerLoginFragment();
        Bundle args = new Bundle();
        args.putString(LOGIN_VIEW_TYPE, loginViewType);
        args.putBoolean(CustomerLoginFragment.GIFT_CARD_PAYMENT, isGiftCardPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFirstName() {
        return lastNameInput.getText().toString();
    }

    /**
     * Resolves a message key to a resource id and then to text; returns an empty string when
     * detached because there is no context to resolve against.
     */
    @Override
    public String getString3(int key) {
        if (isAdded())
            return AppUtils.getString8(getContext(), AppUtils.getMessageResId(key));
        else
            return "";
    }

    @Override
    public String getLastName() {
        return firstNameInput.getText().toString();
    }

    /**
     * Builds a fresh dialog on every call, prefills it with the login email, and lets either the
     * keyboard Go action or the reset button send the entered address to
     * presenter.checkPasswordThenLogin.
     */
    public void showForgotPasswordDialog() {
        try {
            if (isAdded()) {
                forgotPasswordDialog = new Dialog(getContext());
                View view = getLayoutInflater()
                        .inflate(R.layout.dialog_forgot_password, null);
                forgotPasswordDialog.setCancelable(true);
                forgotPasswordDialog.setContentView(view);
                CustomEditText email = view
                        .findViewById(R.id.customer_reset_password_email_address_value);
                // Copies the current login email so the user need not retype it.
                if (emailInput.getText() != null)
                    email.setText(emailInput.getText());
                email.setOnEditorActionListener(
                        (TextView textView, int actionId, KeyEvent event) -> {
                            // Only IME_ACTION_GO submits. Other actions return false so their
                            // default handling still runs.
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                // The dialog can outlive the fragment's attachment, and
                                // requireContext would throw once detached, so submissions are
                                // dropped then.
                                if (isAdded()) {
                                    AppUtils
                                            .hideKeyboard(email);
                                    presenter.checkPasswordThenLogin(new RequestContext(requireContext()), email.getText().toString());
                                }
                                return true;
                            }
                            return false;
                        });
                CustomButton resetPassword = view
                        .findViewById(R.id.customer_reset_password_reset_password_button);
                // Same submission as the keyboard Go action, so both paths hide the keyboard
                // before calling the presenter.
                resetPassword.setOnClickListener((View v) -> {
                    if (isAdded()) {
                        AppUtils
                                .hideKeyboard(email);
                        presenter.checkPasswordThenLogin(new RequestContext(requireContext()), email.getText().toString());
                    }
                });
                forgotPasswordDialog.show();
            }
        } catch (Exception e) {
            Diagnostics
                    .recordException(e, true);
        }
    }

    @Override
    public String getAddress() {
        return passwordInput.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return emailInput.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return newPhoneNumberInput.getText().toString().trim();
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.DEFAULT;
    }

    @Override
    public String getMobile() {
        return newPasswordVerifyInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return resetPasswordEmailInput.getText().toString();
    }

    @Override
    public String getTelephone() {
        return newPasswordInput.getText().toString().trim();
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_account);
    }

    @Override
    public String getTitle2() {
        return newEmailInput.getText().toString().trim();
    }

    @Override
    public void clearPasswordField() {
        if (isAdded())
            AnalyticsTracker
                    .getTracker()
                    .resetTracking();
    }

    /**
     * Anything other than VISIBLE, including INVISIBLE, becomes VISIBLE, so repeated taps
     * alternate between shown and GONE. Only reached for the basket and wish list layouts, the
     * only ones that bind the container.
     */
    public void toggleResetPasswordContainer() {
        if (resetPasswordContainer.getVisibility() == View.VISIBLE)
            resetPasswordContainer.setVisibility(View.GONE);
        else
            resetPasswordContainer.setVisibility(View.VISIBLE);
        // Routes the inline reset button to onClick, which calls
        // presenter.checkSavedEmailThenLogin; setting it on each toggle replaces the previous
        // listener rather than adding another.
        rootView.findViewById(R.id.customer_reset_password_reset_password_button)
                .setOnClickListener(this);
    }

    @Override
    public boolean isRememberMeChecked() {
        return !createAccountCheckbox.isChecked();
    }

    @Override
    public boolean isTermsAccepted() {
        return getActivity() != null
                && getActivity().getSupportFragmentManager() != null
                && getActivity().getSupportFragmentManager().isStateSaved();
    }

    /**
     * Reads the create-account inputs by id from rootView rather than from the cached fields and
     * forwards them, after the gift card flag and two false flags, to onLoginRequested in that
     * positional order. Does nothing when detached.
     */
    @Override
    public void navigateToHome() {
        if (isAdded()) {
            CustomEditText firstName =
                    rootView.findViewById(R.id.customer_new_firstname);
            CustomEditText lastName =
                    rootView.findViewById(R.id.customer_new_lastname);
            CustomEditText email =
                    rootView.findViewById(R.id.customer_new_email_address);
            CustomEditText password =
                    rootView.findViewById(R.id.customer_new_password);
            CustomEditText phone =
                    rootView.findViewById(R.id.customer_new_phone_number);
            interactionListener.onLoginRequested(
                    isGiftCardPayment,
                    email.getText().toString(),
                    phone.getText().toString(),
                    false,
                    false,
                    password.getText().toString(),
                    firstName.getText().toString(),
                    lastName.getText().toString());
        }
    }

    /**
     * Shows a result dialog whose only button dismisses it; the dialog is not stored, so
     * hideProgress does not close it.
     */
    @Override
    public void navigateToRegister() {
        if (isAdded()) {
            Dialog dialog = new Dialog(getContext());
            View view = getLayoutInflater()
                    .inflate(R.layout.dialog_forgot_password_result, null);
            dialog.setCancelable(true);
            dialog.setContentView(view);
            CustomButton reset = (CustomButton) view
                    .findViewById(R.id.customer_reset_password_reset_password_button);
            reset.setOnClickListener((View v) -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * A presenter of any other CustomerLoginContract$Presenter type makes this cast throw a
     * ClassCastException.
     */
    @Override
    public void setPresenter(CustomerLoginContract$Presenter presenter) {
        this.presenter = (CustomerLoginPresenter) presenter;
    }

    /**
     * For order tracking, the login card and retry area are hidden while loading and only the card
     * is restored afterwards; the retry area is left to setRememberMeVisible. Other view types
     * just toggle the spinner.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (isAdded()) {
            if (visible) {
                if ("loginScreenOrderTracking".equals(loginViewType)) {
                    loginCard.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.GONE);
                }
                loadingView.setVisibility(View.VISIBLE);
            } else {
                if ("loginScreenOrderTracking".equals(loginViewType)) {
                    loginCard.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no effect outside order tracking, since only that setup assigns retryLayout.
     */
    @Override
    public void setRememberMeVisible(boolean visible) {
        if (isAdded()) {
            if (retryLayout != null) {
                if (visible)
                    retryLayout.setVisibility(View.VISIBLE);
                else
                    retryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When canAdd is true, initialises the tracker and records the customer with the current time
     * formatted in the order manager's time zone. The login result is tracked in every case once
     * attached.
     */
    @Override
    public void showAddressFields(
            boolean canAdd,
            String addressId,
            String source,
            String userName,
            String phoneNumber) {
        if (isAdded()) {
            if (canAdd) {
                AnalyticsTracker.initialise(requireContext());
                AnalyticsTracker.getTracker().trackCustomer(
                        userName,
                        phoneNumber,
                        DateUtils.formatDate(RepositoryFactory.createOrderManager(customerRepository).getTimeZone(),
                                Calendar.getInstance().getTime()));
            }
            // A null source becomes the checkout login screen name for the basket variant and the
            // account login name for every other variant.
            if (source == null) {
                if (loginViewType.equals("loginScreenFromBasket"))
                    source = ScreenRegistry.LoginPath.CHECKOUT_LOGIN.getScreenName();
                else
                    source = ScreenRegistry.LoginPath.ACCOUNT_LOGIN.getScreenName();
            }
            AnalyticsTracker.getTracker().trackLoginResult(
                    canAdd,
                    addressId,
                    source,
                    phoneNumber);
        }
    }

    /**
     * Forwards to onLoginRequested with true and false as the two flags and null in the sixth
     * position, unlike navigateToHome, which passes two false flags.
     */
    @Override
    public void fillAddressFields(
            String userName,
            String addressId,
            String phoneNumber,
            String eligibility) {
        if (isAdded())
            interactionListener.onLoginRequested(
                    isGiftCardPayment,
                    userName,
                    addressId,
                    true,
                    false,
                    null,
                    phoneNumber,
                    eligibility);
    }

    /**
     * Shows the spinner before registration starts; showMessage is one path that hides it again.
     * isAdded guarantees getActivity is non-null here, and the application context is what the
     * presenter receives.
     */
    @Override
    public void fillContactFields(
            String email,
            String mobile,
            String phone,
            String firstName,
            String lastName) {
        if (isAdded()) {
            loadingView.setVisibility(View.VISIBLE);
            presenter.registerCustomer(
                    getActivity().getApplicationContext(),
                    email,
                    mobile,
                    phone,
                    firstName,
                    lastName);
        }
    }

    @Override
    public void showCustomerDetails(Context context, Customer2 customer) {
        AnalyticsTracker.getTracker().saveCustomerDetails(context, customer);
    }

    /**
     * Writes into the hint text view, which only the basket layout binds.
     */
    @Override
    public void showEmailError(String emailError) {
        passwordHintText.setText(emailError);
    }

    @Override
    public void showEmailSuggestion(String emailError) {
        AnalyticsHelper.trackEmailSuggestion(emailError);
    }

    @Override
    public void showPasswordError(String passwordError) {
        if (isAdded())
            interactionListener.showError(passwordError);
    }

    /**
     * Hides the spinner first, so any message also ends the loading state started by
     * fillContactFields or setProgressVisible.
     */
    @Override
    public void showMessage(String message, boolean showGhost) {
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
            new SnackbarHelper(getContext())
                    .showSnackbar(
                            message,
                            rootView,
                            true,
                            0,
                            showGhost);
        }
    }

    @Override
    public void showNameFields(String screenPath, String userName) {
        if (isAdded())
            AnalyticsTracker.getTracker().trackNameFields(
                    ScreenRegistry.LoginEvent.CHECKOUT_LOGIN,
                    userName,
                    screenPath);
    }

    @Override
    public void showLoginResult(
            boolean result,
            String addressId,
            boolean canWifi) {
        if (isAdded())
            AnalyticsTracker.getTracker().trackCheckoutLogin(
                    result,
                    addressId,
                    ScreenRegistry.CheckoutScreen.CHECKOUT_LOGIN.getScreenName(),
                    canWifi);
    }

    /**
     * Closes only the forgot password dialog, and only while it is showing; the spinner is not
     * touched.
     */
    @Override
    public void hideProgress() {
        if (isAdded() && forgotPasswordDialog != null && forgotPasswordDialog.isShowing())
            forgotPasswordDialog.dismiss();
    }

    public void setAccountUpdateListener(AccountFragmentUpdateListener listener) {
        accountUpdateListener = listener;
    }

    public void setInteractionListener(
            CustomerLoginFragment.LoginFragmentInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * A host implementing LoginFragmentInteractionListener becomes the listener at attach time,
     * replacing any listener set earlier through setInteractionListener; otherwise the earlier one
     * is kept.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof CustomerLoginFragment.LoginFragmentInteractionListener) {
                interactionListener = (CustomerLoginFragment.LoginFragmentInteractionListener) context;
            }
        } catch (RuntimeException exception) {
            Diagnostics
                    .recordException(
                            exception,
                            true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, with its presenter and listeners, survives configuration changes;
        // views are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Without arguments both values keep their prior state, so on a new instance loginViewType
        // stays null, no layout is inflated and a null view is returned.
        if (getArguments() != null) {
            loginViewType =
                    getArguments()
                            .getString(LOGIN_VIEW_TYPE);
            isGiftCardPayment =
                    getArguments()
                            .getBoolean(CustomerLoginFragment.GIFT_CARD_PAYMENT, false);
        }
        if (loginViewType != null) {
            // Each setup inflates its layout into rootView and binds the fields that variant
            // needs; any other string selects no layout.
            switch (loginViewType) {
                case "loginScreenOrderTracking":
                    setupOrdersLoginView(inflater, container);
                    break;
                case "loginScreenMyAccount":
                    setupMyAccountLoginView(inflater, container);
                    break;
                case "loginScreenFromBasket":
                    setupCustomerLoginView(inflater, container);
                    break;
                case "loginScreenWishList":
                    setupWishListLoginView(inflater, container);
                    break;
            }
            // Must follow the setup call because it looks views up in the rootView just inflated.
            bindLoginViews();
            // Runs after binding since session restore answers through callbacks that touch these
            // views.
            performAutoLogin(getContext());
        }
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        createAccountDetailsContainer.setVisibility(isChecked
                ? View.VISIBLE
                : View.GONE);  //show create account fields when required
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until setPresenter has run.
        if (presenter != null) {
            switch (v.getId()) {
                case R.id.button_retry:
                    // Retry restarts the presenter and then restores the session with an empty
                    // string, the same call performAutoLogin makes for non-basket variants.
                    presenter.start();
                    presenter.restoreSession(getContext(), new RequestContext(getContext()),"");
                    break;
                case R.id.customer_create_account_button:
                    if (accountUpdateListener != null) {
                        accountUpdateListener.openScreen(
                                "CreateAccount",
                                null);
                    }
                    break;
                case R.id.customer_login_forgotten_password_button:
                    onForgotPasswordClicked();
                    break;
                case R.id.customer_login_login_button:
                    submitLogin();
                    break;
                case R.id.customer_login_no_account_continue_button:
                    // The no-account continue button validates input against the current password
                    // configuration.
                    presenter.validateEmail(
                            getContext(),
                            FasciaConfig.getInstance().getPasswordConfig());
                    break;
                case R.id.customer_reset_password_reset_password_button:
                    presenter.checkSavedEmailThenLogin(new RequestContext(getContext()));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        AnalyticsTracker.getTracker().trackScreenView(
                "Login/Create Account",
                getClass().getSimpleName());
    }

    // loginScreenFromBasket, loginScreenMyAccount, loginScreenWishList
    private void bindForgotPasswordButton() {
        // Bound by every variant except order tracking; clicks reach onClick, and
        // onForgotPasswordClicked picks the dialog or the inline container.
        CustomButton forgotPassword =
                rootView.findViewById(R.id.customer_login_forgotten_password_button);
        forgotPassword.setOnClickListener(this);
    }

    /**
     * Binds the fields expected in every layout and routes the login button to onClick, which
     * calls submitLogin.
     */
    private void bindLoginViews() {
        emailInput =
                rootView.findViewById(R.id.customer_login_email_address_value);
        passwordInput =
                rootView.findViewById(R.id.customer_login_password_value);
        CustomButton loginButton =
                rootView.findViewById(R.id.customer_login_login_button);
        loginCard = rootView.findViewById(R.id.customer_login_card);
        loginButton.setOnClickListener(this);
    }

    // loginScreenFromBasket
    private void setupCustomerLoginView(LayoutInflater inflater,
            ViewGroup container) {
        // Only this setup binds the create-account fields, the password hint and the checkbox that
        // shows them.
        rootView = inflater.inflate(R.layout.fragment_customer_login, container, false);
        resetPasswordContainer = rootView.findViewById(R.id.customer_reset_password_container);
        resetPasswordEmailInput = rootView.findViewById(R.id.customer_reset_password_email_address_value);
        bindForgotPasswordButton();
        loadingView = rootView.findViewById(R.id.login_spinner);
        final CustomTextView gdpr = rootView.findViewById(R.id.gdpr);
        final Identifiable gdprMessage =
                ItemRegistry
                        .getInstance()
                        .findById("gdpr-signup");
        // The consent text is shown only when the registry holds a non-empty gdpr-signup entry;
        // otherwise the layout's own visibility stays.
        if (gdprMessage != null && !TextUtils.isEmpty(gdprMessage.getText())) {
            gdpr.setText(gdprMessage.getText());
            gdpr.setVisibility(View.VISIBLE);
        }
        createAccountDetailsContainer = rootView.findViewById(R.id.customer_login_create_account_details_container);
        createAccountCheckbox = rootView.findViewById(R.id.customer_login_create_account_checkbox);
        createAccountCheckbox.setOnCheckedChangeListener(this);
        newEmailInput = rootView.findViewById(R.id.customer_new_email_address);
        newPhoneNumberInput = rootView.findViewById(R.id.customer_new_phone_number);
        newPasswordInput = rootView.findViewById(R.id.customer_new_password);
        passwordHintText = rootView.findViewById(R.id.password_hint_text);
        newPasswordVerifyInput = rootView.findViewById(R.id.customer_new_password_verify);
        firstNameInput = rootView.findViewById(R.id.customer_new_firstname);
        lastNameInput = rootView.findViewById(R.id.customer_new_lastname);
        CustomButton continueButton =
                rootView.findViewById(R.id.customer_login_no_account_continue_button);
        continueButton.setOnClickListener(this);
        AnalyticsTracker.getTracker().logEvent(
                0,
                null);
        PasswordConfig passwordConfig = FasciaConfig.getInstance().getPasswordConfig();
        // On first creation the presenter may not be set yet, in which case password rules are not
        // applied here.
        if (presenter != null) {
            presenter.applyPasswordRules(getActivity().getApplicationContext(), passwordConfig);
        }
    }

    // loginScreenOrderTracking
    private void setupOrdersLoginView(LayoutInflater inflater,
            ViewGroup container) {
        // Order tracking binds no forgot password or create-account controls; its retry button
        // goes to onClick.
        rootView = inflater.inflate(R.layout.fragment_orders_login, container, false);
        retryLayout = rootView.findViewById(R.id.retry_layout);
        CustomButton retryButton = rootView.findViewById(R.id.button_retry);
        loadingView = rootView.findViewById(R.id.login_spinner);
        retryButton.setOnClickListener(this);
    }

    // loginScreenMyAccount
    private void setupMyAccountLoginView(LayoutInflater inflater,
            ViewGroup container) {
        // Binds the create-account button, which asks accountUpdateListener to open CreateAccount,
        // and the forgot password button.
        rootView = inflater.inflate(R.layout.fragment_myaccount_login, container, false);
        CustomButton createAccountButton = rootView.findViewById(R.id.customer_create_account_button);
        loadingView = rootView.findViewById(R.id.login_spinner);
        createAccountButton.setOnClickListener(this);
        bindForgotPasswordButton();
    }

    // loginScreenWishList
    private void setupWishListLoginView(LayoutInflater inflater,
            ViewGroup container) {
        // Reuses the basket layout but hides the no-account card and binds none of its
        // create-account fields.
        rootView = inflater.inflate(R.layout.fragment_customer_login, container, false);
        CardView noAccountContainer = rootView.findViewById(R.id.customer_no_account_container);
        noAccountContainer.setVisibility(View.GONE);
        resetPasswordContainer = rootView.findViewById(R.id.customer_reset_password_container);
        resetPasswordEmailInput = rootView.findViewById(R.id.customer_reset_password_email_address_value);
        loadingView = rootView.findViewById(R.id.login_spinner);
        bindForgotPasswordButton();
    }

    /* Performs auto login, if applicable. */
    private void performAutoLogin(Context context) {
        // Session restore is attempted only when a presenter is set and reports registration
        // enabled; the basket variant restores the checkout session, the rest the account session.
        if (presenter != null && presenter.isRegistrationEnabled(context)) {
            if (loginViewType.equals("loginScreenFromBasket"))
                presenter.restoreCheckoutSession(getContext(), new RequestContext(getContext()));
            else
                presenter.restoreSession(getContext(), new RequestContext(getContext()),"");
        }

    }

    /**
     * Basket and wish list bind the inline reset container, so they toggle it; my account, the
     * only other variant with this button, uses the dialog.
     */
    private void onForgotPasswordClicked() {
        if (loginViewType.equals("loginScreenFromBasket")
                || loginViewType.equals("loginScreenWishList"))
            toggleResetPasswordContainer();
        else
            showForgotPasswordDialog();
    }

    private void submitLogin() {
        // Hides the keyboard before the request; the basket variant logs in for checkout, all
        // others through loginAccount with a new request context.
        AppUtils.hideKeyboard(passwordInput);
        if (loginViewType.equals("loginScreenFromBasket"))
            presenter.loginForCheckout(getContext());
        else
            presenter.loginAccount(getContext(), new RequestContext(getContext()));
    }

    /**
     * Implemented by the host activity when onAttach finds it, or supplied through
     * setInteractionListener.
     */
    public interface LoginFragmentInteractionListener {

        void onLoginRequested(
                boolean shouldCheckout,
                String email,
                String phone,
                boolean shouldAttemptLogin,
                boolean isContinueAsGuest,
                String eligible,
                String password,
                String verifyPassword);

        /**
         * Used by showPasswordError to surface an error through the host.
         */
        void showError(String errorMessage);
    }


}
