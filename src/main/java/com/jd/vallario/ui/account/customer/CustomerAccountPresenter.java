/*
 * Drives the account screen through its view. loadCustomerAccount binds the screen, syncs the wish
 * list, refreshes the saved cards, then shows the cached customer or falls back to fetchCustomer,
 * which retry and onAuthSucceeded also use. showCustomer fills each card from the customer, the
 * repository's addresses, the feature toggles, the fascia config and the app settings, and hands
 * the loyalty part to showLoyalty. The in-store payment methods read the repository's cached
 * customer to choose between the registration badge, the welcome screen and a token request.
 * logout clears the session and the per-session stores before the view closes.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import account.AccountDefaults;
import app.checkout.PaymentPersistRepository;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.config.LoyaltyConfig;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.events.EventLogger;
import app.faq.callback.ResultCallback;
import app.loyalty.Loyalty;
import app.model2.Address2;
import app.model2.CardList;
import app.model2.Customer2;
import app.model2.KlarnaInStoreToken;
import cart.CartManager;
import cart.DeliveryRepository;
import content.ContentRepository;
import customer.CustomerRepositoryImpl;
import klarna.KlarnaInstoreRequest;
import wishlist.WishListManager;

/**
 * Fills the account screen from the signed-in customer: name, e-mail, addresses, the loyalty card
 * with its expiry, the cards that the store's settings turn on, the returns link and the in-store
 * payment card. It also signs the customer out.
 */
public class CustomerAccountPresenter implements CustomerAccountContract$Presenter {
    private final CustomerAccountContract$View view;
    private final CustomerRepositoryImpl customerRepository;
    private final WishListManager wishListManager;
    private final ContentRepository contentRepository;
    private final CartManager cartManager;
    private final DeliveryRepository deliveryRepository;
    private final FeatureToggles featureToggles;
    private final PaymentPersistRepository paymentPersistRepository;
    /**
     * Fixed for the presenter's life; together with a parsed expiry date it decides whether the
     * loyalty card shows its expiry line.
     */
    private final boolean showExpiryOnLoyaltyBanner;
    private final FasciaConfig fasciaConfig;

    /**
     * eventLogger and accountDefaults are taken but not kept. The view only receives this
     * presenter after every field is set.
     */
    public CustomerAccountPresenter(CustomerAccountContract$View view, CustomerRepositoryImpl customerRepository,
                                    WishListManager wishListManager, ContentRepository contentRepository,
                                    CartManager cartManager, EventLogger eventLogger,
                                    DeliveryRepository deliveryRepository, AccountDefaults accountDefaults,
                                    FeatureToggles featureToggles, PaymentPersistRepository paymentPersistRepository,
                                    boolean showExpiryOnLoyaltyBanner, FasciaConfig fasciaConfig) {
        this.view = view;
        this.customerRepository = customerRepository;
        this.wishListManager = wishListManager;
        this.contentRepository = contentRepository;
        this.cartManager = cartManager;
        this.deliveryRepository = deliveryRepository;
        this.featureToggles = featureToggles;
        this.paymentPersistRepository = paymentPersistRepository;
        this.showExpiryOnLoyaltyBanner = showExpiryOnLoyaltyBanner;
        this.fasciaConfig = fasciaConfig;
        view.setPresenter(this);
    }

    /**
     * Binds the screen, then shows the cached customer, or fetches it when none is cached. The
     * saved cards are fetched too, since the main screen fetches them only for the customer signed
     * in when the app starts, and the wish list kept on the device goes to the customer's.
     */
    public void loadCustomerAccount(Context context, String customerId, ConnectivityChecker connectivityChecker) {
        view.initViews();
        // A null manager skips the wish list sync; the rest of the load goes on.
        if (wishListManager != null) {
            wishListManager.sync(context);
        }
        // Both callbacks are empty, so the screen never waits on the cards, and a failed fetch
        // leaves it as it is.
        customerRepository.fetchPaymentDetails(context, customerId, new ResultCallback<CardList>() {
            @Override
            public void onSuccess(CardList cards) {
            }

            @Override
            public void onError(int errorCode) {
            }
        }, connectivityChecker, true);
        // A cached customer is shown at once with no spinner; only a cache miss costs a network
        // call.
        Customer2 customer = customerRepository.getCachedCustomer(customerId);
        if (customer != null) {
            showCustomer(customer);
        } else {
            fetchCustomer(context, customerId, connectivityChecker);
        }
    }

    /**
     * Turns the spinner on and hides the retry layout before the request, so a second attempt
     * starts from the same state as the first. A successful call that returns a null customer
     * stops the spinner but shows nothing and no retry layout.
     */
    public void fetchCustomer(Context context, String customerId, ConnectivityChecker connectivityChecker) {
        view.showLoading(true);
        view.setRetryLayoutVisible(false);
        customerRepository.fetchCustomerDetails(context, customerId, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                view.showLoading(false);
                if (customer != null) {
                    showCustomer(customer);
                }
            }

            @Override
            public void onError(int errorCode) {
                // On failure the retry layout appears with a message that the view builds from the
                // error code.
                view.showLoading(false);
                view.setRetryLayoutVisible(true);
                view.showError(view.getLocalizedName(errorCode));
            }
        }, connectivityChecker);
    }

    public void retry(Context context, String customerId, ConnectivityChecker connectivityChecker) {
        fetchCustomer(context, customerId, connectivityChecker);
    }

    public void onAuthSucceeded(Context context) {
        // Takes the ID stored in the repository rather than one passed in, and a fresh
        // RequestContext serves as the connectivity checker.
        fetchCustomer(context, customerRepository.getCustomerId(context), new RequestContext(context));
    }

    private void showCustomer(Customer2 customer) {
        // join drops null or empty parts, so a customer with only a first name gets that name
        // alone, with no trailing space.
        view.setName(join(" ", customer.getFirstName(), customer.getLastName()));
        view.setEmail(customer.getEmail());
        Address2 billing = customerRepository.getBillingAddress();
        Address2 delivery = customerRepository.getPrimaryAddress();
        view.setAddresses(format(billing), format(delivery));
        // The address card opens when at least one of the two addresses exists; a missing one is
        // shown as an empty string by format.
        view.setAddressCardExpanded(billing != null || delivery != null);
        view.setDetailsCardVisible(true);
        view.setPaymentCardVisible(true);
        view.showWishlistsCard(fasciaConfig.hasWishlistOnAccount());
        // The connected card needs both the fascia setting and the feature toggle.
        view.showConnectedCard(fasciaConfig.isNikeConnectedEnabled() && featureToggles.isNikeConnectedEnabled());
        showLoyalty(customer.getLoyalty());
        if (featureToggles.isKlarnaInstoreEnabled()) {
            view.refreshKlarnaInstoreCard();
        }
        // Without app settings the returns link is passed as null.
        view.showMyReturns(contentRepository.getAppSettings() == null ? null
                : contentRepository.getAppSettings().getReturnPortalURL());
    }

    /**
     * The loyalty card shows while the loyalty scheme is on: the member's card with its expiry
     * date when the settings ask for it, otherwise the invitation to join.
     */
    private void showLoyalty(Loyalty loyalty) {
        // The card's visibility follows only the toggle; the banner and expiry below are still set
        // when the toggle is off.
        view.setJdxCardVisible(featureToggles.isLoyaltyEnabled());
        // A member counts as enrolled only with a non-null loyalty that reports active; an
        // inactive member gets the join banner.
        boolean enrolled = loyalty != null && loyalty.isActive();
        LoyaltyConfig loyaltyConfig = contentRepository.getLoyaltyConfig();
        // With no loyalty config, no banner image is loaded and the card keeps whatever it had.
        if (loyaltyConfig != null) {
            view.loadCardImage(enrolled ? loyaltyConfig.getLoyalty2ActiveBanner() : loyaltyConfig.getLoyalty2Banner(), enrolled);
        }
        // An unparsable or missing expiry gives null here, which hides the expiry line just like a
        // non-member.
        Date expiry = enrolled ? parseDate(loyalty.getExpiryDate()) : null;
        view.setExpiryDateVisible(showExpiryOnLoyaltyBanner && expiry != null);
        if (showExpiryOnLoyaltyBanner && expiry != null) {
            // MEDIUM style uses the device's default locale, so the shown text differs by locale
            // even though parsing always reads yyyy-MM-dd.
            view.setExpiryDate(view.formatExpiryDate(expiry, DateFormat.getDateInstance(DateFormat.MEDIUM)));
        }
    }

    /**
     * The in-store payment card shows when the feature is on; its badge tells whether the customer
     * is registered for it.
     */
    public void loadKlarnaInstoreStatus() {
        if (!featureToggles.isKlarnaInstoreEnabled()) {
            view.hideKlarnaInstoreCard();
            return;
        }
        // Reads the cached customer only; nothing is fetched, so a customer that is not yet cached
        // shows as not registered.
        Customer2 customer = customerRepository.getCustomerDto();
        view.setKlarnaInstoreRegistered(customer != null && customer.getKlarnaInstoreToken() != null);
    }

    /**
     * A registered customer gets a payment code; anyone else is taken to the welcome screen.
     */
    public void startKlarnaInstore(Context context, KlarnaInstoreRequest request) {
        Customer2 customer = customerRepository.getCustomerDto();
        // A missing customer or a missing token both lead to the welcome screen instead of a
        // request.
        if (customer == null || customer.getKlarnaInstoreToken() == null) {
            view.openKlarnaInstoreWelcome();
            return;
        }
        view.showLoading(true);
        customerRepository.getKlarnaInstoreToken(context, new RequestContext(context), customer.getID(),
                new ResultCallback<KlarnaInStoreToken>() {
                    @Override
                    public void onSuccess(KlarnaInStoreToken token) {
                        view.showLoading(false);
                        // A successful call with a null token is treated like a failure and shows
                        // the same error dialog.
                        if (token != null) {
                            view.onKlarnaResult(token);
                        } else {
                            view.showKlarnaErrorDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showLoading(false);
                        view.showKlarnaErrorDialog();
                    }
                });
    }

    /**
     * Signs out: the session, the cart, the chosen delivery and any pending payment go.
     */
    public void logout(Context context) {
        // Each store is cleared before the view finishes, so the screen closes only after the
        // session, cart, delivery and payment are gone.
        customerRepository.logout(context);
        cartManager.reset();
        deliveryRepository.clear();
        paymentPersistRepository.clearPayment(context);
        view.finish();
    }

    /**
     * Reads yyyy-MM-dd with Locale.US, so the device locale does not change how the digits are
     * read; a null value or a ParseException gives null.
     */
    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Null gives an empty string; otherwise the non-empty parts are joined with ", ", so parts
     * "X", null, "Y", "", "Z" become "X, Y, Z".
     */
    private static String format(Address2 address) {
        if (address == null) {
            return "";
        }
        return join(", ", address.getAddress1(), address.getAddress2(), address.getTown(), address.getCounty(), address.getPostcode());
    }

    /**
     * The separator is added only before a part that follows an already kept one, so skipped parts
     * never leave doubled or leading separators.
     */
    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(separator);
            text.append(part);
        }
        return text.toString();
    }
}
