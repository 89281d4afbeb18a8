/*
 * Runs the checkout details screen. A presenter drives each card (delivery method, delivery
 * address, store collection, nominated day and time, billing address, loyalty banner, totals and
 * payment types) through the view interface, and the fragment sends clicks, spinner picks and text
 * edits back to it. The cards are found once in onCreateView. The views inside them and the
 * address-form inputs sit in fields that various show and bind methods reassign, so each later
 * call acts on whichever view was bound last. Payment goes on through presenter.placeOrder,
 * through PaymentActivity whose result reaches presenter.onPaymentResult, through a
 * PaymentDetailsFragment, or through a redirect component whose payload reaches
 * presenter.confirmHostedPayment. Busy states disable every card through
 * setCheckoutSectionsEnabled.
 */
package com.jd.vallario.ui.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;


import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.response.RedirectAction;
import com.adyen.checkout.redirect.RedirectComponent;
import com.adyen.checkout.redirect.RedirectConfiguration;
import com.adyen.checkout.wechatpay.WeChatPayProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment;
import com.jd.vallario.ui.checkout.payment.PaymentErrorDialog;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.customviews.address.AddressView;
import com.jd.vallario.ui.customviews.address.BillingAddressView;
import com.jd.vallario.ui.customviews.address.CountySpinnerAdapter;
import com.jd.vallario.ui.customviews.address.DeliveryAddressView;
import com.jd.vallario.ui.customviews.checkout.DeliveryMethodView;
import com.jd.vallario.ui.customviews.checkout.OrderTotalsView;
import com.jd.vallario.ui.customviews.checkout.PaymentTypeView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.list.AddressLookupSelectorListAdapter;
import com.jd.vallario.ui.list.DeliveryOptionsAdapter;
import com.jd.vallario.ui.list.NominatedDeliveryListAdapter;
import com.jd.vallario.ui.list.PaymentTypeAdapter;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.payment.PaymentActivity;
import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import app.config.Identifiable;
import app.config.InactiveLoyaltyBanner;
import app.config.LoyaltyConfig;

import analytics.AnalyticsTracker;
import analytics.Analytics;
import analytics.ScreenRegistry;

import app.config2.FasciaConfig;

import app.banner.GlideLoader;

import app.log.Diagnostics;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;

import payments.PaymentAction;
import idealinit.IdealInitResponse;

import app.order.CartItem;
import app.order.Cart2;
import app.order.PaymentMethod2;

import delivery.DeliveryOption;

import org.json.JSONException;

import products.TextUtils;

import ideal.IdealIssuers;

import snackbar.SnackbarHelper;

import app.model2.AddressSuggestion;
import app.model2.Address2;
import app.model2.Customer2;
import app.model2.Link;

import app.faq.callback.ResultCallback;

import app.util.AppUtils;
import app.util.ItemRegistry;

import options.CipherSettings;

import app.commerce.OrderHelper;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import dates.DateUtils;

import tracking.TrackingHelper;

/**
 * Checkout details screen, driven by the presenter through OrderDetailsContract$View. Most card
 * and view references are looked up lazily inside specific view methods rather than in
 * onCreateView, so the order in which the presenter calls those methods matters. The methods that
 * use a view generally need the method that binds it to have run first.
 */
@Instrumented
@AndroidEntryPoint
public class OrderDetailsFragment extends Hilt_OrderDetailsFragment implements GoogleApiClient.OnConnectionFailedListener, OrderDetailsContract$View, DeliveryOptionsAdapter.DeliveryOptionsAdapterClickListener {

    @Inject
    public CustomerRepository customerRepository;

    /**
     * Injected by Hilt. showLoyaltySignUp reads it to build a cart manager and peek at the current
     * cart's items.
     */
    @Inject
    public CartRepository cartRepository;

    /**
     * Injected by Hilt and passed to each PredictiveAddressAdapter that setPredictiveMode creates.
     */
    @Inject
    public AddressRepository addressRepository;
    /**
     * This is the phone layout's scroll container. On tablets, getScrollContainer,
     * refreshDeliveryOptions and showStores use order_details_tablet_column1 instead.
     * showAddressError scrolls this field in both cases.
     */
    private NestedScrollView scrollView;
    private DeliveryMethodView deliveryMethodView;
    private StoreDeliveryView storeDeliveryView;
    /**
     * All eight cards are looked up once in onCreateView. setCheckoutSectionsEnabled,
     * hideDeliveryMethods, navigateBack and showPostcodeLookup then switch them as a group.
     */
    private CardView deliveryMethodCard, deliveryAddressCard, storeDeliveryCard, nominatedChooserCard, billingAddressCard, jdxBannerCard, totalsCard, paymentTypesCard;
    /**
     * Assigned only in showEmptyState. The setters that null-check it do nothing until then.
     * showAddress, showDeliveryPredictiveForm, showDeliveryCountryPicker and openAddressEditor
     * dereference it directly, so showEmptyState must come first.
     */
    private DeliveryAddressView deliveryAddressView;
    /**
     * Assigned only in clearFields, which showSelectedAddress calls when the field is still unset.
     * Other billing methods need clearFields to have run before they can act.
     */
    private BillingAddressView billingAddressView;
    /**
     * Bound in showPaymentMethods. showPaymentMethodList uses it without a null check.
     */
    private PaymentTypeView paymentTypeView;
    /**
     * countySpinnerContainer comes from showCounties, and nominatedTimeContainer from
     * clearDeliveryGroups. predictiveContainer and addressEditContainer are rebound by
     * showDeliveryPredictiveForm, showBillingPredictiveForm and openAddressEditor, so they point
     * into whichever address view was used last.
     */
    private LinearLayout countySpinnerContainer, predictiveContainer, addressEditContainer, nominatedTimeContainer;
    /**
     * openAddressEditor binds all of these from the address view it opens. The getters such as
     * getTownInput read them, so an editor must have been opened first.
     */
    private CustomEditText townEdit, firstNameEdit, lastNameEdit, address1Edit, address2Edit, postcodeEdit, countyEdit;
    /**
     * countySpinner is bound in openAddressEditor. The two nominated spinners are bound in
     * clearDeliveryGroups.
     */
    private Spinner countySpinner, nominatedTimeSpinner, nominatedDaySpinner;
    private CustomAutoCompleteTextView predictiveInput;
    /**
     * Created in setPredictiveMode and used by showRefineSuggestions to fetch refined predictions.
     */
    private PredictiveAddressAdapter predictiveAdapter;
    /**
     * Created in showDeliveryMessages. showMessageFilter only asks it to redraw.
     */
    private DeliveryMessageAdapter deliveryMessageAdapter;
    /**
     * Created on each showDeliveryOptions call. onOptionClick writes its selection, and
     * onDeliveryMethodDone reads that selection back.
     */
    private DeliveryOptionsAdapter deliveryOptionsAdapter;
    /**
     * Replaced on each showPaymentMethodList call. getSelectedPaymentIndex falls back to 0 while
     * it is null.
     */
    private PaymentTypeAdapter paymentTypeAdapter;
    /**
     * Set when the user picks a row in the spinner from showAddressList. showAddressError hands it
     * to showAddressForm to refill the form.
     */
    private Address2 selectedAddress;
    /**
     * Inflated in onCreateView. Most lookups go through it, and showErrorMessage returns early
     * while it is null.
     */
    private View rootView;
    private TextView jdxExpiryDate;
    /**
     * paypalButton is bound in showLoading. The other three are bound in onCreateView.
     */
    private ImageView jdxBannerImage, notEnrolledImage, paypalButton;
    /**
     * Set by bindPostcodeDoneButton. setShowDeals does nothing while it is null.
     */
    private Button postcodeDoneButton;
    private FrameLayout nominatedProgressContainer;
    private CustomButton nominatedContinueButton;
    /**
     * Created by showIdealIssuers, dismissed in onIdealConfirm and cleared in onDestroy.
     */
    IDealPaymentBottomSheet iDealSheet;

    /**
     * Supplied through setPresenter. The lifecycle callbacks check it for null, but most view
     * methods and listeners assume it is set.
     */
    private OrderDetailsContract$Presenter presenter;
    /**
     * Looked up in onCreateView and looked up again from the same id in hideKeyboard2 and
     * startPaymentFlow. showPaymentProgress, setProgressHidden, hideProgressOnError and
     * onIdealConfirm toggle it.
     */
    private LoadingProgressView paymentProgressView;
    /**
     * Created in openIdealRedirect. handleRedirectIntent forwards intents to it only once it
     * exists.
     */
    private RedirectComponent redirectComponent;

    /**
     * One shared instance, so that openAddressEditor can remove it before adding it again. Each
     * address field then holds at most one registration, however often the editor is reopened.
     */
    TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Also fires for text set in code, such as by fillAddressForm, because TextWatcher
            // does not tell typing apart from setText.
            presenter.trackAddressStep();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Shared by the delivery form (set in openAddressEditor) and the billing view (set in
     * clearFields). Each click sends the presenter's current payment option back with the address.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.continueWithAddress(requireContext(), presenter.getPaymentOption());
        }
    };
    /**
     * Attached to jdxBannerCard in onCreateView.
     */
    private View.OnClickListener jdxBannerClickListener = this::openJdxUnlimited;
    /**
     * Registered on redirectComponent in openIdealRedirect. It forwards the redirect result to the
     * presenter for confirmation, with a new RequestContext built for each result.
     */
    Observer<ActionComponentData> actionResultObserver = new Observer<ActionComponentData>() {
        @Override
        public void onChanged(ActionComponentData actionComponentData) {
            if (actionComponentData != null && actionComponentData.getDetails() != null) {
                try {
                    // org.json's getString throws JSONException when the "payload" key is absent.
                    String redirectResult = actionComponentData.getDetails().getString("payload");
                    presenter.confirmHostedPayment(redirectResult, requireContext(), new RequestContext(requireContext()));
                } catch (JSONException e) {
                    // A missing payload is only recorded, and the presenter is not called, so no
                    // confirmation step follows.
                    Diagnostics.recordException(e,true);
                }
            }
        }
    };

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the activity result API requires. Results arrive in
     * onActivityResult.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    @Override
    public void setPresenter(OrderDetailsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSaveStatus(boolean showSuccess, String eventType, Boolean trackingEvent) {
        // Only reports to analytics under the checkout-details screen name; nothing on screen
        // changes.
        AnalyticsTracker.getInstance().trackLoginStatus(showSuccess, eventType, ScreenRegistry.Screen.CHECKOUT_DETAILS.getScreenName(), trackingEvent);
    }

    @Override
    public void fillAddressForm(Address2 address) {
        // Writes into the fields bound by the last openAddressEditor call. The name fields are
        // left as they are, and each setText also triggers addressTextWatcher.
        address1Edit.setText(address.getAddress1());
        address2Edit.setText(address.getAddress2());
        townEdit.setText(address.getTown());
        countyEdit.setText(address.getCounty());
        postcodeEdit.setText(address.getPostcode());
    }


    @Override
    public void clearFields() {
        // The address editor is hidden only if one has been bound.
        if (addressEditContainer != null) {
            addressEditContainer.setVisibility(View.GONE);
        }
        billingAddressCard.setVisibility(View.VISIBLE);
        // This is the only place billingAddressView is assigned. The continue listener is set
        // again on every call, and setting it again replaces the earlier one.
        billingAddressView = rootView.findViewById(R.id.billing_address_view);
        billingAddressView.setContinueButtonClickListener(continueClickListener);

    }

    @Override
    public void showAddresses(List<Address2> addresses, boolean isTablet) {
        // When detached, the addresses are dropped, because chooseAddress needs a context.
        if (isAdded()) {
            presenter.chooseAddress(requireContext(), addresses, isTablet);
        }
    }


    @Override
    public void showOrderSummary(String orderId, String orderDate, String customerIdentifier, String paymentMethodLabel, String paymentMethod, Cart2 order) {
        OrderTotalsView orderTotalsView;
        // Looked up on every call rather than cached in a field.
        orderTotalsView = rootView.findViewById(R.id.order_totals_view);
        orderTotalsView.bindTotals(orderId, orderDate, customerIdentifier, paymentMethodLabel, paymentMethod, order);
    }


    public void showDeliveryOptionsMessage(String deliveryOption, String deliveryMessage, boolean isAppointmentSet) {
        // Only tracks the choice; the screen is not updated.
        TrackingHelper.trackDeliveryOption(deliveryOption, deliveryMessage, isAppointmentSet);
    }

    @Override
    public void showDeliveryGroups(Map<String, List<CipherSettings>> slots, String timesTitleLabel) {
        // The card is shown before the spinner is filled. nominatedDaySpinner must already be
        // bound by clearDeliveryGroups.
        nominatedChooserCard.setVisibility(View.VISIBLE);

        CustomTextView timesTitleView = rootView.findViewById(R.id.order_details_nominated_day_title);
        timesTitleView.setText(timesTitleLabel);

        // Entry 0 is a "select day" placeholder, so the array holds one more entry than there are
        // days. For example, keys Mon and Tue give [placeholder, Mon, Tue].
        String[] days = new String[slots.size() + 1];
        days[0] = getResources().getString(R.string.order_details_nominated_delivery_select_day);

        int dayIndex = 1;
        // Day order follows the map's key iteration order, so an ordered map is needed for the
        // days to appear in order.
        for(String day : slots.keySet()) {
            days[dayIndex] = day;
            dayIndex++;
        }



        NominatedDeliveryListAdapter dayAdapter = new NominatedDeliveryListAdapter(requireActivity(), R.layout.nominated_delivery_spinner_list_item_drop_down, days);
        nominatedDaySpinner.setAdapter(dayAdapter);
        nominatedDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner also reports its initial item, position 0, when it is first laid out.
                // That path hides the time container and the continue button until a real day is
                // picked.
                if(position != 0) {
                    // Position p maps to days[p], which is a key of slots. For example, position 2
                    // gives Tue and fills the time spinner with Tue's slots.
                    String day = days[position];
                    setupNominatedTimes(slots, day);
                    nominatedTimeContainer.setVisibility(View.VISIBLE);
                } else {
                    nominatedTimeContainer.setVisibility(View.GONE);
                    nominatedContinueButton.setVisibility(View.GONE);
                }

                // After each pick, the nominated card is scrolled back to the top of the container
                // that suits the device.
                NestedScrollView scrollView = getScrollContainer();
                scrollToView(nominatedChooserCard, scrollView, true, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void clearDeliveryGroups() {
        nominatedChooserCard.setVisibility(View.VISIBLE);
        // These assignments are the only place the nominated day and time spinners, the time
        // container and the continue button are set. This method must therefore run before
        // showDeliveryGroups or setupNominatedTimes use them.
        nominatedDaySpinner = rootView.findViewById(R.id.order_details_order_details_nominated_day_spinner);
        nominatedTimeSpinner = rootView.findViewById(R.id.order_details_nominated_time_spinner);
        nominatedProgressContainer = rootView.findViewById(R.id.nominated_delivery_progress_container);

        nominatedTimeContainer = rootView.findViewById(R.id.order_details_nominated_time_spinner_container);
        // Hidden until a day is picked. The day spinner's listener in showDeliveryGroups shows it
        // again.
        nominatedTimeContainer.setVisibility(View.GONE);

        nominatedContinueButton = rootView.findViewById(R.id.order_details_nominated_continue_button);
        // Applies the option that setupNominatedTimes stored through presenter.setPaymentOption
        // when a time was chosen.
        nominatedContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyDeliveryOption(requireContext(), presenter.getPaymentOption());
            }
        });
    }

    @Override
    public void showStoreLoading(boolean visible) {
        // The indicator is only updated while attached and after showStoreSearch has bound
        // storeDeliveryView.
        if(isAdded()) {
            if(storeDeliveryView != null) {
                storeDeliveryView.setStoreDeliveryProgressIndicator(visible);
            }
        }
        // The visible flag is passed straight through, so true disables every card while the
        // indicator shows. See setCheckoutSectionsEnabled for why this is inverted.
        setCheckoutSectionsEnabled(visible);
    }

    @Override
    public void showDeliveryProgress(boolean visible) {
        if(isAdded()) {
            if(deliveryAddressView != null) {
                deliveryAddressView.setAddressProgressIndicator(visible);
            }
        }
        setCheckoutSectionsEnabled(visible);
    }



    @Override
    public void showBillingProgress(boolean visible) {
        if(isAdded()) {
            if(billingAddressView != null) {
                billingAddressView.setAddressProgressIndicator(visible);
            }
        }
        setCheckoutSectionsEnabled(visible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, including presenter and the adapters, across
        // configuration changes, while onCreateView rebuilds the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
        paymentProgressView = rootView.findViewById(R.id.payment_spinner);

        TextView gdprTextView = rootView.findViewById(R.id.gdpr);
        // The text is shown only when the registry has a "gdpr-checkout" item with non-empty text.
        // Otherwise the view keeps its layout visibility.
        Identifiable item = ItemRegistry.getInstance().findById("gdpr-checkout");
        if (null != item) {
            String gdprText = item.getText();
            if (null != gdprText && !gdprText.isEmpty()) {
                gdprTextView.setText(item.getText());
                gdprTextView.setVisibility(View.VISIBLE);
            }
        }

        scrollView = rootView.findViewById(R.id.customer_details_scroll_view);
        deliveryMethodCard = rootView.findViewById(R.id.order_details_delivery_method_card_view);
        deliveryAddressCard = rootView.findViewById(R.id.order_details_delivery_address_container);
        storeDeliveryCard = rootView.findViewById(R.id.order_details_store_delivery_card_view);
        nominatedChooserCard = rootView.findViewById(R.id.order_details_nominated_chooser);
        billingAddressCard = rootView.findViewById(R.id.order_details_billing_address_container);
        jdxBannerCard = rootView.findViewById(R.id.jdx_unlimited_banner_card_view);
        totalsCard = rootView.findViewById(R.id.order_details_totals_container);
        paymentTypesCard = rootView.findViewById(R.id.payment_types_card_view);
        jdxBannerImage = rootView.findViewById(R.id.jdx_unlimited_banner);
        jdxExpiryDate = rootView.findViewById(R.id.jdx_unlimited_card_expiry_date);
        notEnrolledImage = rootView.findViewById(R.id.jdx_not_enrolled_image);
        jdxBannerCard.setOnClickListener(jdxBannerClickListener);
        // On a fresh instance the presenter may not be set yet, and then no delivery messages are
        // set up and nothing is restored.
        if (null != presenter) {
            // Runs on every view creation, so a retained instance re-drives its new views. The
            // state comes from the fragment arguments, not from savedInstanceState.
            presenter.initDeliveryMessages();
            presenter.restoreInstanceState(requireContext(), getArguments());
        }

        ((CheckoutActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.secure_checkout_title_text));

        // The host must be a CheckoutActivity, because the toolbar title is set through a cast
        // just before this return.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onIdealConfirm dereferences iDealSheet, so a sheet callback arriving after this would
        // find null.
        iDealSheet = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadLoyaltyMembership runs on every resume, including the return from PaymentActivity.
        if (null != presenter) {
            presenter.loadLoyaltyMembership();
        }
        // Tracked on every resume, including the return from PaymentActivity.
        AnalyticsTracker.getInstance().trackScreenView("Order Details", getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because of setRetainInstance, this runs again each time the view is recreated, and the
        // presenter restarts against the new views.
        if (isAdded() && null != presenter) {
            presenter.start();
        }
    }

    @Override
    public void showLoading() {

        // The paypal_button view is looked up and shown here, and its click is bound through
        // bindPaypalButton with the context captured now.
        paypalButton = rootView.findViewById(R.id.paypal_button);
        paypalButton.setVisibility(View.VISIBLE);
        bindPaypalButton(getContext());
    }

    public void hideKeyboard2() {
        // Only re-reads paymentProgressView from rootView.
        paymentProgressView = rootView.findViewById(R.id.payment_spinner);
    }

    @Override
    public void setDeliveryLookupVisible(boolean editable) {
        if (deliveryAddressView != null) {
            // This setter and the guarded ones below do nothing until their target view has been
            // bound.
            deliveryAddressView.setLookupVisible(editable);
        }
    }

    public void setCouponApplied(boolean complete) {
        if (deliveryAddressView != null) {
            // Toggles the saved-address summary of the delivery address view.
            deliveryAddressView.setSavedAddressVisible(complete);
        }
    }

    public void setVisible(boolean visible) {

    }

    @Override
    public void setAddressFieldsVisible(boolean enabled) {
        if (addressEditContainer != null) {
            // The flag is inverted. enabled=true hides the editor and false shows it.
            addressEditContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setBillingLookupVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.setBillingLookupVisible(visible);
        }
    }

    @Override
    public void resetAddressSearch(boolean visible) {
        if (predictiveContainer != null) {
            // visible=true hides the predictive container. predictiveInput is assigned together
            // with predictiveContainer everywhere, so it is bound whenever this branch runs.
            predictiveContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
            AppUtils.hideKeyboard(predictiveInput);
        }
    }

    @Override
    public void showPaymentProgress(boolean enabled) {
        if (isAdded()) {
            // This is the direct form. setProgressHidden takes the opposite flag.
            paymentProgressView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDeliveryCountrySpinner(boolean visible, int itemCount) {

        if (deliveryAddressView != null) {
            deliveryAddressView.setCountryListVisible(visible, itemCount);
        }
    }

    @Override
    public void showCountyInput(boolean countyVisible) {
        // The county spinner is hidden first. The second argument of toggleCountyContainer picks
        // the address view (true picks delivery, false picks billing), and the county text field
        // is made visible in either case.
        if (countySpinnerContainer != null) {
            countySpinnerContainer.setVisibility(View.GONE);
        }
        toggleCountyContainer(true, countyVisible);
    }

    @Override
    public void showPaymentFailed() {
        if (isAdded()) {
            // Joins the two resource strings with ", " into one message.
            new SnackbarHelper(getContext()).showMessage(getResources().getString(R.string.payment_failed_text) + ", " + getResources().getString(R.string.payment_response_failed_description_text), rootView, false, 0);
        }
    }

    @Override
    public void showPaymentMethodList(List<PaymentMethod2> cartLineDetails, int itemCount, boolean showRemove2, Cart2 order, boolean isTablet) {
        // A new adapter resets the selection. It is stored even when showRemove2 hides the list,
        // and getSelectedPaymentIndex reads from it either way.
        paymentTypeAdapter = new PaymentTypeAdapter(cartLineDetails, itemCount);
        CustomTextView paymentChooserTitle = paymentTypesCard.findViewById(R.id.payment_chooser_title);
        if (!showRemove2) {
            paymentTypeView.setPaymentTypeAdapter(paymentTypeAdapter);
            paymentTypeView.setPayamentTypeVisibility(true);
            paymentChooserTitle.setVisibility(View.VISIBLE);
        } else {
            paymentTypeView.setPayamentTypeVisibility(false);
            paymentChooserTitle.setVisibility(View.GONE);
        }

        // Bound in both branches. The lambda captures this call's list, which onPaymentContinue
        // then indexes.
        paymentTypeView.setPaymentContinueButtonClickListener(v -> onPaymentContinue(cartLineDetails, v));
    }

    @Override
    public void goToStep(int step) {
        if (isAdded()) {
            // The step number becomes the dialog's internalCode. The dialog goes on the fragment's
            // own manager with tag "Error", while showStepError uses the activity's manager with
            // the title as tag.
            PaymentErrorDialog paymentErrorDialog = new PaymentErrorDialog();
            Bundle args = new Bundle();
            args.putInt("internalCode", step);
            paymentErrorDialog.setArguments(args);
            paymentErrorDialog.show(getFragmentManager(), "Error");
        }
    }

    @Override
    public void openIdealRedirect(PaymentAction response) {
        // The first method whose name equals "IDEAL" exactly, case-sensitive, supplies the client
        // key. With no match, or no list, the snackbar branch runs.
        PaymentMethod2 paymentMethod = null;
        List<PaymentMethod2> paymentMethods = presenter.getPaymentMethods();
        if(paymentMethods != null) {
            for (PaymentMethod2 method : paymentMethods) {
                if (method.getName().equals("IDEAL")) {
                    paymentMethod = method;
                    break;
                }
            }
        }
        if(paymentMethod != null) {
            // The client key comes from the matched method's payment service details, and the
            // environment comes from AppUtils.
            final RedirectConfiguration redirectConfiguration = new RedirectConfiguration.Builder(requireContext(), paymentMethod.getAdditionalData().getPaymentServiceDetails().getClientKey()).setEnvironment(AppUtils.getEnvironment()).build();
            redirectComponent = RedirectComponent.PROVIDER.get(requireActivity(), requireActivity().getApplication(), redirectConfiguration);
            Gson gson = new Gson();
            // The response is serialized with Gson and parsed back as a RedirectAction. Only
            // fields whose JSON names match RedirectAction's are carried over.
            redirectComponent.handleAction(getActivity(), GsonInstrumentation.fromJson(gson, GsonInstrumentation.toJson(gson, response), RedirectAction.class));
            // On any component error the payment spinner is hidden; the error itself is not
            // inspected.
            redirectComponent.observeErrors(this, e -> { hideProgressOnError(e); } );
            // Two seconds later setProgressHidden(true) hides the spinner, whether or not a result
            // or error has arrived.
            rootView.postDelayed(() -> delayedHideProgress(), 2000);
            // Results are delivered to actionResultObserver for as long as this fragment's
            // lifecycle is active.
            redirectComponent.observe(this, actionResultObserver);
        } else {
            SnackbarHelper snackbarHelper = new SnackbarHelper(getActivity());
            snackbarHelper.show(getResources().getString(R.string.payment_method_unavailable), rootView, false, -2, false);
        }
    }

    @Override
    public int getSelectedPaymentIndex() {
        // Returns 0 before any payment list has been shown, so onPaymentContinue then falls back
        // to the first method.
        return paymentTypeAdapter != null ? paymentTypeAdapter.getSelectedPosition() : 0;
    }

    @Override
    public void showOrderComplete(final String id, final int selectedTab) {
        // The whole flow only runs while attached, because it uses the fragment manager.
        if (isAdded()) {
            Fragment fragment = new OrderConfirmationFragment();
            Bundle args = new Bundle();
            args.putString("orderConfirmationID", id);
            args.putInt("paymentMethod", selectedTab);
            fragment.setArguments(args);
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry
            // before the confirmation is added.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // add, not replace, is used, and the transaction goes on the back stack.
            getFragmentManager().beginTransaction().add(R.id.checkout_content_frame, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void showCounties(List<String> countyOptions, boolean isTablet) {
        // The container comes from the chosen address view, but countySpinner was bound by the
        // last openAddressEditor. The editor should therefore have been opened for the same view.
        countySpinnerContainer = getAddressView(isTablet).findViewById(R.id.address_input_county_spinner_container);
        countySpinnerContainer.setVisibility(View.VISIBLE);
        CountySpinnerAdapter countySpinnerAdapter = new CountySpinnerAdapter(getContext(), countyOptions);
        countySpinner.setAdapter(countySpinnerAdapter);
        // This hides the county text field, so the spinner takes its place. getCountyInput then
        // falls back to the spinner's shown text when the text is empty.
        toggleCountyContainer(false, isTablet);
    }


    @Override
    public String getCountyPlaceholder() {
        // Returns null when detached, whereas getStringResource returns "" in that case.
        if (isAdded()) {
            return getString(R.string.address_edit_select_county);
        }
        return null;
    }

    @Override
    public void onOptionClick(int index) {
        // -1 means no option and is ignored. Otherwise the index is used on
        // presenter.getDeliveryOptions, so that list must match the adapter's order.
        if (index != -1) {
            DeliveryOption pref = (DeliveryOption) presenter.getDeliveryOptions().get(index);
            if (pref.getCode() != null) {
                deliveryOptionsAdapter.setSelectedDeliveryOptionId(pref.getCode());
            }
            // The position is stored even when the option has no code. notifyDataSetChanged then
            // redraws the highlight.
            deliveryOptionsAdapter.setSelectedPosition(index);
            deliveryOptionsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showStepError(int internalCode, String title) {
        // Unlike goToStep, there is no attachment check here, and the title is used only as the
        // fragment tag.
        PaymentErrorDialog paymentErrorDialog = new PaymentErrorDialog();
        Bundle args = new Bundle();
        args.putInt("internalCode", internalCode);
        paymentErrorDialog.setArguments(args);
        paymentErrorDialog.show(getActivity().getSupportFragmentManager(), title);
    }

    @Override
    public void showBillingCountrySpinner(boolean selected, int itemCount) {
        if (billingAddressView != null) {
            billingAddressView.showCountryList(selected, itemCount);
        }
    }

    /**
     * Toggles whether the billing continue button is enabled.
     */
    public void setSaveCardChecked(boolean checked) {
        if (billingAddressView != null) {
            billingAddressView.setContinueButtonEnabled(checked);
        }
    }

    @Override
    public void setBillingSameAsDeliveryVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.setSameAsDeliveryVisible(visible);
        }
    }

    /**
     * Toggles whether the billing continue button is visible.
     */
    public void setPaymentVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.setContinueButtonVisible(visible);
        }
    }


    /**
     * Toggles the billing saved-address spinner.
     */
    public void setGiftWrapVisible(boolean visible) {

        if (billingAddressView != null) {
            billingAddressView.setAddressSpinnerVisible(visible);
        }
    }

    @Override
    public void setCountryPickerVisible(boolean visible) {
        // Controls the postcode lookup inside the delivery method view. There is no null check, so
        // showDeliveryMessages must already have bound deliveryMethodView.
        deliveryMethodView.setPostcodeLookupVisible(visible);
    }

    @Override
    public void setCountryConfirmVisible(boolean visible) {
        if (isAdded()) {
            deliveryMethodView.setDeliveryMethodDoneButtonVisible(visible);
        }
    }


    @Override
    public void setAddressActionsVisible(boolean visible) {
        if (billingAddressView != null) {
            // The flag is inverted. visible=false shows and enables the continue button, while
            // true only hides it.
            if (!visible) {
                billingAddressView.setContinueButtonEnabled(true);
                billingAddressView.setContinueButtonVisible(true);
            } else {
                billingAddressView.setContinueButtonVisible(false);
            }
        }
    }

    @Override
    public void showDeliveryPredictiveForm() {
        // These bindings come from the delivery view, but nothing is shown here.
        // setPredictiveMode, which runs later, needs all three.
        addressEditContainer = deliveryAddressView.findViewById(R.id.address_edit_container);
        predictiveContainer = deliveryAddressView.findViewById(R.id.delivery_address_predictive_container);
        predictiveInput = deliveryAddressView.findViewById(R.id.delivery_address_predictive_input);
    }

    @Override
    public void setBillingSummaryVisible(boolean visible) {
        if (billingAddressView != null) {

            billingAddressView.setSavedAddressVisible(visible);
        }
    }

    @Override
    public void showErrorMessage(String message, boolean isError) {
        // Returns quietly when the view is gone or the fragment is detached.
        if (rootView == null || !isAdded()) {
            return;
        }
        // Anchored to the activity's content view and kept indefinitely until the dismiss action
        // is tapped. The colours are applied after show and differ only in the background.
        final Snackbar snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.checkout_snackbar_dismiss_button_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
        if (isError) {
            snackbar.setActionTextColor(-1);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_error_background_colour));
        } else {
            snackbar.setActionTextColor(-1);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_background_standard));
        }
    }


    @Override
    public void showStoreSearch() {
        // This is the only place storeDeliveryView is assigned. showSelectedStoreAddress,
        // setStoreListVisible, showStores and prepareStoreSelection depend on it.
        storeDeliveryCard.setVisibility(View.VISIBLE);
        storeDeliveryView = storeDeliveryCard.findViewById(R.id.order_details_store_delivery_view);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        storeDeliveryView.setDisplayMetrics(metrics);
    }




    @Override
    public void showSelectedStoreAddress(Address2 store) {
        // Does nothing until showStoreSearch has bound storeDeliveryView.
        if (storeDeliveryView != null) {
            storeDeliveryCard.setVisibility(View.VISIBLE);
            storeDeliveryView.showSavedAddress(store);
        }
    }


    @Override
    public void showAddress(Address2 address) {
        // Fills the saved-address summary inside the delivery address view. The edit button
        // reopens the delivery address list through the presenter.
        TextView nameView = deliveryAddressView.findViewById(R.id.address_name_saved);
        TextView line1View = deliveryAddressView.findViewById(R.id.address_1_saved);
        TextView line2View = deliveryAddressView.findViewById(R.id.address_2_saved);
        TextView townView = deliveryAddressView.findViewById(R.id.address_town_saved);
        TextView countyView = deliveryAddressView.findViewById(R.id.address_county_saved);
        TextView postcodeView = deliveryAddressView.findViewById(R.id.address_postcode_saved);
        TextView countryView = deliveryAddressView.findViewById(R.id.address_country_saved);
        CustomButton closeButton = deliveryAddressView.findViewById(R.id.address_closed_edit_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeliveryAddresses(requireContext());
            }
        });

        // The name line is only written when both parts are present. Otherwise it keeps its
        // previous text.
        if (address.getFirstName() != null && address.getLastName() != null) {
            nameView.setText(address.getFirstName() + " " + address.getLastName());
        }
        line1View.setText(address.getAddress1());
        // Both "" and the literal text "null" count as empty. Unlike county and postcode, address2
        // is not null-checked.
        if (!address.getAddress2().equals("") && !address.getAddress2().equals("null")) {
            line2View.setText(address.getAddress2());
            line2View.setVisibility(View.VISIBLE);
        } else {
            line2View.setVisibility(View.GONE);
        }
        townView.setText(address.getTown());

        if (address.getCounty() != null && !address.getCounty().equals("") && !address.getCounty().equals("null")) {
            countyView.setText(address.getCounty());
            countyView.setVisibility(View.VISIBLE);
        } else {
            countyView.setVisibility(View.GONE);
        }

        String postCode = address.getPostcode();
        if (postCode != null && !postCode.equals("") && !postCode.equals("null")) {
            postcodeView.setText(postCode);
            postcodeView.setVisibility(View.VISIBLE);
        } else {
            postcodeView.setVisibility(View.GONE);
        }

        countryView.setText(address.getCountry());
        // setEditable(true) is applied after the summary has been filled.
        deliveryAddressView.setEditable(true);
    }

    @Override
    public void setStoreListVisible(boolean loading) {
        // The loading flag is passed through as list visibility. showStoreSearch must already have
        // bound storeDeliveryView.
        storeDeliveryView.setStoresListContainerVisible(loading);
    }

    @Override
    public void setDeliveryOptionsVisible(boolean visible) {
        if (isAdded()) {

            deliveryMethodView.setDeliveryOptionsListVisible(visible);
        }
    }

    @Override
    public void hideRefreshing() {
        // Only delegates to presenter.useDeliveryAddressForBilling; no refresh indicator is
        // touched.
        presenter.useDeliveryAddressForBilling();
    }

    @Override
    public void setRefreshing(boolean visible) {
        if (isAdded()) {

            // When visible, the delivery address card is hidden. Passing false does not show it
            // again.
            if (deliveryMethodView != null && deliveryAddressCard != null) {
                deliveryMethodView.setDeliveryMethodProgressIndicator(visible);
                if (visible) {
                    deliveryAddressCard.setVisibility(View.GONE);
                }
            }
        }
        setCheckoutSectionsEnabled(visible);
    }

    /**
     * The flag means "busy", not "enabled", so each card receives !enabled. For example,
     * showDeliveryProgress(true) calls setEnabledRecursive(card, false) on all eight cards, and
     * false enables them again.
     */
    public void setCheckoutSectionsEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }
        AppUtils.setEnabledRecursive(deliveryMethodCard, !enabled);
        AppUtils.setEnabledRecursive(deliveryAddressCard, !enabled);
        AppUtils.setEnabledRecursive(billingAddressCard, !enabled);
        AppUtils.setEnabledRecursive(jdxBannerCard, !enabled);
        AppUtils.setEnabledRecursive(totalsCard, !enabled);
        AppUtils.setEnabledRecursive(paymentTypesCard, !enabled);
        AppUtils.setEnabledRecursive(storeDeliveryCard, !enabled);
        AppUtils.setEnabledRecursive(nominatedChooserCard, !enabled);
    }

    /**
     * Shows or hides the postcode done button; it does nothing while the button is unbound or the
     * fragment is detached.
     */
    public void setShowDeals(boolean visible) {
        if (isAdded()) {
            if (postcodeDoneButton != null) {
                if (visible) {
                    postcodeDoneButton.setVisibility(View.VISIBLE);
                } else {
                    postcodeDoneButton.setVisibility(View.GONE);
                }
            }
        }
    }



    @Override
    public void setFirstNameInput(String title) {
        // The write is skipped until openAddressEditor has bound the field.
        if (firstNameEdit != null) {
            firstNameEdit.setText(title);
        }
    }

    @Override
    public void showRefineSuggestions(AddressSuggestion suggestion) {
        // Refinement is scoped to the picked suggestion's ID and uses the text currently in the
        // field.
        predictiveInput.setClose(false);
        predictiveAdapter.fetchPredictions(predictiveInput.getText().toString(), suggestion.getID());
    }

    @Override
    public void showSelectedSuggestion(AddressSuggestion address) {
        // The field is cleared before the presenter refines the picked suggestion.
        predictiveInput.setClose(true);
        predictiveInput.setText("");
        presenter.refineAddressSuggestion(new RequestContext(requireContext()), address);
    }

    @Override
    public String getTownInput() {
        // Reads the field bound by openAddressEditor, so an editor must have been opened first.
        // The same holds for the other address getters.
        return townEdit.getText().toString();
    }

    @Override
    public void setLastNameInput(String voucherPoints) {
        if (lastNameEdit != null) {
            lastNameEdit.setText(voucherPoints);
        }
    }

    @Override
    public String getLastNameInput() {
        return lastNameEdit.getText().toString();
    }

    @Override
    public String getPostcodeInput() {
        return postcodeEdit.getText().toString();
    }

    @Override
    public String getFirstNameInput() {
        return firstNameEdit.getText().toString();
    }

    @Override
    public void showEmptyState() {
        // This is the only place deliveryAddressView is assigned. It also shows the delivery card
        // and hides any bound editor.
        if (addressEditContainer != null) {
            addressEditContainer.setVisibility(View.GONE);
        }
        deliveryAddressCard.setVisibility(View.VISIBLE);
        deliveryAddressView = rootView.findViewById(R.id.delivery_address_view);
    }

    @Override
    public String getAddress1Input() {
        return address1Edit.getText().toString();
    }

    @Override
    public void highlightDeliveryOption(int index) {
        // No null check, so deliveryMethodView must be bound.
        deliveryMethodView.setCheckboxSelected(index);
    }

    @Override
    public void showPaypalProgress(boolean active) {
        // Only disables or enables the cards; no spinner is shown.
        setCheckoutSectionsEnabled(active);
    }

    @Override
    public void showMessageFilter(DeliveryMessageFilter filter) {
        // The filter argument is not read; the message list is only redrawn.
        deliveryMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeliveryMessages(List<String> errors) {
        // This is the only assignment of deliveryMethodView, so every method that uses it depends
        // on this call.
        deliveryMethodView = rootView.findViewById(R.id.order_details_delivery_method_view);
        deliveryMessageAdapter = new DeliveryMessageAdapter(errors);
        deliveryMethodView.setDeliveryMessageAdapter(deliveryMessageAdapter);
        // A signed-in customer's checkout shows no delivery countries, so the postcode lookup and
        // the options' done are bound here too.
        bindPostcodeDoneButton();
        bindDeliveryDoneButton();
    }

    @Override
    public void showPaymentMethods(List<PaymentMethod2> methods) {
        if (isAdded()) {
            // The card is shown and paymentTypeView bound before the presenter filters the
            // methods, because showPaymentMethodList needs paymentTypeView.
            paymentTypesCard.setVisibility(View.VISIBLE);
            paymentTypeView = paymentTypesCard.findViewById(R.id.payment_types_view);
            presenter.filterPaymentMethods(requireContext(), methods);
        }
    }

    @Override
    public void showPaymentSection() {
        if (isAdded()) {
            // Only asks the presenter to load the summary.
            presenter.loadOrderSummary(requireContext());
        }
    }

    @Override
    public void resetPredictiveSearch() {
        if (predictiveInput != null) {
            predictiveInput.setText("");
        }
    }

    @Override
    public void showDeliveryOptions(List<DeliveryOption> methods, String title, String message, String selectedDeliveryIndex) {
        if (isAdded()) {
            if (deliveryMethodView != null) {
                try {
                    // A cart without a delivery method yet has no selected id; the adapter takes "" for none.
                    deliveryOptionsAdapter = new DeliveryOptionsAdapter(methods, title != null ? title : "", this, message);
                    // The list is shown, the postcode lookup hidden and the done button shown. The
                    // fourth argument is written into the postcode input.
                    deliveryMethodView.setDeliveryOptionsListAdapter(deliveryOptionsAdapter);
                    deliveryMethodView.setDeliveryOptionsListVisible(true);
                    deliveryMethodView.setPostcodeLookupVisible(false);
                    deliveryMethodView.setDeliveryMethodDoneButtonVisible(true);
                    deliveryMethodView.setInputPostCode(selectedDeliveryIndex);
                    // The code to preselect comes from presenter.getDeliveryMethodId(). When no option
                    // matches, -1 is set and no row is selected.
                    int deliveryOptionIndex = indexOfDeliveryOption(presenter.getDeliveryOptions(), presenter.getDeliveryMethodId());
                    deliveryOptionsAdapter.setSelectedPosition(deliveryOptionIndex);
                    // Bound again because onDeliveryMethodDone reads the adapter just created.
                    bindDeliveryDoneButton();
                } catch (Exception ex) {
                    // An exception here leaves the list on screen. For example, a null delivery
                    // method id fails inside indexOfDeliveryOption, and no position is then set.
                    Diagnostics.recordException(ex,true);
                }
            }

        }
    }

    @Override
    public void showPaymentOptions(Cart2 cart, List<DeliveryOption> paymentOptions) {
        // Analytics only.
        TrackingHelper.trackDeliveryOptions(cart, paymentOptions);
    }

    @Override
    public void hideDeliveryMethods() {
        // Leaves the method and store cards visible and hides the others. navigateBack hides the
        // store card too, and showPostcodeLookup shows the address card instead.
        deliveryMethodCard.setVisibility(View.VISIBLE);
        deliveryAddressCard.setVisibility(View.GONE);
        storeDeliveryCard.setVisibility(View.VISIBLE);
        nominatedChooserCard.setVisibility(View.GONE);
        billingAddressCard.setVisibility(View.GONE);
        totalsCard.setVisibility(View.GONE);
        paymentTypesCard.setVisibility(View.GONE);
    }

    @Override
    public void showPostcode(String message) {
        deliveryMethodView.setInputPostCode(message);
    }

    @Override
    public void refreshDeliveryOptions() {
        NestedScrollView scrollView;
        // Scrolls to the top of the delivery method card, picking the scroll container the same
        // way getScrollContainer does.
        if (AppUtils.isTablet(getActivity())) {
            scrollView = rootView.findViewById(R.id.order_details_tablet_column1);
        } else {
            scrollView = this.scrollView;
        }
        scrollToView(deliveryMethodCard, scrollView, true, 0);
    }



    @Override
    public void showStores(String countryCode) {
        // A click on a store row calls onStoreSelected with the countryCode captured here.
        storeDeliveryView.setStoresListContainerVisible(true);
        storeDeliveryView.setStoresList(false);
        AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> onStoreSelected(countryCode, parent, view, position, id);
        storeDeliveryView.setStoresForCollectionClickListener(onItemClickListener);

        NestedScrollView scrollView;
        if (AppUtils.isTablet(getActivity())) {
            scrollView = rootView.findViewById(R.id.order_details_tablet_column1);
        } else {
            scrollView = this.scrollView;
        }
        // Passing false scrolls to the bottom of the store card rather than its top.
        scrollToView(storeDeliveryCard, scrollView, false, 0);
    }

    @Override
    public void showBillingSameAsDelivery() {

        // Dereferences billingAddressView before the later null check, so clearFields must have
        // bound it.
        billingAddressView.setSameAsDeliveryVisible(true);
        billingAddressView.setContinueButtonVisible(true);
        billingAddressView.setContinueButtonEnabled(true);
        // The checkbox state is forwarded to presenter.setBillingSameAsDelivery on every change.
        billingAddressView.setSameAsDeliveryAddressOnCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setBillingSameAsDelivery(requireContext(), isChecked);
            }
        });

        billingAddressView.setManualAddressButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.enterAddressManually();
            }
        });

        if (billingAddressView != null) {
            billingAddressView.setBillingLookupVisible(false);
            billingAddressView.setSavedAddressVisible(false);
            billingAddressView.showCountryList(false, 0);
        }
        if (addressEditContainer != null) {
            addressEditContainer.setVisibility(View.GONE);
        }
        if (paymentTypeView != null) {
            // Paying stays disabled after the billing choices are reset.
            paymentTypeView.setContinueButtonEnabled(false);
        }
    }

    public void showAddressNickname(Address2 address) {
        // Delegates to presenter.editAddress; nothing is shown here.
        presenter.editAddress(address);
    }

    @Override
    public String getAddress2Input() {
        return address2Edit.getText().toString();
    }


    private void setupNominatedTimes(Map<String, List<CipherSettings>> times, String selectedDay) {

        // selectedDay comes from the days array built in showDeliveryGroups, so it is a key of
        // times.
        List<CipherSettings> slots = times.get(selectedDay);

        String[] timesList = new String[slots.size() + 1];
        timesList[0] = getResources().getString(R.string.order_details_nominated_delivery_select_time);

        int timeIndex = 1;
        for(CipherSettings slot : slots) {
            // Each label is the first five characters of start and end. For example, "09:00:00"
            // and "12:00:00" give "09:00 - 12:00". A time shorter than five characters throws.
            timesList[timeIndex] = slot.getStartTime().substring(0, 5) + " - " + slot.getEndTime().substring(0, 5);
            timeIndex++;
        }

        ArrayAdapter timeAdapter = new ArrayAdapter(getContext(), R.layout.nominated_delivery_spinner_list_item_drop_down, timesList);
        nominatedTimeSpinner.setAdapter(timeAdapter);
        nominatedTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, so slots are offset by one.
                if (position != 0) {
                    // Position p maps to slots.get(p - 1) because of the placeholder. The continue
                    // button appears only when that slot's first option, cast to Link, has a
                    // non-null option.
                    if (((Link) slots.get(position - 1).getOptions().get(0)).getOption() != null) {
                        presenter.setPaymentOption(((Link) slots.get(position - 1).getOptions().get(0)).getOption());
                        nominatedContinueButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    nominatedContinueButton.setVisibility(View.GONE);
                }
                NestedScrollView scrollView = getScrollContainer();
                scrollToView(nominatedChooserCard, scrollView, true, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A linear scan that returns the first match or -1. The selected code must not be null, but
     * option codes may be null.
     */
    private int indexOfDeliveryOption(List<DeliveryOption> deliveryOptions, String selectedDeliveryOption) {
        for (int i = 0; i < deliveryOptions.size(); i++) {
            if (selectedDeliveryOption.equals(deliveryOptions.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showAddressList(List<Address2> addresses, boolean isTablet, boolean isGuest) {


        // On tablets the delivery view's spinner is used, otherwise the billing spinner from
        // rootView.
        final AddressLookupSelectorListAdapter addressListAdapter = new AddressLookupSelectorListAdapter(requireActivity(), R.layout.address_lookup_selector_list_item, addresses, null);
        Spinner spinner;
        if (isTablet) {
            spinner = deliveryAddressView.findViewById(R.id.delivery_address_spinner);
        } else {
            spinner = rootView.findViewById(R.id.billing_address_spinner);
        }
        spinner.setAdapter(addressListAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The count belongs to this listener instance. It skips the callback the spinner makes
            // for its initial item, so only user picks after that reach the presenter.
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                count++;

                if (count > 1) {
                    // Row 0 is also ignored. For example, a pick of row 2 after the initial
                    // callback gives count 2, and that address goes to presenter.onAddressChosen.
                    if (position != 0) {
                        selectedAddress = (Address2) addressListAdapter.getItem(position);
                        presenter.onAddressChosen(requireContext(), selectedAddress, position, isGuest, presenter.getPaymentOption());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void showAddressTooLong(boolean isTablet, boolean keepAddress, String country, String setCountriesText, boolean isCountrySelected, Map<String, String> countries) {
        // isTablet only picks the card that the snackbar anchors to and that is scrolled to.
        // keepAddress decides which form showAddressError opens.
        if (isTablet) {
            showAddressError(deliveryAddressCard, keepAddress, country, setCountriesText, isCountrySelected, countries);
        } else {
            showAddressError(billingAddressCard, keepAddress, country, setCountriesText, isCountrySelected, countries);
        }
    }

    @Override
    public void showBillingCountries(String postcode, Map<String, String> countries) {
        String lowerCasePostCode;
        if (billingAddressView != null) {
            // The postcode argument is used as a country value. It is matched, lower-cased,
            // against the map's values, and the fascia's default store is used when there is no
            // match.
            if (postcode != null && countries != null && countries.containsValue(postcode.toLowerCase(Locale.getDefault()))) {
                lowerCasePostCode = postcode.toLowerCase(Locale.getDefault());
            } else {
                lowerCasePostCode = FasciaConfig.getInstance().getDefaultStore().toLowerCase(Locale.getDefault());
            }
            // A null or empty map asks the presenter to load billing countries instead of showing
            // the list.
            if(countries!=null && countries.size()>0) {
                CountrySelectorListAdapter deliveryCountriesAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countries);
                billingAddressView.setCountryListAdapter(deliveryCountriesAdapter);
                int index = 0;
                // The index is the key-order position of the first value that equals the chosen
                // code. For example, {GB: gb, IE: ie} with "IE" gives index 1. With no match it
                // ends as countries.size().
                for(String key : countries.keySet()) {
                    if(countries.get(key).equals(lowerCasePostCode)) {
                        break;
                    } else {
                        index = index + 1;
                    }
                }

                billingAddressView.showCountryList(true, index);
                billingAddressView.setSameAsDeliveryVisible(false);
                billingAddressView.setCountryListSelectedAdapter(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner position goes to the presenter as given, so it must match
                        // the presenter's country order.
                        presenter.onBillingCountrySelected(requireContext(), position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                CustomEditText lookupPostcode = rootView.findViewById(R.id.billing_chooser_lookup_postcode);
                CustomButton button = rootView.findViewById(R.id.billing_chooser_lookup_button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses false as the last argument here; onLookupClick uses true for the
                        // delivery lookup.
                        presenter.lookupPostcode(new RequestContext(requireContext()), lookupPostcode.getText().toString(), false);
                        showBillingProgress(true);
                        AppUtils.hideKeyboard(rootView);
                    }
                });

                // The manual entry button is shown, and it switches the presenter to manual entry.
                billingAddressView.setManualAddressVisible(true);
                billingAddressView.setManualAddressButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.enterAddressManually();
                    }
                });

                if (addressEditContainer != null) {
                    addressEditContainer.setVisibility(View.GONE);
                }
                if (billingAddressView != null) {
                    billingAddressView.setAddressSpinnerVisible(false);
                    billingAddressView.setContinueButtonVisible(false);
                }
            } else {
                // The presenter is asked to load the countries instead of any list being shown
                // here.
                presenter.loadBillingCountries(requireContext());
            }
        }
    }

    @Override
    public String getStringResource(int deliveryLabel) {
        // Returns "" when detached, so callers do not get null.
        if (isAdded()) {
            return requireContext().getResources().getString(deliveryLabel);
        }
        return "";
    }

    @Override
    public void showPaymentSummary(Cart2 cart, Customer2 customer, List<DeliveryOption> deliveryGroups, String deliveryMethod, String email) {
        if (isAdded()) {
            // Analytics only, sent while attached, with the fascia code from FasciaConfig.
            TrackingHelper.trackCheckoutStarted(cart, customer, deliveryMethod, requireContext(), FasciaConfig.getInstance().getFasciaCode());
            TrackingHelper.trackDeliveryOptions(cart, deliveryGroups);
            TrackingHelper.trackCheckoutStep(email, cart);
            AnalyticsTracker.getInstance().trackBeginCheckout(cart, customer);
            AnalyticsTracker.getInstance().trackCheckoutDetails(customer, deliveryMethod, FasciaConfig.getInstance().getFasciaCode());
        }
    }

    @Override
    public void showCustomerDetails(Customer2 customer) {
        // Age is computed from the customer's date of birth against the current time. The customer
        // must not be null.
        AnalyticsTracker.getInstance().setUserProperties(customer.getID(), customer.getEmail(), DateUtils.calculateAge(customer.getDateOfBirth(), Calendar.getInstance().getTime()));
        AnalyticsTracker.getInstance().identifyCustomer(requireContext(), customer);

        // isGuest is sent as the trackingEvent flag.
        AnalyticsTracker.getInstance().trackLoginStatus(Boolean.TRUE, null, ScreenRegistry.Screen.CHECKOUT_DETAILS.getScreenName(), customer.isGuest());
    }

    @Override
    public void showLoyaltySignUp(LoyaltyConfig loyaltyConfig) {
        // The banner card is shown with no expiry date. One of the two branches below decides
        // which image, if any, is loaded.
        jdxExpiryDate.setVisibility(View.GONE);
        jdxBannerCard.setVisibility(View.VISIBLE);

        if (null != loyaltyConfig.getLoyalty2Banner()) {
            // Checks the current cart's items before loading the sign-up banner.
            Cart2 c = RepositoryFactory.createCartManager(cartRepository).getPeekCartCopy();
            if(c != null && c.getContents() != null && c.getContents().size() > 0) {
                for (CartItem i : c.getContents()) {
                    if (i != null && i.getSKU() != null && TextUtils.isUnlimitedProduct(i.getSKU())) {
                        // The cart already contains a JDX Unlimited product
                        notEnrolledImage.setVisibility(View.GONE);
                        jdxBannerImage.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            // Reached only when no item is an unlimited product. The sign-up banner goes into
            // notEnrolledImage.
            GlideLoader.load(getContext(), loyaltyConfig.getLoyalty2Banner(), notEnrolledImage);
        } else {
            // Without a loyalty2 banner, the inactive banner goes into jdxBannerImage and
            // notEnrolledImage is hidden. With neither, the card shows its layout images.
            InactiveLoyaltyBanner inactiveLoyaltyBanner = loyaltyConfig.getInactive();
            if (null != inactiveLoyaltyBanner) {
                notEnrolledImage.setVisibility(View.GONE);

                String bannerUrl = inactiveLoyaltyBanner.getLoyaltyImage();
                GlideLoader.load(getContext(), bannerUrl, jdxBannerImage);
            }
        }

    }

    private void bindPaypalButton(Context context) {
        // The click goes to startPaymentFlow with the context captured at bind time.
        paypalButton.setOnClickListener((v) -> startPaymentFlow(context, v));
    }

    private void ensureCountriesLoaded(Context context, Map<String, String> countries) {
        // Only a null map triggers loading; an empty map does not.
        if(countries==null) {
            presenter.loadDeliveryCountries(context);
        }
    }

    private void showAddressError(CardView billingContainer, boolean keepAddress, String country, String setCountriesText, boolean isCountrySelected, Map<String, String> countries) {
        // Country loading, the snackbar, the form and the scroll all run in this order on each
        // call.
        ensureCountriesLoaded(requireContext(), countries);
        SnackbarHelper snackbarHelper = new SnackbarHelper(getActivity());
        snackbarHelper.show(getResources().getString(R.string.address_text_limit_error), billingContainer, false, -2, true);
        // keepAddress also goes to showAddressForm as its isTablet argument. true opens the
        // delivery form and hides the delivery spinner and summary, while false opens the billing
        // form.
        if (keepAddress) {
            deliveryAddressView.setAddressSpinnerVisible(false);
            showAddressForm(selectedAddress, keepAddress, country, setCountriesText);
            deliveryAddressView.setSavedAddressVisible(false);
        } else {
            billingAddressView.setAddressSpinnerVisible(false);
            showAddressForm(selectedAddress, keepAddress, country, setCountriesText);
        }
        scrollToView(billingContainer, scrollView, true, 0);
    }

    private void bindDeliveryDoneButton() {
        // setOnClickListener replaces any earlier listener, so binding again from several show
        // methods leaves one handler.
        deliveryMethodView.getDeliveryMethodDoneButton().setOnClickListener(v -> onDeliveryMethodDone(v));
    }

    private void onDeliveryMethodDone(View view) {
        // Nothing happens without an adapter or a selected row.
        if (null != deliveryOptionsAdapter) {
            int selectedPosition = deliveryOptionsAdapter.getSelectedPosition();
            DeliveryOption option = selectedPosition != -1 ? (DeliveryOption) deliveryOptionsAdapter.getItem(selectedPosition) : null;
            if (null != option) {
                // An option without a chosen slot has its delivery note cleared before the note is
                // read.
                if (null == option.getSelectedSlot()) {
                    deliveryOptionsAdapter.clearDeliveryNote();
                }
                String selectedOption = deliveryOptionsAdapter.getDeliveryNote();
                // The text of the postcode input is held in a local named email.
                String email = deliveryMethodView.getPostcodeInput().getText().toString();
                // Options that need a postcode go through an availability check first; the others
                // are selected at once.
                if (option.requiresPostcode()) {
                    presenter.checkDeliveryOptionAvailability(option, getContext(), selectedPosition, selectedOption, presenter.getPaymentOption(), email);
                } else {
                    presenter.selectDeliveryOption(requireContext(), option,
                            selectedPosition, selectedOption, presenter.getPaymentOption());
                }
            }
        }
    }

    private void resetAddressViews(boolean isTablet) {
        // The flag comes from openAddressEditor's isDelivery. It picks the view whose lookup,
        // spinner and saved summary are hidden while its form is open.
        if (isTablet) {
            if (deliveryAddressView != null) {
                deliveryAddressView.setLookupVisible(false);
                deliveryAddressView.setAddressSpinnerVisible(false);
                deliveryAddressView.setSavedAddressVisible(false);
            }
        } else {
            if (billingAddressView != null) {
                billingAddressView.setBillingLookupVisible(false);
                billingAddressView.setAddressSpinnerVisible(false);
                billingAddressView.setSavedAddressVisible(false);
            }
        }

        if(paymentTypeView != null) {
            // Paying stays disabled while an address form is open.
            paymentTypeView.setContinueButtonEnabled(false);
        }
    }

    /**
     * getSelectedPaymentIndex() is used as an index into paymentMethods. It must stay within the list, and
     * it is 0 when no adapter exists yet.
     */
    private void onPaymentContinue(List<PaymentMethod2> paymentMethods, View v) {
        // selectPaymentComponent picks the route. true hands the chosen method's details to
        // PaymentActivity, and false places the order here.
        if (presenter.selectPaymentComponent(paymentMethods, getSelectedPaymentIndex())) {
            Intent intent = new Intent(requireActivity(), PaymentActivity.class);
            intent.putExtra("paymentType", paymentMethods.get(getSelectedPaymentIndex()).getAdditionalData().getPaymentServiceDetails().getMethod());
            intent.putExtra("baseURL", paymentMethods.get(getSelectedPaymentIndex()).getAdditionalData().getPaymentServiceDetails().getBaseURL());
            intent.putExtra("paymentName", paymentMethods.get(getSelectedPaymentIndex()).getName());
            intent.putExtra("paymentMethodNumber", presenter.getPaymentMethod());
            intent.putExtra("clientKey", paymentMethods.get(getSelectedPaymentIndex()).getAdditionalData().getPaymentServiceDetails().getClientKey());
            String cardBrand = paymentMethods.get(getSelectedPaymentIndex()).getAdditionalData().getPaymentServiceDetails().getProvider();
            // A null provider is sent as "".
            intent.putExtra("provider", cardBrand == null ? "" : cardBrand);
            // The result comes back through onActivityResult.
            activityLauncher.launch(intent);
        } else {
            presenter.placeOrder(requireContext(), paymentMethods, presenter.getPaymentOption());
        }
    }

    private void bindPostcodeTextWatcher() {
        // Watchers pile up with each call, unlike click listeners. Each one only calls
        // setShowDeals(true), so extra ones repeat the same effect.
        deliveryMethodView.getPostcodeInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setShowDeals(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onPostcodeDone(View v) {
        String postcode = deliveryMethodView.getPostcodeInput().getText().toString();
        // The keyboard is hidden after validation has been requested.
        presenter.validatePostcode(requireContext(), postcode);
        hideKeyboard();
    }

    private void onStoreSelected(final String countryCode, AdapterView<?> parent, View view, int position, long id) {
        // The list is hidden first, then the name of the store at the clicked position is sent
        // with the countryCode captured in showStores.
        storeDeliveryView.setStoresListContainerVisible(false);
        presenter.selectStore(requireContext(), countryCode, storeDeliveryView.getStoreAt(position).getName());
    }

    private NestedScrollView getScrollContainer() {
        // Tablets scroll their first column; phones use the scrollView field. The result can be
        // null, which scrollToView tolerates.
        return AppUtils.isTablet(getActivity()) ? rootView.findViewById(R.id.order_details_tablet_column1) : scrollView;
    }

    private void bindPostcodeDoneButton() {
        // deliveryMethodView must already be bound. The button is shown straight away through
        // setShowDeals(true).
        postcodeDoneButton = deliveryMethodView.getPostcodeDoneButton();
        postcodeDoneButton.setOnClickListener(v -> onPostcodeDone(v));
        setShowDeals(true);
    }

    @Override
    public void hideKeyboard() {
        // Returns quietly when detached or when there is no input method service. It uses the
        // postcode input's window token, so deliveryMethodView must be bound.
        if (null != getContext()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(deliveryMethodView.getPostcodeInput().getWindowToken(), 0);
            }
        }
    }

    private void startPaymentFlow(Context context, View v) {
        // The spinner is looked up again and shown before the presenter completes the payment.
        paymentProgressView = rootView.findViewById(R.id.payment_spinner);
        paymentProgressView.setVisibility(View.VISIBLE);
        presenter.completePaypalPayment(context);
    }

    private void onLookupClick(CustomEditText editText, View view) {

        // Sends the typed text with true as the last argument, then hides the keyboard.
        presenter.lookupPostcode(new RequestContext(requireContext()), editText.getText().toString(), true);
        AppUtils.hideKeyboard(rootView);
    }

    private void lookupDeliveryAddress(String buildingNumber, String lineOne, String lineTwo) {

        // The delivery and billing lookups make the same presenter call. The building number goes
        // last.
        presenter.submitAddress(requireContext(), lineOne, lineTwo, presenter.getPaymentOption(), buildingNumber);
    }

    private void lookupBillingAddress(String buildingNumber, String lineOne, String lineTwo) {

        presenter.submitAddress(requireContext(), lineOne, lineTwo, presenter.getPaymentOption(), buildingNumber);
    }

    @Override
    public void showDeliveryCountries(String countryCode, Map<String, String> countries) {
        if (isAdded()) {

            final String lowerStoreCode;

            // A code equal to the store_code_jx string, ignoring case, is replaced by the device
            // locale's country.
            if (countryCode != null && countryCode.equalsIgnoreCase(getString(R.string.store_code_jx))) {
                countryCode = Locale.getDefault().getCountry();
            }
            // The code is kept only if its lower-case form is one of the map's values. Otherwise
            // the fascia's default store is used.
            if (countryCode != null && countries != null && countries.containsValue(countryCode.toLowerCase(Locale.getDefault()))) {
                lowerStoreCode = countryCode.toLowerCase(Locale.getDefault());
            } else {
                lowerStoreCode = FasciaConfig.getInstance().getDefaultStore().toLowerCase(Locale.getDefault());
            }

            deliveryMethodCard.setVisibility(View.VISIBLE);

            int itemIndex = presenter.getDeliveryCountryIndex(lowerStoreCode);

            // A negative index returns early, before any adapter or button is bound. For example,
            // "IE" becomes "ie", the presenter maps it to a position, and that row is selected.
            if (itemIndex >= 0) {
                deliveryMethodView.setSeletedDeliveryCountry(itemIndex);
                deliveryMethodView.getDeliveryCountrySpinner().setEnabled(true);
                deliveryMethodView.setCountrySpinnerVisible(true);
                presenter.setCountryChanged(false);
            } else {
                return;
            }

            // The adapter is created only on the first call; later calls only update the selection
            // and bind the buttons again.
            if (deliveryMethodView.getDeliveryCountrySpinner().getAdapter() == null) {
                CountrySelectorListAdapter deliveryCountriesAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countries);
                deliveryMethodView.setDeliveryCountryAdapter(deliveryCountriesAdapter);
                // false turns off the selection animation.
                deliveryMethodView.getDeliveryCountrySpinner().setSelection(0, false);

                String countryPostcode = presenter.getDeliveryCountryCode();
                int i = 0;

                // Selects the first country whose value matches presenter.getDeliveryCountryCode(), ignoring
                // case, with positions following values() iteration order. getPostcode() must be
                // non-null. If nothing matches, position 0 stays selected.
                for (String value : countries.values()) {
                    if (countryPostcode.equalsIgnoreCase(value)) {
                        deliveryMethodView.getDeliveryCountrySpinner().setSelection(i);
                        break;
                    }
                    i++;
                }

                // The listener is set after the initial selection has been placed.
                deliveryMethodView.getDeliveryCountrySpinner().setOnItemSelectedListener(new CountrySelectorOnItemSelectedListener());
            }
            bindPostcodeDoneButton();
            bindPostcodeTextWatcher();
            bindDeliveryDoneButton();
            // The done button stays hidden until showDeliveryOptions shows it.
            deliveryMethodView.setDeliveryMethodDoneButtonVisible(false);
        }
    }

    @Override
    public void showDeliveryCountrySelection(String label, String description, boolean selected) {
        // The description is used as the building number for the lookup. The selected flag is not
        // read.
        deliveryAddressView.showAddressLookup((a, b) -> lookupDeliveryAddress(description, a, b), label, description);
    }

    @Override
    public void showBillingCountrySelection(String label, String description, boolean selected) {
        // Billing counterpart of the method above, with the same argument mapping.
        billingAddressView.showAddressLookup((a, b) -> lookupBillingAddress(description, a, b), label, description);
    }

    @Override
    public void showCustomerReference(String message) {
        // Only logs the message.
        Analytics.log(message);
    }

    @Override
    public void trackPaymentMethodSelected(String countryCode, Cart2 cart) {
        // countryCode is passed where showPaymentSummary passes an email.
        TrackingHelper.trackCheckoutStep(countryCode, cart);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void openAfterpay(String orderToken, String countryCode, String environmentLabel, int paymentMethodNumber) {
        // Skipped while detached.
        if (isAdded()) {
            Fragment fragment = new PaymentDetailsFragment();
            Bundle args = new Bundle();
            args.putInt("paymentMethod", paymentMethodNumber);
            args.putString("orderToken", orderToken);
            // The argument keys are string resources, so the receiving fragment must read them
            // with the same resources. countryCode is stored under afterpay_script_url, and
            // environmentLabel under countrycode.
            args.putString(requireActivity().getResources().getString(R.string.afterpay_script_url), countryCode);
            args.putString(requireActivity().getResources().getString(R.string.countrycode), environmentLabel);
            fragment.setArguments(args);
            // replace, with a back-stack entry, so back returns to this screen.
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.checkout_content_frame, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void openPaymentScreen(final int selectedTab, final String idToken, String esKey, final String userNameToken, final String legitimateInterestToken, final String publicClientKey) {
        Fragment fragment = new PaymentDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("paymentMethod", selectedTab);
        // Tabs 8 and 12 receive three tokens, tab 10 receives the public key, and any other tab
        // receives only paymentMethod.
        switch (selectedTab) {
            case 8:
            case 12:
                args.putString(getActivity().getResources().getString(R.string.sessionID), idToken);
                args.putString(getActivity().getResources().getString(R.string.clientToken), userNameToken);
                args.putString(getActivity().getResources().getString(R.string.paymentMethodCategory), legitimateInterestToken);
                break;
            case 10:
                args.putString(getActivity().getResources().getString(R.string.publicKey), publicClientKey);
                break;
            default:
                break;
        }

        fragment.setArguments(args);
        // Unlike openAfterpay, there is no attachment check before getActivity.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.checkout_content_frame, fragment).addToBackStack(null).commit();
    }

    private void toggleCountyContainer(boolean editable, boolean isTablet) {
        AddressView addressView = getAddressView(isTablet);
        TextInputLayout countyContainer = addressView.findViewById(R.id.address_input_county_container);
        // editable=true shows the county text field and false hides it.
        if (editable) {
            countyContainer.setVisibility(View.VISIBLE);
        } else {
            countyContainer.setVisibility(View.GONE);
        }
    }

    private AddressView getAddressView(boolean isTablet) {
        // true selects the delivery view and false the billing view. Either may still be null.
        return isTablet ? deliveryAddressView : billingAddressView;
    }


    private void openJdxUnlimited(View v) {

        Intent intent = new Intent(getActivity(), JDXUnlimitedActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance in the task
        // instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onEditClick(View v) {
        // Both edit buttons of the closed delivery summary reload the delivery options.
        presenter.loadDeliveryOptions(requireContext());
    }

    private void onDriverNotesEditClick(View v) {
        presenter.loadDeliveryOptions(requireContext());
    }

    private void bindAddressLookup(Context context, String postcode) {
        // Searches stores for the text typed into the store location field.
        presenter.searchStores(new RequestContext(context), postcode);
    }

    private void hideProgressOnError(ComponentError componentError) {
        // The error detail is not inspected; only the spinner is hidden.
        paymentProgressView.setVisibility(View.GONE);
    }

    private void delayedHideProgress() {
        setProgressHidden(true);
    }

    private void onActivityResult(ActivityResult result) {
        // Only RESULT_OK with data reaches the presenter. A cancel is ignored, and a missing
        // paymentMethodNumber is sent as -1.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (null != data) {
                final String orderConfirmationId = data.getStringExtra("orderConfirmationID");
                int selectedTab = data.getIntExtra("paymentMethodNumber", -1);
                String prePaymentCheck = data.getStringExtra("prePaymentCheck");
                String paymentType = data.getStringExtra("paymentName");
                presenter.onPaymentResult(prePaymentCheck, orderConfirmationId, selectedTab, paymentType);
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void showErrorDialog(String title, String message) {
        // The dialog has a single OK button, which dismisses it.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_ok_button_text,
                (dialog, id) -> dismissDialog(dialog, id)).show();
    }

    @Override
    public void showAddressForm(Address2 deliveryAddress, boolean isTablet, String country, String countryOptions) {

        // The editor binds the form fields before presenter.showAddressForm runs. The isTablet
        // flag picks the delivery form when true, and country and countryOptions are passed on but
        // not read.
        openAddressEditor(isTablet, country, countryOptions);
        presenter.showAddressForm(deliveryAddress, new RequestContext(getContext()));
    }

    private void onNewAddressClick(View view) {
        presenter.onAddNewAddress(requireContext());
    }

    private void onManualAddressClick(View view) {
        // The manual address button leads to presenter.selectDeliveryCountry.
        presenter.selectDeliveryCountry(requireContext());
    }

    @Override
    public void showDeliveryAddressChooser(boolean removed, boolean isTablet) {

        // Only this first line is null-checked. The listener calls below need deliveryAddressView
        // to be bound.
        if (deliveryAddressView != null) {
            deliveryAddressView.setAddressSpinnerVisible(removed);
        }
        deliveryAddressView.setNewAddressButtonListener(v -> onNewAddressClick(v));
        deliveryAddressView.setManualAddressButtonListener(v -> onManualAddressClick(v));

        // Tablets get the lookup button, and phones get the manual address button.
        if (isTablet) {
            deliveryAddressView.setLookupButtonVisible(true);
            deliveryAddressView.setManualAddressVisible(false);
        } else {
            deliveryAddressView.setManualAddressVisible(true);
            deliveryAddressView.setLookupButtonVisible(false);
        }
    }

    @Override
    public void showDeliveryGroupPicker() {
        // Only scrolls to the nominated card.
        NestedScrollView scrollView = getScrollContainer();
        scrollToView(nominatedChooserCard, scrollView, true, 0);
    }

    @Override
    public void showSelectedAddress(Address2 storeAddress) {

        // clearFields binds billingAddressView, shows the billing card and hides any open editor
        // before the summary is filled.
        if(billingAddressView==null || billingAddressCard==null) {
            clearFields();
        }

        TextView nameView = billingAddressView.findViewById(R.id.address_name_saved);
        TextView line1View = billingAddressView.findViewById(R.id.address_1_saved);
        TextView line2View = billingAddressView.findViewById(R.id.address_2_saved);
        TextView townView = billingAddressView.findViewById(R.id.address_town_saved);
        TextView countyView = billingAddressView.findViewById(R.id.address_county_saved);
        TextView postcodeView = billingAddressView.findViewById(R.id.address_postcode_saved);
        TextView countryView = billingAddressView.findViewById(R.id.address_country_saved);
        CustomButton closeButton = billingAddressView.findViewById(R.id.address_closed_edit_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button returns to the billing address list.
                presenter.showBillingAddresses();
            }
        });

        if (storeAddress.getFirstName() != null && storeAddress.getLastName() != null) {
            nameView.setText(storeAddress.getFirstName() + " " + storeAddress.getLastName());
        }
        line1View.setText(storeAddress.getAddress1());
        // Same rules as showAddress. Here getAddress2() must be non-null.
        if (!storeAddress.getAddress2().equals("") && !storeAddress.getAddress2().equals("null")) {
            line2View.setText(storeAddress.getAddress2());
            line2View.setVisibility(View.VISIBLE);
        } else {
            line2View.setVisibility(View.GONE);
        }
        townView.setText(storeAddress.getTown());

        if (storeAddress.getCounty() != null && !storeAddress.getCounty().equals("") && !storeAddress.getCounty().equals("null")) {
            countyView.setText(storeAddress.getCounty());
            countyView.setVisibility(View.VISIBLE);
        } else {
            countyView.setVisibility(View.GONE);
        }

        String postCode = storeAddress.getPostcode();
        if (postCode != null && !postCode.equals("") && !postCode.equals("null")) {
            postcodeView.setText(postCode);
            postcodeView.setVisibility(View.VISIBLE);
        } else {
            postcodeView.setVisibility(View.GONE);
        }

        countryView.setText(storeAddress.getCountry());
        // setEditable(true) is applied after the billing summary has been filled.
        billingAddressView.setEditable(true);

    }

    /**
     * Attached to the delivery country spinner in showDeliveryCountries. It forwards the raw
     * position, which must match the presenter's country order.
     */
    private class CountrySelectorOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            presenter.onStoreCountrySelected(requireContext(), position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void showBillingPredictiveForm() {
        // Binds the billing predictive views for setPredictiveMode and hides the billing continue
        // button.
        addressEditContainer = billingAddressView.findViewById(R.id.address_edit_container);
        predictiveContainer = billingAddressView.findViewById(R.id.billing_address_predictive_container);
        predictiveInput = billingAddressView.findViewById(R.id.billing_address_predictive_input);
        billingAddressView.setContinueButtonVisible(false);
    }

    /**
     * A null container does nothing. scrollToTop targets the card's top plus the offset, so a top
     * of 640 with offset 0 gives y=640. Otherwise it targets the card's bottom and ignores the
     * offset.
     */
    private void scrollToView(CardView cardView, NestedScrollView scrollView, boolean scrollToTop, int scrollOffsetPx) {
        if(scrollView != null) {
            if (scrollToTop) {
                scrollView.smoothScrollTo(0, cardView.getTop() + scrollOffsetPx);
            } else {
                scrollView.smoothScrollTo(0, cardView.getBottom());
            }
        }
    }

    @Override
    public void showIdealIssuers(IdealIssuers issuers) {
        // The sheet is shown on the child fragment manager, and its confirm callback is
        // onIdealConfirm.
        iDealSheet = new IDealPaymentBottomSheet(issuers, this::onIdealConfirm);
        iDealSheet.show(getChildFragmentManager(), IDealPaymentBottomSheet.class.getName());
    }

    /**
     * The Unit return type lets this method serve as the Kotlin callback for
     * IDealPaymentBottomSheet.
     */
    private Unit onIdealConfirm(String selectedIssuer) {

        // The sheet is dismissed and the spinner shown before the payment starts. iDealSheet must
        // still be set.
        iDealSheet.dismiss();
        paymentProgressView.setVisibility(View.VISIBLE);
        presenter.startIdealPayment(requireContext(), new RequestContext(requireContext()), selectedIssuer, requireContext().getPackageName(), new ResultCallback<IdealInitResponse>() {
            @Override
            public void onSuccess(IdealInitResponse result) {
            }

            @Override
            public void onError(int errorCode) {
            }
        });

        return null;
    }

    @Override
    public void showDeliveryError(int errorCode) {
        if (isAdded()) {
            // An unknown code gives a null message, and nothing is shown. Otherwise the standard,
            // non-error snackbar style is used.
            String message = AppUtils.getMessageText(getContext(), errorCode);
            if (message != null) {
                showErrorMessage(message, false);
            }
        }
    }

    @Override
    public void showSummaryLoading(boolean visible) {
        // The card is made visible whether visible is true or false.
        if (totalsCard != null) {
            totalsCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkPaymentAppAvailable(PaymentMethod paymentMethod, OrderDetailsPresenter.isAppAvailable callback) {
        // The check uses a null configuration. Only the availability flag reaches the callback.
        new WeChatPayProvider().isAvailable(requireActivity().getApplication(), paymentMethod, null,
                (available, method, configuration) -> onWeChatPayAvailability(callback, available, method, configuration));
    }

    private static void onWeChatPayAvailability(OrderDetailsPresenter.isAppAvailable callback, boolean available,
            PaymentMethod paymentMethod, Configuration configuration) {
        callback.onAvailabilityChecked(available);
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        // Does nothing until showPaymentMethods has bound paymentTypeView.
        if (paymentTypeView != null) {
            paymentTypeView.setContinueButtonEnabled(enabled);
        }
    }

    public void handleRedirectIntent(Intent intent) {
        // Public so that the host can forward the redirect intent. It is ignored until
        // openIdealRedirect has created the component.
        if (redirectComponent != null) {
            redirectComponent.handleIntent(intent);
        }
    }

    @Override
    public String getCountyInput(String countryCode) {
        // The text field is read first. For countryCode "ie" with empty text, the spinner's shown
        // text from showCounties is used instead. countryCode must not be null.
        String county = countyEdit.getText().toString();
        if (countryCode.equals("ie") && (county == null || county.equals(""))) {
            CustomTextView selectedView = (CustomTextView) countySpinner.getSelectedView();
            if (selectedView != null) {
                county = selectedView.getText().toString();
            }
        }
        return county;
    }

    @Override
    public void showBillingAddressChooser(boolean visible, boolean isTablet) {
        // isTablet is not read. The new-address button leads to presenter.selectBillingCountry.
        billingAddressView.setAddressSpinnerVisible(visible);
        billingAddressView.setNewAddressButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectBillingCountry(requireContext());
            }
        });
        billingAddressView.setManualAddressVisible(false);
        billingAddressView.setLookupVisible(true);
    }

    @Override
    public void navigateBack() {
        // Leaves only the delivery method card visible.
        deliveryMethodCard.setVisibility(View.VISIBLE);
        deliveryAddressCard.setVisibility(View.GONE);
        storeDeliveryCard.setVisibility(View.GONE);
        nominatedChooserCard.setVisibility(View.GONE);
        billingAddressCard.setVisibility(View.GONE);
        totalsCard.setVisibility(View.GONE);
        paymentTypesCard.setVisibility(View.GONE);
    }

    @Override
    public void showDeliveryMethodSelected() {
        if (isAdded() && deliveryMethodView != null) {
            // The closed summary is built from the presenter's current method name, description
            // and note.
            String name = presenter.getDeliveryMethodName();
            String description = presenter.getDeliveryMethodDescription();
            String notes = presenter.getDeliveryNote();
            deliveryMethodView.showClosedDeliveryMethod(name, description, notes);
            deliveryMethodView.setEditButtonListener(v -> onEditClick(v));
            deliveryMethodView.setDriverNotesEditButtonListener(v -> onDriverNotesEditClick(v));
        }
    }

    @Override
    public void showPostcodeLookup() {
        // Shows the delivery method and delivery address cards and hides the rest.
        deliveryMethodCard.setVisibility(View.VISIBLE);
        deliveryAddressCard.setVisibility(View.VISIBLE);
        storeDeliveryCard.setVisibility(View.GONE);
        nominatedChooserCard.setVisibility(View.GONE);
        billingAddressCard.setVisibility(View.GONE);
        totalsCard.setVisibility(View.GONE);
        paymentTypesCard.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentError() {
        if (isAdded()) {
            // A shorter message than showPaymentFailed, which adds a description.
            new SnackbarHelper(getContext()).showMessage(getString(R.string.payment_failed_text), rootView, false, 0);
        }
    }

    @Override
    public void showDeliveryCountryPicker(Map<String, String> countries) {
        // deliveryAddressView is used before the later null check, so showEmptyState must have
        // run.
        CountrySelectorListAdapter countriesAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countries);
        deliveryAddressView.setCountryListAdapter(countriesAdapter);
        presenter.initDeliveryCountrySpinner();
        CustomEditText lookupPostcode = rootView.findViewById(R.id.delivery_address_lookup_postcode);
        CustomButton lookupButton = rootView.findViewById(R.id.delivery_address_lookup_button);
        // The lookup button sends the delivery postcode field's text through onLookupClick.
        lookupButton.setOnClickListener(v -> onLookupClick(lookupPostcode, v));
        if (deliveryAddressView != null) {
            deliveryAddressView.setAddressSpinnerVisible(false);
        }
        if (addressEditContainer != null) {
            addressEditContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoyaltyMembership(String expiryDate, LoyaltyConfig loyaltyConfig) {
        if (loyaltyConfig != null) {
            // Banner precedence is the loyalty2 active banner, then the active banner's image,
            // then "".
            String bannerUrl = loyaltyConfig.getLoyalty2ActiveBanner() != null ? loyaltyConfig.getLoyalty2ActiveBanner()
                    : loyaltyConfig.getActive() != null ? loyaltyConfig.getActive().getLoyaltyImage() : "";
            GlideLoader.load(getContext(), bannerUrl, jdxBannerImage);
            // The expiry line stays as it was when there is no date.
            if (expiryDate != null) {
                String expiryText = String.format(getResources().getString(R.string.jdx_unlimited_card_expiry_date_v2), expiryDate);
                jdxExpiryDate.setText(expiryText);
                jdxExpiryDate.setVisibility(View.VISIBLE);
            }
            jdxBannerCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPredictiveMode(boolean isDelivery) {
        // No null checks. addressEditContainer, predictiveContainer and predictiveInput must be
        // bound by a predictive-form method or by openAddressEditor.
        addressEditContainer.setVisibility(View.GONE);
        predictiveContainer.setVisibility(View.VISIBLE);
        // A new adapter is created on each call and attached to the current predictive input.
        predictiveAdapter = new PredictiveAddressAdapter(getActivity(), null, addressRepository);
        predictiveInput.setAdapter(predictiveAdapter);
        predictiveInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onAddressSuggestionSelected((AddressSuggestion) parent.getItemAtPosition(position));
            }
        });
        // The manual button is chosen by isDelivery from rootView, independently of which view the
        // predictive fields belong to.
        CustomButton manualButton = isDelivery
                ? (CustomButton) rootView.findViewById(R.id.delivery_address_predictive_input_manual_button)
                : (CustomButton) rootView.findViewById(R.id.billing_address_predictive_input_manual_button);
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.enterAddressManually();
            }
        });
    }

    @Override
    public void showDeliveryUnavailable(String title) {
        // Shows a dialog with the given title and a fixed message.
        showErrorDialog(title, getString(R.string.delivery_option_expedited_delivery_unavailable_message));
    }

    @Override
    public void prepareStoreSelection() {
        // storeDeliveryView must be bound. The location button searches stores with whatever text
        // is typed.
        storeDeliveryView.setStoresListContainerVisible(false);
        storeDeliveryView.setPostcodeLookupVisible(true);
        storeDeliveryView.setClosedContainerVisible(false);
        storeDeliveryView.setStoreDeliveryLocationButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAddressLookup(requireContext(), storeDeliveryView.getStoreDeliveryLocationInputText());
            }
        });
        NestedScrollView scrollView = getScrollContainer();
        scrollToView(storeDeliveryCard, scrollView, true, 0);
    }

    public void setSameAsDeliveryChecked(boolean checked) {
        if (billingAddressView != null) {
            billingAddressView.setSameAsDeliveryChecked(checked);
        }
    }

    @Override
    public void focusCountrySpinner() {
        // Only installs the selection listener; no focus is requested. Each position is forwarded
        // as given.
        deliveryAddressView.setCountryListSelectedAdapter(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.onDeliveryCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showSignIn() {
        // Only hides the billing card.
        billingAddressCard.setVisibility(View.GONE);
    }

    /**
     * The inverse of showPaymentProgress, and it has no attachment check.
     */
    public void setProgressHidden(boolean hidden) {
        // Called after the delay set in openIdealRedirect, through delayedHideProgress.
        paymentProgressView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void editDeliveryAddress(Address2 address) {
        // true opens the delivery form. openAddressEditor does not read country or countryOptions,
        // so the nulls have no effect there.
        showAddressForm(address, true, null, null);
    }

    @Override
    public void editBillingAddress(Address2 address) {
        // false opens the billing form, with the same null arguments.
        showAddressForm(address, false, null, null);
    }

    @Override
    public void setBillingHeaderVisible(boolean visible) {
        billingAddressCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBillingManualEntryVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.setManualAddressVisible(visible);
        }
    }

    /**
     * Shows or hides the name fields of the billing address form.
     */
    @Override
    public void setBillingNameVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.findViewById(R.id.address_input_first_name).setVisibility(visible ? View.VISIBLE : View.GONE);
            billingAddressView.findViewById(R.id.address_input_last_name).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCountrySelectorVisible(boolean visible) {
        // No null check, so deliveryMethodView must be bound.
        deliveryMethodView.setCountrySpinnerVisible(visible);
    }

    @Override
    public void setDeliveryFormVisible(boolean visible) {
        if (deliveryAddressView != null) {
            // Looks the container up each time and leaves the addressEditContainer field as it is.
            deliveryAddressView.findViewById(R.id.address_edit_container).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBillingFormVisible(boolean visible) {
        if (billingAddressView != null) {
            billingAddressView.findViewById(R.id.address_edit_container).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDeliverySectionEnabled(boolean enabled) {
        // Not inverted: true enables the card, unlike setCheckoutSectionsEnabled.
        AppUtils.setEnabledRecursive(deliveryMethodCard, enabled);
    }

    @Override
    public void setPaymentSectionEnabled(boolean enabled) {
        AppUtils.setEnabledRecursive(paymentTypesCard, enabled);
    }

    /**
     * Puts the error on the address form's input whose id is named by field.
     */
    @Override
    public void showFieldValidationError(String field, String error, boolean isDelivery) {
        // The field name is resolved as an id in this package. For example, "address_input_town"
        // puts the error on the town input, and isDelivery=true picks the delivery view.
        View input = getAddressView(isDelivery).findViewById(getResources().getIdentifier(field, "id", requireContext().getPackageName()));
        // An unknown name gives 0 from getIdentifier. The instanceof check skips any result that
        // is not a TextView, null included.
        if (input instanceof TextView) {
            ((TextView) input).setError(error);
        }
    }

    private void openAddressEditor(boolean isDelivery, String country, String countryOptions) {
        AddressView addressView;
        Button actionButton;
        // The delivery form gets the clear button and the shared continue listener. The billing
        // form shows its own action button.
        if (isDelivery) {
            DeliveryAddressView deliveryView = deliveryAddressView;
            addressView = deliveryView;
            predictiveContainer = addressView.findViewById(R.id.delivery_address_predictive_container);
            predictiveInput = addressView.findViewById(R.id.delivery_address_predictive_input);
            actionButton = addressView.findViewById(R.id.address_clear_button);
            deliveryView.setContinueButtonClickListener(continueClickListener);
            deliveryView.setContinueButtonVisible(true);
        } else {
            addressView = billingAddressView;
            predictiveContainer = addressView.findViewById(R.id.billing_address_predictive_container);
            predictiveInput = addressView.findViewById(R.id.billing_address_predictive_input);
            actionButton = addressView.findViewById(R.id.address_input_action_button);
            actionButton.setVisibility(View.VISIBLE);
            billingAddressView.setContinueButtonVisible(true);
        }
        // The edit container and fields are rebound from the chosen view each time, so the getters
        // read whichever form was opened last.
        addressEditContainer = addressView.findViewById(R.id.address_edit_container);
        addressEditContainer.setVisibility(View.VISIBLE);
        firstNameEdit = addressView.findViewById(R.id.address_input_first_name);
        lastNameEdit = addressView.findViewById(R.id.address_input_last_name);
        address1Edit = addressView.findViewById(R.id.address_input_address_1);
        address2Edit = addressView.findViewById(R.id.address_input_address_2);
        townEdit = addressView.findViewById(R.id.address_input_town);
        countyEdit = addressView.findViewById(R.id.address_input_county);
        countySpinner = addressView.findViewById(R.id.address_input_county_spinner);
        postcodeEdit = addressView.findViewById(R.id.address_input_postcode);
        RelativeLayout postcodeContainer = addressView.findViewById(R.id.address_input_postcode_container);
        // Removing before adding keeps one watcher per field when the same view is opened again.
        // Fields of the other view keep their earlier registration.
        address1Edit.removeTextChangedListener(addressTextWatcher);
        address2Edit.removeTextChangedListener(addressTextWatcher);
        townEdit.removeTextChangedListener(addressTextWatcher);
        countyEdit.removeTextChangedListener(addressTextWatcher);
        postcodeEdit.removeTextChangedListener(addressTextWatcher);
        address1Edit.addTextChangedListener(addressTextWatcher);
        address2Edit.addTextChangedListener(addressTextWatcher);
        townEdit.addTextChangedListener(addressTextWatcher);
        countyEdit.addTextChangedListener(addressTextWatcher);
        postcodeEdit.addTextChangedListener(addressTextWatcher);
        // The action button asks the presenter to refresh the form.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshAddressForm(requireContext());
            }
        });
        // Hides the lookup, spinner and summary of the opened view and disables paying while the
        // form is open.
        resetAddressViews(isDelivery);
    }

}
