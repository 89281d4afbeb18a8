/*
 * Fragment that shows the account address form and forwards every user action to an
 * AddressEditContract$Presenter. onCreateView inflates the layout and, if a presenter is set,
 * starts it with the current country. The presenter calls back into bindViews, initLocale,
 * showCountries and the field setters. bindViews must run before any method that touches the
 * inputs, because only it fills those fields. Country name, code and the selected spinner index
 * live in fields shared by the country listener, the save click and resetForm. Save reads the five
 * inputs, resolves the Irish county and sends them to the presenter with the cached customer.
 */
package com.jd.vallario.ui.account.addressedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsTracker;
import analytics.ScreenRegistry;

import config.AppConfig2;

import com.google.android.material.textfield.TextInputLayout;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.checkout.PredictiveAddressAdapter;
import com.jd.vallario.ui.customviews.address.CountySpinnerAdapter;
import com.jd.vallario.ui.customviews.address.DeliveryAddressView;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.vallario.data.common.NetworkRequestHelper;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import app.config2.FasciaConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import app.log.Diagnostics;

import app.model2.AddressSuggestion;
import app.model2.Country2;
import app.model2.CountryList2;
import app.model2.Link;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

public class AddressEditFragment extends Hilt_AddressEditFragment implements AddressEditContract$View, ActionBarProperties {

    @Inject
    public AddressRepository addressRepository;
    @Inject
    public CustomerRepository customerRepository;
    private AddressEditContract$Presenter presenter;
    private LinearLayout editContainer;
    private LinearLayout predictiveContainer;
    private CustomEditText address1Input;
    private CustomEditText address2Input;
    private CustomEditText townInput;
    private CustomEditText countyInput;
    private CustomEditText postcodeInput;
    private RelativeLayout postcodeContainer;
    private TextInputLayout countyContainer;
    private TextInputLayout firstNameLayout, lastNameLayout;
    private CustomAutoCompleteTextView predictiveInput;
    private CustomButton clearButton;
    private DeliveryAddressView deliveryAddressView;
    private Locale locale;
    private String countryCode, countryName;
    /**
     * Guards initLocale so that only its first call loads the country from FasciaConfig.
     */
    private boolean firstLoad = true;
    /**
     * Passed to loadForm. onManualEntryClicked sets it to false and onClearClicked sets it back to
     * true.
     */
    private boolean showingEditForm = true;
    private FragmentActivity hostActivity;
    private FragmentManager fragmentManager;
    /**
     * Holds the fragment whose onCreateView ran last and is returned by getInstance.
     */
    private static AddressEditFragment instance;
    private AccountFragmentUpdateListener accountListener;
    private AddressSuggestion selectedPredictive;
    private SnackbarHelper snackbarHelper;
    private View rootView;
    private LinearLayout countySpinnerContainer;
    private Spinner countySpinner;
    private String customerId;
    /**
     * Chooses the delivery or billing manual-entry button and gates resetDeliveryView and the
     * refresh in onClearClicked. Only showAddressCard sets it, to true, so it stays true after
     * bindViews.
     */
    private boolean deliveryMode;
    /**
     * Maps each country display name to its code, in the order the country list gives. Keys are
     * display names, so two codes with the same name keep one entry.
     */
    private Map<String, String> countryMap;
    private int selectedCountryIndex;
    /**
     * Compared with the rel of a suggestion's first link to decide whether a click narrows the
     * results or picks an address.
     */
    private static String refineType = "refine", selectType = "select";
    /**
     * Save action of the delivery address view. The county goes through resolveCounty first, and
     * the customer comes from the order manager cache by customerId, which stays null when no
     * arguments were given. The three flags are sent as makePrimary false, clearCounty true and
     * updateLocalCountyOnFetch false.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AddressEditContract$Presenter presenter = AddressEditFragment.this.presenter;
            RequestContext requestContext = new RequestContext(AddressEditFragment.this.getContext());
            presenter.saveAddress(requestContext, AddressEditFragment.this.getAddress1(), AddressEditFragment.this.getAddress2(), AddressEditFragment.this.getTown(), AddressEditFragment.this.resolveCounty(AddressEditFragment.this.countryCode, AddressEditFragment.this.countySpinner, AddressEditFragment.this.getCounty()), AddressEditFragment.this.getPostcode(), AddressEditFragment.this.countryCode, false, true, false, RepositoryFactory.createOrderManager(AddressEditFragment.this.customerRepository).getCachedCustomer(AddressEditFragment.this.customerId), AddressEditFragment.this.getContext(), AddressEditFragment.this.countryName);
        }
    };

    public void setAccountListener(AccountFragmentUpdateListener listener) {
        accountListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only taken from the host activity when it implements the interface.
        // Otherwise a listener given through setAccountListener stays in place. Any
        // RuntimeException is recorded, not thrown.
        try {
            if (getActivity() instanceof AccountFragmentUpdateListener) {
                accountListener = (AccountFragmentUpdateListener) getActivity();
            }
        } catch (RuntimeException e) {
            Diagnostics.recordException(e, true);
        }
    }

    public static AddressEditFragment getInstance() {
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("Address Edit", getClass().getSimpleName());
    }

    @Override
    public void setPresenter(AddressEditContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostActivity = getActivity();
        fragmentManager = getParentFragmentManager();
        // Set here, so getInstance returns null until a view has been created.
        instance = this;

        if (getArguments() != null) {
            customerId = getArguments().getString("customerId", null);
        }

        rootView = inflater.inflate(R.layout.fragment_address_edit, container, false);
        // Without a presenter the screen only inflates. countryName and countryCode are set only
        // by initLocale, setCountry or the country spinner, so changeCountry gets whatever those
        // left, null if none has run yet.
        if (presenter != null) {
            setAccountLoading(true);
            presenter.start();
            presenter.changeCountry(countryName, countryCode);
            presenter.initData(new RequestContext(getContext()));
        }

        if (accountListener != null) {
            accountListener.setAppBarExpanded(true);
        }

        return rootView;
    }

    @Override
    public void fillAddress(AddressSuggestion address) {
        setAddress1(address.getAddress1());
        setAddress2(address.getAddress2());
        setTown(address.getTown());
        setCounty(address.getCounty());
        setPostcode(address.getPostcode());
    }

    @Override
    public void bindViews() {
        // Every lookup goes through rootView, so this must follow onCreateView. The fields it
        // fills are used without null checks by clearFields, resetForm, the getters and the county
        // methods.
        deliveryAddressView = rootView.findViewById(R.id.delivery_address_view);
        deliveryAddressView.setContinueButtonClickListener(continueClickListener);
        deliveryAddressView.setExpanded(true);
        predictiveContainer = deliveryAddressView.findViewById(R.id.delivery_address_predictive_container);
        predictiveInput = deliveryAddressView.findViewById(R.id.delivery_address_predictive_input);
        clearButton = deliveryAddressView.findViewById(R.id.address_clear_button);
        editContainer = deliveryAddressView.findViewById(R.id.address_edit_container);
        firstNameLayout = deliveryAddressView.findViewById(R.id.address_input_first_name_container);
        lastNameLayout = deliveryAddressView.findViewById(R.id.address_input_last_name_container);
        address1Input = deliveryAddressView.findViewById(R.id.address_input_address_1);
        address2Input = deliveryAddressView.findViewById(R.id.address_input_address_2);
        townInput = deliveryAddressView.findViewById(R.id.address_input_town);
        countyInput = deliveryAddressView.findViewById(R.id.address_input_county);
        postcodeInput = deliveryAddressView.findViewById(R.id.address_input_postcode);
        editContainer = deliveryAddressView.findViewById(R.id.address_edit_container);
        predictiveContainer = deliveryAddressView.findViewById(R.id.delivery_address_predictive_container);
        predictiveInput = deliveryAddressView.findViewById(R.id.delivery_address_predictive_input);
        postcodeContainer = deliveryAddressView.findViewById(R.id.address_input_postcode_container);
        countyContainer = deliveryAddressView.findViewById(R.id.address_input_county_container);
        countySpinnerContainer = deliveryAddressView.findViewById(R.id.address_input_county_spinner_container);
        countySpinner = deliveryAddressView.findViewById(R.id.address_input_county_spinner);
        snackbarHelper = new SnackbarHelper(getContext());
        // showAddressCard sets deliveryMode before refreshForm runs, so the delivery view inputs
        // are hidden on the first load.
        showAddressCard();
        refreshForm();
    }

    @Override
    public void setSelectedPredictive(AddressSuggestion selectedAddress) {
        selectedPredictive = selectedAddress;
    }

    @Override
    public void showPredictiveResults() {
        if (isAdded()) {
            editContainer.setVisibility(View.GONE);
            predictiveContainer.setVisibility(View.VISIBLE);
            // Each call builds a new adapter and click listener and replaces the previous ones on
            // the same input.
            PredictiveAddressAdapter adapter = new PredictiveAddressAdapter(getActivity(), null, addressRepository);
            predictiveInput.setAdapter(adapter);
            predictiveInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPredictive = (AddressSuggestion) parent.getItemAtPosition(position);
                    if (selectedPredictive != null) {
                        // Only the first link is read. For refine the dropdown stays open and the
                        // adapter fetches predictions again for the typed text under the
                        // suggestion's ID. For select the dropdown closes, the text is cleared and
                        // the presenter resolves the suggestion.
                        if (((Link) selectedPredictive.getLinks().get(0)).getRel().equals(refineType)) {
                            predictiveInput.setClose(false);
                            adapter.fetchPredictions(predictiveInput.getText().toString(), selectedPredictive.getID());
                        } else if (((Link) selectedPredictive.getLinks().get(0)).getRel().equals(selectType)) {
                            predictiveInput.setClose(true);
                            predictiveInput.setText("");
                            presenter.selectPredictive(new RequestContext(getActivity()), AppConfig2.getInstance().getLocale(), selectedPredictive.getID());
                        }
                    }
                }
            });
            Button button;
            // Because deliveryMode is already true once bindViews has run, the delivery manual
            // button is the one wired in that case.
            if (deliveryMode) {
                button = rootView.findViewById(R.id.delivery_address_predictive_input_manual_button);
            } else {
                button = rootView.findViewById(R.id.billing_address_predictive_input_manual_button);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onManualEntryClicked(v);
                }
            });
        }
    }

    /**
     * Switches from suggestions to typed entry. The predictive panel is hidden and showingEditForm
     * is false before refreshForm, so loadForm sees the manual state. changeCountry then reapplies
     * the current country.
     */
    private void onManualEntryClicked(View v) {
        predictiveContainer.setVisibility(View.GONE);
        showingEditForm = false;
        if (predictiveInput != null) {
            predictiveInput.setText("");
        }
        refreshForm();
        presenter.changeCountry(countryName, countryCode);
    }

    @Override
    public void refreshForm() {
        // Order matters: the form is shown and emptied before loadForm, so anything loadForm fills
        // in is not wiped. The name fields are hidden afterwards whatever loadForm does.
        showEditForm();
        clearFields();
        presenter.loadForm(FasciaConfig.getInstance().isPredictiveAddressAvailable(), showingEditForm, selectedPredictive, countryCode, AppConfig2.getInstance().getLocale(), new RequestContext(getContext()));
        firstNameLayout.setVisibility(View.GONE);
        lastNameLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearFields() {
        if (isAdded()) {
            address1Input.getText().clear();
            address2Input.getText().clear();
            townInput.getText().clear();
            countyInput.getText().clear();
            postcodeInput.getText().clear();
        }
    }

    @Override
    public void showCountries(CountryList2 countryList) {
        if (isAdded()) {
            // countryCode must already be set, normally by initLocale, since the lookup below
            // compares against it.
            countryMap = new LinkedHashMap<>();
            countryMap.clear();
            String displayCountry;
            for (Country2 country : countryList.getCountries()) {
                String countryCode = country.getCode();
                displayCountry = new Locale("", countryCode).getDisplayCountry();
                countryMap.put(displayCountry, countryCode);
            }
            // The index is the position of the current code among the map values. If the code is
            // absent, the loop runs past the end, so the device locale's country is tried next and
            // then 0. With codes GB, IE, FR and countryCode fr the index is 2. With de it reaches
            // 3, and a device country of IE then gives 1.
            selectedCountryIndex = 0;
            for (String value : countryMap.values()) {
                if (countryCode.equalsIgnoreCase(value)) {
                    break;
                }
                selectedCountryIndex++;
            }
            if (selectedCountryIndex >= countryMap.size()) {
                selectedCountryIndex = 0;

                for (String value : countryMap.values()) {
                    Locale locale = Locale.getDefault();
                    if (locale.getCountry().equalsIgnoreCase(value)) {
                        break;
                    }
                    selectedCountryIndex++;
                }
                if (selectedCountryIndex >= countryMap.size()) {
                    selectedCountryIndex = 0;
                }
            }
            CountrySelectorListAdapter countryListAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countryMap);
            deliveryAddressView.setCountryListAdapter(countryListAdapter);
            deliveryAddressView.setCountrySelection(true, selectedCountryIndex);
            deliveryAddressView.setCountryListSelectedAdapter(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Entries are copied to a list so that the spinner position can index the map
                    // in insertion order. A position beyond the list leaves the current country
                    // unchanged.
                    List<Map.Entry<String, String>> entryList = new ArrayList<>(countryMap.entrySet());
                    Map.Entry<String, String> entry = null;
                    if (position < entryList.size()) {
                        entry = entryList.get(position);
                        selectedCountryIndex = position;
                        countryName = entry.getKey();
                        countryCode = entry.getValue();
                        presenter.changeCountry(countryName, countryCode);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Besides showing the address card, this is the only place that turns on delivery mode.
     */
    private void showAddressCard() {
        if (editContainer != null) {
            editContainer.setVisibility(LinearLayout.GONE);
        }
        CardView addressCardView = rootView.findViewById(R.id.address_card_view);
        addressCardView.setVisibility(View.VISIBLE);
        deliveryMode = true;
    }

    /**
     * The clear button is wired again on each refresh, replacing the previous listener.
     */
    private void showEditForm() {
        editContainer.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(view -> onClearClicked(view));
        resetDeliveryView();
    }

    /**
     * In delivery mode the hidden container is shown again at once, because refreshForm calls
     * showEditForm. The net effect is an emptied and reloaded form.
     */
    private void onClearClicked(View view) {
        showingEditForm = true;
        editContainer.setVisibility(View.GONE);
        if (deliveryMode) {
            refreshForm();
        }
    }

    /**
     * In delivery mode the delivery view's own address input, predictive field and manual entry
     * stay hidden, and this fragment's edit container is used instead.
     */
    private void resetDeliveryView() {
        if (deliveryMode && deliveryAddressView != null) {
            deliveryAddressView.setAddressInputVisible(false);
            deliveryAddressView.setPredictiveEnabled(false);
            deliveryAddressView.setManualEntryVisible(false);
        }
    }

    // For Ireland an empty county field falls back to the county picked in the spinner.
    private String resolveCounty(String countryCode, Spinner spinner, String county) {
        // The code is compared case-sensitively with lowercase ie. Spinner position 0 is never
        // taken as a chosen county. The selected view is cast to CustomTextView, so the county
        // adapter must supply views of that type.
        if (countryCode.equals("ie") && (county == null || county.equals("")) && spinner.getSelectedItemPosition() != 0) {
            AppCompatTextView selectedView = (CustomTextView) spinner.getSelectedView();
            if (selectedView != null) {
                county = selectedView.getText().toString();
            }
        }
        return county;
    }

    @Override
    public void initLocale() {
        // Later calls do nothing, so a country chosen in the spinner or through setCountry is not
        // overwritten by the store default. The same code is pushed to AppConfig2 and
        // NetworkRequestHelper so that both share it.
        if (firstLoad) {
            firstLoad = false;
            countryCode = FasciaConfig.getInstance().getCountryCode();
            locale = new Locale("", countryCode);
            countryName = locale.getDisplayCountry();
            AppConfig2.getInstance().setLocale(countryCode);
            NetworkRequestHelper.INSTANCE.setLocale(countryCode);
        }
    }

    /**
     * The presenter must already be set, since it is called without a check.
     */
    public void setCountry(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        presenter.changeCountry(countryName, countryCode);
    }

    @Override
    public void showSaveError(int type, String message) {
        if (isAdded()) {
            // The snackbar text comes from the type code. The server message only goes to
            // analytics, paired with that text.
            String errorMessage = getErrorMessage(type);

            snackbarHelper.showSnackbarWithAction(errorMessage, rootView, 0, true, 3, null, new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  dismiss();
                                              }
                                          }
            );
            AnalyticsTracker.getInstance().trackEvent(ScreenRegistry.Event.ACCOUNT_ADD_ADDRESS,errorMessage, message);
        }
    }

    @Override
    public void setPredictiveVisible(boolean visible) {
        if (isAdded()) {
            if (visible)
                predictiveContainer.setVisibility(View.VISIBLE);
            else
                predictiveContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The getters have no isAdded guard and need bindViews to have run. The setters skip the write
     * when the fragment is detached.
     */
    public String getPostcode() {
        return postcodeInput.getText().toString();
    }

    public void setPostcode(String postcode) {
        if (isAdded()) {
            postcodeInput.setText(postcode);
        }
    }

    public String getTown() {
        return townInput.getText().toString();
    }

    public void setTown(String town) {
        if (isAdded()) {
            townInput.setText(town);
        }
    }

    @Override
    public void showCounties(List<String> counties) {
        // Unlike most view methods here, the county methods have no isAdded guard and need
        // bindViews to have run.
        countySpinnerContainer.setVisibility(View.VISIBLE);
        CountySpinnerAdapter countySpinnerAdapter = new CountySpinnerAdapter(getContext(), counties);
        countySpinner.setAdapter(countySpinnerAdapter);
    }

    public String getCounty() {
        return countyInput.getText().toString();
    }

    public void setCounty(String county) {
        if (isAdded()) {
            countyInput.setText(county);
        }
    }

    @Override
    public String getCountyHint() {
        if (isAdded()) {
            return getString(R.string.address_edit_select_county);
        }
        return null;
    }

    public void setAddress2(String address2) {
        if (isAdded()) {
            address2Input.setText(address2);
        }
    }

    public void setAddress1(String address1) {
        if (isAdded()) {
            address1Input.setText(address1);
        }
    }

    public String getAddress1() {
        return address1Input.getText().toString();
    }

    public String getAddress2() {
        return address2Input.getText().toString();
    }

    @Override
    public void resetForm() {
        // Restores the country spinner to the last picked country (the store's own at first).
        if (isAdded()) {
            // selectedCountryIndex keeps the last value from showCountries or the spinner
            // listener.
            deliveryAddressView.setCountrySelection(true, selectedCountryIndex);
            address1Input.setText("");
            address2Input.setText("");
            townInput.setText("");
            countyInput.setText("");
            postcodeInput.setText("");
            editContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String message) {
        if (isAdded()) {
            // Uses the activity captured in onCreateView, not the current context.
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAccountLoading(boolean loading) {
        // Loading state is shown only through the account listener. Without one, the call has no
        // effect.
        if (isAdded()) {
            if (accountListener != null) {
                accountListener.setLoadingVisible(loading);
            }
        }
    }

    @Override
    public void goBack() {
        if (isAdded()) {
            // Pops the parent fragment manager captured in onCreateView.
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(predictiveInput);
    }

    @Override
    public void hideCounties() {
        countySpinnerContainer.setVisibility(View.GONE);
    }

    @Override
    public void setCountyVisible(boolean visible) {
        if (visible) {
            countyContainer.setVisibility(TextInputLayout.VISIBLE);
        } else {
            countyContainer.setVisibility(TextInputLayout.GONE);
        }
    }

    @Override
    public String getErrorMessage(int code) {
        if (code == 2) {
            return AppUtils.getString8(getContext(), AppUtils.getMessageResId(code));
        }
        return AppUtils.getMessageText(getContext(), code);
    }

    @Override
    public void showError(int code) {
        if (isAdded()) {
            String errorMessage = getErrorMessage(code);

            snackbarHelper.showSnackbar(errorMessage, rootView, false, 0);
        }
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        // With an empty action bar type and a null title, this screen supplies no title of its
        // own.
        return MainActivity.ActionBarType.EMPTY;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
