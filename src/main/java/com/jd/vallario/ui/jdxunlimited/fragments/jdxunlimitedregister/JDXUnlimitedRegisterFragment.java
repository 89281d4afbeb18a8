/*
 * Runs a sign-up form as the view half of a presenter pair. The fragment builds its views, creates
 * a presenter from the customer, address, config, event and cart collaborators, and passes every
 * user action to it: buttons, checkboxes, spinners, the predictive address field and the date
 * picker. The presenter calls back to fill fields, lock inputs, switch the address-entry
 * containers and raise field errors, which show as snackbars and are sent to analytics. Address
 * entry moves between three areas: predictive search, postcode lookup with an address spinner, and
 * the editable form. Typed address values survive recreation through the instance-state bundle and
 * the saved* fields. onAttach checks the host type, and onCreate must run before onCreateView
 * because the cart manager it builds is handed to the presenter.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.address.AddressManager;

import analytics.AnalyticsTracker;
import analytics.ScreenRegistry;

import app.faq.callback.ResultCallback;

import cart.CartManager;

import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.checkout.PredictiveAddressAdapter;
import com.jd.vallario.ui.jdxunlimited.activity.JDXActivityListener;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.DatePickerFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment;
import com.jd.vallario.ui.list.AddressLookupSelectorListAdapter;
import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config2.FasciaConfig;

import customer.CustomerRepositoryImpl;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import app.events.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.log.Diagnostics;

import app.model2.Address2;
import app.model2.AddressSuggestion;
import app.model2.Customer2;

import config.AppConfig2;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

/**
 * Implements both the register view contract and the date picker callback, so the picker reports
 * the chosen date straight back here through onDateSelected.
 */
public class JDXUnlimitedRegisterFragment extends Hilt_JDXUnlimitedRegisterFragment implements DatePickerFragment.DatePickerListener, JDXUnlimitedRegisterContract$View {
    /**
     * Built anew in every onCreateView, and setPresenter can replace it. Every click, check and
     * spinner listener dereferences it, so none of them may fire before the view has been created.
     */
    private JDXUnlimitedRegisterContract$Presenter presenter;
    /**
     * Taken from the host context in onAttach. notifyActivityListener skips the call while it is
     * null.
     */
    private JDXActivityListener activityListener;
    /**
     * These repositories are read in onCreate, in onCreateView and when the predictive adapter is
     * rebuilt, so they must be set before those run.
     */
    public AddressRepository addressRepository;
    public CartRepository cartRepository;
    public CustomerRepository customerRepository;
    private View rootView;
    private SnackbarHelper snackbarHelper;
    private PredictiveAddressAdapter predictiveAddressAdapter;
    private DatePickerFragment datePicker;
    private Spinner countrySpinner;
    private Spinner addressSpinner;
    private AddressLookupSelectorListAdapter addressLookupAdapter;
    private CustomAutoCompleteTextView predictiveInput;
    private LinearLayout predictiveContainer;
    private RelativeLayout addressSpinnerContainer;
    private LinearLayout editContainer;
    private CustomEditText addressLine1Edit;
    private CustomEditText addressLine2Edit;
    private CustomEditText townEdit;
    private CustomEditText countyEdit;
    private CustomEditText postcodeEdit;
    private CustomEditText newPasswordEdit;
    private CustomEditText newPasswordVerifyEdit;
    private LinearLayout passwordInputLayout;
    private CustomEditText billingPostcodeEdit;
    private FrameLayout progressContainer;
    private RelativeLayout postcodeLookupContainer;
    /**
     * Set by a tap on a suggestion or by setSelectedPredictiveItem. fillAddressFromPredictive
     * dereferences it without a null check, so a suggestion must have been chosen before that
     * call.
     */
    private AddressSuggestion selectedPredictiveItem;
    /**
     * Set to null whenever the postcode lookup is shown. It is passed to showAddressForm once a
     * predictive selection resolves, and a null value there takes the manual-entry branch.
     */
    private Address2 selectedAddress;
    private TextView firstNameLabel;
    private TextView lastNameLabel;
    private TextView emailLabel;
    private TextView phoneLabel;
    private TextView dateOfBirthLabel;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText emailEdit;
    private EditText phoneNumberEdit;
    private CheckBox maleCheckBox;
    private CheckBox femaleCheckBox;
    private CustomButton dateOfBirthButton;
    private CustomButton clearAddressButton;
    private CustomButton manualEntryButton;
    private CustomButton createAccountButton;
    private InputMethodManager inputMethodManager;

    /**
     * Address values restored from the bundle in onCreateView. showAddressForm applies each one
     * once and then nulls it, so later calls keep fresh data instead of reapplying the old values.
     */
    private String savedAddressLine1;
    private String savedAddressLine2;
    private String savedTown;
    private String savedCountry;
    private String savedPostCode1;
    /**
     * Restored billing postcode. Unlike the fields above it is never cleared, and
     * showManualAddressEntry puts it back every time it runs.
     */
    private String savedPostCode2;

    /**
     * Stays at INVALID_POSITION (-1) unless a bundle supplies a saved country position, which is
     * then handed to presenter.restoreCountryPosition.
     */
    private int savedPosition = AdapterView.INVALID_POSITION;

    /**
     * Stays null until onCreate builds it from cartRepository. onCreateView then passes it to the
     * presenter.
     */
    private CartManager eventTracker = null;

    /**
     * Created when the fragment is constructed, so it already exists when onCreateView builds the
     * presenter.
     */
    private EventLogger dispatcher = RepositoryFactory.createEventLogger();

    /**
     * Handles a tap on a suggestion, and the first link's rel decides the outcome. "refine" keeps
     * the dropdown open and fetches new predictions scoped to that suggestion's ID. "select" locks
     * the field and resolves the full address by ID. A null item, no links or any other rel only
     * moves focus and hides the keyboard.
     */
    private AdapterView.OnItemClickListener predictiveItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPredictiveItem = (AddressSuggestion) parent.getItemAtPosition(position);
            predictiveInput.requestFocus();
            // The keyboard is hidden first so the dropdown or the address form is not covered by
            // it.
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            if (selectedPredictiveItem != null
                    && selectedPredictiveItem.getLinks() != null
                    && selectedPredictiveItem.getLinks().size() > 0
                    && selectedPredictiveItem.getLinks().get(0).getRel() != null) {
                if (selectedPredictiveItem.getLinks().get(0).getRel().equals("refine")) {
                    // The suggestion's text is written into the field before fetching, because
                    // fetchPredictions reads its query back from the field.
                    predictiveInput.setText(selectedPredictiveItem.getAddressString());
                    predictiveInput.setClose(false);
                    predictiveAddressAdapter.fetchPredictions(predictiveInput.getText().toString(), selectedPredictiveItem.getID());
                } else if (selectedPredictiveItem.getLinks().get(0).getRel().equals("select")) {
                    predictiveInput.setClose(true);
                    predictiveInput.setText(selectedPredictiveItem.getAddressString());
                    // Disabled so the selected text cannot be edited while the lookup runs.
                    // resetPredictiveSearch enables it again.
                    predictiveInput.setEnabled(false);
                    // The lookup uses the app-wide locale and the suggestion ID, and the result
                    // comes back through the callback below.
                    AddressManager.create(addressRepository).fetchPredictiveAddressesById(new RequestContext(getActivity()), AppConfig2.getInstance().getLocale(),  selectedPredictiveItem.getID(), new ResultCallback<List<AddressSuggestion>>() {
                        @Override
                        public void onSuccess(List<AddressSuggestion> response) {
                            // Only the first result is used. A null or empty response hides the
                            // spinner container and leaves the form untouched.
                            if (response != null && response.size() > 0) {
                                setSelectedPredictiveItem(response.get(0));
                                showAddressForm(selectedAddress);
                            } else {
                                addressSpinnerContainer.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            // An error is handled the same way as an empty result.
                            addressSpinnerContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    };

    private View.OnClickListener lookupPostcodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.lookupPostcode();
        }
    };
    /**
     * When the presenter reports a predictive address, the view falls back to postcode lookup and
     * focuses the lookup field. The address fields are cleared in either case.
     */
    private View.OnClickListener clearAddressListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter.hasPredictiveAddress()) {
                showManualAddressEntry();
                billingPostcodeEdit.requestFocus();
            }
            clearAddressFields();
        }
    };
    /**
     * Switches from predictive search to postcode lookup with an empty lookup field, and drops any
     * chosen address.
     */
    private View.OnClickListener enterPostcodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            predictiveContainer.setVisibility(View.GONE);
            postcodeLookupContainer.setVisibility(View.VISIBLE);
            billingPostcodeEdit.setText("");
            billingPostcodeEdit.requestFocus();
            selectedAddress = null;
        }
    };
    /**
     * Passing null makes showAddressForm hand over to presenter.onManualAddressEntry.
     */
    private View.OnClickListener manualEntryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showAddressForm(null);
        }
    };
    private View.OnClickListener createAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.createAccount();
        }
    };
    private View.OnClickListener dateOfBirthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePicker.show(getFragmentManager(), "datePicker");
        }
    };

    /**
     * Keeps the two gender boxes exclusive. Trace: with female checked, ticking male first
     * unchecks female, whose listener sets gender "", and then this listener sets "M", so the
     * final value is "M". Unticking the box sets "".
     */
    private CompoundButton.OnCheckedChangeListener maleCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if(compoundButton.isChecked()) {
                femaleCheckBox.setChecked(false);
                presenter.setGender("M");
            } else if(!compoundButton.isChecked()) {
                presenter.setGender("");
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener femaleCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if(compoundButton.isChecked()) {
                maleCheckBox.setChecked(false);
                presenter.setGender("F");
            } else if(!compoundButton.isChecked()) {
                presenter.setGender("");
            }
        }
    };

    /**
     * Each error method checks isAdded because Fragment.getResources needs an attached context.
     * The message is the prefix, ": ", and the field label. postFieldError then reports it under
     * the key "postcode".
     */
    @Override
    public void showInvalidPostcodeError() {
        if (isAdded()) {
            String message = getResources().getString(R.string.dialog_customer_create_invalid_address_message) + ": " + getResources().getString(R.string.customer_create_step2_delivery_address_postcode_label_text);
            showSnackbar(message, true);
            postFieldError("postcode", message);
        }
    }

    @Override
    public void showMessageResource(int id, boolean isError) {
        if (isAdded()) {
            showSnackbar(AppUtils.getString8(getActivity(), id), isError);
        }
    }

    /**
     * When the arguments carry showRegistration=true, the activity finishes with RESULT_OK so its
     * caller carries on. Otherwise the purchase fragment replaces this one in the content frame. A
     * failure, such as a detached fragment in requireActivity, is recorded instead of crashing.
     */
    @Override
    public void openPurchaseScreen() {
        try {
            if ( getArguments() != null && getArguments().getBoolean("showRegistration", false) ) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            } else {
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.jdx_unlimited_content_frame, new JDXUnlimitedPurchaseFragment());
                transaction.commit();
            }
        } catch (Exception e) {
            Diagnostics.recordException2(e, true);
        }
    }

    /**
     * Hides all three chooser areas and shows the editable form. A non-null address fills the
     * fields. A null address hands over to the presenter.
     */
    @Override
    public void showAddressForm(Address2 address) {
        postcodeLookupContainer.setVisibility(View.GONE);
        predictiveContainer.setVisibility(View.GONE);
        addressSpinnerContainer.setVisibility(View.GONE);
        editContainer.setVisibility(View.VISIBLE);

        if (address != null) {
            addressLine1Edit.setText(address.getAddress1());
            addressLine2Edit.setText(address.getAddress2());
            townEdit.setText(address.getTown());
            countyEdit.setText(address.getCounty());
            postcodeEdit.setText(address.getPostcode());
        } else {
            presenter.onManualAddressEntry();
        }

        // Values restored after recreation override whatever was just filled. Each is cleared
        // after use, so only the first call after a restore applies it.
        if (savedAddressLine1 != null) {
            addressLine1Edit.setText(savedAddressLine1);
            savedAddressLine1 = null;
        }
        if (savedAddressLine2 != null) {
            addressLine2Edit.setText(savedAddressLine2);
            savedAddressLine2 = null;
        }
        if (savedTown != null) {
            townEdit.setText(savedTown);
            savedTown = null;
        }
        if (savedCountry != null){
            countyEdit.setText(savedCountry);
            savedCountry = null;
        }
        if (savedPostCode1 != null){
            postcodeEdit.setText(savedPostCode1);
            savedPostCode1 = null;
        }
        // The progress overlay is hidden because the form is now ready for input.
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidPhoneError() {
        if (isAdded()) {
            showSnackbar(getResources().getString(R.string.dialog_customer_create_invalid_phone_message), true);
            phoneLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.jdx_unlimited_error_field));
            phoneNumberEdit.requestFocus();
            postFieldError("telephone", getResources().getString(R.string.dialog_customer_create_invalid_phone_message));
        }
    }

    /**
     * Hides only the postcode lookup, not the predictive or spinner areas. The address must be
     * non-null. The clear button is made INVISIBLE rather than GONE, so it keeps its place in the
     * layout.
     */
    @Override
    public void showAddressReadOnly(Address2 address) {
        postcodeLookupContainer.setVisibility(View.GONE);
        editContainer.setVisibility(View.VISIBLE);

        addressLine1Edit.setText(address.getAddress1());
        addressLine2Edit.setText(address.getAddress2());
        townEdit.setText(address.getTown());
        countyEdit.setText(address.getCounty());
        postcodeEdit.setText(address.getPostcode());

        addressLine1Edit.setEnabled(false);
        addressLine2Edit.setEnabled(false);
        townEdit.setEnabled(false);
        countyEdit.setEnabled(false);
        postcodeEdit.setEnabled(false);
        clearAddressButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the date and disables the button, so the date picker can no longer be opened.
     */
    @Override
    public void setDateOfBirthLocked(String date) {
        dateOfBirthButton.setText(date);
        dateOfBirthButton.setEnabled(false);
    }

    @Override
    public void showFirstNameError() {
        if (isAdded()) {
            showMessageResource(R.string.jdx_unlimited_dialog_first_name_error, true);
            firstNameLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.jdx_unlimited_error_field));
            postFieldError("first_name", getResources().getString(R.string.jdx_unlimited_dialog_first_name_error));
        }
    }

    @Override
    public void showEmailError() {
        if (isAdded()) {
            showSnackbar(getResources().getString(R.string.jdx_unlimited_dialog_email_error), true);
            emailLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.jdx_unlimited_error_field));
            emailEdit.requestFocus();
            postFieldError("email_address", getResources().getString(R.string.jdx_unlimited_dialog_email_error));
        }
    }

    /**
     * Locks the field only when a number is supplied. fillFirstName, fillLastName and fillEmail
     * lock their fields even for empty values.
     */
    @Override
    public void fillPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneNumberEdit.setText(phoneNumber);
            phoneNumberEdit.setEnabled(false);
        }
    }

    /**
     * Each clear*Error method restores the normal label colour. They use getActivity without a
     * check, so they assume the fragment is attached.
     */
    @Override
    public void clearPhoneError() {
        phoneLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black_text_colour));
    }

    /**
     * setChecked fires femaleCheckedListener, which unchecks male and sets gender "F" before both
     * boxes are disabled.
     */
    @Override
    public void setFemaleSelectedLocked() {
        femaleCheckBox.setChecked(true);
        maleCheckBox.setEnabled(false);
        femaleCheckBox.setEnabled(false);
    }

    /**
     * Focus is requested on the label, because the date itself is chosen through a button rather
     * than a text field.
     */
    @Override
    public void showInvalidDobError() {
        if (isAdded()) {
            showMessageResource(R.string.jdx_unlimited_dialog_invalid_dob, true);
            dateOfBirthLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.jdx_unlimited_error_field));
            dateOfBirthLabel.requestFocus();
            postFieldError("date_of_birth", getResources().getString(R.string.jdx_unlimited_dialog_invalid_dob));

        }
    }

    @Override
    public void showLastNameError() {
        if (isAdded()) {
            showSnackbar(getResources().getString(R.string.jdx_unlimited_dialog_last_name_error), true);
            lastNameLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.jdx_unlimited_error_field));
            lastNameEdit.requestFocus();
            postFieldError("last_name", getResources().getString(R.string.jdx_unlimited_dialog_last_name_error));
        }
    }

    @Override
    public void showTownMissingError() {
        if (isAdded()) {
            String message = getResources().getString(R.string.dialog_customer_create_field_missing) + ": " + getResources().getString(R.string.customer_create_step2_delivery_address_town_label_text);
            showSnackbar(message, true);
            postFieldError("town", message);
        }
    }

    @Override
    public void clearEmailError() {
        emailLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black_text_colour));
    }

    @Override
    public void clearGenderSelection() {
        maleCheckBox.setChecked(false);
        femaleCheckBox.setChecked(false);
    }

    @Override
    public void onDateSelected(String date) {
        // Shows the date on the button and passes the same string to the presenter.
        dateOfBirthButton.setText(date);
        presenter.setDateOfBirth(date);
    }

    @Override
    public void fillLastName(String lastName) {
        lastNameEdit.setText(lastName);
        lastNameEdit.setEnabled(false);
    }

    @Override
    public void clearFirstNameError() {
        firstNameLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black_text_colour));
    }

    /**
     * Two focus requests run in turn, and the later one wins, so focus ends on the first password
     * field.
     */
    @Override
    public void showPasswordMismatchError() {
        if (isAdded()) {
            showSnackbar(getResources().getString(R.string.dialog_customer_create_invalid_reenter_password_message), true);
            newPasswordVerifyEdit.requestFocus();
            newPasswordEdit.requestFocus();
            postFieldError("password", getResources().getString(R.string.dialog_customer_create_invalid_reenter_password_message));
        }
    }

    @Override
    public void showSnackbar(String message, boolean isError) {
        if (isAdded()) {
            snackbarHelper.show(message, rootView, false, -2, isError);
        }
    }

    /**
     * Puts a placeholder Address2 whose address1 is the "select" prompt at position 0. With 3
     * results the spinner holds 4 items, and result i sits at position i+1. That shifted position
     * is what reaches presenter.onAddressSelected.
     */
    @Override
    public void showAddressOptions(List<Address2> addressOptions) {
        List<Address2> options = new ArrayList<>();
        Address2 selectAddress = new Address2();
        selectAddress.setAddress1(getSelectAddressText());
        options.add(selectAddress);
        options.addAll(addressOptions);
        addressLookupAdapter = new AddressLookupSelectorListAdapter(requireActivity(), R.layout.address_lookup_selector_list_item, options, getSelectAddressText());
        addressSpinner.setAdapter(addressLookupAdapter);
        // A new listener is attached with each new list, so its touch flag starts false.
        PredictiveAddressSpinnerListener spinnerListener = new PredictiveAddressSpinnerListener();
        addressSpinner.setOnTouchListener(spinnerListener);
        addressSpinner.setOnItemSelectedListener(spinnerListener);
    }

    /**
     * The listener attached in onCreateView also receives this programmatic selection, so the
     * presenter hears about the preset position as well.
     */
    @Override
    public void showCountryOptions(int position, Map<String, String> countries) {
        CountrySelectorListAdapter countryAdapter = new CountrySelectorListAdapter(getActivity(), R.layout.country_selector_list_item, countries);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setSelection(position);
    }

    @Override
    public void clearDobError() {
        dateOfBirthLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black_text_colour));
    }

    /**
     * Clears and enables the field, then builds a new adapter so earlier predictions are dropped.
     * The item listener is attached to the new setup.
     */
    @Override
    public void resetPredictiveSearch() {
        predictiveInput.requestFocus();
        predictiveInput.setText("");
        predictiveInput.setEnabled(true);

        predictiveAddressAdapter = new PredictiveAddressAdapter(getActivity(), null, addressRepository);
        predictiveInput.setAdapter(predictiveAddressAdapter);
        predictiveInput.setOnItemClickListener(predictiveItemClickListener);
    }

    @Override
    public void setMaleSelectedLocked() {
        maleCheckBox.setChecked(true);
        maleCheckBox.setEnabled(false);
        femaleCheckBox.setEnabled(false);
    }

    @Override
    public void notifyActivityListener(boolean loginResponse) {
        if (activityListener != null) {
            activityListener.onLoginResponse(loginResponse);
        }
    }

    @Override
    public void showAddressLine1MissingError() {
        if (isAdded()) {
            String message = getResources().getString(R.string.dialog_customer_create_field_missing) + ": " + getResources().getString(R.string.customer_create_step2_delivery_address_address_1_label_text);
            showSnackbar(message, true);
            postFieldError("address_1", message);
        }
    }

    /**
     * The host context must implement JDXActivityListener. Otherwise the failure is recorded and
     * rethrown with a clearer message, so attachment fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activityListener = (JDXActivityListener) context;
        } catch (ClassCastException e) {
            Diagnostics.recordException2(e, true);
            throw new ClassCastException(context.getPackageName() + " must implement JDXActivityListener");
        }
    }

    /**
     * Builds the cart manager here so it exists when onCreateView builds the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        eventTracker = RepositoryFactory.createCartManager(cartRepository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_jdx_unlimited_account_form, container, false);
        // The presenter is rebuilt with each new view, and this fragment is its view.
        CustomerRepositoryImpl instance = CustomerRepositoryImpl.getInstance(customerRepository);
        presenter = new JDXUnlimitedRegisterPresenter(this, instance, FasciaConfig.getInstance(), AddressManager.create(addressRepository), dispatcher, eventTracker);
        countrySpinner = rootView.findViewById(R.id.jdx_country_spinner);
        countrySpinner.setEnabled(true);
        CountrySpinnerListener countrySpinnerListener = new CountrySpinnerListener();
        countrySpinner.setOnItemSelectedListener(countrySpinnerListener);
        // Must be set up before any listener hides the keyboard.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        firstNameLabel = rootView.findViewById(R.id.jdx_first_name);
        firstNameEdit = rootView.findViewById(R.id.jdx_first_name_edit_text);
        lastNameLabel = rootView.findViewById(R.id.jdx_last_name);
        lastNameEdit = rootView.findViewById(R.id.jdx_last_name_edit_text);
        emailLabel = rootView.findViewById(R.id.jdx_unlimited_email);
        emailEdit = rootView.findViewById(R.id.jdx_email_edit_text);
        phoneLabel = rootView.findViewById(R.id.jdx_phone_number);
        phoneNumberEdit = rootView.findViewById(R.id.jdx_phone_number_edit_text);
        dateOfBirthLabel = rootView.findViewById(R.id.jdx_date_of_birth);
        dateOfBirthButton = rootView.findViewById(R.id.jdx_date_of_birth_button);
        dateOfBirthButton.setOnClickListener(dateOfBirthListener);
        dateOfBirthButton.setHintTextColor(getResources().getColor(R.color.black));
        postcodeLookupContainer = rootView.findViewById(R.id.jdx_postcode_lookup_container);
        addressLine1Edit = rootView.findViewById(R.id.jdx_address_1);
        addressLine2Edit = rootView.findViewById(R.id.jdx_address_2);
        townEdit = rootView.findViewById(R.id.jdx_town);
        countyEdit = rootView.findViewById(R.id.jdx_county);
        postcodeEdit = rootView.findViewById(R.id.jdx_postcode);
        createAccountButton = rootView.findViewById(R.id.jdx_create_account);
        createAccountButton.setOnClickListener(createAccountListener);
        progressContainer = rootView.findViewById(R.id.jdx_unlimited_progress_container);
        predictiveContainer = rootView.findViewById(R.id.jdx_predictive_container);
        addressSpinnerContainer = rootView.findViewById(R.id.jdx_address_spinner_container);
        editContainer = rootView.findViewById(R.id.jdx_edit_container);
        passwordInputLayout = rootView.findViewById(R.id.jdx_password_input_layout);
        billingPostcodeEdit = rootView.findViewById(R.id.jdx_unlimited_billing_chooser_lookup_postcode);
        predictiveInput = rootView.findViewById(R.id.jdx_predictive_input);
        addressSpinner = rootView.findViewById(R.id.jdx_address_spinner);
        newPasswordEdit = rootView.findViewById(R.id.jdx_new_password);
        newPasswordVerifyEdit = rootView.findViewById(R.id.jdx_new_password_verify);
        clearAddressButton = rootView.findViewById(R.id.jdx_address_clear_button);
        clearAddressButton.setOnClickListener(clearAddressListener);
        manualEntryButton = rootView.findViewById(R.id.jdx_manual_button);
        manualEntryButton.setOnClickListener(manualEntryListener);
        CustomButton enterPostcodeButton = rootView.findViewById(R.id.jdx_unlimited_enter_postcode);
        enterPostcodeButton.setOnClickListener(enterPostcodeListener);
        CustomButton lookupPostcodeButton = rootView.findViewById(R.id.jdx_lookup_postcode_button);
        lookupPostcodeButton.setOnClickListener(lookupPostcodeListener);
        maleCheckBox = rootView.findViewById(R.id.jdx_unlimited_male);
        femaleCheckBox = rootView.findViewById(R.id.jdx_unlimited_female);
        maleCheckBox.setOnCheckedChangeListener(maleCheckedListener);
        femaleCheckBox.setOnCheckedChangeListener(femaleCheckedListener);
        datePicker = new DatePickerFragment();
        datePicker.setListener(this);
        snackbarHelper = new SnackbarHelper(getActivity());

        // presenter.start runs before the bundle is restored, so restored text below replaces
        // anything start wrote into the same fields.
        if (isAdded()) {
            presenter.start();
        }

        // onSaveInstanceState always stores each address key as a string, possibly empty. So after
        // any saved recreation every check below passes and the edit form becomes visible, even
        // when the values are empty.
        if (savedInstanceState != null) {
            String dob = savedInstanceState.getString("dob");
            savedPosition = savedInstanceState.getInt("position", AdapterView.INVALID_POSITION);
            presenter.restoreCountryPosition(savedPosition);

            if (dob != null) {
                dateOfBirthButton.setText(dob);
            }

            // Each value is both written into its field now and kept in a saved* field, so a later
            // showAddressForm can apply it again after the presenter changes the form.
            if(savedInstanceState.getString("addressLine1") != null) {
                savedAddressLine1 = savedInstanceState.getString("addressLine1");
                editContainer.setVisibility(View.VISIBLE);
                addressLine1Edit.setText(savedInstanceState.getString("addressLine1"));
            }
            if(savedInstanceState.getString("addressLine2") != null) {
                editContainer.setVisibility(View.VISIBLE);
                savedAddressLine2 = savedInstanceState.getString("addressLine2");
                addressLine2Edit.setText(savedInstanceState.getString("addressLine2"));
            }
            if(savedInstanceState.getString("town") != null) {
                editContainer.setVisibility(View.VISIBLE);
                savedTown = savedInstanceState.getString("town");
                townEdit.setText(savedInstanceState.getString("town"));
            }
            if(savedInstanceState.getString("country") != null) {
                editContainer.setVisibility(View.VISIBLE);
                savedCountry = savedInstanceState.getString("country");
                countyEdit.setText(savedInstanceState.getString("country"));
            }
            if(savedInstanceState.getString("postCode1") != null) {
                editContainer.setVisibility(View.VISIBLE);
                savedPostCode1 = savedInstanceState.getString("postCode1");
                postcodeEdit.setText(savedInstanceState.getString("postCode1"));
            }
            // The second postcode belongs to the lookup field and is kept for
            // showManualAddressEntry.
            if(savedInstanceState.getString("postCode2") != null) {
                editContainer.setVisibility(View.VISIBLE);
                savedPostCode2 = savedInstanceState.getString("postCode2");
                billingPostcodeEdit.setText(savedInstanceState.getString("postCode2"));
            }
        }

        return rootView;
    }

    /**
     * Detaches this fragment from the date picker so the picker no longer calls back into it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            datePicker.clearListener();
        }
    }

    /**
     * Hides the host's action bar while this screen is visible, and onStop shows it again.
     * requireNonNull throws if the activity has no action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof JDXUnlimitedActivity) {
            ActionBar actionBar = ((JDXUnlimitedActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        }
    }

    /**
     * Reads every field directly, so the view must still exist when state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("dob", dateOfBirthButton.getText().toString());
        outState.putInt("position", countrySpinner.getSelectedItemPosition());
        outState.putString("addressLine1", addressLine1Edit.getText().toString());
        outState.putString("addressLine2", addressLine2Edit.getText().toString());
        outState.putString("town", townEdit.getText().toString());
        outState.putString("country", countyEdit.getText().toString());
        outState.putString("postCode1", postcodeEdit.getText().toString());
        outState.putString("postCode2", billingPostcodeEdit.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && getActivity() instanceof JDXUnlimitedActivity) {
            ActionBar actionBar = ((JDXUnlimitedActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).show();
        }
    }

    /**
     * Focus goes to the first line so the user can start typing again at once.
     */
    @Override
    public void clearAddressFields() {
        addressLine1Edit.requestFocus();
        addressLine1Edit.setText("");
        addressLine2Edit.setText("");
        townEdit.setText("");
        countyEdit.setText("");
        postcodeEdit.setText("");
    }

    @Override
    public void fillFirstName(String firstName) {
        firstNameEdit.setText(firstName);
        firstNameEdit.setEnabled(false);
    }

    @Override
    public void fillEmail(String email) {
        emailEdit.setText(email);
        emailEdit.setEnabled(false);
    }

    @Override
    public void showCountyMissingError() {
        if (isAdded()) {
            String message = getResources().getString(R.string.dialog_customer_create_field_missing) + ": " + getResources().getString(R.string.customer_create_step2_delivery_address_county_label_text);
            showSnackbar(message, true);
            postFieldError("county", message);
        }
    }

    /**
     * Shows the postcode lookup with the manual-entry button and hides the edit form and
     * predictive search. The lookup field is refilled from savedPostCode2 when present and emptied
     * otherwise. Any chosen address is dropped.
     */
    @Override
    public void showManualAddressEntry() {
        postcodeLookupContainer.setVisibility(View.VISIBLE);
        manualEntryButton.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);
        predictiveContainer.setVisibility(View.GONE);

        if (savedPostCode2 != null){
            billingPostcodeEdit.setText(savedPostCode2);
        } else {
            billingPostcodeEdit.setText("");
        }
        selectedAddress = null;
    }

    @Override
    public void fillAddressFromPredictive() {
        addressLine1Edit.requestFocus();
        addressLine1Edit.setText(selectedPredictiveItem.getAddress1());
        addressLine2Edit.setText(selectedPredictiveItem.getAddress2());
        townEdit.setText(selectedPredictiveItem.getTown());
        postcodeEdit.setText(selectedPredictiveItem.getPostcode());
    }

    /**
     * The dialog title is a format string filled with the integer resource for the minimum age. OK
     * only dismisses the dialog. The label is marked in the error colour and the error is reported
     * under "date_of_birth".
     */
    @Override
    public void showUnderageError() {
        if (isAdded()) {
            String builder = getResources().getString(R.string.activate_loyalty_age_restriction,
                    getResources().getInteger(R.integer.loyalty_min_age));
            new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme).setTitle(builder)
                    .setMessage(getContext().getResources().getString(R.string.activate_loyalty_dob_incorrect))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setPositiveButton(R.string.dialog_ok_button_text, (dialog, which) -> dismissDialog(dialog, which))
                    .show();
            dateOfBirthLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.jdx_unlimited_error_field));
            dateOfBirthLabel.requestFocus();
            postFieldError("date_of_birth", getResources().getString(R.string.jdx_unlimited_underage_prompt));
        }
    }

    @Override
    public void clearLastNameError() {
        lastNameLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.black_text_colour));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void setSelectedPredictiveItem(AddressSuggestion selected) {
        this.selectedPredictiveItem = selected;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberEdit.getText().toString();
    }

    /**
     * Passes the customer to the analytics tracker along with the current context.
     */
    @Override
    public void handleEvent(Customer2 customer) {
        AnalyticsTracker.getInstance().trackCustomer(getContext(), customer);
    }

    /**
     * The same prompt text labels the spinner placeholder and is also passed to the adapter.
     */
    public String getSelectAddressText() {
        return getResources().getString(R.string.order_details_address_chooser_select_text);
    }

    @Override
    public void setPresenter(JDXUnlimitedRegisterContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hidePasswordLayout() {
        passwordInputLayout.setVisibility(View.GONE);
    }

    /**
     * Records the error for this screen under a field key such as "postcode" or "telephone",
     * together with the shown message.
     */
    public void postFieldError(String field, String message) {
        AnalyticsTracker.getInstance().trackFieldError(ScreenRegistry.Screen.JDX_REGISTER, message, field);
    }

    @Override
    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public String getCounty() {
        return countyEdit.getText().toString();
    }

    @Override
    public void setUpdateAccountButton() {
        createAccountButton.setText(R.string.jdx_unlimited_update_account);
    }

    @Override
    public void setAddressSpinnerVisible(boolean visible) {
        addressSpinnerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getLastName() {
        return lastNameEdit.getText().toString();
    }

    @Override
    public String getAddressLine2() {
        return addressLine2Edit.getText().toString();
    }

    @Override
    public String getPassword() {
        return newPasswordEdit.getText().toString();
    }

    @Override
    public String getFirstName() {
        return firstNameEdit.getText().toString();
    }

    @Override
    public String getPostcode() {
        return postcodeEdit.getText().toString();
    }

    @Override
    public String getAddressLine1() {
        return addressLine1Edit.getText().toString();
    }

    /**
     * Resolves text through getViewContext, which returns null before the fragment is attached.
     */
    @Override
    public String getStringResource(int id) {
        return AppUtils.getMessageText(getViewContext(), id);
    }

    @Override
    public void setManualButtonVisible(boolean visible) {
        manualEntryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public AddressSuggestion getSelectedPredictiveItem() {
        return selectedPredictiveItem;
    }

    @Override
    public String getBillingPostcode() {
        return billingPostcodeEdit.getText().toString();
    }

    @Override
    public String getTown() {
        return townEdit.getText().toString();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Maps the error code to a message resource id and then to its text.
     */
    @Override
    public String getErrorMessage(int errorCode) {
        return AppUtils.getString8(getContext(), AppUtils.getMessageResId(errorCode));
    }

    @Override
    public void setAddressFormVisible(boolean visible) {
        editContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void lockPersonalDetails() {
        firstNameEdit.setEnabled(false);
        lastNameEdit.setEnabled(false);
        emailEdit.setEnabled(false);
    }

    @Override
    public void disableCountrySpinner() {
        countrySpinner.setEnabled(false);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPostcodeLookup() {
        postcodeLookupContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public String getPasswordConfirmation() {
        return newPasswordVerifyEdit.getText().toString();
    }

    /**
     * Forwards every selected position to the presenter, including selections set in code by
     * showCountryOptions or a restored position.
     */
    private class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            presenter.onCountrySelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Forwards an address selection only when a touch came just before it. Initial and
     * programmatic selections after setAdapter are therefore ignored.
     */
    private class PredictiveAddressSpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        // Set on touch so that only selections made by the user reach the presenter
        private boolean userTouched = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position still counts the placeholder, so position 0 is the "select" prompt and
            // not a real address.
            if (userTouched) {
                Address2 selectedAddress = (Address2) addressLookupAdapter.getItem(position);
                presenter.onAddressSelected(selectedAddress, position);
            }
            // Reset after every selection, so each user choice needs a new touch.
            userTouched = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            userTouched = true;
            // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
            // as normal.
            return false;
        }
    }
}
