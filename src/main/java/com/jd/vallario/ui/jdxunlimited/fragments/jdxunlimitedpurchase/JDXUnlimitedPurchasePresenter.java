/*
 * Decides what the loyalty purchase screen shows and drives enrolment. checkEligibility reads the
 * signed-in customer from CustomerRepositoryImpl, using the cached copy or fetching the customer
 * and payment details remotely. It then sends the user to registration, enrols them through
 * activateLoyalty, or shows an age-restriction dialog. refreshPurchaseState picks one of four
 * display states from loyalty status, bag contents and age. logOut clears the session and cart and
 * sends the view home. All output goes through the View contract, including from the asynchronous
 * callbacks.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.size.R;

import age.AgeUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.faq.callback.ResultCallback;

import app.card.Card;

import cart.CartManager;

import app.catalog.ProductRepository2;

import app.checkout.PaymentRepository2;

import app.config.LoyaltyConfig;

import content.ContentRepository;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.RequestContext;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.loyalty.Loyalty;

import app.model2.CardList;
import app.model2.Customer2;

import app.callback.CardListCallback;

import app.errors.StatusInfo;

import tracking.TrackingHolder;

public class JDXUnlimitedPurchasePresenter implements JDXUnlimitedPurchaseContract$Presenter, CardListCallback {

    /**
     * Supplies login state, the cached customer, remote customer and payment fetches, activation
     * and logout.
     */
    @NonNull
    CustomerRepositoryImpl sessionStore;
    /**
     * Set by start and checkEligibility and may be null. isCustomerDataIncomplete and
     * isOldEnoughForLoyalty dereference it without a check, so they must only run once it is set.
     */
    Customer2 customer;
    @NonNull
    JDXUnlimitedPurchaseContract$View view;
    /**
     * Despite the names, productSource supplies the LoyaltyConfig, and cartSource is the
     * CartManager holding the bag.
     */
    private ContentRepository productSource;
    private ProductRepository2 cartManager;
    private CartManager cartSource;
    private PaymentRepository2 customerSource;

    @Override
    public void onCardList(boolean success, List<Card> cards, StatusInfo simpleResponseBody) {

    }

    JDXUnlimitedPurchasePresenter(@NonNull JDXUnlimitedPurchaseContract$View view,
                                  @NonNull CustomerRepositoryImpl sessionStore,
                                  ProductRepository2 cartManager, ContentRepository productSource,
                                  CartManager cartSource, PaymentRepository2 customerSource) {
        this.view = view;
        this.sessionStore = sessionStore;
        this.cartManager = cartManager;
        this.productSource = productSource;
        this.cartSource = cartSource;
        this.customerSource = customerSource;
        // Registers itself with the view, so the view's presenter reference points at this
        // instance.
        view.setPresenter(this);
    }

    private boolean isCustomerDataIncomplete() {
        // Incomplete when the date of birth is the literal string "null" or either name has at
        // most one character; for example, first name "A" sends the user to registration. The
        // names must be non-null here.
        return Objects.equals(customer.getDateOfBirth(), "null") ||
                customer.getFirstName().length() <= 1 ||
                customer.getLastName().length() <= 1;
    }

    private void completeExistingPurchase() {
        // Acts only when the cart carries an order number and CartHelper says the cart is not
        // eligible; in that case the bag is cleared and the view resets its cart and badge.
        if (CartHelper.getInstance().getOrderNumber(cartSource.getPeekCartCopy()) != null &&
                isCartNotLinked()) {
            cartSource.clear();
            view.refreshAfterPurchase();
        }
    }

    /**
     * Null-safe: false when there is no customer or the customer has no loyalty record.
     */
    private boolean isLoyaltyActive() {
        boolean isLoyaltyActive = false;
        if (customer != null) {
            Loyalty loyalty = customer.getLoyalty();
            if (loyalty != null) {
                if (loyalty.isActive()) {
                    isLoyaltyActive = true;
                }
            }
        }
        return isLoyaltyActive;
    }

    private boolean isAlreadyInBag() {
        final LoyaltyConfig loyaltyConfig = productSource.getLoyaltyConfig();
        if (loyaltyConfig != null) {
            final String loyaltyProduct = loyaltyConfig.getLoyaltyProduct();
            // Searches a peek copy of the bag for the configured loyalty product; with no config
            // the product counts as not in the bag.
            final boolean isInBagByPrice = (CartHelper.getInstance().findItem(loyaltyProduct, cartSource.getPeekCartCopy()) != null);
            return isInBagByPrice ? true : false;
        }
        return false;
    }

    private boolean isOldEnoughForLoyalty(Context context) {
        // A null date of birth counts as not old enough; otherwise AgeUtils compares today's date
        // with the birth date against the loyalty_min_age resource.
        return (
                customer.getDateOfBirth() != null &&
                        AgeUtils.isOldEnough(
                                Calendar.getInstance(),
                                customer.getDateOfBirth(),
                                context.getResources().getInteger(R.integer.loyalty_min_age)
                        )
        );
    }

    /**
     * set/updates complete state of current screen based on the authenticated user
     */
    @Override
    public void checkEligibility(Context context) {
        // When the user is not logged in, nothing is changed on screen.
        if (sessionStore.isLoggedIn(context)) {
            // A cached customer is used directly; otherwise the customer is fetched remotely in
            // the else branch.
            if (sessionStore.peekCustomerDto() != null) {
                customer = sessionStore.peekCustomerDto();
                view.setLoading(true);
                if (isCustomerDataIncomplete()) {
                    view.showRegister();
                } else {
                    view.setLoading(false);
                    // Enrols only when refreshPurchaseState returns true. Every false result,
                    // whichever branch produced it, leads to the age-restriction dialog below.
                    final boolean isOldEnough = refreshPurchaseState(context);
                    if (isOldEnough) {
                        registerCustomer(context);
                    } else {
                        // The title is formatted with the minimum-age integer taken from
                        // resources.
                        String message =
                                context.getResources().getString(
                                        R.string.activate_loyalty_age_restriction,
                                        context.getResources().getInteger(R.integer.loyalty_min_age));
                        // OK only dismisses the dialog, but any dismissal calls goBack, so the
                        // user always leaves the screen after seeing it.
                        new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
                                .setTitle(message)
                                .setMessage(
                                        context.getResources().getString(R.string.activate_loyalty_dob_incorrect)
                                )
                                .setOnDismissListener(
                                        new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                view.goBack();
                                            }
                                        }
                                )
                                .setPositiveButton(
                                        R.string.dialog_ok_button_text,
                                        JDXUnlimitedPurchasePresenter::dismissDialog
                                )
                                .show();
                    }
                }
            } else {
                view.setLoading(true);
                // Fetches the customer by the stored id, then that customer's payment details,
                // before deciding; each failure along the way shows the same customer-data error.
                sessionStore.getCustomer(
                        context,
                        sessionStore.getCustomerId(context),
                        new ResultCallback<Customer2>() {
                            @Override
                            public void onSuccess(Customer2 customer) {
                                // Caches the fetched customer so the helper methods used below can
                                // read it.
                                JDXUnlimitedPurchasePresenter.this.customer = customer;
                                if (customer.getID() != null) {
                                    sessionStore.fetchPaymentDetails(
                                            context,
                                            customer.getID(),
                                            new ResultCallback<CardList>() {
                                                @Override
                                                public void onSuccess(CardList response) {
                                                    view.setLoading(false);
                                                    // This path checks the ID against "null" instead of
                                                    // the date of birth, and it enrols whenever both
                                                    // names are longer than one character; the result of
                                                    // refreshPurchaseState is not used.
                                                    if (!Objects.equals(customer.getID(), "null") &&
                                                            customer.getFirstName().length() > 1 &&
                                                            customer.getLastName().length() > 1) {
                                                        refreshPurchaseState(context);
                                                        registerCustomer(context);
                                                    } else {
                                                        view.showRegister();
                                                    }
                                                }

                                                @Override
                                                public void onError(int responseCode) {
                                                    view.setLoading(false);
                                                    view.showError(R.string.jdx_unlimited_customer_data_error, false);
                                                }
                                            },
                                            new RequestContext(context),
                                            true
                                    );
                                } else {
                                    view.setLoading(false);
                                    view.showError(R.string.jdx_unlimited_customer_data_error, false);
                                }
                            }

                            @Override
                            public void onError(int responseCode) {
                                view.setLoading(false);
                                view.showError(R.string.jdx_unlimited_customer_data_error, false);
                            }
                        },
                        new RequestContext(context)
                );
            }
        }
    }

    @Override
    public void logOut(Context context) {
        view.setLoading(true);
        // Runs before the logout and cart clear, while the cart still holds the finished order's
        // state.
        completeExistingPurchase();
        sessionStore.logout(context);
        cartSource.clear();
        // The view broadcasts the banner action and then moves to the home screen.
        view.sendBannerBroadcast();
        view.showHome();
        // Clears the shared tracking value as the last step of logging out.
        TrackingHolder.INSTANCE.setValue(null);
    }

    @Override
    public void registerCustomer(Context context) {
        // Read before the asynchronous call so the callback can compare the returned customer
        // against it.
        final String customerId = sessionStore.getCustomerId(context);
        view.setLoading(true);

        sessionStore.activateLoyalty(
                context,
                customerId,
                new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 customer) {
                        // set view state
                        if (customer != null && customer.getID().equals(customerId)) {
                            view.showEnrolledScreen();
                        } else {
                            view.showError(R.string.jdx_unlimited_customer_data_error, false);
                        }
                        // The loading state is cleared after both success and error.
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(int responseCode) {
                        view.showGenericError();
                        view.setLoading(false);
                    }
                },
                new RequestContext(context)
        );
    }

    @Override
    public void start() {
        // Refreshes the cached customer, which may be null, then shows the inactive product info
        // from the loyalty config.
        customer = sessionStore.peekCustomerDto();
        view.showProductInfo(productSource.getLoyaltyConfig());
    }

    @Override
    public boolean refreshPurchaseState(Context context) {
        // The checks run in priority order and the first match wins. For example, active loyalty
        // with the product also in the bag only takes the first branch. Only the old-enough branch
        // returns true.
        boolean result = false;
        // Set purchase state
        if (isLoyaltyActive()) {
            view.showBanner(productSource.getLoyaltyConfig());
            view.setAddToBagState(false, R.string.jdx_unlimited_add_to_bag_success);
            view.setUnderagePromptVisible(false);
        } else if (isAlreadyInBag()) {
            view.setAddToBagState(false, R.string.jdx_unlimited_add_to_bag_success);
            view.setUnderagePromptVisible(false);
        } else if (isOldEnoughForLoyalty(context)) {
            // Passes 0 as the message id because no message applies when the button is enabled.
            view.setAddToBagState(true, 0);
            view.setUnderagePromptVisible(false);
            result = true;
        } else {
            // present underage prompt
            view.setAddToBagState(false, 0);
            // The underage prompt is also shown when there is no cached customer or no date of
            // birth.
            view.setUnderagePromptVisible(true);
        }
        return result;
    }

    private boolean isCartNotLinked() {
        // Not linked means CartHelper reports the peeked cart as not eligible.
        return !CartHelper.getInstance().isEligible(cartSource.getPeekCartCopy());
    }

    /**
     * Used as the positive-button listener through a method reference; it only dismisses the
     * dialog, which then triggers the dismiss listener.
     */
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
