/*
 * Drives a login and account-creation screen: it reads field values from the view, passes them
 * through validator listeners, calls the customer repository and reports each outcome back through
 * view methods. Registration input is checked as a chain, validateEmail, validateTelephone,
 * validateFirstName, validateLastName, then validatePassword or fillAddressFields, where each
 * private step is started only from the previous step's isValid callback, so the first failure
 * stops the chain. The login paths share validateCredentials, which works through the emailValid
 * and passwordValid fields, before calling loginAndGetUserDetails. Checkout login and registration
 * then go through handleLoginSuccess, which attaches the customer to the peeked cart and may
 * continue into loadAccountDetails.
 */
package com.jd.vallario.ui.account.login;

import android.content.Context;

import androidx.annotation.NonNull;

import analytics.ScreenRegistry;

import app.checkout.PaymentRepository2;
import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.ApiResponse;
import app.model2.CardList;
import app.model2.Customer2;
import app.order.Cart2;
import app.order.PaymentMethod2;
import app.util.AppUtils;
import app.validation.AltTextInputListener;
import app.validation.AltTextInputValidator;
import app.validation.TextInputListener;
import app.validation.TextInputValidator;

import app.events.EventLogger;

import cart.CartManager;
import cart.DeliveryRepository;

import com.vallario.domain.entities.config.password.PasswordConfig;

import customer.CustomerRepositoryImpl;

import validation.EmailValidationListener;
import validation.EmailValidator;

import java.util.List;
import java.util.regex.Pattern;

import app.loyalty.Loyalty;

import password.PasswordEmptyListener;
import password.PasswordEmptyValidator;
import password.PasswordListener;
import password.PasswordRules;
import password.PasswordValidator;

import phone.PhoneListener;
import phone.PhoneValidator;

public class CustomerLoginPresenter implements CustomerLoginContract$Presenter {

    /**
     * Target of the customer-related calls here: createCustomer, loginAndGetUserDetails,
     * fetchAccessToken, resetPassword, getCustomer, isLoggedIn, and the stored customer id and
     * cached customer lookups.
     */
    @NonNull
    private CustomerRepositoryImpl loginRepository;
    /**
     * Supplies the current cart through getPeekCartCopy and receives setCartCustomer and
     * resetCartDeliveryAddress.
     */
    CartManager sessionManager;
    /**
     * Used only by loadAccountDetails, for loadOrders.
     */
    private PaymentRepository2 profileManager;
    /**
     * Reset only in registerCustomer, when the cart already holds a delivery address.
     */
    final EventLogger basketManager;
    /**
     * Cleared in that same case, together with basketManager.
     */
    final DeliveryRepository checkoutManager;
    /**
     * isCreateAccountNeedsAddress decides whether registerCustomer creates the customer here or
     * just navigates home.
     */
    private final FasciaConfig featureManager;
    @NonNull
    final CustomerLoginContract$View view;
    /**
     * Written by the listener callbacks inside validateCredentials and read right after validate
     * returns, so the result is correct only if the listeners run before validate returns.
     */
    boolean emailValid;
    boolean passwordValid;

    /**
     * Each lookahead needs a letter and a digit somewhere ahead, and .{8,64}$ needs 8 to 64
     * characters up to the end; "abcd1234" matches, while "abcdefgh" fails for lack of a digit.
     */
    private final Pattern passwordPattern = Pattern.compile(
            "(?=.*?[A-Za-z])(?=.*?[0-9]).{8,64}$");

    public CustomerLoginPresenter(@NonNull CustomerLoginContract$View view,
                                  CustomerRepositoryImpl loginRepository,
                                  CartManager sessionManager,
                                  PaymentRepository2 profileManager,
                                  EventLogger basketManager,
                                  DeliveryRepository checkoutManager,
                                  FasciaConfig featureManager) {

        this.view = view;
        this.loginRepository = loginRepository;
        this.sessionManager = sessionManager;
        this.profileManager = profileManager;
        this.basketManager = basketManager;
        this.checkoutManager = checkoutManager;
        this.featureManager = featureManager;
        // Runs after every field is assigned, so the view never receives a presenter with unset
        // collaborators.
        this.view.setPresenter(this);
    }

    /**
     * No setup is needed; work begins only when one of the public methods is called.
     */
    @Override
    public void start() {
    }

    /**
     * First step of the registration chain; it validates view.getTitle2(). Both failures show
     * string 109 and flag "email_address", and only isValid moves on to validateTelephone.
     */
    public void validateEmail(Context context, final PasswordConfig config) {
        new EmailValidator(new EmailValidationListener() {
            @Override
            public void isInvalid() {
                view.showMessage(view.getString3(109), true);
                view.showNameFields("email_address", view.getString3(109));
            }

            @Override
            public void isEmpty() {
                String message = view.getString3(109);
                view.showMessage(message, true);
                view.showNameFields("email_address", message);
            }

            @Override
            public void isValid() {
                validateTelephone(context, config);
            }
        }).validate(view.getTitle2());
    }

    /**
     * Validates view.getEmail(); either failure shows string 61 on the "telephone" field, and
     * success continues with validateFirstName.
     */
    private void validateTelephone(final Context context, final PasswordConfig passwordConfig) {
        new PhoneValidator(new PhoneListener() {
            @Override
            public void onInvalid() {
                view.showMessage(view.getString3(61), true);
                view.showNameFields("telephone", view.getString3(61));
            }
            @Override
            public void isEmpty() {
                String message = view.getString3(61);
                view.showMessage(message, true);
                view.showNameFields("telephone", message);
            }
            @Override
            public void isValid() {
                validateFirstName(context, passwordConfig);
            }
        }).validate(view.getEmail());
    }

    /**
     * Builds an active, non-guest Customer2 from the arguments. When isCreateAccountNeedsAddress
     * is true, nothing is sent and the view goes home.
     */
    public void registerCustomer(final Context context, String email, String telephone,
                                 String newPassword, String name, String surname) {
        final Customer2 customer = new Customer2();
        customer.setIsActive(true);
        customer.setIsGuest(false);
        customer.setEmail(email);
        customer.setPhone(telephone);
        customer.setPassword(newPassword);
        customer.setFirstName(name);
        customer.setLastName(surname);

        if (!featureManager.isCreateAccountNeedsAddress()) {
            loginRepository.createCustomer(new RequestContext(context),
                    context,
                    customer, new ResultCallback<Customer2>() {
                        @Override
                        public void onSuccess(final Customer2 customer) {
                            // A success callback carrying a null customer is handled as a failure
                            // with string 1.
                            if (customer != null) {
                                final Cart2 cart = sessionManager.getPeekCartCopy();
                                // A cart that already has a delivery address first has basket and
                                // delivery state cleared and its address reset. Success and error
                                // of that reset continue the same way, so a failed reset does not
                                // block sign-in.
                                if (cart != null && cart.getDeliveryAddress() != null) {
                                    // reset
                                    basketManager.reset();
                                    checkoutManager.clear();
                                    sessionManager.resetCartDeliveryAddress(context,
                                            new RequestContext(context),
                                            new ResultCallback<Cart2>() {

                                                @Override
                                                public void onSuccess(Cart2 result) {
                                                    // Takes a fresh getPeekCartCopy after the reset
                                                    // rather than reusing the copy read before it.
                                                    handleLoginSuccess(context,
                                                            new RequestContext(context),
                                                            sessionManager.getPeekCartCopy(),
                                                            customer);
                                                    view.showCustomerDetails(context, customer);
                                                    view.showLoginResult(true, null, false);
                                                }

                                                @Override
                                                public void onError(int errorCode) {
                                                    handleLoginSuccess(context,
                                                            new RequestContext(context),
                                                            sessionManager.getPeekCartCopy(),
                                                            customer);
                                                    view.showCustomerDetails(context, customer);
                                                    view.showLoginResult(true, null, false);

                                                }

                                            }, cart.getID());
                                } else {
                                    handleLoginSuccess(context,
                                            new RequestContext(context),
                                            sessionManager.getPeekCartCopy(),
                                            customer);
                                    view.showCustomerDetails(context, customer);
                                    view.showLoginResult(true, null, false);
                                }
                            } else {
                                String errorMessage = view.getString3(1);
                                view.showMessage(errorMessage, false);
                                view.showLoginResult(false, errorMessage, false);
                            }

                        }

                        @Override
                        public void onError(int errorCode) {
                            // Repository error codes are turned into text through getString3 and
                            // shown as a failed result.
                            String errorMessage = view.getString3(errorCode);
                            view.showMessage(errorMessage, false);
                            view.showLoginResult(false, errorMessage, false);
                        }
                    });
        } else {
            view.navigateToHome();
        }
    }

    /**
     * getConfirmPassword and getAddress supply the identifier and the password sent to the
     * repository. If validateCredentials returns false, it has already shown its error and no
     * request is made.
     */
    public void loginAccount(final Context context, final ConnectivityChecker connectivityChecker) {
        String username = view.getConfirmPassword();
        String password = view.getAddress();
        if (validateCredentials()) {
            // Progress is shown before the request and hidden in both callbacks.
            view.setProgressVisible(true);

            loginRepository.loginAndGetUserDetails(new RequestContext(context), context,
                    view.getConfirmPassword(), view.getAddress(), new ResultCallback<Customer2>() {
                        @Override
                        public void onSuccess(Customer2 customer) {
                            // On success the customer id goes to showPasswordError, and the result
                            // is reported under the ACCOUNT_LOGIN screen name with the id and
                            // email.
                            view.showPasswordError(customer.getID());
                            view.setProgressVisible(false);
                            view.showAddressFields(true, null, ScreenRegistry.Screen.ACCOUNT_LOGIN.getScreenName(),
                                    customer.getID(), customer.getEmail());

                        }

                        @Override
                        public void onError(int errorCode) {
                            view.setProgressVisible(false);
                            String accountLoginErrorMsg = view.getString3(errorCode);
                            view.showMessage(accountLoginErrorMsg, false);
                            view.showAddressFields(false, accountLoginErrorMsg, ScreenRegistry.Screen.ACCOUNT_LOGIN.getScreenName(), null, null);
                        }
                    });

        }
    }

    /**
     * Same checks and request as loginAccount, but reported under CHECKOUT_LOGIN. Success
     * continues into handleLoginSuccess, which shows progress again and hides it in its own
     * callback, so this success path leaves progress on.
     */
    public void loginForCheckout(final Context context) {
        if (validateCredentials()) {
            view.setProgressVisible(true);

            loginRepository.loginAndGetUserDetails(new RequestContext(context),
                    context, view.getConfirmPassword(), view.getAddress(), new ResultCallback<Customer2>() {
                        @Override
                        public void onSuccess(Customer2 customer) {
                            view.showAddressFields(true, null, ScreenRegistry.Screen.CHECKOUT_LOGIN.getScreenName(),
                                    customer.getID(), customer.getEmail());
                            // the stored cards, which the payment step offers, as the app start loads them
                            loginRepository.fetchPaymentDetails(context, customer.getID(), new ResultCallback<CardList>() {
                                @Override
                                public void onSuccess(CardList cards) {
                                }

                                @Override
                                public void onError(int errorCode) {
                                }
                            }, new RequestContext(context), true);
                            // RequestContext again stands in for the ConnectivityChecker argument.
                            handleLoginSuccess(context,
                                    new RequestContext(context),
                                    sessionManager.getPeekCartCopy(),
                                    customer);

                        }

                        @Override
                        public void onError(int errorCode) {
                            view.setProgressVisible(false);
                            String checkoutLoginErrorMsg = view.getString3(errorCode);
                            view.showMessage(checkoutLoginErrorMsg, false);
                            view.showAddressFields(false, checkoutLoginErrorMsg, ScreenRegistry.Screen.CHECKOUT_LOGIN.getScreenName(), null, null);
                        }
                    });
        }
    }

    /**
     * Returns exactly what isLoggedIn reports for this context.
     */
    public boolean isRegistrationEnabled(final Context context) {
        return loginRepository.isLoggedIn(context);
    }

    /**
     * On a token, the stored customer id from the repository, not the argument, goes to
     * showPasswordError. Error code 1 makes remember-me visible and uses a fixed text without a
     * message; any other code shows its string; both report failure under ACCOUNT_LOGIN.
     */
    public void restoreSession(final Context context, final ConnectivityChecker connectivityChecker,
                               String customerId) {
        view.setProgressVisible(true);

        loginRepository.fetchAccessToken(connectivityChecker, context, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String token) {
                        view.showPasswordError(loginRepository.getCustomerId(context));

                        view.setProgressVisible(false);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setProgressVisible(false);
                        String errorMessage = "";
                        if (errorCode == 1) {
                            view.setRememberMeVisible(true);
                            errorMessage = "NO NETWORK RETRY SCREEN";
                        } else {
                            errorMessage = view.getString3(errorCode);
                            view.showMessage(errorMessage, false);
                        }

                        view.showAddressFields(false, errorMessage, ScreenRegistry.Screen.ACCOUNT_LOGIN.getScreenName(),
                                null, null);
                    }
                }
        );

    }

    /**
     * Like restoreSession, but success loads the full customer through loadCustomerAccount and
     * failures report under CHECKOUT_LOGIN. Progress is hidden right after starting that load, and
     * its callback hides it again.
     */
    public void restoreCheckoutSession(final Context context,
                                       final ConnectivityChecker connectivityChecker) {
        view.setProgressVisible(true);
        loginRepository.fetchAccessToken(connectivityChecker, context, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String token) {
                        loadCustomerAccount(context, loginRepository.getCustomerId(context),
                                connectivityChecker);
                        view.setProgressVisible(false);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setProgressVisible(false);
                        String errorMessage = "";
                        if (errorCode == 1) {
                            view.setRememberMeVisible(true);
                            errorMessage = "NO NETWORK RETRY SCREEN";
                        } else {
                            errorMessage = view.getString3(errorCode);
                            view.showMessage(view.getString3(errorCode), false);
                        }

                        view.showAddressFields(false, errorMessage, ScreenRegistry.Screen.CHECKOUT_LOGIN.getScreenName(),
                                null, null);
                    }
                }
        );
    }

    /**
     * Runs the given password string through EmailValidator. Only isValid continues, hiding
     * progress before submitPasswordLogin shows it again; both failures only show string 109.
     */
    public void checkPasswordThenLogin(final ConnectivityChecker connectivityChecker,
                                       final String password) {

        new EmailValidator(new EmailValidationListener() {
            @Override
            public void isValid() {
                view.hideProgress();
                submitPasswordLogin(password, connectivityChecker);
            }

            @Override
            public void isInvalid() {
                String message = view.getString3(109);
                view.showMessage(message, true);
            }

            @Override
            public void isEmpty() {
                String message = view.getString3(109);
                view.showMessage(message, true);
            }
        }).validate(password);
    }

    /**
     * Same flow, but the value comes from view.getPassword() when the method is called, and there
     * is no hideProgress call.
     */
    public void checkSavedEmailThenLogin(final ConnectivityChecker connectivityChecker) {
        final String password = view.getPassword();

        new EmailValidator(new EmailValidationListener() {
            @Override
            public void isInvalid() {
                String message = view.getString3(109);
                view.showMessage(message, true);
            }

            @Override
            public void isEmpty() {
                String message = view.getString3(109);
                view.showMessage(message, true);
            }

            @Override
            public void isValid() {
                submitPasswordLogin(password, connectivityChecker);
            }
        }).validate(password);
    }

    /**
     * Sends the value to resetPassword. Every outcome except error codes 1 and 2 navigates to
     * register: onError(2) shows string 2 and stays, onError(5) navigates. A successful
     * ApiResponse also clears the password field.
     */
    private void submitPasswordLogin(final String password, final ConnectivityChecker connectivityChecker) {
        view.setProgressVisible(true);

        loginRepository.resetPassword(
                connectivityChecker,
                password,
                new ResultCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse results) {
                        view.setProgressVisible(false);
                        if (results != null && results.isSuccess()) {
                            view.navigateToRegister();
                            view.clearPasswordField();
                        } else {
                            view.navigateToRegister();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setProgressVisible(false);
                        if (errorCode == 1 || errorCode == 2) {
                            view.showMessage(view.getString3(errorCode), false);
                        } else {
                            view.navigateToRegister();
                        }
                    }
                }
        );
    }

    /**
     * On success the view receives the requested customerId, not an id read from the loaded
     * customer; failures show the mapped error string.
     */
    public void loadCustomerAccount(final Context context,
                                    final String customerId,
                                    ConnectivityChecker connectivityChecker) {
        ResultCallback<Customer2> callback = new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 result) {
                view.setProgressVisible(false);
                view.showPasswordError(customerId);
            }

            @Override
            public void onError(int errorCode) {
                view.setProgressVisible(false);
                view.showMessage(view.getString3(errorCode), false);
            }
        };

        loginRepository.getCustomer(context, customerId, callback, connectivityChecker);
    }

    /**
     * A null config leaves the hint unchanged; otherwise AppUtils.buildPasswordHint builds the
     * text shown through showEmailError.
     */
    public void applyPasswordRules(Context context, final PasswordConfig passwordConfig) {
        if (passwordConfig != null) {
            view.showEmailError(AppUtils.buildPasswordHint(context, passwordConfig));
        }
    }

    /**
     * Validates view.getLastName() and flags "first_name": onEmpty shows 39, onValid 107,
     * onTooLong 101. Only isValid, not onValid, moves on to validateLastName.
     */
    private void validateFirstName(final Context context, final PasswordConfig passwordConfig) {
        TextInputValidator validator = new TextInputValidator(new TextInputListener() {

            @Override
            public void onEmpty() {
                view.showMessage(view.getString3(39), true);
                view.showNameFields("first_name", view.getString3(39));
            }

            @Override
            public void isValid() {
                validateLastName(context, passwordConfig);
            }

            @Override
            public void onValid() {
                view.showMessage(view.getString3(107), true);
                view.showNameFields("first_name", view.getString3(107));
            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getString3(101), true);
                view.showNameFields("first_name", view.getString3(101));
            }

        });
        validator.validate(view.getLastName());
    }

    /**
     * Validates view.getFirstName() and flags "last_name" on failure. When remember-me is checked,
     * a valid value ends the chain at fillAddressFields with no password check; otherwise
     * validatePassword runs.
     */
    private void validateLastName(final Context context, final PasswordConfig passwordConfig) {
        AltTextInputValidator validator = new AltTextInputValidator(new AltTextInputListener() {

            @Override
            public void isValid() {
                if (view.isRememberMeChecked()) {
                    view.fillAddressFields(view.getTitle2(), view.getEmail(), view.getLastName(), view.getFirstName());
                } else {
                    validatePassword(context, passwordConfig);
                }
            }

            @Override
            public void onValid() {
                view.showMessage(view.getString3(108), true);
                view.showNameFields("last_name", view.getString3(108));
            }

            @Override
            public void onEmpty() {
                view.showMessage(view.getString3(69), true);
                view.showNameFields("last_name", view.getString3(69));
            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getString3(102), true);
                view.showNameFields("last_name", view.getString3(102));
            }
        });
        validator.validate(view.getFirstName());
    }

    /**
     * Checks view.getTelephone() against the rules in passwordConfig. It passes only when
     * getTelephone equals getMobile, and then fillContactFields receives five fields. A mismatch
     * shows string 64 on "password".
     */
    private void validatePassword(final Context context, final PasswordConfig passwordConfig) {
        new PasswordValidator(new PasswordListener() {
            @Override
            public void isValid() {
                if (view.getTelephone().equals(view.getMobile())) {
                    view.fillContactFields(view.getTitle2(), view.getEmail(), view.getTelephone(), view.getLastName(), view.getFirstName());
                } else {
                    String message = view.getString3(64);
                    view.showMessage(message, true);
                    view.showNameFields("password", message);
                }
            }

            @Override
            public void onInvalid(int errorCode) {
                // The message text comes from PasswordRules for the specific errorCode, while the
                // field itself is flagged with the fixed string 8.
                String errorMessage = PasswordRules.getErrorMessage(context, passwordConfig, errorCode);
                view.showMessage(errorMessage, true);
                String message = view.getString3(8);
                view.showNameFields("password", message);
            }
        }, passwordConfig).validate(view.getTelephone());
    }

    /**
     * Attaches the customer to the cart through setCartCustomer. For a non-null cart it reads the
     * cached customer by stored id, not the customer passed in. Enabled loyalty continues to
     * loadAccountDetails. Otherwise the view goes home only if terms are not accepted, else it
     * stays. A missing cached customer or a null cart shows string 60.
     */
    final void handleLoginSuccess(final Context context,
                                  final ConnectivityChecker connectivityChecker,
                                  final Cart2 cart,
                                  final Customer2 customer) {
        // Shown again even when the caller already shows progress, and hidden in both callbacks.
        view.setProgressVisible(true);

        sessionManager.setCartCustomer(context,
                connectivityChecker,
                false,
                null,
                cart,
                customer,
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 result) {
                        view.setProgressVisible(false);
                        if (result != null) {
                            // retrieve related customer from local
                            String customerId = loginRepository.getCustomerId(context);
                            Customer2 cachedCustomer = loginRepository.getCachedCustomer(customerId);
                            if (cachedCustomer != null) {
                                Loyalty loyaltyInfo = cachedCustomer.getLoyalty();
                                if (loyaltyInfo != null && loyaltyInfo.isEnabled()) {
                                    loadAccountDetails(context, connectivityChecker);
                                } else if (!view.isTermsAccepted()) {
                                    view.navigateToHome();
                                }
                            } else {
                                view.showMessage(view.getString3(60), false);
                            }
                            // Runs for every non-null cart, including after the missing-cache
                            // message, and uses the passed customer's email.
                            view.showEmailSuggestion(customer.getEmail());
                        } else {
                            view.showMessage(view.getString3(60), false);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setProgressVisible(false);
                        view.showMessage(view.getString3(errorCode), false);
                    }
                });
    }

    /**
     * Loads orders for the order number of the current cart. A non-null list, even an empty one,
     * navigates home; null shows string 68; errors show the mapped string.
     */
    private void loadAccountDetails(final Context context,
                                    final ConnectivityChecker connectivityChecker) {
        view.setProgressVisible(true);

        final ResultCallback<List<PaymentMethod2>> loyaltyCardCallback = new ResultCallback<List<PaymentMethod2>>() {
            @Override
            public void onSuccess(List<PaymentMethod2> result) {
                view.setProgressVisible(false);
                if (result != null) {
                    view.navigateToHome();
                } else {
                    view.showMessage(view.getString3(68), false);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setProgressVisible(false);
                String errorMessage = view.getString3(errorCode);
                view.showMessage(errorMessage, false);
            }
        };


        profileManager.loadOrders(context,
                connectivityChecker,
                loyaltyCardCallback,
                CartHelper.getInstance().getOrderNumber(sessionManager.getPeekCartCopy()));
    }

    /**
     * Resets both flags first so that a true value from an earlier call cannot leak into this one.
     * The password is checked only after a valid identifier, so at most one error shows per call;
     * an empty identifier shows 109 and returns false without checking the password.
     */
    private boolean validateCredentials() {
        emailValid = false;
        passwordValid = false;

        new EmailValidator(new EmailValidationListener() {
            @Override
            public void isInvalid() {
                String message = view.getString3(109);
                view.showMessage(message, true);
                view.showAddressFields(false, message, null, null, null);
            }

            @Override
            public void isEmpty() {
                String message = view.getString3(109);
                view.showMessage(message, true);
                view.showAddressFields(false, message, null, null, null);
            }

            @Override
            public void isValid() {
                emailValid = true;
            }
        }).validate(view.getConfirmPassword());

        // Only an empty password is rejected here; no strength rules are applied at login.
        if (emailValid) {
            // validate password
            new PasswordEmptyValidator(new PasswordEmptyListener() {
                @Override
                public void isEmpty() {
                    String message = view.getString3(8);
                    view.showMessage(message, true);
                    view.showAddressFields(false, message, null, null, null);
                }

                @Override
                public void isValid() {
                    passwordValid = true;
                }
            }).validate(view.getAddress());
        }

        // True only when both checks passed in this call.
        if (emailValid && passwordValid) {
            return true;
        }

        return false;
    }

}
