/*
 * Runs the account-registration screen: a customer details section, a delivery address card and a
 * billing address card, each with a country selector, a predictive address lookup, a manual entry
 * form, a county text field or spinner, and a saved-summary view. A presenter drives the screen
 * and calls back into this view to bind widgets, fill fields and toggle which containers are
 * shown. onCreateView starts the presenter, but only if setPresenter ran first. The presenter's
 * callbacks bind widgets in order: showInitialState binds the customer fields and the continue
 * button, clearErrors binds the delivery views, and resetForm binds the billing views. Until those
 * run, the matching fields are null. The presenter's continue-enabled flag is shared state: it
 * decides whether the billing continue button confirms the address or submits the billing form.
 */
package com.jd.vallario.ui.account.createaccount;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.vallario.domain.entities.config.password.PasswordConfig;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.checkout.PredictiveAddressAdapter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.customviews.address.BillingAddressView;
import com.jd.vallario.ui.customviews.address.CountySpinnerAdapter;
import com.jd.vallario.ui.customviews.address.DeliveryAddressView;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.AddressRepository;
import com.size.R;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.config2.FasciaConfig;

import content.ContentRepository;

import app.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model2.AddressSuggestion;
import app.model2.Address2;
import app.model2.Country2;
import app.model2.Customer2;

import app.util.AppUtils;

import app.commerce.RequestContext;

import password.PasswordRules;

/**
 * Implements the presenter's view contract, mostly as calls that each switch one container or
 * field, plus the action bar properties used by the host navigation.
 */
public class CreateAccountFragment extends Hilt_CreateAccountFragment implements CreateAccountContract$View, ActionBarProperties {

    /**
     * Read only when setSubscribeChecked builds the predictive adapter, so it must hold a
     * repository before that call.
     */
    public AddressRepository addressRepository;

    /**
     * Set by setPresenter and used without null checks in most handlers. onCreateView and
     * initFields are the exceptions and skip presenter work when it is null.
     */
    private CreateAccountPresenter presenter;
    /**
     * Resolved once, when the fragment is constructed, from the Session singleton. Used only for
     * the loyalty-config check in showAccount.
     */
    private final ContentRepository contentRepository = ContentRepository.getInstance(Session.getInstance());
    /**
     * Customer section inputs, bound in initFields. The getters and both address submit paths read
     * their text, so those throw a NullPointerException if called earlier.
     */
    private CustomEditText customerFirstNameInput;
    private CustomEditText customerLastNameInput;
    private CustomEditText customerEmailInput;
    private CustomEditText customerPasswordInput;
    private CustomEditText customerPasswordVerifyInput;
    private CustomEditText customerPhoneInput;

    /**
     * Delivery edit-form inputs, bound by clearErrors from inside deliveryAddressView.
     */
    private CustomEditText deliveryFirstNameInput;
    private CustomEditText deliveryLastNameInput;
    private CustomEditText deliveryAddressLine1Input;
    private CustomEditText deliveryAddressLine2Input;
    private CustomEditText deliveryTownInput;
    private CustomEditText deliveryCountyInput;
    private CustomEditText deliveryPostcodeInput;

    /**
     * Delivery saved-summary labels, bound by clearErrors and filled by showAddressSelection.
     */
    private CustomTextView deliveryAddress1Saved;
    private CustomTextView deliveryAddress2Saved;
    private CustomTextView deliveryTownSaved;
    private CustomTextView deliveryCountySaved;
    private CustomTextView deliveryPostcodeSaved;
    private CustomTextView deliveryCountrySaved;

    /**
     * Billing edit-form inputs, bound by resetForm from inside billingAddressView.
     */
    private CustomEditText billingFirstNameInput;
    private CustomEditText billingLastNameInput;
    private CustomEditText billingAddressLine1Input;
    private CustomEditText billingAddressLine2Input;
    private CustomEditText billingTownInput;
    private CustomEditText billingCountyInput;
    private CustomEditText billingPostcodeInput;
    private TextInputLayout billingCountyContainer;
    private LinearLayout billingCountySpinnerContainer;
    private Spinner billingCountySpinner;
    private BillingAddressView billingAddressView;

    /**
     * Billing saved-summary labels, bound by resetForm and filled by showAddress.
     */
    private CustomTextView billingAddress1Saved;
    private CustomTextView billingAddress2Saved;
    private CustomTextView billingTownSaved;
    private CustomTextView billingCountySaved;
    private CustomTextView billingPostcodeSaved;
    private CustomTextView billingCountrySaved;
    private LinearLayout billingEditContainer;
    private LinearLayout billingPredictiveContainer;

    private LoadingProgressView loadingView;

    private CardView deliveryCard;
    private TextInputLayout deliveryCountyContainer;
    private LinearLayout deliveryCountySpinnerContainer;
    private Spinner deliveryCountySpinner;
    private DeliveryAddressView deliveryAddressView;
    private LinearLayout deliveryEditContainer;
    private LinearLayout deliveryPredictiveContainer;
    /**
     * Shared by both address cards. resetForm and clearErrors each reassign it, so whichever ran
     * last decides which card's lookup field the later calls use: setSubscribeChecked,
     * showEmailError, setPhoneRequired and finishScreen.
     */
    private CustomAutoCompleteTextView predictiveInput;

    private CardView billingCard;
    private View rootView;
    private CustomButton continueButton;
    private View bottomSpacing;

    /**
     * Backing list given to the predictive adapter. It is replaced with a fresh empty list each
     * time setSubscribeChecked runs.
     */
    private List<AddressSuggestion> predictiveResults;
    private PredictiveAddressAdapter predictiveAdapter;
    /**
     * The suggestion tapped most recently, stored just before it is passed to the presenter.
     */
    private AddressSuggestion selectedPredictiveAddress;
    /**
     * Chooses the outcome of showAccount: notify the listener, or finish the host activity.
     */
    private AccountFragmentUpdateListener accountUpdateListener;

    /**
     * Lowercase country code used as the presenter's preferred country.
     */
    private String locale;
    private CustomTextView passwordHintText;
    private CustomTextView gdprText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_create_account, container, false);
        Bundle extras = getArguments();
        if (extras != null) {
            // The caller can preset the country through the DEFAULT_LOCALE argument. A missing key
            // leaves locale null, so the fallback below applies.
            locale = extras.getString("DEFAULT_LOCALE");
        }
        if (locale == null) {
            // Falls back to the configured store country. Locale.ROOT keeps the lowercasing
            // independent of the device language, so "IE" always becomes "ie".
            locale = FasciaConfig.getInstance().getCountryCode().toLowerCase(Locale.ROOT);
        }
        // Without a presenter, no preferred country is set and start is never called. In that case
        // none of the binding callbacks arrive.
        if (presenter != null) {
            presenter.setPreferredCountryCode(locale);
            presenter.start();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On tablets, the window resizes for the soft keyboard instead of panning, so lower form
        // fields stay reachable.
        if (AppUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    // For Irish addresses an empty county falls back to the county picked in the spinner.
    private String resolveCountyText(String countryCode, Spinner spinner, String county) {
        // Matches only the exact lowercase code "ie", and countryCode must be non-null. Other
        // countries return the typed county unchanged.
        if (countryCode.equals("ie")) {
            if (county == null || county.equals("")) {
                // getSelectedView returns null when the spinner has no adapter or selection, and
                // then the empty county is kept. The item view must be a CustomTextView or the
                // cast throws. Example: county "" with "Cork" shown selected gives "Cork".
                CustomTextView spinnerSelectedItem = (CustomTextView) spinner.getSelectedView();
                if (spinnerSelectedItem != null) {
                    county = spinnerSelectedItem.getText().toString();
                }
            }
        }
        return county;
    }

    /**
     * Builds the billing save request. The names come from the customer section, not the billing
     * name fields, and the building name/number comes from the address view's continue callback.
     */
    private void submitBillingAddressForm(String countryCode, String countryName, String buildingNameNumber, String postcode) {
        String customerFirstName = customerFirstNameInput.getText().toString();
        String customerLastName = customerLastNameInput.getText().toString();
        String addressLine1 = billingAddressLine1Input.getText().toString();
        String addressLine2 = billingAddressLine2Input.getText().toString();
        String town = billingTownInput.getText().toString();
        String county = billingCountyInput.getText().toString();
        county = resolveCountyText(countryCode, billingCountySpinner, county);
        String newPostcode = billingPostcodeInput.getText().toString();

        // The false argument marks this as the billing address. The current continue flag is
        // passed through unchanged.
        presenter.saveAddress(customerFirstName, customerLastName, addressLine1, addressLine2, town, county, newPostcode, countryName, countryCode, false, buildingNameNumber, presenter.isContinueEnabled());
    }

    /**
     * Prefills the billing form from a suggestion. With no suggestion, it clears the address lines
     * and asks the presenter for billing regions. Either way, the name fields copy the customer
     * section.
     */
    @Override
    public void onCustomerLoaded(AddressSuggestion customer, boolean isDeliveryAddress, String countryName, String countryCode) {
        if (customer != null) {
            billingFirstNameInput.setText(getFirstName());
            billingLastNameInput.setText(getLastName());
            billingAddressLine1Input.setText(customer.getAddress1());
            billingAddressLine2Input.setText(customer.getAddress2());
            billingTownInput.setText(customer.getTown());
            billingCountyInput.setText(customer.getCounty());
            billingPostcodeInput.setText(customer.getPostcode());
        } else {
            billingFirstNameInput.setText(getFirstName());
            billingLastNameInput.setText(getLastName());
            billingAddressLine1Input.setText("");
            billingAddressLine2Input.setText("");
            billingTownInput.setText("");
            billingCountyInput.setText("");
            billingPostcodeInput.setText("");
            // Region loading runs only on the empty-form path, where the county spinner may need
            // options. The false argument selects billing.
            presenter.loadRegions(new RequestContext(getContext()), false);
        }
        // Rebinds the billing continue button so its click handler captures this country name and
        // code.
        showFieldError(countryName, countryCode, false);
    }

    /**
     * Collects every customer field plus the configured password rules and hands them to the
     * presenter in one call. The presenter does the validation.
     */
    private void onCreateAccountClick(View view) {
        presenter.submitRegistration(
                this.requireContext(),
                new RequestContext(getContext()),
                FasciaConfig.getInstance().getPasswordConfig(),
                presenter.isContinueEnabled(),
                getFirstName(),
                getLastName(),
                getEmail(),
                getPassword(),
                getPhoneNumber(),
                getConfirmPassword()
                );
    }

    private void onBillingCloseEditClick(View view) {
        // false selects the billing card. The current continue flag is passed through.
        presenter.showAddressView(false, presenter.isContinueEnabled(), new RequestContext(getContext()));
    }

    private void onDeliveryCloseEditClick(View view) {
        presenter.showAddressView(true, presenter.isContinueEnabled(), new RequestContext(getContext()));
    }

    private void onBillingActionClick(View view) {
        // The billing action button starts country selection by fetching the delivery country
        // list.
        presenter.fetchDeliveryCountries(new RequestContext(getContext()));
    }

    /**
     * The manual-entry button on either card opens an empty form.
     */
    private void onManualEntryClick(boolean isDeliveryAddress, String countryName, String countryCode, View view) {
        if (isDeliveryAddress) {
            // Delivery: hide the predictive lookup, show the edit form, and clear the fields
            // through onDeliveryCustomerLoaded.
            setSubmitLoading(false);
            setFormEnabled(true);
            onDeliveryCustomerLoaded(null, isDeliveryAddress, countryName, countryCode);
        } else {
            // Billing: clear the continue flag so the billing continue button submits the typed
            // form instead of confirming. Then hide the lookup, show the edit form, and activate
            // the billing view.
            presenter.setContinueEnabled(false);
            setDobVisible(false);
            setSaveButtonEnabled(true);
            setPasswordVisible(true);
            onCustomerLoaded(null, isDeliveryAddress, countryName, countryCode);
        }
    }

    @Override
    public void showTitles(List<String> titles) {
        // Shows the billing county spinner with the presenter's list. The county text container is
        // toggled separately by setOptInVisible.
        billingCountySpinnerContainer.setVisibility(VISIBLE);
        CountySpinnerAdapter spinnerAdapter = new CountySpinnerAdapter(getContext(), titles);
        billingCountySpinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void showDatePicker() {
        // Moves the delivery card to its summary state: country selector hidden, lookup and edit
        // form hidden, and the address view marked editable.
        deliveryAddressView.setCountryFieldVisible(false, 0);
        setSubmitLoading(false);
        setFormEnabled(false);
        setDeliveryEditable(true);
    }

    @Override
    public void showAddressSelection(Address2 deliveryAddress) {
        deliveryAddress1Saved.setText(deliveryAddress.getAddress1());
        // Treats both an empty string and the literal text "null" as absent and hides the label.
        // The getters must return non-null strings, because equals is called on their results.
        if (deliveryAddress.getAddress2().equals("") || deliveryAddress.getAddress2().equals("null")) {
            deliveryAddress2Saved.setVisibility(GONE);
        } else {
            deliveryAddress2Saved.setText(deliveryAddress.getAddress2());
            deliveryAddress2Saved.setVisibility(VISIBLE);
        }
        deliveryTownSaved.setText(deliveryAddress.getTown());
        if (deliveryAddress.getCounty().equals("") || deliveryAddress.getCounty().equals("null")) {
            deliveryCountySaved.setVisibility(GONE);
        } else {
            deliveryCountySaved.setText(deliveryAddress.getCounty());
            deliveryCountySaved.setVisibility(VISIBLE);
        }
        if (deliveryAddress.getPostcode().equals("") || deliveryAddress.getPostcode().equals("null")) {
            deliveryPostcodeSaved.setVisibility(GONE);
        } else  {
            deliveryPostcodeSaved.setText(deliveryAddress.getPostcode());
            deliveryPostcodeSaved.setVisibility(VISIBLE);
        }
        // The country label is always filled and never hidden, unlike the optional lines above.
        deliveryCountrySaved.setText(deliveryAddress.getCountry());
        // Once the summary labels are filled, the delivery card switches to its collapsed summary
        // layout.
        showDatePicker();
    }

    @Override
    public void showAddress(Address2 billingAddress) {
        // Billing counterpart of showAddressSelection, with the same "" or "null" rule for
        // optional lines.
        billingAddress1Saved.setText(billingAddress.getAddress1());
        if (billingAddress.getAddress2().equals("") || billingAddress.getAddress2().equals("null")) {
            billingAddress2Saved.setVisibility(GONE);
        } else {
            billingAddress2Saved.setText(billingAddress.getAddress2());
            billingAddress2Saved.setVisibility(VISIBLE);
        }
        billingTownSaved.setText(billingAddress.getTown());
        if (billingAddress.getCounty().equals("") || billingAddress.getCounty().equals("null")) {
            billingCountySaved.setVisibility(GONE);
        } else {
            billingCountySaved.setText(billingAddress.getCounty());
            billingCountySaved.setVisibility(VISIBLE);
        }
        if (billingAddress.getPostcode().equals("") || billingAddress.getPostcode().equals("null")) {
            billingPostcodeSaved.setVisibility(GONE);
        } else  {
            billingPostcodeSaved.setText(billingAddress.getPostcode());
            billingPostcodeSaved.setVisibility(VISIBLE);
        }
        billingCountrySaved.setText(billingAddress.getCountry());
        // Ends by switching the billing card to its editable state.
        clearCountryField();
    }

    @Override
    public void showAccount(Customer2 customer) {
        // The registration result can arrive after the fragment is detached. requireContext and
        // getActivity would then fail, so the callback is dropped.
        if (!isAdded()) {
            return;
        }

        // Records the new customer for analytics before any navigation.
        AnalyticsTracker.getInstance().saveCustomer(requireContext(), customer);
        Analytics.setUserEmail(customer.getEmail());

        // When hosted with a listener, the overlay dialog is shown only when the store has a
        // loyalty configuration. The listener is then asked to log in with the new customer's ID.
        // Without a listener, the host activity is closed with RESULT_OK and an empty intent.
        if (accountUpdateListener != null) {
            if (contentRepository.getLoyaltyConfig() != null) {
                JDXOverlayPopupDialog.Companion.newInstance().show(getParentFragmentManager(), JDXOverlayPopupDialog.class.getName());
            }
            accountUpdateListener.onLoginRequired(customer.getID());
        } else {
            Intent intent = new Intent();
            // Reached only when the fragment is added, so getActivity is non-null. The empty
            // intent just carries RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Shows the billing card in "same as delivery" mode: checkbox visible, view active and not
     * editable. It also installs the listener that switches modes.
     */
    @Override
    public void showSuccessDialog() {
        billingCard.setVisibility(VISIBLE);
        billingAddressView.setSameAsDeliveryVisible(true);
        setBillingEditable(false);
        setPasswordVisible(true);
        // The box starts ticked: the same address needs neither the lookup nor the fields.
        if (((CheckBox) billingAddressView.findViewById(R.id.address_same_as_delivery)).isChecked()) {
            // Hides both the billing lookup and the billing edit form, because the delivery
            // address is reused.
            setDobVisible(false);
            setSaveButtonEnabled(false);
        }

        // Re-registered on every call. Ticking the box calls this method again, which replaces the
        // listener rather than stacking a new one.
        billingAddressView.setSameAsDeliveryAddressOnCheckListener((buttonView, isChecked) -> {
            if (isChecked) {
                // A true flag makes the billing continue button confirm the address instead of
                // submitting a form.
                presenter.setContinueEnabled(true);
                billingPredictiveContainer.setVisibility(GONE);
                showSuccessDialog();
                billingEditContainer.setVisibility(GONE);
                billingAddressView.setCountryVisibility(false, 0);
            } else {
                // Unticking starts separate billing entry: the flag is cleared and the country
                // list is fetched.
                presenter.setContinueEnabled(false);
                presenter.fetchDeliveryCountries(new RequestContext(getContext()));
            }
        });
    }

    @Override
    public String getErrorText(int messageCode) {
        // Maps the presenter's message code to a string resource id, then to text for the current
        // context.
        return AppUtils.getString8(getContext(), AppUtils.getMessageResId(messageCode));
    }

    @Override
    public void showDuplicateEmail(String countryName, String countryCode) {
        // Rebinds the delivery continue button so its handler captures the given country name and
        // code.
        deliveryAddressView.setContinueButtonClickListener((view) -> {
            onDeliveryContinueClick(countryCode, countryName, view);
        });
    }

    @Override
    public void showFieldError(String countryName, String countryCode, boolean isDeliveryAddress) {
        // Despite its name, this method only rebinds the billing continue button with the captured
        // country. The isDeliveryAddress argument is not read.
        billingAddressView.setContinueButtonClickListener((view) -> {
            onBillingContinueClick(countryCode, countryName, view);
        });
    }

    /**
     * The presenter's continue flag picks the path. If set, the presenter confirms the address as
     * it stands. Otherwise the billing view is handed a callback that receives the building
     * name/number and postcode and submits the billing form.
     */
    private void onBillingContinueClick(String countryCode, String countryName, View view) {
        if (presenter.isContinueEnabled()) {
            presenter.confirmAddress();
        } else {
            billingAddressView.setContinueAction((buildingNameNumber, postcode) -> submitBillingAddressForm(countryCode, countryName, buildingNameNumber, postcode), countryName, countryCode);
        }
    }

    private void onDeliveryClearClick(View view) {
        // Clearing the delivery address restarts the flow by refetching the billing countries, the
        // same call showInitialState makes.
        presenter.fetchBillingCountries(new RequestContext(getContext()));
    }

    private void onDeliveryContinueClick(String countryCode, String countryName, View view) {
        // The delivery view calls back with the building name/number and postcode, which lead into
        // submitDeliveryAddressForm.
        deliveryAddressView.setContinueAction((buildingNameNumber, postcode) -> submitDeliveryAddressForm(countryCode, buildingNameNumber, postcode), countryName, countryCode);
    }

    /**
     * Unlike the billing path, this path takes the country name and code from the presenter's
     * current selection. The countryCode argument is used only for the Irish county fallback.
     */
    private void submitDeliveryAddressForm(String countryCode, String buildingNameNumber, String postcode) {
        String customerFirstName = customerFirstNameInput.getText().toString();
        String customerLastName = customerLastNameInput.getText().toString();
        String addressLine1 = deliveryAddressLine1Input.getText().toString();
        String addressLine2 = deliveryAddressLine2Input.getText().toString();
        String town = deliveryTownInput.getText().toString();
        String county = deliveryCountyInput.getText().toString();
        county = resolveCountyText(countryCode, deliveryCountySpinner, county);
        String newPostcode = deliveryPostcodeInput.getText().toString();

        // The true argument marks this as the delivery address.
        presenter.saveAddress(customerFirstName, customerLastName, addressLine1, addressLine2, town, county, newPostcode, presenter.getSelectedCountryName(), presenter.getSelectedCountryCode(), true, buildingNameNumber, presenter.isContinueEnabled());
    }

    @Override
    public void showValidationErrors(Map<String, String> countriesMap, List<Country2> countries, String selectableCountryCode, int showIcons) {
        CountrySelectorListAdapter countryAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countriesMap);
        deliveryAddressView.setCountryListAdapter(countryAdapter);
        deliveryAddressView.setCountryFieldVisible(true, showIcons);
        deliveryAddressView.setCountryListSelectedAdapter(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection in the delivery view's list is sent to
                // presenter.selectBillingCountry with its position and the same map and list.
                // Predictive availability is read from config on every selection.
                presenter.selectBillingCountry(position, countriesMap, countries, FasciaConfig.getInstance().isPredictiveAddressAvailable());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        });
    }

    @Override
    public void clearCountryField() {
        billingAddressView.setSameAsDeliveryVisible(false);
        setPasswordVisible(false);
        billingAddressView.setCountryVisibility(false, 0);
        setDobVisible(false);
        setSaveButtonEnabled(false);
        setBillingEditable(true);
    }

    @Override
    public void showFormErrors(Map<String, String> countriesMap, List<Country2> countries, String selectableCountryCode, int showIcons) {
        // Mirror of showValidationErrors for the billing view. Selections in its list go to
        // presenter.selectDeliveryCountry.
        CountrySelectorListAdapter countryAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countriesMap);
        billingAddressView.setCountryListAdapter(countryAdapter);
        billingAddressView.setCountryVisibility(true, showIcons);
        billingAddressView.setCountryListSelectedAdapter(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectDeliveryCountry(position, countriesMap, countries, FasciaConfig.getInstance().isPredictiveAddressAvailable());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        });
    }

    @Override
    public void resetForm() {
        billingAddressView = rootView.findViewById(R.id.billing_address_view);
        billingEditContainer = billingAddressView.findViewById(R.id.address_edit_container);
        billingPredictiveContainer = billingAddressView.findViewById(R.id.billing_address_predictive_container);
        // Overwrites the shared predictive input with the billing lookup field.
        predictiveInput = billingAddressView.findViewById(R.id.billing_address_predictive_input);

        billingAddressLine1Input = billingAddressView.findViewById(R.id.address_input_address_1);
        billingAddressLine2Input = billingAddressView.findViewById(R.id.address_input_address_2);
        billingFirstNameInput = billingAddressView.findViewById(R.id.address_input_first_name);
        billingLastNameInput = billingAddressView.findViewById(R.id.address_input_last_name);
        billingTownInput = billingAddressView.findViewById(R.id.address_input_town);
        billingCountyInput = billingAddressView.findViewById(R.id.address_input_county);
        billingCountyContainer = billingAddressView.findViewById(R.id.address_input_county_container);
        billingCountySpinnerContainer = billingAddressView.findViewById(R.id.address_input_county_spinner_container);
        billingCountySpinner = billingAddressView.findViewById(R.id.address_input_county_spinner);
        billingPostcodeInput = billingAddressView.findViewById(R.id.address_input_postcode);
        CustomTextView nameSaved = billingAddressView.findViewById(R.id.address_name_saved);
        // The name line of the billing summary is hidden, since names come from the customer
        // section.
        nameSaved.setVisibility(GONE);
        billingAddress1Saved = billingAddressView.findViewById(R.id.address_1_saved);
        billingAddress2Saved = billingAddressView.findViewById(R.id.address_2_saved);
        billingTownSaved = billingAddressView.findViewById(R.id.address_town_saved);
        billingCountySaved = billingAddressView.findViewById(R.id.address_county_saved);
        billingPostcodeSaved = billingAddressView.findViewById(R.id.address_postcode_saved);
        billingCountrySaved = billingAddressView.findViewById(R.id.address_country_saved);

        billingAddressView.setActive(true);
        Button actionButton = billingAddressView.findViewById(R.id.address_input_action_button);
        Button actionCloseButton = billingAddressView.findViewById(R.id.address_closed_edit_button);
        actionButton.setVisibility(VISIBLE);
        // The action button starts billing country selection. The close-edit button asks the
        // presenter to show the billing address view.
        actionButton.setOnClickListener(this::onBillingActionClick);
        actionCloseButton.setOnClickListener(this::onBillingCloseEditClick);
    }

    @Override
    public void showSignUpSuccess() {
        // Hides the billing county spinner container.
        billingCountySpinnerContainer.setVisibility(GONE);
    }

    @Override
    public void clearErrors() {
        // Delivery counterpart of resetForm: binds the delivery widgets scoped to
        // deliveryAddressView and wires its clear and close-edit buttons.
        deliveryAddressView = rootView.findViewById(R.id.delivery_address_view);
        deliveryEditContainer = deliveryAddressView.findViewById(R.id.address_edit_container);
        deliveryPredictiveContainer = deliveryAddressView.findViewById(R.id.delivery_address_predictive_container);
        // Overwrites the shared predictive input with the delivery lookup field.
        predictiveInput = deliveryAddressView.findViewById(R.id.delivery_address_predictive_input);

        deliveryAddressLine1Input = deliveryAddressView.findViewById(R.id.address_input_address_1);
        deliveryAddressLine2Input = deliveryAddressView.findViewById(R.id.address_input_address_2);
        deliveryFirstNameInput = deliveryAddressView.findViewById(R.id.address_input_first_name);
        deliveryLastNameInput = deliveryAddressView.findViewById(R.id.address_input_last_name);
        deliveryTownInput = deliveryAddressView.findViewById(R.id.address_input_town);
        deliveryCountyInput = deliveryAddressView.findViewById(R.id.address_input_county);
        deliveryCountyContainer = deliveryAddressView.findViewById(R.id.address_input_county_container);
        deliveryCountySpinnerContainer = deliveryAddressView.findViewById(R.id.address_input_county_spinner_container);
        deliveryCountySpinner = deliveryAddressView.findViewById(R.id.address_input_county_spinner);
        deliveryPostcodeInput = deliveryAddressView.findViewById(R.id.address_input_postcode);
        deliveryAddressView.setActive(true);

        CustomTextView addressNameSaved = deliveryAddressView.findViewById(R.id.address_name_saved);
        addressNameSaved.setVisibility(GONE);
        deliveryAddress1Saved = deliveryAddressView.findViewById(R.id.address_1_saved);
        deliveryAddress2Saved = deliveryAddressView.findViewById(R.id.address_2_saved);
        deliveryTownSaved = deliveryAddressView.findViewById(R.id.address_town_saved);
        deliveryCountySaved = deliveryAddressView.findViewById(R.id.address_county_saved);
        deliveryPostcodeSaved = deliveryAddressView.findViewById(R.id.address_postcode_saved);
        deliveryCountrySaved = deliveryAddressView.findViewById(R.id.address_country_saved);
        Button clearButton = deliveryAddressView.findViewById(R.id.address_clear_button);
        Button closeEditButton = deliveryAddressView.findViewById(R.id.address_closed_edit_button);
        clearButton.setOnClickListener(this::onDeliveryClearClick);
        closeEditButton.setOnClickListener(this::onDeliveryCloseEditClick);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // The message is skipped when the fragment is detached or has no view yet, because
        // resources and the anchor view would be unavailable.
        if (!isAdded() || rootView == null) {
            return;
        }

        View contextView = rootView.findViewById(R.id.content_frame);

        // LENGTH_INDEFINITE keeps the message up until the dismiss action is tapped.
        final Snackbar snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(getResources().getString(R.string.checkout_snackbar_dismiss_button_text),
                (view) -> dismissSnackbar(snackbar, view));
        snackbar.show();
        // The text is white either way. Only the background colour separates an error from a
        // normal message.
        if (isError) {
            snackbar.setTextColor(Color.WHITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_error_background_colour));
        } else {
            snackbar.setTextColor(Color.WHITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_background_standard));
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Shows or hides the loading spinner. It must be bound by initFields first.
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSubscribeChecked(boolean isDeliveryAddress) {
        // Each call starts with a fresh empty suggestion list and a new adapter on whichever
        // lookup field predictiveInput currently points to.
        predictiveResults = new ArrayList<>();
        predictiveAdapter = new PredictiveAddressAdapter(getActivity(), predictiveResults, addressRepository);
        predictiveInput.setAdapter(predictiveAdapter);
        predictiveInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isDeliveryAddress) {
                    deliveryAddressView.findViewById(R.id.delivery_address_predictive_input);
                }
                // Stores the tapped suggestion and forwards it with the raw typed text and the
                // card flag, so the presenter can resolve it for the right address.
                selectedPredictiveAddress = (AddressSuggestion) parent.getItemAtPosition(position);
                presenter.handleStepAction(new RequestContext(getContext()), selectedPredictiveAddress, predictiveInput.getText().toString(), isDeliveryAddress);
            }
        });
    }

    @Override
    public void navigateToLogin() {
        // Restores the delivery edit state: lookup hidden, edit form shown, and the address view
        // marked non-editable.
        setSubmitLoading(false);
        setDeliveryEditable(false);
        setFormEnabled(true);
    }

    @Override
    public void showNameAndEmail(String countryName, String countryCode, boolean isDeliveryAddress) {
        // Picks the manual-entry button from the root view by card. The click handler captures the
        // country for onManualEntryClick.
        Button manualEntryButton;
        if (isDeliveryAddress) {
            manualEntryButton = rootView.findViewById(R.id.delivery_address_predictive_input_manual_button);
        } else {
            manualEntryButton = rootView.findViewById(R.id.billing_address_predictive_input_manual_button);
        }
        manualEntryButton.setOnClickListener((view) -> {
            onManualEntryClick(isDeliveryAddress, countryName, countryCode, view);
        });
    }

    @Override
    public void showPasswordError(String message) {
        // Puts the password message into the hint text under the password fields.
        passwordHintText.setText(message);
    }

    @Override
    public void showEmailError(String message) {
        // Passes the current lookup text and the message to the predictive adapter.
        // setSubscribeChecked must have created the adapter first.
        predictiveAdapter.fetchPredictions(predictiveInput.getText().toString(), message);
    }

    @Override
    public void showPhoneError(String message) {
        // Shows the message in the gdpr text view and makes it visible. Nothing here hides it
        // again.
        gdprText.setText(message);
        gdprText.setVisibility(VISIBLE);
    }

    @Override
    public void setPhoneOptInChecked(boolean isChecked) {
        // Passes the opt-in state to the billing address view.
        billingAddressView.setPhoneOptIn(isChecked);
    }

    @Override
    public void setTermsChecked(boolean isChecked) {
        // Shows the delivery county text container for true and hides it for false.
        if (isChecked) {
            deliveryCountyContainer.setVisibility(VISIBLE);
        } else {
            deliveryCountyContainer.setVisibility(GONE);
        }
    }

    @Override
    public void setOptInVisible(boolean visible) {
        // Shows the billing county text container for true and hides it for false.
        if (visible) {
            billingCountyContainer.setVisibility(VISIBLE);
        } else {
            billingCountyContainer.setVisibility(GONE);
        }
    }

    @Override
    public void finishScreen() {
        // Only hides the keyboard from the lookup field, and does nothing if no card has bound it
        // yet.
        if (predictiveInput != null) {
            AppUtils.hideKeyboard(predictiveInput);
        }
    }

    @Override
    public void setSaveButtonEnabled(boolean shouldSaveEnabled) {
        if (billingEditContainer != null) {
            billingEditContainer.setVisibility(shouldSaveEnabled ? VISIBLE : GONE);
        }
    }

    @Override
    public void setFormEnabled(boolean shouldContinueEnabled) {
        if (deliveryEditContainer != null) {
            deliveryEditContainer.setVisibility(shouldContinueEnabled ? VISIBLE : GONE);
        }
    }

    @Override
    public void setSubmitLoading(boolean show) {
        if (deliveryPredictiveContainer != null) {
            deliveryPredictiveContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setDobVisible(boolean show) {
        if (billingPredictiveContainer != null) {
            billingPredictiveContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void hideKeyboard() {
        setPasswordVisible(true);
        setDobVisible(false);
        setBillingEditable(false);
        setSaveButtonEnabled(true);
    }

    @Override
    public void setFieldsEnabled(boolean shouldContinueEnabled) {
        // Shows or hides the continue button, which initFields must have bound.
        continueButton.setVisibility(shouldContinueEnabled ? VISIBLE : GONE);
    }

    @Override
    public void setSubmitEnabled(boolean shouldSubmitShow) {
        // Shows or hides the whole billing card.
        billingCard.setVisibility(shouldSubmitShow ? VISIBLE : GONE);
    }

    @Override
    public void showRegistrationSuccess() {
        // Hides the delivery county spinner container.
        deliveryCountySpinnerContainer.setVisibility(GONE);
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        // Marks the billing address view active or inactive.
        billingAddressView.setActive(visible);
    }

    @Override
    public void resetPasswordFields() {
        continueButton.setEnabled(true);
        continueButton.setClickable(true);
        continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryCTA));
        bottomSpacing.setVisibility(GONE);
    }

    @Override
    public void hideProgress() {
        continueButton.setEnabled(false);
        continueButton.setClickable(false);
        continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_details_billing_address_continue_button_background_colour_disabled));
        bottomSpacing.setVisibility(VISIBLE);
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.EMPTY;
    }

    @Override
    public String getTitle() {
        return getString(R.string.create_customer_hint_text);
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    /**
     * The customer-field getters read the text live each time. They throw before initFields has
     * bound the inputs.
     */
    public String getFirstName() {return customerFirstNameInput.getText().toString(); }

    public String getLastName() {return customerLastNameInput.getText().toString(); }

    public String getEmail() {return customerEmailInput.getText().toString(); }

    @Override
    public String getCountySpinnerPrompt() {
        if (isAdded()) {
            return getString(R.string.address_edit_select_county);
        }
        return null;
    }

    public void setDeliveryEditable(boolean deliveryEditable) {
        // Requires deliveryAddressView to be bound, which clearErrors or initFields does.
        deliveryAddressView.setEditable(deliveryEditable);
    }

    public String getPhoneNumber() {return customerPhoneInput.getText().toString(); }

    @Override
    public void setPrivacyChecked(boolean isChecked) {
        // Enables input on the delivery view, skipped if that view is not bound yet.
        // setNewsletterChecked below does the same for the billing view.
        if (deliveryAddressView != null) {
            deliveryAddressView.setInputEnabled(isChecked);
        }
    }

    @Override
    public void setNewsletterChecked(boolean isChecked) {
        if (billingAddressView != null) {
            billingAddressView.setInputEnabled(isChecked);
        }
    }

    @Override
    public void setPhoneRequired(boolean isChecked) {
        // Passes the flag to the lookup field. A true flag also clears its typed text.
        predictiveInput.setClose(isChecked);
        if (isChecked) {
            predictiveInput.setText("");
        }
    }

    public String getPassword() {return customerPasswordInput.getText().toString(); }

    public String getConfirmPassword() {return customerPasswordVerifyInput.getText().toString(); }

    public void setBillingEditable(boolean billingEditable) {
        billingAddressView.setEditable(billingEditable);
    }

    @Override
    public void setPresenter(CreateAccountContract$Presenter presenter) {
        // Casts to the concrete presenter, because this class calls methods beyond the contract.
        // Any other implementation would throw ClassCastException.
        this.presenter = (CreateAccountPresenter) presenter;
    }

    public void setAccountUpdateListener(AccountFragmentUpdateListener accountUpdateListener) {
        // Decides whether showAccount notifies this listener or finishes the host activity.
        this.accountUpdateListener = accountUpdateListener;
    }

    @Override
    public void onDeliveryCustomerLoaded(AddressSuggestion customer, boolean isDeliveryAddress, String countryName, String countryCode) {
        if (customer != null) {
            deliveryFirstNameInput.setText(getFirstName());
            deliveryLastNameInput.setText(getLastName());
            deliveryAddressLine1Input.setText(customer.getAddress1());
            deliveryAddressLine2Input.setText(customer.getAddress2());
            deliveryTownInput.setText(customer.getTown());
            deliveryCountyInput.setText(customer.getCounty());
            deliveryPostcodeInput.setText(customer.getPostcode());
        } else {
            deliveryFirstNameInput.setText(getFirstName());
            deliveryLastNameInput.setText(getLastName());
            deliveryAddressLine1Input.setText("");
            deliveryAddressLine2Input.setText("");
            deliveryTownInput.setText("");
            deliveryCountyInput.setText("");
            deliveryPostcodeInput.setText("");
            presenter.loadRegions(new RequestContext(getContext()), true);
        }
        showDuplicateEmail(countryName, countryCode);
    }

    private void initFields() {
        // Binds the customer section and the shared screen widgets from the root view.
        customerFirstNameInput = rootView.findViewById(R.id.customer_new_first_name);
        customerLastNameInput = rootView.findViewById(R.id.customer_new_last_name);
        customerEmailInput = rootView.findViewById(R.id.customer_new_email_address);
        customerPasswordInput = rootView.findViewById(R.id.customer_new_password);
        customerPasswordVerifyInput = rootView.findViewById(R.id.customer_new_password_verify);
        customerPhoneInput = rootView.findViewById(R.id.customer_new_phone_number);

        loadingView = rootView.findViewById(R.id.login_spinner);

        deliveryCard = rootView.findViewById(R.id.create_account_delivery_address_container);
        deliveryAddressView = rootView.findViewById(R.id.delivery_address_view);
        // The delivery card is made visible at the start. The billing card's visibility is left to
        // setSubmitEnabled and showSuccessDialog.
        deliveryCard.setVisibility(VISIBLE);

        billingCard = rootView.findViewById(R.id.create_account_billing_address_container);
        billingAddressView = rootView.findViewById(R.id.billing_address_view);
        bottomSpacing = rootView.findViewById(R.id.bottom_spacing);
        bottomSpacing.setVisibility(VISIBLE);

        passwordHintText = rootView.findViewById(R.id.password_hint_text);
        final PasswordConfig passwordConfig = FasciaConfig.getInstance().getPasswordConfig();
        if (presenter != null) {
            // The policy text is requested with the application context and the configured
            // password rules. It is skipped when no presenter is set.
            presenter.showPasswordPolicy(getActivity().getApplicationContext(), passwordConfig);
        }

        continueButton = rootView.findViewById(R.id.customer_login_no_account_continue_button);
        // The continue button starts disabled, with the spacer shown, until the presenter calls
        // resetPasswordFields.
        hideProgress();

        gdprText = rootView.findViewById(R.id.gdpr);
    }

    @Override
    public void showInitialState() {
        // initFields must come first: it binds continueButton before the listener is attached, and
        // it binds the customer inputs before any field is read.
        initFields();

        continueButton.setOnClickListener(this::onCreateAccountClick);

        // Starts the address flow by loading the billing country list.
        presenter.fetchBillingCountries(new RequestContext(getContext()));
    }

    @Override
    public Context getContext() {
        // Returns the fragment's context, which is null when the fragment is not attached.
        return super.getContext();
    }

    @Override
    public void showSuggestions(List<String> titles) {
        // Delivery counterpart of showTitles: shows the delivery county spinner with the given
        // list.
        deliveryCountySpinnerContainer.setVisibility(VISIBLE);
        CountySpinnerAdapter spinnerAdapter = new CountySpinnerAdapter(getContext(), titles);
        deliveryCountySpinner.setAdapter(spinnerAdapter);
    }

    @Override
    public void showAddressDetails(Address2 deliveryAddress) {
        // Fills the delivery form from a saved address. The names are copied from the customer
        // section, not from the address.
        deliveryFirstNameInput.setText(getFirstName());
        deliveryLastNameInput.setText(getLastName());
        deliveryAddressLine1Input.setText(deliveryAddress.getAddress1());
        deliveryAddressLine2Input.setText(deliveryAddress.getAddress2());
        deliveryTownInput.setText(deliveryAddress.getTown());
        deliveryCountyInput.setText(deliveryAddress.getCounty());
        deliveryPostcodeInput.setText(deliveryAddress.getPostcode());
    }

    @Override
    public void showBillingAddress(Address2 billingAddress) {
        // Billing counterpart of showAddressDetails, with the names again taken from the customer
        // section.
        billingFirstNameInput.setText(getFirstName());
        billingLastNameInput.setText(getLastName());
        billingAddressLine1Input.setText(billingAddress.getAddress1());
        billingAddressLine2Input.setText(billingAddress.getAddress2());
        billingTownInput.setText(billingAddress.getTown());
        billingCountyInput.setText(billingAddress.getCounty());
        billingPostcodeInput.setText(billingAddress.getPostcode());
    }

    @Override
    public String getPasswordValidationError(int error, PasswordConfig passwordConfig) {
        // Turns a password-rule error code into text, using the same config that validated it. The
        // fragment must be attached.
        return PasswordRules.getErrorMessage(requireContext(), passwordConfig, error);
    }
}
