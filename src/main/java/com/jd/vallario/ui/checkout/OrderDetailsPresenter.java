/*
 * Drives a checkout screen from address entry to a placed order: it loads delivery and billing
 * country lists, takes or picks delivery and billing addresses, fetches delivery options or
 * stores, filters payment methods and starts the chosen payment. Every server call goes through a
 * repository with a ResultCallback, and those callbacks update the view and start the next step,
 * so the flow moves on only as responses arrive. One isDelivery flag tells the shared address
 * handlers whether they act on the delivery or the billing side, and many callbacks read it when
 * they run, not when the request began. Picker positions become country codes only after the
 * matching country map has been built.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import app.model2.Address2;
import app.model2.AddressSuggestion;
import app.model2.Country2;
import app.model2.CountryList2;
import app.model2.Customer2;
import app.model2.Link;
import app.address.AddressManager;
import afterpay.AfterpayInitResponse;
import analytics.CheckoutTracker;
import app.faq.callback.ResultCallback;
import app.faq.callback.TokenPayload;
import cart.CartManager;
import cart.DeliveryRepository;
import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.ModelFieldExtractor;
import app.commerce.OrderHelper;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import content.ContentRepository;
import county.County2;
import klarna.counties.CountiesRepository2;
import app.events.EventLogger;
import customer.CustomerRepositoryImpl;
import delivery.DeliveryOption;
import errors.UnknownPaymentMethodException;
import pricetext.DeliveryPriceFormatter;
import googlepay.TokenFactory;
import ideal.IdealIssuers;
import app.invoice.PaymentInvoice;
import app.log.Diagnostics;
import app.config.LoyaltyConfig;
import app.loyalty.Loyalty;
import app.giftcard.Money2;
import options.CipherSettings;
import app.order.Cart2;
import app.order.DeliveryMethod;
import app.order.DeliveryMethodAvailability;
import app.order.PaymentMethod2;
import app.order.PaymentSettings;
import app.checkout.PaymentRepository2;
import idealinit.IdealInitResponse;
import paypal.PaypalCompleteRequest;
import paypal.PaypalCompleteResponse;
import config.AppConfig2;
import app.session.Session;
import text.PostcodeFormatter;
import analytics.AnalyticsTracker;
import app.util.AppUtils;
import validation.InputValidator;
import validation.ValidationCallback;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.google.android.gms.wallet.PaymentData;
import com.vallario.data.common.NetworkRequestHelper;
import com.size.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter behind the order details contract; the checkout state lives in its fields rather than
 * in the view. restoreInstanceState seeds addresses, country codes and saved payment data from the
 * repositories and a Bundle, and most other entry points read those fields.
 */
public class OrderDetailsPresenter implements OrderDetailsContract$Presenter {
   /**
    * Delivery countries keyed by display name with the country code as value, in the order the
    * server listed them; null until a list has been fetched, and several methods use that null as
    * their not-loaded test.
    */
   private Map<String, String> deliveryCountries;
   private String paymentSessionId;
   /**
    * Billing countries keyed by display name and sorted by name because it is built as a TreeMap;
    * null until loaded, and billing picker positions index its entries in that sorted order.
    */
   private Map<String, String> billingCountries;
   private String paymentClientToken;
   /**
    * Set by onStoreCountrySelected or setCountryChanged; while true, a successful delivery options
    * lookup shows the options list instead of switching to the delivery view.
    */
   private boolean countryChanged;
   private String paymentMethodCategory;
   /**
    * Country code to preselect in the delivery country spinner; when null, resolveCountryCode
    * falls back to the delivery address locale and then to the store country.
    */
   private String selectedCountryCode;
   private String visaCheckoutKey;
   private String firstName;
   private String afterpayScriptUrl;
   private String lastName;
   private String afterpayCountryCode;
   private String password;
   /**
    * Delivery address remembered when the saved-address list is opened, used to prefill the
    * billing form in showBillingAddresses; onAddNewAddress clears it.
    */
   private Address2 previousDeliveryAddress;
   private DeliveryOption currentPaymentOption;
   private List<PaymentMethod2> paymentMethods;
   /**
    * True while an address build or an options load is waiting for a country list it requested;
    * the country loaded handlers clear it and take a different branch while it is set.
    */
   private boolean awaitingCountries;
   /**
    * Postcode of the last successful delivery options lookup; selectDeliveryOption clears it when
    * the cart already has a delivery method.
    */
   private String deliveryPostcode;
   private String storeId;
   private List<CipherSettings> deliveryGroups;
   private boolean guestCheckout;
   private String deliveryTitle;
   private String emailAddress;
   private String deliverySubtitle;
   private String phoneNumber;
   /**
    * Delivery option ID kept by selectDeliveryOption before a country change; changeCountry
    * applies it once the cart's delivery address has been reset.
    */
   private String pendingDeliveryOptionId;
   private Address2 billingAddress;
   /**
    * Set when the chosen delivery option needs a different country than the cart's shipping
    * address; while set, chosen addresses are saved straight away, and saveAddressDetails clears
    * it once a delivery address list update succeeds.
    */
   private boolean pendingCountryChange;
   /**
    * When true the billing address is the delivery address; prepareCheckout then sends one address
    * with both primary flags and takes the customer's name from the delivery inputs.
    */
   private boolean billingSameAsDelivery;
   private DeliveryMessageFilter deliveryMessageFilter;
   private Address2 deliveryAddress;
   /**
    * Latest predictive address suggestion; showAddressForm copies it into the form once and then
    * clears it.
    */
   private AddressSuggestion addressSuggestion;
   private String billingFirstName;
   private String billingLastName;
   private String deliveryFirstName;
   /**
    * Set by selectAddress while a saved-address update is in flight; the success handler in
    * saveAddressDetails uses it to choose the full refresh path and then resets it.
    */
   private boolean addressSaving;
   private String deliveryLastName;
   private PaymentData paymentData;
   /**
    * Set once showDeliveryView has run, so a later options response updates the options list
    * instead of redrawing the delivery view.
    */
   private boolean deliveryViewShown;
   /**
    * Integer code of the chosen payment method, set by applyPaymentMethodCode, by submitPayment
    * and its callbacks, or from the restored Bundle; it goes to the view when a payment screen
    * opens or an order completes. Code 13 makes the payment section show a loading state instead
    * of the method list.
    */
   private int paymentMethod;
   private String authToken;
   private DeliveryOption selectedDeliveryOption;
   private String payerID;
   /**
    * The country codes and names start empty rather than null, so string calls on them, such as
    * the toLowerCase in onAddNewAddress, do not throw before a country is chosen.
    */
   private String billingCountryCode = "";
   private String billingCountryName = "";
   private String deliveryCountryCode = "";
   private String deliveryCountryName = "";
   /**
    * Selects which address flow the shared handlers serve: true for delivery, false for billing.
    * Many methods set it just before calling the view, and callbacks read its value at the time
    * they run.
    */
   private boolean isDelivery = true;
   private final List<String> availableMethodCodes = new ArrayList<>();
   /**
    * True when the cart's balance to pay is zero, as worked out in loadOrderSummary; submitPayment
    * then uses payment code 11 instead of the selected method's code.
    */
   private boolean giftCardPayment = false;
   private final String errorTitle;
   /**
    * Reference of the placed order; each payment path fills it from its own response before
    * showOrderComplete.
    */
   private String orderId;
   /**
    * When false, showAddressForm skips the predictive search form and shows manual fields;
    * enterAddressManually and non-predictive country choices turn it off, and onAddNewAddress or a
    * predictive country choice turns it back on.
    */
   private boolean predictiveSearchActive;
   final OrderDetailsContract$View view;
   private final CustomerRepositoryImpl checkoutRepository;
   final CartManager session;
   private final DeliveryRepository deliveryService;
   private final EventLogger countryService;
   final PaymentRepository2 paymentService;
   private final AddressManager addressService;
   private final FasciaConfig storeConfig;
   private final AppConfig2 preferences;
   private final CountiesRepository2 deliveryMethodService;
   private final FeatureToggles featureFlags;

   /**
    * The content repository argument is not kept. The presenter registers itself with the view
    * only after every field is assigned.
    */
   public OrderDetailsPresenter(OrderDetailsContract$View view, CustomerRepositoryImpl checkoutRepository, CartManager session, DeliveryRepository deliveryService, EventLogger countryService, PaymentRepository2 paymentService, AddressManager addressService, ContentRepository contentRepository, FasciaConfig storeConfig, AppConfig2 preferences, CountiesRepository2 deliveryMethodService, FeatureToggles featureFlags) {
      this.errorTitle = "Error";
      this.orderId = "";
      this.predictiveSearchActive = true;
      this.view = view;
      this.checkoutRepository = checkoutRepository;
      this.session = session;
      this.deliveryService = deliveryService;
      this.countryService = countryService;
      this.paymentService = paymentService;
      this.addressService = addressService;
      this.storeConfig = storeConfig;
      this.preferences = preferences;
      this.deliveryMethodService = deliveryMethodService;
      this.featureFlags = featureFlags;
      view.setPresenter(this);
   }

   /**
    * Shows the delivery address and, when one exists, the billing address; without a billing
    * address it clears the form fields and hides the refresh indicator so the billing step starts
    * empty.
    */
   private void showSelectedAddress() {
      this.view.showAddress(this.deliveryAddress);
      Address2 billing = this.billingAddress;
      if (billing == null) {
         this.view.clearFields();
         this.view.hideRefreshing();
      } else {
         this.view.showSelectedAddress(billing);
      }
   }

   /**
    * Reveals the payment section and lists the methods the payment repository already holds,
    * unless the current payment code is 13, in which case only a loading view is shown.
    */
   private void showPaymentMethods() {
      this.view.showPaymentSection();
      if (this.paymentMethod != 13) {
         this.view.showPaymentMethods(this.paymentService.getItems());
      } else {
         this.view.showLoading();
      }
   }

   /**
    * Creates the customer record, then saves the cart address for that customer through
    * saveAddressDetails. The billing progress indicator stays on until saveAddressDetails or the
    * error branch turns it off.
    */
   private void saveCheckoutDetails(Context context, Customer2 customer, DeliveryOption option) {
      // The customer is marked active before it is sent.
      customer.setIsActive(Boolean.TRUE);
      this.view.showBillingProgress(true);
      this.checkoutRepository.createCustomer(new RequestContext(context), context, customer, new ResultCallback<Customer2>() {
         @Override
         public void onSuccess(Customer2 savedCustomer) {
            OrderDetailsPresenter.this.saveAddressDetails(context, savedCustomer, option);
            // Customer details are shown only when the submitted customer, not the returned one,
            // already has an ID and the store config reports customer accounts as available.
            if (customer.getID() != null && Boolean.TRUE.equals(OrderDetailsPresenter.this.storeConfig.getCustomerAccountsAvailable())) {
               OrderDetailsPresenter.this.view.showCustomerDetails(customer);
            }
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            // The error code is turned into text once and reused for the dialog and for the save
            // status, which also reports whether the attempt was a guest checkout.
            String message = AppUtils.getMessageText(context, errorCode);
            OrderDetailsPresenter.this.view.showErrorMessage(message, false);
            OrderDetailsPresenter.this.view.showSaveStatus(false, message, customer.isGuest());
         }
      });
   }

   /**
    * Builds an unsaved billing address from form inputs; the locale argument is a country code,
    * and the country name is found by searching the billing map's values for it. Example: with the
    * map {Germany=de, Ireland=ie} and locale ie, the loop stops at Ireland and that key becomes
    * the country.
    */
   private Address2 buildBillingAddress(Context context, String givenName, String familyName, String address1, String address2, String town, String county, String postcode, String locale) {
      Address2 address = new Address2();
      try {
         address.setAddress1(address1);
         address.setAddress2(address2);
         address.setTown(town);
         address.setCounty(county);
         // Lowercasing with a fixed locale keeps the result independent of the device language.
         address.setLocale(locale.toLowerCase(Locale.UK));
         String country = null;
         address.setID(null);
         address.setFirstName(givenName);
         address.setLastName(familyName);
         // An empty postcode is stored as null, so later checks such as the one in
         // showDeliveryView treat the address as having no postcode and show the form again.
         if (postcode.equals("")) {
            address.setPostcode(null);
         } else {
            address.setPostcode(postcode);
         }
         Map<String, String> countries = this.billingCountries;
         if (countries != null) {
            for (Map.Entry<String, String> entry : countries.entrySet()) {
               String key = entry.getKey();
               if (entry.getValue().equals(locale)) {
                  country = key;
                  break;
               }
            }
            address.setCountry(country);
         } else {
            // Without a loaded billing map the address goes back with no country, a fetch starts,
            // and awaitingCountries steers handleBillingCountriesLoaded toward its waiting branch.
            this.loadBillingCountries(context);
            this.awaitingCountries = true;
            this.view.showBillingProgress(true);
         }
         // With a delivery method on the cart the billing address is never the primary address;
         // without one it becomes primary only when billing is the same as delivery.
         if (!CartHelper.getInstance().hasDelivery(this.session.getPeekCartCopy())) {
            if (this.billingSameAsDelivery) {
               address.setIsPrimaryAddress(true);
            } else {
               address.setIsPrimaryAddress(false);
            }
         } else {
            address.setIsPrimaryAddress(false);
         }
         // Every address built here is the primary billing address.
         address.setIsPrimaryBillingAddress(true);
      } catch (Exception e) {
         Diagnostics.recordException(e, true);
      }
      return address;
   }

   /**
    * Fetches the cart again for the current order number and, on success, redraws the payment
    * section from the repository's cached items; a failed fetch is ignored and leaves the billing
    * progress as it was.
    */
   private void reloadBasket(Context context) {
      this.session.fetchCart(context, new RequestContext(context), false, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), new ResultCallback<Cart2>() {
         @Override
         public void onSuccess(Cart2 cart) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            OrderDetailsPresenter.this.view.showPaymentSection();
            OrderDetailsPresenter.this.view.showPaymentMethods(OrderDetailsPresenter.this.paymentService.getItems());
         }

         @Override
         public void onError(int errorCode) {
         }
      });
   }

   /**
    * Only the code ie loads a county list from the server; any other country gets a free-text
    * county field.
    */
   private void loadCounties(ConnectivityChecker checker, String countryCode) {
      if (countryCode.equals("ie")) {
         this.setLoadingState(true);
         this.deliveryMethodService.loadCounties(checker, new ResultCallback<List<County2>>() {
            @Override
            public void onSuccess(List<County2> counties) {
               // The view's placeholder text goes first, so the real counties start at position 1
               // of the list the view receives.
               List<String> names = new ArrayList<>();
               names.add(OrderDetailsPresenter.this.view.getCountyPlaceholder());
               for (County2 county : counties) {
                  names.add(county.getName());
               }
               // isDelivery is read when the response arrives, so the list goes to whichever form
               // is current at that moment.
               OrderDetailsPresenter.this.view.showCounties(names, OrderDetailsPresenter.this.isDelivery);
               OrderDetailsPresenter.this.setLoadingState(false);
            }

            @Override
            public void onError(int errorCode) {
               OrderDetailsPresenter.this.setLoadingState(false);
               // When the county list cannot be loaded, the user can still type a county.
               OrderDetailsPresenter.this.view.showCountyInput(OrderDetailsPresenter.this.isDelivery);
            }
         });
      } else {
         this.view.showCountyInput(this.isDelivery);
      }
   }

   /**
    * Country code of the form currently being edited.
    */
   private String currentCountryCode() {
      return this.isDelivery ? this.deliveryCountryCode : this.billingCountryCode;
   }

   /**
    * Builds an unsaved delivery address; it is always marked primary and never primary billing.
    * The country lookup works as in buildBillingAddress, but against the delivery map.
    */
   private Address2 buildDeliveryAddress(Context context, String givenName, String familyName, String address1, String address2, String town, String county, String postcode, String locale) {
      Address2 address = new Address2();
      try {
         address.setAddress1(address1);
         address.setAddress2(address2);
         address.setTown(town);
         address.setCounty(county);
         address.setLocale(locale.toLowerCase(Locale.UK));
         String country = null;
         address.setID(null);
         address.setFirstName(givenName);
         address.setLastName(familyName);
         if (postcode.equals("")) {
            address.setPostcode(null);
         } else {
            address.setPostcode(postcode);
         }
         address.setIsPrimaryBillingAddress(false);
         address.setIsPrimaryAddress(true);
         Map<String, String> countries = this.deliveryCountries;
         if (countries != null) {
            for (Map.Entry<String, String> entry : countries.entrySet()) {
               String key = entry.getKey();
               if (entry.getValue().equals(locale)) {
                  country = key;
                  break;
               }
            }
            // With the delivery map loaded the address returns here with its country set; the code
            // below runs only when the map is null.
            address.setCountry(country);
            return address;
         }
         // Starts a country fetch and returns the address without a country;
         // handleDeliveryCountriesLoaded sees awaitingCountries when the list arrives.
         this.loadDeliveryCountries(context);
         this.awaitingCountries = true;
         this.view.setRefreshing(true);
      } catch (Exception e) {
         Diagnostics.recordException(e, true);
      }
      return address;
   }

   /**
    * Chooses the country to preselect: the explicitly selected code first, then the delivery
    * address locale, then the store country lowercased. Example: nothing selected, no delivery
    * address and store code GB give gb.
    */
   private String resolveCountryCode() {
      String code = this.selectedCountryCode;
      if (code != null) {
         return code;
      }
      Address2 delivery = this.deliveryAddress;
      if (delivery != null && delivery.getLocale() != null) {
         return this.deliveryAddress.getLocale();
      }
      return this.storeConfig.getCountryCode().toLowerCase();
   }

   /**
    * Runs after the billing country list arrives: builds the sorted billing map, then decides what
    * to show. Logged-in customers get the billing country picker, with the billing form hidden
    * first only when no address build was waiting for the list. Guests with a ready cart go back
    * to the delivery flow, and anyone else gets the picker.
    */
   private void handleBillingCountriesLoaded(Context context) {
      this.buildBillingCountryMap(context);
      if (this.checkoutRepository.isLoggedIn(context)) {
         if (this.checkoutRepository.getBillingAddress() == null) {
            this.isDelivery = false;
            this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
         } else if (!this.awaitingCountries) {
            this.view.setBillingFormVisible(false);
            this.view.showBillingProgress(false);
            this.isDelivery = false;
            this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
         } else {
            // A waiting address build is now served, so the flag is cleared before the picker
            // appears.
            this.awaitingCountries = false;
            this.isDelivery = false;
            this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
         }
      } else if (this.session.isCartReady()) {
         if (this.deliveryService.isLoaded()) {
            this.showDeliveryView();
         } else {
            // Needs a delivery address here, since its locale and postcode are the lookup inputs.
            this.lookupDeliveryOptions(context, this.deliveryAddress.getLocale(), this.deliveryAddress.getPostcode());
         }
      } else {
         this.isDelivery = false;
         this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
      }
   }

   /**
    * Runs after the delivery country list arrives and mirrors handleBillingCountriesLoaded for the
    * delivery side; the loggedIn value comes from the caller at response time.
    */
   private void handleDeliveryCountriesLoaded(boolean loggedIn) {
      this.buildDeliveryCountryMap(this.countryService.getDeliveryCountries());
      if (loggedIn) {
         if (this.checkoutRepository.getPrimaryAddress() == null) {
            this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         } else if (!this.awaitingCountries) {
            this.view.setDeliveryFormVisible(false);
            this.view.showDeliveryProgress(false);
            this.isDelivery = true;
            this.view.showDeliveryCountryPicker(this.deliveryCountries);
         } else {
            this.awaitingCountries = false;
            this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         }
      } else if (this.session.isCartReady()) {
         if (this.deliveryService.isLoaded()) {
            this.showDeliveryView();
         } else {
            // Remembers the delivery address locale so initDeliveryCountrySpinner preselects it.
            this.selectedCountryCode = this.deliveryAddress.getLocale();
            this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         }
      } else {
         this.isDelivery = true;
         this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         this.view.setRefreshing(false);
      }
   }

   /**
    * Rebuilds the screen after a delivery method has been saved; saveDeliveryAddress calls it
    * whether or not the payment methods reload succeeded. It either carries on with saved
    * addresses and the delivery view, or, for guests, restores the cart's shipping address or
    * starts a postcode lookup or a blank form.
    */
   final void loadCheckoutState(Context context) {
      this.view.setRefreshing(false);
      // the chosen method's name and description come from the cart, which holds it only now
      this.view.showDeliveryMethodSelected();
      // Tracks the delivery step with the cart and the delivery methods loaded at this point.
      CheckoutTracker.trackDeliveryDetails(this.session.getPeekCartCopy(), this.deliveryService.getDeliveryMethods());
      this.view.navigateBack();
      this.view.showEmptyState();
      // The && binds tighter than ||, so this reads as: logged in with a primary address, or a
      // ready cart.
      if (this.checkoutRepository.isLoggedIn(context) && this.checkoutRepository.getPrimaryAddress() != null || this.session.isCartReady()) {
         // During a pending country change the saved addresses are listed; picking one goes
         // through onAddressChosen, which saves it straight away while the flag is set.
         if (this.pendingCountryChange) {
            if (this.session.isCartReady()) {
               this.view.clearFields();
               this.view.showSignIn();
            }
            this.view.showAddresses(this.checkoutRepository.getAddresses(), false);
         } else {
            this.showDeliveryView();
         }
      } else {
         Address2 shippingAddress = CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy());
         // For gb the guest flow can resume from the postcode of the last lookup; other countries
         // go straight to a blank form when the cart has no shipping address.
         if ("gb".equals(this.getDeliveryCountryCode())) {
            if (shippingAddress != null) {
               this.deliveryAddress = shippingAddress;
               this.showDeliveryView();
            } else if (this.deliveryPostcode != null) {
               this.lookupPostcode(new RequestContext(context), this.deliveryPostcode, true);
            } else {
               this.view.showDeliveryProgress(false);
               this.isDelivery = true;
               this.view.showAddressForm(null, true, this.deliveryCountryCode, this.billingCountryCode);
            }
         } else if (shippingAddress != null) {
            this.deliveryAddress = shippingAddress;
            this.showDeliveryView();
         } else {
            this.isDelivery = true;
            this.view.showAddressForm(null, true, this.deliveryCountryCode, this.billingCountryCode);
         }
      }
      // The message filter exists only after initDeliveryMessages; it is refreshed with the cart's
      // current products before the view shows it again.
      DeliveryMessageFilter filter = this.deliveryMessageFilter;
      if (filter != null) {
         filter.refreshItems(CartHelper.getInstance().getCartProducts(this.session.getPeekCartCopy()));
         this.view.showMessageFilter(this.deliveryMessageFilter);
      }
      this.view.setDeliverySectionEnabled(true);
   }

   /**
    * Pays with the wallet PaymentData: reads the token at paymentMethodData.tokenizationData.token
    * from its JSON, wraps it in a TokenPayload and asks the payment repository for an invoice on
    * the current order. A null JSON string, a null payload or a JSON error ends the method with
    * nothing shown to the user; the JSON error is recorded.
    */
   private void processGooglePay(Context context, PaymentData data) {
      String json = data.toJson();
      if (json == null) {
         return;
      }
      try {
         String token = new JSONObject(json).getJSONObject("paymentMethodData").getJSONObject("tokenizationData").getString("token");
         TokenPayload payload = TokenFactory.create(this.checkoutRepository, this.session).fromToken(token);
         if (payload != null) {
            this.view.hideKeyboard();
            // The pay button is disabled while the invoice request runs, and each callback branch
            // enables it again.
            this.view.setPayButtonEnabled(false);
            this.paymentService.fetchInvoice(context, new RequestContext(context), CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), payload, new ResultCallback<PaymentInvoice>() {
               @Override
               public void onSuccess(PaymentInvoice invoice) {
                  if (invoice.getIsPaid()) {
                     // The client order ID is used when it is present and not zero; otherwise the
                     // server order ID string. Example: a client ID of 0 falls back to getOrderID.
                     if (invoice.getOrderClientID() != null && invoice.getOrderClientID().intValue() != 0) {
                        OrderDetailsPresenter.this.orderId = String.valueOf(invoice.getOrderClientID());
                     } else {
                        OrderDetailsPresenter.this.orderId = invoice.getOrderID();
                     }
                     OrderDetailsPresenter.this.view.showPaymentSummary(OrderDetailsPresenter.this.session.getPeekCartCopy(), OrderDetailsPresenter.this.checkoutRepository.getCustomerDto(), OrderDetailsPresenter.this.deliveryService.getDeliveryMethods(), OrderDetailsPresenter.this.orderId, "GOOGLE PAY");
                     OrderDetailsPresenter.this.view.showPaymentOptions(OrderDetailsPresenter.this.session.getPeekCartCopy(), OrderDetailsPresenter.this.deliveryService.getDeliveryMethods());
                     OrderDetailsPresenter.this.view.showOrderComplete(OrderDetailsPresenter.this.orderId, OrderDetailsPresenter.this.paymentMethod);
                  } else {
                     OrderDetailsPresenter.this.view.showPaymentError();
                  }
                  OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
               }

               @Override
               public void onError(int errorCode) {
                  // Error code 409 refreshes the cart and reports an error on step 3; any other
                  // code shows a generic payment failure.
                  if (409 == errorCode) {
                     OrderDetailsPresenter.this.reloadBasket(context);
                     OrderDetailsPresenter.this.view.showStepError(3, "Error");
                  } else {
                     OrderDetailsPresenter.this.view.showPaymentFailed();
                  }
                  OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
               }
            });
         }
      } catch (JSONException e) {
         Diagnostics.recordException(e, true);
      }
   }

   /**
    * Checks only line lengths: both address lines, trimmed, must be at most limit characters.
    * Example: with limit 35, a first line of 40 real characters fails, while 20 real characters
    * padded with spaces to 40 pass. A missing address fails.
    */
   private boolean isBillingAddressValid(int limit) {
      Address2 billing = this.billingAddress;
      return billing != null && billing.getAddress1().trim().length() <= limit && this.billingAddress.getAddress2().trim().length() <= limit;
   }

   /**
    * Same length check for the delivery address.
    */
   private boolean isDeliveryAddressValid(int limit) {
      Address2 delivery = this.deliveryAddress;
      return delivery != null && delivery.getAddress1().trim().length() <= limit && this.deliveryAddress.getAddress2().trim().length() <= limit;
   }

   /**
    * Starts payment with the method at the view's selected index. After the same-day check it sets
    * the payment code and branches on the method name: one loads an issuer list, one goes to the
    * wallet flow, two share initAfterpay, and the rest open the payment screen or first save a
    * guest customer. deliveryAddress must be set, since its postcode is read first.
    */
   private void submitPayment(Context context, List<PaymentMethod2> methods, DeliveryOption option) {
      String postcode = this.deliveryAddress.getPostcode();
      DeliveryMethod delivery = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy());
      // same day delivery is only offered for a fixed set of postcode areas
      if (delivery != null && delivery.getDeliveryMethodDisplayName().contains("Same Day") && !postcode.matches("(M|BL|OL|SK).*")) {
         // The regex needs the postcode to start with M, BL, OL or SK: M99 9ZZ passes, LS99 9ZZ
         // does not, and this error stops the method before any tracking.
         this.view.showErrorMessage(this.view.getStringResource(R.string.dialog_same_day_delivery_not_available), true);
         return;
      }
      CheckoutTracker.trackDelivery();
      // The view's selected index must be a valid position in methods.
      PaymentMethod2 selected = methods.get(this.view.getSelectedPaymentIndex());
      // A fully gift-card-covered order uses code 11 whatever method is selected; the method's
      // name still decides the branch below.
      if (this.giftCardPayment) {
         this.paymentMethod = 11;
      } else {
         try {
            this.applyPaymentMethodCode(selected);
         } catch (UnknownPaymentMethodException e) {
            Diagnostics.recordException(e, true);
         }
      }
      // Issuers are loaded for the order and shown; the pay button is enabled again whether or not
      // the load succeeds.
      if ("IDEAL".equals(selected.getName())) {
         this.view.showPaymentProgress(true);
         this.paymentService.loadPaymentInfo(context, new RequestContext(context), CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), new ResultCallback<IdealIssuers>() {
            @Override
            public void onSuccess(IdealIssuers issuers) {
               OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
               OrderDetailsPresenter.this.view.showIdealIssuers(issuers);
            }

            @Override
            public void onError(int errorCode) {
               OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
               OrderDetailsPresenter.this.view.showPaymentError();
            }
         });
      } else if (!selected.getName().equals("GOOGLE PAY") && !selected.getName().equals("AFTERPAY") && !selected.getName().equals("CLEARPAY")) {
         // Logged-in customers, and guests whose customer record already has a coupon code, go
         // straight to the payment screen with the session values stored by
         // applyPaymentMethodCode; other guests are saved as a customer first through
         // prepareCheckout.
         if (this.checkoutRepository.isLoggedIn(context)) {
            this.view.openPaymentScreen(this.paymentMethod, this.paymentSessionId, this.orderId, this.paymentClientToken, this.paymentMethodCategory, this.visaCheckoutKey);
            this.view.showPaymentOptions(this.session.getPeekCartCopy(), this.deliveryService.getDeliveryMethods());
         } else if (OrderHelper.getInstance().hasCouponCode(this.checkoutRepository.getCustomerDto())) {
            this.view.openPaymentScreen(this.paymentMethod, this.paymentSessionId, this.orderId, this.paymentClientToken, this.paymentMethodCategory, this.visaCheckoutKey);
            this.view.showPaymentOptions(this.session.getPeekCartCopy(), this.deliveryService.getDeliveryMethods());
         } else {
            this.prepareCheckout(context, option);
         }
      } else if (!selected.getName().equals("AFTERPAY") && !selected.getName().equals("CLEARPAY")) {
         // Only GOOGLE PAY reaches this branch, since AFTERPAY and CLEARPAY are excluded in its
         // condition.
         this.processGooglePay(context, this.paymentData);
      } else {
         this.view.hideKeyboard();
         this.view.setPayButtonEnabled(false);
         // AFTERPAY and CLEARPAY both start with this init call; a response with a token opens its
         // URL together with the script URL and country code stored by applyPaymentMethodCode.
         this.paymentService.initAfterpay(new RequestContext(context), CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), new ResultCallback<AfterpayInitResponse>() {
            @Override
            public void onSuccess(AfterpayInitResponse response) {
               if (ModelFieldExtractor.getInstance().hasToken(response)) {
                  OrderDetailsPresenter.this.paymentMethod = 15;
                  OrderDetailsPresenter.this.view.openAfterpay(response.getUrl(), OrderDetailsPresenter.this.afterpayScriptUrl, OrderDetailsPresenter.this.afterpayCountryCode, OrderDetailsPresenter.this.paymentMethod);
               } else {
                  OrderDetailsPresenter.this.view.showPaymentFailed();
               }
               OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
               if (409 == errorCode) {
                  OrderDetailsPresenter.this.reloadBasket(context);
                  OrderDetailsPresenter.this.view.showStepError(3, "Error");
               } else {
                  OrderDetailsPresenter.this.view.showPaymentFailed();
               }
               OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
            }
         }, context);
      }
      // Every branch except the same-day error return reaches this tracking call.
      this.view.trackPaymentMethodSelected(selected.getName(), this.session.getPeekCartCopy());
   }

   /**
    * Reloads the payment methods for the order and redraws the billing address and method list; it
    * runs after a country change has been saved, and a load error is ignored.
    */
   private void fetchPaymentMethods(Context context) {
      this.paymentService.loadOrders(context, new RequestContext(context), new ResultCallback<List<PaymentMethod2>>() {
         @Override
         public void onSuccess(List<PaymentMethod2> methods) {
            OrderDetailsPresenter.this.view.clearFields();
            OrderDetailsPresenter.this.view.showSelectedAddress(OrderDetailsPresenter.this.billingAddress);
            OrderDetailsPresenter.this.view.showPaymentSection();
            OrderDetailsPresenter.this.view.showPaymentMethods(methods);
         }

         @Override
         public void onError(int errorCode) {
         }
      }, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()));
   }

   /**
    * Clears the cart's delivery address, then applies the remembered delivery option again through
    * saveDeliveryAddress with no option object or note. The refresh indicator turns on after the
    * request starts.
    */
   private void changeCountry(Context context, String countryCode) {
      this.session.resetCartDeliveryAddress(context, new RequestContext(context), new ResultCallback<Cart2>() {
         @Override
         public void onSuccess(Cart2 cart) {
            OrderDetailsPresenter.this.saveDeliveryAddress(context, new RequestContext(context), OrderDetailsPresenter.this.pendingDeliveryOptionId, null, null, countryCode);
            OrderDetailsPresenter.this.view.showDeliveryMethodSelected();
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.delivery_options_method_error_description_text), false);
         }
      }, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()));
      this.view.setRefreshing(true);
   }

   /**
    * Makes address the single primary delivery or billing address, by isDelivery, in the
    * customer's list, adding it when not already present, then uploads the list. Example: list [A,
    * B] and choosing B for delivery leaves A not primary and B primary; choosing a new C gives [A,
    * B, C] with only C primary.
    */
   private void selectAddress(Context context, Address2 address, DeliveryOption option) {
      List<Address2> addresses = this.checkoutRepository.getAddresses();
      boolean added;
      // Membership uses Address2.equals, so an equal saved entry is updated in place instead of
      // being added twice.
      if (!addresses.contains(address)) {
         addresses.add(address);
         added = true;
      } else {
         added = false;
      }
      for (Address2 item : addresses) {
         if (this.isDelivery) {
            if (item.equals(address)) {
               item.setIsPrimaryAddress(true);
            } else {
               item.setIsPrimaryAddress(false);
            }
         } else if (item.equals(address)) {
            item.setIsPrimaryBillingAddress(true);
         } else {
            item.setIsPrimaryBillingAddress(false);
         }
      }
      // A newly added address is the last element; for a store country of ie its postcode is
      // reformatted before upload.
      if (added && !addresses.isEmpty()) {
         Address2 last = addresses.get(addresses.size() - 1);
         if (this.storeConfig.getCountryCode().equalsIgnoreCase("ie")) {
            last.setPostcode(PostcodeFormatter.format(last.getPostcode()));
         }
         if (this.isDelivery) {
            last.setIsPrimaryAddress(true);
         } else {
            last.setIsPrimaryBillingAddress(true);
         }
      }
      this.updateAddressList(addresses, context, option);
      // The success handler in saveAddressDetails reads this flag to run the full refresh and then
      // resets it.
      this.addressSaving = true;
      if (this.isDelivery) {
         this.view.showDeliveryProgress(true);
      } else {
         this.view.showBillingProgress(true);
      }
   }

   /**
    * Takes a built or chosen address into the checkout; nothing happens unless the cart already
    * has a delivery method. Delivery addresses are stored with the names from the form and either
    * saved straight away or only shown; billing addresses go into the customer's list or into a
    * guest customer save.
    */
   private void handleAddressSelected(Context context, Address2 address, DeliveryOption option) {
      DeliveryMethod delivery = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy());
      if (delivery != null) {
         // same day delivery is only offered for a fixed set of postcode areas
         if (delivery.getDeliveryMethodDisplayName().contains("Same Day") && !address.getPostcode().matches("(M|BL|OL|SK).*")) {
            this.view.showErrorMessage(this.view.getStringResource(R.string.dialog_same_day_delivery_not_available), true);
            return;
         }
         if (this.isDelivery) {
            this.deliveryAddress = address;
            this.deliveryFirstName = this.view.getFirstNameInput();
            this.deliveryLastName = this.view.getLastNameInput();
            // With a shipping address already on the cart, the new address is saved only when the
            // customer has a coupon code; otherwise it is just shown.
            if (CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()) != null) {
               if (OrderHelper.getInstance().hasCouponCode(this.checkoutRepository.getCustomerDto())) {
                  this.selectAddress(context, address, option);
               } else {
                  this.showSelectedAddress();
               }
            } else if (this.pendingCountryChange) {
               this.selectAddress(context, address, option);
            } else {
               this.showSelectedAddress();
               String postcode = this.deliveryPostcode;
               // Postcodes are compared without whitespace or case, so AB1 2CD and ab12cd count as
               // equal and skip a new lookup; a different postcode fetches the delivery options
               // again.
               if (postcode != null && !postcode.replaceAll("\\s+", "").equalsIgnoreCase(address.getPostcode().replaceAll("\\s+", ""))) {
                  this.lookupDeliveryOptions(context, this.deliveryAddress.getLocale(), this.deliveryAddress.getPostcode());
               }
            }
         } else {
            this.billingAddress = address;
            this.billingFirstName = this.view.getFirstNameInput();
            this.billingLastName = this.view.getLastNameInput();
            // When the customer already has a billing address, the new one takes over as primary
            // billing in the saved list.
            if (this.checkoutRepository.getBillingAddress() != null) {
               this.selectAddress(context, address, option);
            } else {
               List<Address2> addresses;
               // Same as delivery: the repository's primary address is set to this one; otherwise
               // it is appended to the list from getAddresses.
               if (this.billingSameAsDelivery) {
                  this.checkoutRepository.setPrimaryAddress2(context, address);
                  addresses = this.checkoutRepository.getAddresses();
               } else {
                  addresses = this.checkoutRepository.getAddresses();
                  addresses.add(address);
               }
               // Logged-in customers upload the list; guests go through prepareCheckout, which
               // builds a customer from the stored addresses and names.
               if (this.checkoutRepository.isLoggedIn(context)) {
                  this.updateAddressList(addresses, context, option);
               } else {
                  this.prepareCheckout(context, option);
               }
            }
         }
      }
   }

   /**
    * Puts a placeholder whose first line is the select prompt in front, so view positions are
    * shifted by one from the saved addresses.
    */
   private void showAddressChooser(Context context, List<Address2> addresses, boolean editable) {
      ArrayList<Address2> items = new ArrayList<>();
      Address2 placeholder = new Address2();
      placeholder.setAddress1(this.view.getStringResource(R.string.order_details_address_chooser_select_text));
      items.add(placeholder);
      items.addAll(addresses);
      this.view.showAddressList(items, this.isDelivery, editable);
   }

   /**
    * Builds the billing map from the fetched list, or starts a fetch when none is held yet. Keys
    * are display names in the device's default language, e.g. code de gives Germany on an English
    * device; two codes with the same display name keep only the last.
    */
   private void buildBillingCountryMap(Context context) {
      if (this.countryService.getBillingCountries() == null) {
         this.loadBillingCountries(context);
      } else {
         Map<String, String> countries = new HashMap<>();
         List<Country2> list = this.countryService.getBillingCountries().getCountries();
         for (int index = 0; index < list.size(); index++) {
            String code = list.get(index).getCode();
            countries.put(new Locale("", code).getDisplayCountry(), code);
         }
         // Copying into a TreeMap sorts the countries by display name for the picker.
         this.billingCountries = new TreeMap<>(countries);
      }
   }

   /**
    * Saves the cart's address details for the customer. After an address list update, with
    * addressSaving set, it refreshes the delivery side and moves on to delivery options, or
    * refreshes the billing side and shows payment methods; otherwise, as after a guest customer
    * save, it shows the billing address and reloads the basket.
    */
   private void saveAddressDetails(Context context, Customer2 customer, DeliveryOption option) {
      this.session.saveAddress(context, new RequestContext(context), false, option, this.session.getPeekCartCopy(), customer, new ResultCallback<Cart2>() {
         @Override
         public void onSuccess(Cart2 cart) {
            if (OrderDetailsPresenter.this.addressSaving) {
               if (OrderDetailsPresenter.this.isDelivery) {
                  OrderDetailsPresenter.this.view.showDeliveryProgress(false);
                  // The delivery address is read back from the cart so it matches what the server
                  // stored.
                  OrderDetailsPresenter.this.deliveryAddress = CartHelper.getInstance().getShippingAddress(OrderDetailsPresenter.this.session.getPeekCartCopy());
                  OrderDetailsPresenter.this.showSelectedAddress();
                  OrderDetailsPresenter.this.view.navigateBack();
                  // A pending country change ends here: the flag is cleared and the payment
                  // methods are fetched again instead of the delivery options.
                  if (OrderDetailsPresenter.this.pendingCountryChange) {
                     OrderDetailsPresenter.this.pendingCountryChange = false;
                     OrderDetailsPresenter.this.fetchPaymentMethods(context);
                  } else {
                     // The delivery country follows the saved address, and options are looked up
                     // for its locale and postcode.
                     OrderDetailsPresenter.this.deliveryCountryCode = OrderDetailsPresenter.this.deliveryAddress.getLocale();
                     OrderDetailsPresenter.this.lookupDeliveryOptions(context, OrderDetailsPresenter.this.deliveryAddress.getLocale(), OrderDetailsPresenter.this.deliveryAddress.getPostcode());
                  }
               } else {
                  OrderDetailsPresenter.this.view.showBillingProgress(false);
                  OrderDetailsPresenter.this.billingAddress = OrderDetailsPresenter.this.checkoutRepository.getBillingAddress();
                  OrderDetailsPresenter.this.view.showSelectedAddress(OrderDetailsPresenter.this.billingAddress);
                  OrderDetailsPresenter.this.showPaymentMethods();
                  OrderDetailsPresenter.this.view.setPaymentSectionEnabled(true);
               }
               OrderDetailsPresenter.this.addressSaving = false;
            } else {
               OrderDetailsPresenter.this.view.showSelectedAddress(OrderDetailsPresenter.this.billingAddress);
               OrderDetailsPresenter.this.reloadBasket(context);
            }
            // Shown on every success, including the guest path.
            OrderDetailsPresenter.this.view.showCustomerReference(customer.getID());
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.dialog_customer_details_save_failed_message), false);
         }
      });
   }

   /**
    * Fills the delivery map from a server list in server order, with display names as keys; a list
    * with no countries gives an empty, non-null map. Ends the refresh indicator in every case.
    */
   private void buildDeliveryCountryMap(CountryList2 countries) {
      this.deliveryCountries = new LinkedHashMap<>();
      this.deliveryCountries.clear();
      if (countries.getCountries() != null) {
         for (Country2 country : countries.getCountries()) {
            String code = country.getCode();
            String displayCountry = new Locale("", code).getDisplayCountry();
            this.deliveryCountries.put(displayCountry, code);
         }
      }
      this.view.setRefreshing(false);
   }

   /**
    * Sets paymentMethod from the method name; some names also copy extra settings used later when
    * a payment screen opens. Any name not listed throws UnknownPaymentMethodException, leaving
    * paymentMethod unchanged; the exception is unchecked, since this method declares no throws
    * clause.
    */
   private void applyPaymentMethodCode(PaymentMethod2 method) {
      PaymentSettings settings = method.getAdditionalData();
      String name = method.getName();
      switch (name) {
         case "QUAVITRA":
            this.paymentMethod = 28;
            break;
         case "PAYPAL":
            this.paymentMethod = 2;
            break;
         case "SOFORT":
            this.paymentMethod = 6;
            break;
         case "WECHAT":
            this.paymentMethod = 18;
            break;
         case "TOUCHN_GO_EWALLET":
            this.paymentMethod = 21;
            break;
         case "MASTERPASS":
            this.paymentMethod = 9;
            break;
         case "GOOGLE PAY":
            this.paymentMethod = 14;
            break;
         // This name and KLARNA CREDIT keep a session ID, client token and category that
         // submitPayment passes to openPaymentScreen; the category comes from different getters
         // for the two.
         case "JDX PAY":
            this.paymentMethod = 12;
            this.paymentSessionId = settings.getSessionID();
            this.paymentClientToken = settings.getClientToken();
            this.paymentMethodCategory = settings.getPaymentMethodCategory();
            break;
         case "HOOLAH_BNPL":
            this.paymentMethod = 26;
            break;
         case "KLARNA CREDIT":
            this.paymentMethod = 8;
            this.paymentSessionId = settings.getSessionID();
            this.paymentClientToken = settings.getClientToken();
            this.paymentMethodCategory = settings.getPaymentMethodCategories();
            break;
         case "TRUSTLY":
            this.paymentMethod = 17;
            break;
         case "FPX":
            this.paymentMethod = 25;
            break;
         case "CARD":
            this.paymentMethod = 1;
            break;
         case "RELY":
            this.paymentMethod = 27;
            break;
         case "BOOST":
            this.paymentMethod = 22;
            break;
         case "IDEAL":
            this.paymentMethod = 5;
            break;
         case "UNIONPAY":
            this.paymentMethod = 19;
            break;
         case "GIROPAY":
            this.paymentMethod = 7;
            break;
         // The public key goes to openPaymentScreen in submitPayment.
         case "VISA_CHECKOUT":
            this.paymentMethod = 10;
            this.visaCheckoutKey = settings.getPublicKey();
            break;
         case "GRABPAY":
            this.paymentMethod = 23;
            break;
         case "RAZERPAY":
            this.paymentMethod = 24;
            break;
         // CLEARPAY and AFTERPAY both keep the script URL and country code that submitPayment
         // passes to openAfterpay.
         case "CLEARPAY":
            this.paymentMethod = 16;
            this.afterpayScriptUrl = settings.getJavascriptURL();
            this.afterpayCountryCode = settings.getCountryCode();
            break;
         case "AFTERPAY":
            this.paymentMethod = 15;
            this.afterpayScriptUrl = settings.getJavascriptURL();
            this.afterpayCountryCode = settings.getCountryCode();
            break;
         case "ALIPAY":
            this.paymentMethod = 20;
            break;
         default:
            throw new UnknownPaymentMethodException();
      }
   }

   /**
    * Routes a progress indicator to the delivery or billing section by isDelivery.
    */
   private void setLoadingState(boolean loading) {
      if (this.isDelivery) {
         this.view.showDeliveryProgress(loading);
      } else {
         this.view.showBillingProgress(loading);
      }
   }

   /**
    * Redraws the delivery step from the stored addresses. With a delivery postcode it shows the
    * address and then nothing more, the billing form when the billing address has no postcode, or
    * the billing address with payment methods. Without a delivery postcode it shows the delivery
    * form, country selection and sign-in.
    */
   private void showDeliveryView() {
      // Recorded first so a later delivery options response updates the list instead of calling
      // this again.
      this.deliveryViewShown = true;
      this.view.navigateBack();
      this.view.showEmptyState();
      this.view.clearFields();
      Address2 delivery = this.deliveryAddress;
      if (delivery != null && delivery.getPostcode() != null) {
         this.view.showAddress(this.deliveryAddress);
         if (this.billingAddress == null) {
            this.view.hideRefreshing();
         } else {
            this.view.clearFields();
            if (this.billingAddress.getPostcode() == null) {
               this.view.showAddressForm(this.billingAddress, false, this.deliveryCountryCode, this.billingCountryCode);
               this.view.showBillingCountrySelection(this.billingCountryName, this.billingCountryCode, false);
            } else {
               this.view.showSelectedAddress(this.billingAddress);
               this.showPaymentMethods();
            }
         }
      } else {
         this.view.showAddressForm(this.deliveryAddress, true, this.deliveryCountryCode, this.billingCountryCode);
         this.view.showDeliveryCountrySelection(this.deliveryCountryName, this.deliveryCountryCode, true);
         this.view.showSignIn();
      }
   }

   /**
    * Hides the address chooser of the current side. The delivery branch also switches isDelivery
    * to false, so the next shared handler acts on billing.
    */
   private void resetAddressChooser() {
      if (this.isDelivery) {
         this.view.setDeliveryLookupVisible(false);
         this.view.showDeliveryAddressChooser(false, false);
         this.view.showDeliveryCountrySpinner(false, 0);
         this.isDelivery = false;
      } else {
         this.view.setBillingLookupVisible(false);
         this.view.setBillingManualEntryVisible(false);
         this.view.setBillingSummaryVisible(false);
         this.view.showBillingCountrySpinner(false, 0);
         this.view.setBillingSameAsDeliveryVisible(false);
         this.view.setAddressActionsVisible(true);
      }
   }

   private Address2 buildAddress(Context context, String givenName, String familyName, String address1, String address2, String town, String county, String postcode, String locale, boolean delivery) {
      return delivery ? this.buildDeliveryAddress(context, givenName, familyName, address1, address2, town, county, postcode, locale) : this.buildBillingAddress(context, givenName, familyName, address1, address2, town, county, postcode, locale);
   }

   /**
    * Result of an external payment screen: an error string wins, then a reference completes the
    * order, and with neither a generic failure text is shown. type is used, uppercased, only when
    * a reference is present, so it must be non-null then.
    */
   @Override
   public void onPaymentResult(String error, String reference, int method, String type) {
      if (error != null) {
         this.view.showErrorMessage(error, false);
      } else if (reference != null) {
         this.view.showOrderComplete(reference, method);
         this.view.showPaymentSummary(this.session.getPeekCartCopy(), this.checkoutRepository.getCustomerDto(), this.deliveryService.getDeliveryMethods(), reference, type.toUpperCase());
      } else {
         this.view.showErrorMessage(this.view.getStringResource(R.string.payment_failed_text), false);
      }
   }

   /**
    * Loads the billing countries on first use, and handleBillingCountriesLoaded shows the picker
    * when they arrive; with the map already loaded it switches to billing and shows the picker at
    * once.
    */
   @Override
   public void selectBillingCountry(Context context) {
      if (this.billingCountries == null) {
         this.view.showBillingProgress(true);
         this.loadBillingCountries(context);
      } else {
         this.isDelivery = false;
         this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
      }
   }

   /**
    * Only the first link's rel decides: refine opens the next level of suggestions, select shows
    * the final one, and any other rel just stores the suggestion. The suggestion must have at
    * least one link.
    */
   @Override
   public void onAddressSuggestionSelected(AddressSuggestion suggestion) {
      this.addressSuggestion = suggestion;
      if (suggestion != null) {
         if (((Link) suggestion.getLinks().get(0)).getRel().equals("refine")) {
            this.view.showRefineSuggestions(this.addressSuggestion);
         } else if (((Link) suggestion.getLinks().get(0)).getRel().equals("select")) {
            this.view.showSelectedSuggestion(this.addressSuggestion);
         }
      }
   }

   /**
    * A grouped delivery option's subtitle wins over the cart's delivery description; null when
    * neither exists.
    */
   @Override
   public String getDeliveryMethodDescription() {
      String subtitle = this.deliverySubtitle;
      if (subtitle != null) {
         return subtitle;
      }
      DeliveryMethod delivery = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy());
      if (delivery != null) {
         return delivery.getDeliveryMethodDescription();
      }
      return null;
   }

   /**
    * Same lazy-load pattern as selectBillingCountry; handleDeliveryCountriesLoaded shows the
    * picker after a fetch.
    */
   @Override
   public void selectDeliveryCountry(Context context) {
      Map<String, String> countries = this.deliveryCountries;
      if (countries == null) {
         this.view.showDeliveryProgress(true);
         this.loadDeliveryCountries(context);
      } else {
         this.isDelivery = true;
         this.view.showDeliveryCountryPicker(countries);
      }
   }

   /**
    * Asks the server whether the option can deliver to the postcode before selecting it. Only the
    * unavailable and error branches stop the refresh indicator here; the available branch leaves
    * it on and calls selectDeliveryOption.
    */
   @Override
   public void checkDeliveryOptionAvailability(DeliveryOption deliveryOption, Context context, int index, String note, DeliveryOption option, String postcode) {
      this.view.setRefreshing(true);
      this.deliveryService.checkAvailability(new RequestContext(context), CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), deliveryOption.getId(), postcode, new ResultCallback<DeliveryMethodAvailability>() {
         @Override
         public void onSuccess(DeliveryMethodAvailability availability) {
            if (availability.isAvailable()) {
               OrderDetailsPresenter.this.selectDeliveryOption(context, deliveryOption, index, note, option);
            } else {
               OrderDetailsPresenter.this.view.setRefreshing(false);
               OrderDetailsPresenter.this.view.showDeliveryUnavailable(deliveryOption.getTitle());
            }
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.setRefreshing(false);
            OrderDetailsPresenter.this.view.showDeliveryError(errorCode);
         }
      });
   }

   /**
    * Normalises and stores the delivery country code before returning it: an empty code, a code
    * missing from a loaded map, or no map at all becomes the store country lowercased, and a code
    * equal to JX in any case becomes gb. Example: store code GB, current code fr and a map without
    * fr give gb.
    */
   @Override
   public String getDeliveryCountryCode() {
      String storeCountry = this.storeConfig.getCountryCode().toLowerCase();
      String current = this.deliveryCountryCode;
      if (current == null || current.length() == 0) {
         this.deliveryCountryCode = storeCountry;
      }
      Map<String, String> countries = this.deliveryCountries;
      if (countries != null && !countries.values().contains(this.deliveryCountryCode)) {
         this.deliveryCountryCode = this.storeConfig.getCountryCode().toLowerCase();
      } else if (this.deliveryCountries == null) {
         this.deliveryCountryCode = storeCountry;
      }
      if ("JX".equalsIgnoreCase(this.deliveryCountryCode)) {
         this.deliveryCountryCode = "gb";
      }
      return this.deliveryCountryCode;
   }

   /**
    * Turns a picker position into a delivery country; positions follow the delivery map's
    * insertion order. With predictive address search available, the chosen code becomes the locale
    * for the preferences and for network requests, and the country's isPcaPredictSupported flag
    * chooses the predictive or the manual form. An out-of-range position is recorded and the
    * choice ignored.
    */
   @Override
   public void onDeliveryCountrySelected(int position) {
      try {
         // Copying the entries into a list gives index access; a bad position throws
         // IndexOutOfBoundsException, caught below.
         Map.Entry<String, String> entry = new ArrayList<>(this.deliveryCountries.entrySet()).get(position);
         this.deliveryCountryName = entry.getKey();
         this.deliveryCountryCode = entry.getValue();
         if (this.storeConfig.isPredictiveAddressAvailable()) {
            this.preferences.setLocale(entry.getValue());
            NetworkRequestHelper.INSTANCE.setLocale(entry.getValue());
            List<Country2> countries = this.countryService.getDeliveryCountries().getCountries();
            boolean predictSupported = false;
            // Codes are compared without case; a code absent from the list counts as not
            // supported.
            for (int index = 0; index < countries.size(); index++) {
               Country2 country = countries.get(index);
               if (this.deliveryCountryCode.equalsIgnoreCase(country.getCode())) {
                  predictSupported = country.isPcaPredictSupported();
                  break;
               }
            }
            this.view.setDeliveryLookupVisible(false);
            this.view.showBillingAddressChooser(false, false);
            if (predictSupported) {
               this.predictiveSearchActive = true;
               this.isDelivery = true;
               this.showPredictiveForm();
               this.view.resetPredictiveSearch();
               return;
            }
            this.predictiveSearchActive = false;
            this.view.setAddressFieldsVisible(true);
            this.view.showAddressForm(null, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
            return;
         }
         this.view.setAddressFieldsVisible(true);
         this.view.showDeliveryCountrySpinner(false, 0);
         this.view.showAddressForm(null, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
         this.predictiveSearchActive = false;
      } catch (IndexOutOfBoundsException e) {
         Diagnostics.recordException(e, true);
      }
   }

   /**
    * Turning same-as-delivery on shows the shared fields cleared; turning it off chooses the next
    * billing step. A gb delivery address goes to the billing country picker, otherwise saved
    * addresses are offered, then a loaded picker, and as a last resort the billing countries are
    * fetched. deliveryAddress must be set for the off case.
    */
   @Override
   public void setBillingSameAsDelivery(Context context, boolean sameAsDelivery) {
      if (sameAsDelivery) {
         this.billingSameAsDelivery = true;
         this.view.setAddressFieldsVisible(true);
         this.view.clearFields();
         this.view.hideRefreshing();
      } else {
         this.billingSameAsDelivery = false;
         if (this.deliveryAddress.getLocale().equals("gb")) {
            this.isDelivery = false;
            this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
         } else if (!this.checkoutRepository.getAddresses().isEmpty()) {
            this.isDelivery = false;
            this.showBillingAddresses();
         } else if (this.billingCountries != null) {
            this.isDelivery = false;
            this.view.showBillingCountries(this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), this.billingCountries);
         } else {
            this.loadBillingCountries(context);
            this.view.showBillingProgress(true);
         }
      }
   }

   /**
    * Fetches delivery options for the order, country and postcode. On success the postcode is
    * remembered, and either the delivery view is drawn once or the options list is refreshed with
    * the cart's current method and note; after a country change the list is always refreshed.
    * Error 105 is ignored, 59 shows the delivery error, any other code shows the generic options
    * error.
    */
   public void lookupDeliveryOptions(Context context, String countryCode, String postcode) {
      this.deliveryService.loadDeliveryOptions(context, new RequestContext(context), CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), countryCode, postcode, new ResultCallback<List<DeliveryOption>>() {
         @Override
         public void onSuccess(List<DeliveryOption> options) {
            OrderDetailsPresenter.this.view.setRefreshing(false);
            if (!OrderDetailsPresenter.this.countryChanged) {
               if (OrderDetailsPresenter.this.deliveryAddress != null && !OrderDetailsPresenter.this.deliveryViewShown) {
                  OrderDetailsPresenter.this.showDeliveryView();
               } else {
                  OrderDetailsPresenter.this.view.showDeliveryOptions(OrderDetailsPresenter.this.getDeliveryOptions(), OrderDetailsPresenter.this.getDeliveryMethodId(), OrderDetailsPresenter.this.getDeliveryNote(), postcode);
                  OrderDetailsPresenter.this.view.refreshDeliveryOptions();
                  OrderDetailsPresenter.this.view.setCountryPickerVisible(false);
               }
            } else {
               OrderDetailsPresenter.this.view.showDeliveryOptions(OrderDetailsPresenter.this.getDeliveryOptions(), OrderDetailsPresenter.this.getDeliveryMethodId(), OrderDetailsPresenter.this.getDeliveryNote(), postcode);
               OrderDetailsPresenter.this.view.refreshDeliveryOptions();
               OrderDetailsPresenter.this.view.setCountryPickerVisible(false);
            }
            OrderDetailsPresenter.this.deliveryPostcode = postcode;
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.setRefreshing(false);
            if (errorCode == 105) {
               return;
            }
            if (errorCode == 59) {
               OrderDetailsPresenter.this.view.showDeliveryError(errorCode);
            } else {
               OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.delivery_options_method_error_description_text), false);
            }
         }
      });
      // The indicator turns on after the request starts; each callback turns it off.
      this.view.setRefreshing(true);
   }

   @Override
   public void validatePostcode(Context context, String postcode) {
      // Invalid and unsupported postcodes both show error 59, an empty one is ignored, and a valid
      // one is looked up with the current delivery country (the store's until one is chosen).
      new InputValidator(new ValidationCallback() {
         @Override
         public void onMismatch() {
            OrderDetailsPresenter.this.view.showDeliveryError(59);
         }

         @Override
         public void isValid() {
            OrderDetailsPresenter.this.lookupDeliveryOptions(context, OrderDetailsPresenter.this.getDeliveryCountryCode(), postcode);
         }

         @Override
         public void onEmptyValue() {
            OrderDetailsPresenter.this.view.showDeliveryError(59);
         }

         @Override
         public void onEmptyInput() {
         }
      }).validate(postcode, this.getDeliveryCountryCode());
   }

   /**
    * With no validation error, reads every field, builds a delivery or billing address by
    * isDelivery and hands it to handleAddressSelected; postcodes for ie are reformatted first. A
    * validation error is shown both as a dialog and on the failing field.
    */
   @Override
   public void submitAddress(Context context, String error, String field, DeliveryOption option, String countryCode) {
      if (error == null) {
         String givenName = this.view.getFirstNameInput();
         String familyName = this.view.getLastNameInput();
         String address1 = this.view.getAddress1Input();
         String address2 = this.view.getAddress2Input();
         String town = this.view.getTownInput();
         String county = this.view.getCountyInput(countryCode);
         String postcode = this.view.getPostcodeInput();
         Address2 address = this.buildAddress(context, givenName, familyName, address1, address2, town, county, countryCode.equals("ie") ? PostcodeFormatter.format(postcode) : postcode, countryCode, this.isDelivery);
         if (address != null) {
            this.handleAddressSelected(context, address, option);
         }
      } else {
         this.view.showErrorMessage(error, true);
         this.view.showFieldValidationError(field, error, this.isDelivery);
      }
   }

   /**
    * Creates the message filter from the cart's products and shows its sorted messages;
    * loadCheckoutState later refreshes the same filter.
    */
   @Override
   public void initDeliveryMessages() {
      DeliveryMessageFilter filter = this.deliveryMessageFilter = new DeliveryMessageFilter(CartHelper.getInstance().getCartProducts(this.session.getPeekCartCopy()));
      this.view.showDeliveryMessages(filter.getSortedMessages());
   }

   /**
    * Continues from the address step. When billing matches delivery, the delivery address becomes
    * the billing address and is either sent with a guest customer or marked primary and primary
    * billing in the saved list before upload. Otherwise the country selection of the current side
    * is shown.
    */
   @Override
   public void continueWithAddress(Context context, DeliveryOption option) {
      boolean delivery = this.isDelivery;
      String countryName;
      String countryCode;
      if (delivery) {
         countryName = this.deliveryCountryName;
         countryCode = this.deliveryCountryCode;
      } else {
         countryName = this.billingCountryName;
         countryCode = this.billingCountryCode;
      }
      if (!delivery && this.billingSameAsDelivery) {
         this.billingAddress = this.deliveryAddress;
         if (!this.checkoutRepository.isLoggedIn(context)) {
            this.prepareCheckout(context, option);
         } else {
            // An existing primary address gets both flags; without one, the delivery address is
            // marked and appended to the customer's addresses before the list is uploaded.
            if (this.checkoutRepository.getPrimaryAddress() != null) {
               this.checkoutRepository.getPrimaryAddress().setIsPrimaryAddress(true);
               this.checkoutRepository.getPrimaryAddress().setIsPrimaryBillingAddress(true);
            } else {
               this.deliveryAddress.setIsPrimaryAddress(true);
               this.deliveryAddress.setIsPrimaryBillingAddress(true);
               Customer2 customer = this.checkoutRepository.getCustomerDto();
               List<Address2> addresses = customer.getAddresses();
               addresses.add(this.deliveryAddress);
               customer.setAddresses(addresses);
               this.checkoutRepository.setCustomer(customer);
            }
            this.updateAddressList(this.checkoutRepository.getAddresses(), context, option);
            this.view.showBillingProgress(true);
         }
      } else if (delivery) {
         this.view.showDeliveryCountrySelection(countryName, countryCode, delivery);
      } else {
         this.view.showBillingCountrySelection(countryName, countryCode, delivery);
      }
   }

   /**
    * Looks up the full address for a suggestion ID in the preference locale. The first result
    * replaces addressSuggestion, which this presenter's showAddressForm copies into the form when
    * called without an address; the form and search reset are then shown and the lookup is
    * tracked. Empty results and errors change nothing.
    */
   @Override
   public void refineAddressSuggestion(ConnectivityChecker checker, AddressSuggestion suggestion) {
      // The ID is copied out so the callback can track it.
      String suggestionId = suggestion.getID();
      this.addressService.fetchPredictiveAddressesById(checker, this.preferences.getLocale(), suggestion.getID(), new ResultCallback<List<AddressSuggestion>>() {
         @Override
         public void onSuccess(List<AddressSuggestion> suggestions) {
            if (suggestions != null && suggestions.size() > 0) {
               AddressSuggestion first = suggestions.get(0);
               OrderDetailsPresenter.this.addressSuggestion = first;
               if (OrderDetailsPresenter.this.isDelivery) {
                  OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
               } else {
                  OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
               }
               OrderDetailsPresenter.this.view.setAddressFieldsVisible(true);
               OrderDetailsPresenter.this.view.resetAddressSearch(OrderDetailsPresenter.this.isDelivery);
               CheckoutTracker.trackAddressLookup(OrderDetailsPresenter.this.isDelivery, suggestionId);
            }
         }

         @Override
         public void onError(int errorCode) {
         }
      });
   }

   /**
    * Shows loyalty details when the feature flag is on and loyalty config exists: an active
    * membership shows its expiry as a two-digit month and four-digit year, anything else shows the
    * sign-up offer. An expiry that cannot be parsed is recorded and nothing is shown.
    */
   @Override
   public void loadLoyaltyMembership() {
      if (this.featureFlags.isLoyaltyEnabled()) {
         LoyaltyConfig config = ContentRepository.getInstance(Session.getInstance()).getLoyaltyConfig();
         if (config != null) {
            Loyalty membership = OrderHelper.getInstance().getPayment(this.checkoutRepository.getCustomerDto());
            if (membership != null && membership.isActive()) {
               String expiry = membership.getExpiryDate();
               // Parses a timestamp with date, time and zone; the output keeps only month and
               // year.
               DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
               DateFormat outputFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
               Date date = null;
               try {
                  date = inputFormat.parse(expiry);
               } catch (ParseException e) {
                  Diagnostics.recordException(e, true);
               }
               if (date != null) {
                  this.view.showLoyaltyMembership(outputFormat.format(date), config);
               }
            } else {
               this.view.showLoyaltySignUp(config);
            }
         }
      }
   }

   /**
    * Shows the order summary from the cart: tax, delivery name and price, total and subtotal, with
    * the delivery price formatted in the device locale.
    */
   @Override
   public void loadOrderSummary(Context context) {
      this.view.showSummaryLoading(true);
      try {
         // getDelivery returning null throws here, so a cart with no delivery method only gets the
         // exception recorded.
         String deliveryName = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy()).getDeliveryMethodDisplayName();
         Money2 price = this.session.getPeekCartCopy().getDeliverySubtotal();
         String formattedPrice = DeliveryPriceFormatter.format(context, price.getAmount(), price.getCurrency(), true, Locale.getDefault());
         this.view.showOrderSummary(CartHelper.getInstance().getFormattedTax(this.session.getPeekCartCopy()), deliveryName, formattedPrice, CartHelper.getInstance().getFormattedAmount(this.session.getPeekCartCopy()), CartHelper.getInstance().getFormattedSubtotal(this.session.getPeekCartCopy()), this.session.getPeekCartCopy());
         // Gift cards cover the order when its balance to pay is zero. An exception earlier in the
         // block leaves giftCardPayment unchanged.
         if (new BigDecimal(this.session.getPeekCartCopy().getBalanceToPay().getAmount()).signum() == 0) {
            this.giftCardPayment = true;
         } else {
            this.giftCardPayment = false;
         }
      } catch (Exception e) {
         Diagnostics.recordException(e, true);
      }
   }

   /**
    * Keeps the active methods the app can offer. Most names are always kept; WECHAT depends on a
    * device app check, GOOGLE PAY on restored wallet data, JDX PAY on a non-tablet device, and
    * HOOLAH_BNPL, FPX, RELY and IDEAL on feature switches; unknown names are dropped. The kept
    * list is stored for getPaymentMethods and shown, then the section is enabled with a cart
    * promotion, or disabled without one when billing differs from delivery.
    */
   @Override
   public void filterPaymentMethods(Context context, List<PaymentMethod2> methods) {
      // A null list leaves everything unchanged.
      if (methods != null) {
         List<PaymentMethod2> available = new ArrayList<>();
         // Stays 0 when GOOGLE PAY is not kept.
         int googlePayIndex = 0;
         for (PaymentMethod2 method : methods) {
            if (method.isActive()) {
               String name = method.getName();
               switch (name) {
                  case "QUAVITRA":
                  case "PAYPAL":
                  case "SOFORT":
                  case "TOUCHN_GO_EWALLET":
                  case "MASTERPASS":
                  case "KLARNA CREDIT":
                  case "TRUSTLY":
                  case "CARD":
                  case "BOOST":
                  case "UNIONPAY":
                  case "GIROPAY":
                  case "VISA_CHECKOUT":
                  case "GRABPAY":
                  case "RAZERPAY":
                  case "CLEARPAY":
                  case "AFTERPAY":
                  case "ALIPAY":
                     available.add(method);
                     break;
                  case "WECHAT":
                     // offered only when the payment app is available on the device
                     if (method.getAdditionalData() != null && method.getAdditionalData().getPaymentServiceDetails() != null && method.getAdditionalData().getPaymentServiceDetails().getMethod() != null) {
                        PaymentMethod component = new PaymentMethod();
                        component.setType(method.getAdditionalData().getPaymentServiceDetails().getMethod());
                        component.setName(method.getName());
                        // The component type comes from the method's payment service details; the
                        // method is appended to the same list only when the check reports the app
                        // available.
                        this.view.checkPaymentAppAvailable(component, isAvailable -> addIfAvailable(available, method, isAvailable));
                        break;
                     }
                     available.add(method);
                     break;
                  case "GOOGLE PAY":
                     if (this.paymentData != null) {
                        available.add(method);
                        // Its position among the kept methods, e.g. 2 when two methods were kept
                        // before it.
                        googlePayIndex = available.size() - 1;
                     }
                     break;
                  case "JDX PAY":
                     if (!AppUtils.isTablet(context)) {
                        available.add(method);
                     }
                     break;
                  case "HOOLAH_BNPL":
                     if (FeatureToggles.getInstance().isHoolahPaymentEnabled()) {
                        available.add(method);
                     }
                     break;
                  case "FPX":
                     if (FeatureToggles.getInstance().isRmsPaymentEnabled()) {
                        available.add(method);
                     }
                     break;
                  case "RELY":
                     if (FeatureToggles.getInstance().isRelyPaymentEnabled()) {
                        available.add(method);
                     }
                     break;
                  case "IDEAL":
                     if (FasciaConfig.getInstance().isIdealPayEnabled() && FeatureToggles.getInstance().isIdealPaymentEnabled()) {
                        available.add(method);
                     }
                     break;
                  default:
                     break;
               }
               // Every active method name is recorded, including ones the switch above left out.
               this.availableMethodCodes.add(method.getName());
            }
         }
         this.paymentMethods = available;
         this.view.showPaymentMethodList(available, googlePayIndex, this.giftCardPayment, this.session.getPeekCartCopy(), this.featureFlags.isPaymentServiceEnabled());
         if (CartHelper.getInstance().getPromotion(this.session.getPeekCartCopy()) != null) {
            this.view.setPaymentSectionEnabled(true);
         } else if (!this.billingSameAsDelivery) {
            this.view.setPaymentSectionEnabled(false);
         }
      }
   }

   /**
    * Builds a new customer from stored inputs and saves it with saveCheckoutDetails. The delivery
    * address comes first in the list, and a separate billing address is added second only when
    * billing differs from delivery. The name comes from the matching inputs, email marketing is
    * set to false, and guests get an empty password. With billingSameAsDelivery set,
    * deliveryAddress must not be null.
    */
   public void prepareCheckout(Context context, DeliveryOption option) {
      Customer2 customer = new Customer2();
      List<Address2> addresses = new ArrayList<>();
      Address2 delivery = this.deliveryAddress;
      if (delivery != null) {
         delivery.setCanSetPrimaryAddress(true);
         this.deliveryAddress.setCanSetPrimaryBillingAddress(true);
         addresses.add(this.deliveryAddress);
      }
      if (this.billingSameAsDelivery) {
         this.deliveryAddress.setIsPrimaryAddress(true);
         this.deliveryAddress.setIsPrimaryBillingAddress(true);
      } else {
         Address2 billing = this.billingAddress;
         if (billing != null) {
            billing.setCanSetPrimaryAddress(true);
            this.billingAddress.setCanSetPrimaryBillingAddress(true);
            addresses.add(this.billingAddress);
         }
      }
      customer.setAddresses(addresses);
      if (this.billingSameAsDelivery) {
         customer.setFirstName(this.deliveryFirstName);
         customer.setLastName(this.deliveryLastName);
      } else {
         customer.setFirstName(this.billingFirstName);
         customer.setLastName(this.billingLastName);
      }
      customer.setEmail(this.emailAddress);
      customer.setPhone(this.phoneNumber);
      Boolean notEnrolled = Boolean.FALSE;
      customer.setEnrolledForEmailMarketing(notEnrolled);
      if (this.guestCheckout) {
         customer.setIsGuest(Boolean.TRUE);
         customer.setPassword("");
      } else {
         // The same FALSE value marks a registered customer as not a guest.
         customer.setIsGuest(notEnrolled);
         customer.setPassword(this.password);
      }
      this.saveCheckoutDetails(context, customer, option);
   }

   /**
    * Starts a new address on the current side. Delivery shows a blank form. Billing shows a blank
    * form when the cart has a delivery method and otherwise switches to same-as-delivery; a gb
    * billing code with no billing map only starts the country load.
    */
   @Override
   public void onAddNewAddress(Context context) {
      this.previousDeliveryAddress = null;
      this.predictiveSearchActive = true;
      this.view.setAddressActionsVisible(true);
      // Tracked before isDelivery may change below.
      CheckoutTracker.trackMode(this.isDelivery);
      boolean delivery = this.isDelivery;
      if (delivery) {
         this.view.showAddressForm(null, delivery, this.deliveryCountryCode, this.billingCountryCode);
      } else {
         this.view.setBillingHeaderVisible(true);
         if (this.billingCountryCode.toLowerCase().equals("gb")) {
            if (this.billingCountries == null) {
               this.loadBillingCountries(context);
               this.view.showBillingProgress(true);
            } else if (CartHelper.getInstance().hasDelivery(this.session.getPeekCartCopy())) {
               this.isDelivery = false;
               this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
            } else {
               this.billingSameAsDelivery = true;
               this.view.clearFields();
               this.view.hideRefreshing();
            }
         } else if (CartHelper.getInstance().hasDelivery(this.session.getPeekCartCopy())) {
            this.isDelivery = false;
            this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
         } else {
            this.billingSameAsDelivery = true;
            this.view.clearFields();
            this.view.hideRefreshing();
         }
      }
   }

   /**
    * Looks up addresses for a postcode on the given side. isDelivery is set from the argument and
    * the callbacks read the field again, so a side switch before the reply redirects the result.
    * The addresses shown come from the address service's stored list; the callback's list only
    * decides between showing them and the no-addresses message.
    */
   @Override
   public void lookupPostcode(ConnectivityChecker checker, String postcode, boolean delivery) {
      this.isDelivery = delivery;
      if (delivery) {
         this.view.showDeliveryProgress(true);
      } else {
         this.view.showBillingProgress(true);
      }
      this.addressService.fetchAddressesByPostCode(checker, postcode, new ResultCallback<List<Address2>>() {
         @Override
         public void onSuccess(List<Address2> addresses) {
            if (OrderDetailsPresenter.this.isDelivery) {
               OrderDetailsPresenter.this.view.showDeliveryProgress(false);
            } else {
               OrderDetailsPresenter.this.view.showBillingProgress(false);
            }
            if (addresses.size() > 0) {
               if (OrderDetailsPresenter.this.isDelivery) {
                  OrderDetailsPresenter.this.view.showAddresses(OrderDetailsPresenter.this.addressService.getAddressList(), true);
               } else {
                  OrderDetailsPresenter.this.view.showAddresses(OrderDetailsPresenter.this.addressService.getAddressList(), true);
                  OrderDetailsPresenter.this.view.setBillingNameVisible(false);
               }
               OrderDetailsPresenter.this.view.setAddressFieldsVisible(true);
            } else {
               // No results are handled like an error: a message, then a blank form, and on the
               // delivery side the stored delivery address is cleared too.
               OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.dialog_customer_create_postcode_lookup_no_addresses_title), false);
               if (OrderDetailsPresenter.this.isDelivery) {
                  OrderDetailsPresenter.this.deliveryAddress = null;
                  OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
               } else {
                  OrderDetailsPresenter.this.isDelivery = false;
                  OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
               }
            }
         }

         @Override
         public void onError(int errorCode) {
            if (OrderDetailsPresenter.this.isDelivery) {
               OrderDetailsPresenter.this.view.showDeliveryProgress(false);
            } else {
               OrderDetailsPresenter.this.view.showBillingProgress(false);
            }
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.dialog_customer_create_postcode_lookup_no_addresses_title), false);
            if (OrderDetailsPresenter.this.isDelivery) {
               OrderDetailsPresenter.this.deliveryAddress = null;
               OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
            } else {
               OrderDetailsPresenter.this.isDelivery = false;
               OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
            }
         }
      });
   }

   /**
    * Returns the position of countryCode in the delivery map's order and stores its display name;
    * no match, or no map, gives -1. Example: map {France=fr, Ireland=ie} with ie gives 1, with de
    * gives -1.
    */
   @Override
   public int getDeliveryCountryIndex(String countryCode) {
      Map<String, String> countries = this.deliveryCountries;
      int notFound = -1;
      if (countries != null) {
         int index = 0;
         for (String key : countries.keySet()) {
            if (this.deliveryCountries.get(key).equals(countryCode)) {
               this.deliveryCountryName = key;
               break;
            }
            index++;
         }
         // Without a match the loop counts every key, so index equals the map size.
         if (index >= this.deliveryCountries.size()) {
            return notFound;
         }
         return index;
      }
      return notFound;
   }

   /**
    * Preselects the delivery spinner: resolves the code, finds its position in the delivery map by
    * lowercased comparison and records the display name. The delivery map must be loaded.
    */
   @Override
   public void initDeliveryCountrySpinner() {
      this.selectedCountryCode = this.resolveCountryCode();
      int index = 0;
      for (String key : this.deliveryCountries.keySet()) {
         if (this.deliveryCountries.get(key).equals(this.selectedCountryCode.toLowerCase())) {
            this.deliveryCountryName = key;
            break;
         }
         index++;
      }
      this.view.showDeliveryCountrySpinner(true, index);
      this.view.focusCountrySpinner();
   }

   @Override
   public void showBillingAddressForm() {
      this.isDelivery = false;
      this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
   }

   /**
    * Starts payment with the chosen issuer and return URL; success hides the progress and opens
    * the redirect action from the response. Error 409 sends the user to step 3, other errors show
    * the payment error, and only the error path enables the pay button again.
    */
   @Override
   public void startIdealPayment(Context context, ConnectivityChecker checker, String issuerId, String returnUrl, ResultCallback<IdealInitResponse> callback) {
      this.paymentService.startIdeal(context, checker, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), issuerId, returnUrl, new ResultCallback<IdealInitResponse>() {
         @Override
         public void onSuccess(IdealInitResponse result) {
            OrderDetailsPresenter.this.view.showPaymentProgress(false);
            OrderDetailsPresenter.this.view.openIdealRedirect(result.getAction());
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
            if (errorCode == 409) {
               OrderDetailsPresenter.this.view.goToStep(3);
            } else {
               OrderDetailsPresenter.this.view.showPaymentError();
            }
         }
      });
   }

   /**
    * Shows the selected addresses, then the billing input: without a cart promotion a billing form
    * prefilled from previousDeliveryAddress, with one the saved addresses list.
    */
   @Override
   public void showBillingAddresses() {
      this.showSelectedAddress();
      if (CartHelper.getInstance().getPromotion(this.session.getPeekCartCopy()) == null) {
         this.isDelivery = false;
         this.view.showAddressForm(this.previousDeliveryAddress, false, this.deliveryCountryCode, this.billingCountryCode);
      } else {
         this.view.setBillingFormVisible(false);
         this.view.showAddresses(this.checkoutRepository.getAddresses(), false);
      }
   }

   /**
    * Sets the cart's delivery method by option ID with an optional note, then reloads the payment
    * methods and rebuilds the screen with loadCheckoutState whether that reload succeeds or fails.
    * A failed delivery update stops the refresh and shows the options error.
    */
   public void saveDeliveryAddress(Context context, ConnectivityChecker checker, String deliveryOptionId, DeliveryOption option, String note, String countryCode) {
      this.session.setDeliveryToId(checker, context, deliveryOptionId, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), option, note, new ResultCallback<Cart2>() {
         @Override
         public void onSuccess(Cart2 cart) {
            OrderDetailsPresenter.this.paymentService.loadOrders(context, checker, new ResultCallback<List<PaymentMethod2>>() {
               @Override
               public void onSuccess(List<PaymentMethod2> methods) {
                  OrderDetailsPresenter.this.loadCheckoutState(context);
               }

               @Override
               public void onError(int errorCode) {
                  OrderDetailsPresenter.this.loadCheckoutState(context);
               }
            }, CartHelper.getInstance().getOrderNumber(OrderDetailsPresenter.this.session.getPeekCartCopy()));
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.setRefreshing(false);
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.delivery_options_method_error_description_text), false);
         }
      });
      this.view.setRefreshing(true);
   }

   /**
    * Turns a billing picker position into a billing country; positions follow the billing map's
    * sorted order. With predictive search available it behaves like onDeliveryCountrySelected for
    * billing; otherwise it shows manual fields with the spinner set to the chosen code.
    */
   @Override
   public void onBillingCountrySelected(Context context, int position) {
      // An out-of-range position throws IndexOutOfBoundsException to the caller.
      Map.Entry<String, String> entry = new ArrayList<>(this.billingCountries.entrySet()).get(position);
      this.billingCountryName = entry.getKey();
      this.billingCountryCode = entry.getValue();
      if (this.storeConfig.isPredictiveAddressAvailable()) {
         this.preferences.setLocale(entry.getValue());
         NetworkRequestHelper.INSTANCE.setLocale(entry.getValue());
         List<Country2> countries = this.countryService.getBillingCountries().getCountries();
         boolean predictSupported = false;
         for (int index = 0; index < countries.size(); index++) {
            Country2 country = countries.get(index);
            if (this.billingCountryCode.equalsIgnoreCase(country.getCode())) {
               predictSupported = country.isPcaPredictSupported();
               break;
            }
         }
         this.view.setBillingLookupVisible(false);
         this.view.setBillingManualEntryVisible(false);
         if (predictSupported) {
            this.predictiveSearchActive = true;
            this.isDelivery = false;
            this.showPredictiveForm();
            this.view.resetPredictiveSearch();
            return;
         }
         this.predictiveSearchActive = false;
         this.view.setAddressFieldsVisible(true);
         this.view.resetAddressSearch(this.isDelivery);
         this.isDelivery = false;
         this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
         return;
      }
      this.view.setAddressFieldsVisible(true);
      String code = this.billingCountryCode;
      // An empty code is replaced by resolveCountryCode, which prefers the delivery side's
      // selection.
      if (code == null || code.isEmpty()) {
         this.billingCountryCode = this.resolveCountryCode();
      }
      // Position of the code in sorted order, with its display name recorded on a match.
      int index = 0;
      for (String key : this.billingCountries.keySet()) {
         if (this.billingCountries.get(key).equals(this.billingCountryCode)) {
            this.billingCountryName = key;
            break;
         }
         index++;
      }
      this.view.showBillingCountrySpinner(true, index);
      this.isDelivery = false;
      this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
      this.predictiveSearchActive = false;
   }

   /**
    * Shows delivery options: with a delivery address they are fetched for its locale and postcode.
    * Guests otherwise see the country picker and, when options and a postcode are already held,
    * the options list. Logged-in customers without a delivery address start a country fetch if
    * none is loaded.
    */
   @Override
   public void loadDeliveryOptions(Context context) {
      this.view.setDeliveryOptionsVisible(false);
      Address2 delivery = this.deliveryAddress;
      if (delivery != null) {
         this.view.showPostcode(delivery.getPostcode());
         this.lookupDeliveryOptions(context, this.deliveryAddress.getLocale(), this.deliveryAddress.getPostcode());
      } else if (!this.checkoutRepository.isLoggedIn(context)) {
         this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         if (this.deliveryService.isLoaded() && this.deliveryPostcode != null) {
            this.view.showDeliveryOptions(this.getDeliveryOptions(), this.getDeliveryMethodId(), this.getDeliveryNote(), this.deliveryPostcode);
         }
      } else if (this.deliveryCountries == null) {
         this.loadDeliveryCountries(context);
         this.awaitingCountries = true;
         this.view.setRefreshing(true);
      }
   }

   /**
    * A grouped option's title wins over the cart's delivery method display name; null when neither
    * exists.
    */
   @Override
   public String getDeliveryMethodName() {
      String title = this.deliveryTitle;
      if (title != null) {
         return title;
      }
      DeliveryMethod delivery = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy());
      if (delivery != null) {
         return delivery.getDeliveryMethodDisplayName();
      }
      return null;
   }

   /**
    * Confirms a hosted payment with the repository's stored payment reference and the given
    * reference.
    */
   @Override
   public void confirmHostedPayment(String reference, Context context, ConnectivityChecker checker) {
      this.view.showPaymentProgress(true);
      PaymentRepository2 payments = this.paymentService;
      payments.confirmPayment(context, payments.getPaymentReference(), checker, reference, new ResultCallback<com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2>() {
         @Override
         public void onSuccess(com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2 result) {
            OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
            // The order completes only when isSuccess() is true and getOrderId() gives a non-null
            // value, which is stored as orderId. When isSuccess() is true but getOrderId() is null,
            // nothing beyond re-enabling the button happens.
            if (result.isSuccess()) {
               OrderDetailsPresenter.this.orderId = result.getOrderId();
               if (OrderDetailsPresenter.this.orderId != null) {
                  OrderDetailsPresenter.this.view.showOrderComplete(OrderDetailsPresenter.this.orderId, OrderDetailsPresenter.this.paymentMethod);
               }
            } else {
               OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.payment_failed_description_text), false);
            }
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.setPayButtonEnabled(true);
            OrderDetailsPresenter.this.view.showPaymentError();
         }
      });
   }

   /**
    * Fills the address form. With an address, billing first takes names from the customer record,
    * falling back to the delivery names, and names on the address itself win. Without one the form
    * is blanked; with predictive search available and active it uses a pending suggestion or the
    * predictive form, but only when the current country equals the preference locale, and
    * otherwise shows manual fields with counties for the current country.
    */
   @Override
   public void showAddressForm(Address2 address, ConnectivityChecker checker) {
      if (address != null) {
         if (!this.isDelivery) {
            if (this.checkoutRepository.getFirstName() != null) {
               this.billingFirstName = this.checkoutRepository.getFirstName();
            } else {
               this.billingFirstName = this.deliveryFirstName;
            }
            if (this.checkoutRepository.getLastName() != null) {
               this.billingLastName = this.checkoutRepository.getLastName();
            } else {
               this.billingLastName = this.deliveryLastName;
            }
            this.view.setFirstNameInput(this.billingFirstName);
            this.view.setLastNameInput(this.billingLastName);
            this.view.setBillingNameVisible(true);
         }
         if (address.getFirstName() != null) {
            this.view.setFirstNameInput(address.getFirstName());
         }
         if (address.getLastName() != null) {
            this.view.setLastNameInput(address.getLastName());
         }
         this.view.fillAddressForm(address);
         this.view.setAddressActionsVisible(false);
      } else {
         this.view.setFirstNameInput(this.firstName);
         this.view.setLastNameInput(this.lastName);
         Address2 empty = new Address2();
         empty.setAddress1("");
         empty.setAddress2("");
         empty.setTown("");
         empty.setCounty("");
         empty.setPostcode("");
         this.view.fillAddressForm(empty);
         if (!this.isDelivery) {
            this.billingSameAsDelivery = false;
         }
         if (this.storeConfig.isPredictiveAddressAvailable() && this.predictiveSearchActive) {
            String countryCode = this.currentCountryCode();
            if (this.preferences.getLocale() != null && !this.preferences.getLocale().isEmpty()) {
               Locale locale = Locale.ENGLISH;
               // Both codes are uppercased with an English locale and compared without case, so gb
               // matches GB.
               if (countryCode.toUpperCase(locale).equalsIgnoreCase(this.preferences.getLocale().toUpperCase(locale))) {
                  if (this.addressSuggestion != null) {
                     Address2 suggested = new Address2();
                     suggested.setAddress1(this.addressSuggestion.getAddress1());
                     suggested.setAddress2(this.addressSuggestion.getAddress2());
                     suggested.setTown(this.addressSuggestion.getTown());
                     suggested.setCounty(this.addressSuggestion.getCounty());
                     suggested.setPostcode(this.addressSuggestion.getPostcode());
                     this.view.fillAddressForm(suggested);
                     // The suggestion is used once and cleared.
                     this.addressSuggestion = null;
                     this.view.showCountyInput(this.isDelivery);
                     return;
                  }
                  this.showPredictiveForm();
                  return;
               }
            }
            this.view.setAddressFieldsVisible(true);
            this.loadCounties(checker, countryCode);
         } else {
            // Without predictive search the manual fields are shown and counties loaded for the
            // current country.
            this.view.setAddressActionsVisible(false);
            this.view.fillAddressForm(empty);
            this.loadCounties(checker, this.currentCountryCode());
         }
      }
   }

   /**
    * Shows the predictive search form of the current side and switches the view's predictive mode
    * to that side.
    */
   public void showPredictiveForm() {
      if (this.isDelivery) {
         this.view.showDeliveryPredictiveForm();
      } else {
         this.view.showBillingPredictiveForm();
      }
      this.view.setPredictiveMode(this.isDelivery);
   }

   /**
    * Loads stores for the country, or for the store config country when none is given, and shows
    * them with the chosen store option's ID. The loading indicator turns on after the request is
    * sent.
    */
   @Override
   public void searchStores(ConnectivityChecker checker, String countryCode) {
      String code = countryCode == null || countryCode.equals("") ? this.storeConfig.getCountryCode() : countryCode;
      this.deliveryService.loadStores(checker, code, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), new ResultCallback() {
         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showStoreLoading(false);
            OrderDetailsPresenter.this.view.setStoreListVisible(false);
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.store_delivery_lookup_no_stores_message), false);
         }

         @Override
         public void onSuccess(Object result) {
            OrderDetailsPresenter.this.view.showStoreLoading(false);
            OrderDetailsPresenter.this.view.showStores(OrderDetailsPresenter.this.storeId);
         }
      });
      this.view.showStoreLoading(true);
   }

   /**
    * Opens the edit form of the current side for a non-null address, then resets the chooser; for
    * delivery that reset also switches isDelivery to false.
    */
   @Override
   public void editAddress(Address2 address) {
      if (address != null) {
         if (this.isDelivery) {
            this.view.setDeliveryFormVisible(true);
            this.view.editDeliveryAddress(address);
         } else {
            this.view.setAddressFieldsVisible(true);
            this.view.setBillingFormVisible(true);
            this.view.editBillingAddress(address);
         }
      }
      this.resetAddressChooser();
   }

   /**
    * Completes an authorised payment with the payer ID and token restored from the Bundle and a
    * value read from the repository's stored result by ModelFieldExtractor.getSize.
    */
   @Override
   public void completePaypalPayment(Context context) {
      PaypalCompleteRequest request = new PaypalCompleteRequest(this.payerID, this.authToken);
      this.paymentService.startAuthorization(new RequestContext(context), request, ModelFieldExtractor.getInstance().getSize(this.paymentService.getPaypalResult()), new ResultCallback<PaypalCompleteResponse>() {
         @Override
         public void onSuccess(PaypalCompleteResponse response) {
            OrderDetailsPresenter.this.view.showPaymentProgress(false);
            OrderDetailsPresenter.this.view.showPaypalProgress(false);
            if (response.isSuccessful()) {
               // The order reference is used unless it is null, empty or -1, in which case the
               // fallback reference is used.
               if (response.getOrderReference() != null && !response.getOrderReference().equals("") && !response.getOrderReference().equals("-1")) {
                  OrderDetailsPresenter.this.orderId = response.getOrderReference();
               } else {
                  OrderDetailsPresenter.this.orderId = response.getFallbackReference();
               }
               OrderDetailsPresenter.this.view.showOrderComplete(OrderDetailsPresenter.this.orderId, OrderDetailsPresenter.this.paymentMethod);
               OrderDetailsPresenter.this.view.showPaymentSummary(OrderDetailsPresenter.this.session.getPeekCartCopy(), OrderDetailsPresenter.this.checkoutRepository.getCustomerDto(), OrderDetailsPresenter.this.deliveryService.getDeliveryMethods(), OrderDetailsPresenter.this.orderId, "PAYPAL_EXPRESS");
            } else {
               OrderDetailsPresenter.this.view.showPaymentError();
            }
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showPaymentProgress(false);
            OrderDetailsPresenter.this.view.showPaypalProgress(false);
            OrderDetailsPresenter.this.view.showPaymentError();
         }
      }, context);
   }

   /**
    * Shows the address chooser of the current side with the saved addresses and hides that side's
    * form; editable goes through to the view.
    */
   @Override
   public void chooseAddress(Context context, List<Address2> addresses, boolean editable) {
      if (this.isDelivery) {
         this.view.showDeliveryAddressChooser(true, editable);
      } else {
         this.view.showBillingAddressChooser(true, editable);
      }
      this.showAddressChooser(context, addresses, editable);
      if (this.isDelivery) {
         this.view.setDeliveryFormVisible(false);
      } else {
         this.view.setBillingFormVisible(false);
      }
      this.view.setAddressActionsVisible(true);
   }

   /**
    * Handles a tapped saved address. Delivery: with a shipping address on the cart an edit opens
    * the form and a plain tap saves the address; during a pending country change it is saved;
    * otherwise the form opens. Billing: with a cart promotion it is saved unless editing or
    * lacking a postcode; without a promotion the form always opens.
    */
   @Override
   public void onAddressChosen(Context context, Address2 address, int position, boolean edit, DeliveryOption option) {
      if (this.isDelivery) {
         if (CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()) != null) {
            if (edit) {
               this.view.showAddressForm(address, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
            } else {
               this.selectAddress(context, address, option);
            }
         } else if (this.pendingCountryChange) {
            this.selectAddress(context, address, option);
         } else {
            this.view.showAddressForm(address, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
         }
      } else if (CartHelper.getInstance().getPromotion(this.session.getPeekCartCopy()) != null) {
         if (edit) {
            this.view.showAddressForm(address, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
         } else if (address.getPostcode() == null) {
            this.view.showAddressForm(address, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
         } else {
            this.selectAddress(context, address, option);
         }
      } else {
         this.view.showAddressForm(address, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
      }
   }

   /**
    * Uses the payment component only when the cart uses the checkout service and the method has a
    * component type in its payment service details; then the payment code is set and true
    * returned. An unknown method name throws to the caller.
    */
   @Override
   public boolean selectPaymentComponent(List<PaymentMethod2> methods, int index) {
      if (this.session.getPeekCartCopy() != null && this.session.getPeekCartCopy().shouldUseCheckoutService() && methods.get(index).getAdditionalData() != null && methods.get(index).getAdditionalData().getPaymentServiceDetails() != null && methods.get(index).getAdditionalData().getPaymentServiceDetails().getMethod() != null) {
         this.applyPaymentMethodCode(methods.get(index));
         return true;
      }
      return false;
   }

   /**
    * Applies a store search country: keeps its name and code, makes it the locale for preferences
    * and network requests, and sets countryChanged so the next options response goes straight to
    * the options list.
    */
   @Override
   public void onStoreCountrySelected(Context context, int position) {
      List<Map.Entry<String, String>> entries = new ArrayList<>(this.deliveryCountries.entrySet());
      Map.Entry<String, String> entry = entries.get(position);
      this.deliveryCountryName = entry.getKey();
      String code = this.deliveryCountryCode = entry.getValue();
      this.preferences.setLocale(code);
      NetworkRequestHelper.INSTANCE.setLocale(this.deliveryCountryCode);
      this.view.setCountrySelectorVisible(false);
      this.view.setCountryPickerVisible(true);
      this.view.setCountryConfirmVisible(false);
      entries.set(0, entry);
      this.countryChanged = true;
   }

   /**
    * Lists saved delivery addresses. The current delivery address becomes previousDeliveryAddress
    * only if none is remembered, so repeated visits keep the first one until onAddNewAddress
    * clears it.
    */
   @Override
   public void showDeliveryAddresses(Context context) {
      Address2 billing = this.billingAddress;
      if (billing != null) {
         this.view.showSelectedAddress(billing);
      }
      if (this.previousDeliveryAddress == null) {
         this.previousDeliveryAddress = this.deliveryAddress;
      }
      this.isDelivery = true;
      this.view.showAddresses(this.checkoutRepository.getAddresses(), false);
   }

   /**
    * Copies the delivery country to billing and marks billing as same as delivery before the view
    * shows that choice.
    */
   @Override
   public void useDeliveryAddressForBilling() {
      this.billingCountryName = this.deliveryCountryName;
      this.billingCountryCode = this.deliveryCountryCode;
      this.billingSameAsDelivery = true;
      this.isDelivery = false;
      this.view.setAddressFieldsVisible(true);
      this.view.showBillingSameAsDelivery();
   }

   /**
    * Turns predictive search off, so showAddressForm takes the manual path, and shows the blank
    * form of the current side; the lookup is tracked with no suggestion ID.
    */
   @Override
   public void enterAddressManually() {
      this.view.setAddressFieldsVisible(true);
      this.predictiveSearchActive = false;
      if (this.isDelivery) {
         this.view.resetPredictiveSearch();
         this.view.showAddressForm(null, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
      } else {
         this.view.setBillingNameVisible(true);
         this.isDelivery = false;
         this.view.showAddressForm(null, false, this.deliveryCountryCode, this.billingCountryCode);
      }
      CheckoutTracker.trackAddressLookup(this.isDelivery, null);
   }

   /**
    * Applies an option picked from the delivery step. With a shipping address on the cart it is
    * saved with the store country; otherwise the postcode lookup reopens with the last looked-up
    * postcode.
    */
   @Override
   public void applyDeliveryOption(Context context, DeliveryOption option) {
      String countryCode = this.storeConfig.getCountryCode().toLowerCase();
      this.view.navigateBack();
      if (CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()) != null) {
         this.saveDeliveryAddress(context, new RequestContext(context), option.getId(), option, null, countryCode);
         this.view.showDeliveryMethodSelected();
      } else {
         this.view.showEmptyState();
         this.view.showPostcodeLookup();
         this.lookupPostcode(new RequestContext(context), this.deliveryPostcode, true);
      }
   }

   /**
    * Delivery note from the cart, or null without a cart.
    */
   @Override
   public String getDeliveryNote() {
      Cart2 cart = this.session.getPeekCartCopy();
      if (cart != null) {
         return cart.getDeliveryNote();
      }
      return null;
   }

   /**
    * ID of the cart's delivery method, or null when none is set.
    */
   @Override
   public String getDeliveryMethodId() {
      DeliveryMethod delivery = CartHelper.getInstance().getDelivery(this.session.getPeekCartCopy());
      return delivery != null ? delivery.getDeliveryMethodID() : null;
   }

   /**
    * Handles a chosen delivery option. Store options open the store search, grouped options show
    * their groups and keep the title and subtitle, and other options are saved, first changing the
    * cart's delivery country when the shipping address locale differs from deliveryCountryCode.
    * The option is always remembered for placeOrder.
    */
   @Override
   public void selectDeliveryOption(Context context, DeliveryOption deliveryOption, int index, String note, DeliveryOption option) {
      String countryCode = this.storeConfig.getCountryCode().toLowerCase();
      if (CartHelper.getInstance().hasDelivery(this.session.getPeekCartCopy())) {
         this.deliveryPostcode = null;
      }
      if (deliveryOption.isStore()) {
         this.storeId = deliveryOption.getId();
         this.view.showStoreSearch();
         this.view.hideDeliveryMethods();
         this.view.prepareStoreSelection();
         this.view.highlightDeliveryOption(index);
      } else if (deliveryOption.isGrouped()) {
         this.view.clearDeliveryGroups();
         this.deliveryGroups = deliveryOption.getGroups();
         this.deliveryTitle = deliveryOption.getTitle();
         this.deliverySubtitle = deliveryOption.getSubtitle();
         // Groups are split by letter for the group picker.
         Map<String, List<CipherSettings>> groups = CipherSettings.groupByLetter(this.deliveryGroups);
         this.view.showDeliveryGroups(groups, this.deliveryTitle);
         this.view.showDeliveryGroupPicker();
      } else if (CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()) != null) {
         // Example: a shipping address locale of gb with deliveryCountryCode ie starts
         // changeCountry, which resets the cart address and then saves this option's ID.
         if (!CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()).getLocale().equals(this.deliveryCountryCode)) {
            this.pendingDeliveryOptionId = deliveryOption.getId();
            this.pendingCountryChange = true;
            this.changeCountry(context, countryCode);
         } else {
            this.saveDeliveryAddress(context, new RequestContext(context), deliveryOption.getId(), option, note, countryCode);
            this.view.showDeliveryMethodSelected();
         }
      } else {
         this.saveDeliveryAddress(context, new RequestContext(context), deliveryOption.getId(), option, note, countryCode);
         this.view.showDeliveryMethodSelected();
      }
      this.selectedDeliveryOption = deliveryOption;
   }

   /**
    * Checks address line lengths against the address_text_limit resource before paying. Store
    * delivery needs only a valid billing address and otherwise does nothing; home delivery needs
    * both, and the view is told which is too long: false, false when only billing fails, true,
    * true when delivery fails.
    */
   @Override
   public void placeOrder(Context context, List<PaymentMethod2> methods, DeliveryOption option) {
      int limit = context.getResources().getInteger(R.integer.address_text_limit);
      DeliveryOption selected = this.selectedDeliveryOption;
      if (selected != null && selected.isStore()) {
         if (this.isBillingAddressValid(limit)) {
            this.submitPayment(context, methods, option);
         }
      } else if (this.isDeliveryAddressValid(limit) && this.isBillingAddressValid(limit)) {
         this.submitPayment(context, methods, option);
      } else if (this.isDeliveryAddressValid(limit)) {
         this.view.showAddressTooLong(false, false, this.deliveryCountryCode, this.billingCountryCode, this.isDelivery, this.deliveryCountries);
      } else {
         this.view.showAddressTooLong(true, true, this.deliveryCountryCode, this.billingCountryCode, this.isDelivery, this.deliveryCountries);
      }
   }

   /**
    * Sets the cart's delivery to a store. On success the store address becomes deliveryAddress,
    * billing takes over the delivery country and is not the same as delivery, and the billing step
    * begins: a saved billing address goes straight to payment methods, a gb delivery country opens
    * the billing picker, loading it first if needed, and other countries get a blank billing form.
    */
   @Override
   public void selectStore(Context context, String storeCode, String storeName) {
      this.session.setDeliveryToStore(new RequestContext(context), context, storeCode, storeName, CartHelper.getInstance().getOrderNumber(this.session.getPeekCartCopy()), new ResultCallback<Cart2>() {
         @Override
         public void onSuccess(Cart2 cart) {
            OrderDetailsPresenter.this.view.showStoreLoading(false);
            OrderDetailsPresenter.this.view.navigateBack();
            OrderDetailsPresenter.this.deliveryAddress = CartHelper.getInstance().getShippingAddress(OrderDetailsPresenter.this.session.getPeekCartCopy());
            OrderDetailsPresenter.this.view.showSelectedStoreAddress(OrderDetailsPresenter.this.deliveryAddress);
            OrderDetailsPresenter.this.view.showDeliveryMethodSelected();
            OrderDetailsPresenter.this.billingCountryName = OrderDetailsPresenter.this.deliveryCountryName;
            OrderDetailsPresenter.this.billingCountryCode = OrderDetailsPresenter.this.deliveryCountryCode;
            OrderDetailsPresenter.this.billingSameAsDelivery = false;
            OrderDetailsPresenter.this.view.clearFields();
            if (OrderDetailsPresenter.this.checkoutRepository.getBillingAddress() != null) {
               OrderDetailsPresenter.this.isDelivery = false;
               OrderDetailsPresenter.this.billingAddress = OrderDetailsPresenter.this.checkoutRepository.getBillingAddress();
               OrderDetailsPresenter.this.view.showSelectedAddress(OrderDetailsPresenter.this.billingAddress);
               OrderDetailsPresenter.this.view.showPaymentSection();
               // Code 13 shows loading instead of the method list, as in showPaymentMethods.
               if (OrderDetailsPresenter.this.paymentMethod == 13) {
                  OrderDetailsPresenter.this.view.showLoading();
               } else {
                  OrderDetailsPresenter.this.view.showPaymentMethods(OrderDetailsPresenter.this.paymentService.getItems());
               }
            } else if ("gb".equals(OrderDetailsPresenter.this.getDeliveryCountryCode())) {
               if (OrderDetailsPresenter.this.billingCountries == null) {
                  OrderDetailsPresenter.this.view.showBillingProgress(true);
                  OrderDetailsPresenter.this.loadBillingCountries(context);
               } else {
                  OrderDetailsPresenter.this.isDelivery = false;
                  OrderDetailsPresenter.this.view.showBillingCountries(OrderDetailsPresenter.this.storeConfig.getCountryCode().toLowerCase(Locale.getDefault()), OrderDetailsPresenter.this.billingCountries);
               }
            } else {
               OrderDetailsPresenter.this.isDelivery = false;
               OrderDetailsPresenter.this.view.showAddressForm(null, OrderDetailsPresenter.this.isDelivery, OrderDetailsPresenter.this.deliveryCountryCode, OrderDetailsPresenter.this.billingCountryCode);
            }
            OrderDetailsPresenter.this.view.setDeliverySectionEnabled(true);
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showStoreLoading(false);
            OrderDetailsPresenter.this.view.showErrorMessage(OrderDetailsPresenter.this.view.getStringResource(R.string.store_delivery_update_method_error_text), false);
         }
      });
      this.view.prepareStoreSelection();
   }

   /**
    * Seeds state when the screen starts or is recreated, with saved payment values from the
    * Bundle. With a primary address, addresses and country codes come from the repositories and
    * cart, and the delivery step shows once countries are known. Without one, a Bundle restores
    * guest inputs and, when countries and a cart delivery method are known, reselects that option;
    * a fresh start fetches delivery countries for the current customer.
    */
   @Override
   public void restoreInstanceState(Context context, Bundle bundle) {
      // Every start begins on the delivery side.
      this.isDelivery = true;
      if (bundle != null) {
         this.giftCardPayment = bundle.getBoolean("giftCardPayment", false);
         this.paymentMethod = bundle.getInt("paymentMethod");
         this.authToken = bundle.getString("authToken");
         this.payerID = bundle.getString("payerID");
         this.paymentData = (PaymentData) bundle.getParcelable("paymentData");
      }
      if (this.checkoutRepository.getPrimaryAddress() != null) {
         // Guest contact details are restored only for guests with a Bundle; logged-in customers
         // rely on the repository.
         if (!this.checkoutRepository.isLoggedIn(context) && bundle != null) {
            this.guestCheckout = bundle.getBoolean("isGuest");
            this.emailAddress = bundle.getString("emailAddress");
            this.phoneNumber = bundle.getString("phoneNumber");
         }
         if (this.checkoutRepository.getBillingAddress() != null) {
            this.billingAddress = this.checkoutRepository.getBillingAddress();
         }
         Address2 billing = this.billingAddress;
         if (billing != null) {
            this.billingCountryCode = billing.getLocale();
            this.billingCountryName = this.billingAddress.getCountry();
         }
         // The cart's shipping address has priority over the customer's primary address.
         if (CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy()) != null) {
            this.deliveryAddress = CartHelper.getInstance().getShippingAddress(this.session.getPeekCartCopy());
         } else if (this.checkoutRepository.getPrimaryAddress() != null) {
            this.deliveryAddress = this.checkoutRepository.getPrimaryAddress();
         }
         Address2 delivery = this.deliveryAddress;
         if (delivery != null) {
            this.deliveryCountryCode = delivery.getLocale();
            this.deliveryCountryName = this.deliveryAddress.getCountry();
            this.deliveryFirstName = this.deliveryAddress.getFirstName();
            this.deliveryLastName = this.deliveryAddress.getLastName();
         }
         if (this.deliveryCountries != null) {
            if (this.deliveryService.isLoaded()) {
               this.showDeliveryView();
            }
         } else if (this.countryService.hasDeliveryCountries()) {
            this.buildDeliveryCountryMap(this.countryService.getDeliveryCountries());
            if (this.session.isCartReady()) {
               // When the cart is ready the delivery address locale preselects the country picker.
               this.selectedCountryCode = this.deliveryAddress.getLocale();
               this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
            } else {
               this.deliveryViewShown = true;
               this.showDeliveryView();
            }
         } else if (!this.checkoutRepository.isLoggedIn(context)) {
            // Guests fetch the delivery countries again; the country loaded handler then decides
            // the next view.
            this.countryService.fetchCountries(new RequestContext(context.getApplicationContext()), new ResultCallback<CountryList2>() {
               @Override
               public void onSuccess(CountryList2 countries) {
                  OrderDetailsPresenter.this.view.setRefreshing(false);
                  OrderDetailsPresenter.this.handleDeliveryCountriesLoaded(OrderDetailsPresenter.this.checkoutRepository.isLoggedIn(context));
               }

               @Override
               public void onError(int errorCode) {
                  OrderDetailsPresenter.this.view.setRefreshing(false);
                  OrderDetailsPresenter.this.showDeliveryError();
               }
            });
            this.view.setRefreshing(true);
         } else {
            this.showDeliveryView();
         }
      } else if (bundle != null) {
         this.guestCheckout = bundle.getBoolean("isGuest");
         this.emailAddress = bundle.getString("emailAddress");
         this.phoneNumber = bundle.getString("phoneNumber");
         this.firstName = bundle.getString("firstName");
         this.lastName = bundle.getString("lastName");
         // The password is restored only for account creation, not for guest checkout.
         if (!this.guestCheckout) {
            this.password = bundle.getString("password");
         }
         if (this.deliveryCountries != null) {
            this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
         } else if (this.countryService.hasDeliveryCountries()) {
            this.buildDeliveryCountryMap(this.countryService.getDeliveryCountries());
            // With delivery options already loaded the view just navigates back; otherwise the
            // country picker is shown.
            if (this.deliveryService.isLoaded()) {
               this.view.navigateBack();
            } else {
               this.view.showDeliveryCountries(this.storeConfig.getCountryCode(), this.deliveryCountries);
            }
            Cart2 cart = this.session.getPeekCartCopy();
            if (cart != null) {
               DeliveryMethod delivery = cart.getDelivery();
               if (delivery != null) {
                  List<DeliveryOption> options = this.deliveryService.getDeliveryMethods();
                  if (options != null) {
                     String methodId = delivery.getDeliveryMethodID();
                     Iterator<DeliveryOption> iterator = options.iterator();
                     int index = 0;
                     // find the position of the delivery option already chosen on the cart
                     while (iterator.hasNext() && !iterator.next().getId().equals(methodId)) {
                        index++;
                     }
                     // index equals the list size when no option matches, so nothing is
                     // reselected; example: IDs [a, b, c] with method b give 1.
                     if (index < options.size()) {
                        // Reselecting runs the normal option flow, which for a plain option saves
                        // it to the cart again.
                        this.selectDeliveryOption(context, options.get(index), index, cart.getDeliveryNote(), this.currentPaymentOption);
                     }
                  }
               }
            }
         } else {
            // Neither list is known yet, so both fetches start together.
            this.loadDeliveryCountries(context);
            this.loadBillingCountries(context);
            this.view.setRefreshing(true);
         }
      } else {
         // Without a Bundle or primary address the checkout counts as guest when not logged in,
         // and names come from the customer record; with no customer record nothing is loaded.
         this.guestCheckout = !this.checkoutRepository.isLoggedIn(context);
         Customer2 customer = this.checkoutRepository.getCustomerDto();
         if (customer != null) {
            this.firstName = customer.getFirstName();
            this.lastName = customer.getLastName();
            this.loadDeliveryCountries(context);
            this.view.setRefreshing(true);
         }
      }
   }

   /**
    * Shows the billing countries error text as a non-blocking message.
    */
   private void showBillingCountriesError() {
      this.view.showErrorMessage(this.view.getStringResource(R.string.billing_options_method_error_description_text), false);
   }

   /**
    * Shows the delivery options error text as a non-blocking message.
    */
   private void showDeliveryError() {
      this.view.showErrorMessage(this.view.getStringResource(R.string.delivery_options_method_error_description_text), false);
   }

   /**
    * Target of the device app check in filterPaymentMethods.
    */
   private static void addIfAvailable(List<PaymentMethod2> methods, PaymentMethod2 method, boolean available) {
      if (available) {
         methods.add(method);
      }
   }

   /**
    * Uploads the customer's address list and, on success, saves the cart address for the returned
    * customer through saveAddressDetails; errors stop the billing progress and show the mapped
    * message.
    */
   private void updateAddressList(List<Address2> addresses, Context context, DeliveryOption option) {
      this.checkoutRepository.updateAddresses(context, addresses, new ResultCallback<Customer2>() {
         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            OrderDetailsPresenter.this.view.showErrorMessage(AppUtils.getMessageText(context, errorCode), false);
         }

         @Override
         public void onSuccess(Customer2 customer) {
            OrderDetailsPresenter.this.saveAddressDetails(context, customer, option);
         }
      }, new RequestContext(context));
   }

   /**
    * Tracks the address step for the current side.
    */
   @Override
   public void trackAddressStep() {
      CheckoutTracker.trackStep(this.isDelivery);
   }

   /**
    * Methods kept by the last filterPaymentMethods call, or null before it.
    */
   @Override
   public List<PaymentMethod2> getPaymentMethods() {
      return this.paymentMethods;
   }

   /**
    * Fetches billing countries with the application context; on success
    * handleBillingCountriesLoaded reads the list back from the same service.
    */
   @Override
   public void loadBillingCountries(Context context) {
      this.countryService.fetchBillingCountries(new RequestContext(context.getApplicationContext()), new ResultCallback<CountryList2>() {
         @Override
         public void onSuccess(CountryList2 countries) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            OrderDetailsPresenter.this.handleBillingCountriesLoaded(context);
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.view.showBillingProgress(false);
            OrderDetailsPresenter.this.showBillingCountriesError();
         }
      });
   }

   /**
    * Option stored by setPaymentOption; restoreInstanceState passes it on when reselecting a
    * delivery method.
    */
   @Override
   public DeliveryOption getPaymentOption() {
      return this.currentPaymentOption;
   }

   /**
    * Fetches delivery countries; on success handleDeliveryCountriesLoaded builds the map from the
    * service's stored list and gets the login state at response time.
    */
   @Override
   public void loadDeliveryCountries(Context context) {
      this.countryService.fetchCountries(new RequestContext(context), new ResultCallback<CountryList2>() {
         @Override
         public void onSuccess(CountryList2 countries) {
            OrderDetailsPresenter.this.handleDeliveryCountriesLoaded(OrderDetailsPresenter.this.checkoutRepository.isLoggedIn(context));
         }

         @Override
         public void onError(int errorCode) {
            OrderDetailsPresenter.this.showDeliveryError();
         }
      });
   }

   /**
    * Delivery options as the delivery repository currently holds them.
    */
   @Override
   public List<DeliveryOption> getDeliveryOptions() {
      return this.deliveryService.getDeliveryMethods();
   }

   @Override
   public int getPaymentMethod() {
      return this.paymentMethod;
   }

   /**
    * Shows a blank form for the current side.
    */
   @Override
   public void refreshAddressForm(Context context) {
      this.view.showAddressForm(null, this.isDelivery, this.deliveryCountryCode, this.billingCountryCode);
   }

   @Override
   public void setCountryChanged(boolean changed) {
      this.countryChanged = changed;
   }

   /**
    * Only records the screen-start analytics event.
    */
   @Override
   public void start() {
      AnalyticsTracker.getInstance().trackEvent(1, null);
   }

   @Override
   public void setPaymentOption(DeliveryOption option) {
      this.currentPaymentOption = option;
   }

   /**
    * Single-method listener for a device availability check result.
    */
   public interface isAppAvailable {
      void onAvailabilityChecked(boolean available);
   }
}
