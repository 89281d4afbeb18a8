/*
 * Drives a registration screen. It reads form values from the view and validates them field by
 * field. It then builds an address and either creates a new customer or updates the logged-in
 * customer's selected address, and after that opens the purchase screen. start fetches the country
 * list, sorts it by display name for the country picker, and for a logged-in user fills and locks
 * the form from the saved profile. Country choice, postcode lookup and predictive-address calls
 * from the view update countryName and countryCode, which createAccount passes into address
 * building. Gender and date of birth arrive through setters and are held as fields until
 * submission.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import androidx.annotation.NonNull;

import com.vallario.domain.entities.config.password.PasswordConfig;
import com.size.R;

import analytics.AnalyticsTracker;
import analytics.ScreenRegistry;

import app.events.EventLogger;

import date.DateHelper;

import app.validation.AltTextInputListener;
import app.validation.AltTextInputValidator;
import app.validation.TextInputListener;
import app.validation.TextInputValidator;

import app.faq.callback.ResultCallback;

import addressvalidation.AddressValidator;
import addressvalidation.AddressValidatorListener;
import validation.EmailValidator;
import validation.EmailValidationListener;
import phone.PhoneValidator;
import phone.PhoneListener;
import agevalidation.AgeValidator;
import agevalidation.AgeValidatorListener;
import password.PasswordRules;
import password.PasswordValidator;
import password.PasswordListener;

import app.config2.FasciaConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import customer.CustomerRepositoryImpl;

import app.model2.Address2;
import app.model2.Country2;
import app.model2.CountryList2;
import app.model2.Customer2;

import app.util.AppUtils;

import app.address.AddressManager;

import cart.CartManager;

import app.commerce.CartHelper;
import app.commerce.RequestContext;

public class JDXUnlimitedRegisterPresenter implements JDXUnlimitedRegisterContract$Presenter {

    @NonNull
    private JDXUnlimitedRegisterContract$View view;
    @NonNull
    private CustomerRepositoryImpl registerRepository;
    private AddressManager addressRepository;
    /**
     * Despite its type, it is only used here to fetch the country list in start.
     */
    private EventLogger countryRepository;
    /**
     * Only read in onAddressSelected, to take a cart copy and check it for a discount code.
     */
    private CartManager session;
    /**
     * Set only in start for a logged-in user, from peekCustomerDto, and null otherwise, so
     * updateGenderSelection and populateSavedProfile depend on start having set it.
     */
    @NonNull
    private Customer2 registrationData;
    @NonNull
    private FasciaConfig siteConfig;
    /**
     * Country display name mapped to country code, sorted by name, and null until the country
     * fetch succeeds. Picker positions index into this entry order.
     */
    private Map<String, String> countries;
    /**
     * Holds a form code, "M", "F" or "", set by the view or by updateGenderSelection.
     */
    private String gender;
    /**
     * Both stay empty until a country is picked, the default is found, or a saved primary address
     * supplies them.
     */
    private String countryName = "";
    private String countryCode = "";
    private String dateOfBirth;
    /**
     * Set in start for a logged-in user. It skips password checks in validateAllFields and skips
     * the postcode lookup when gb is chosen.
     */
    private boolean hasSavedProfile = false;
    /**
     * True only when the address list shown came from a postcode lookup, and it picks the path
     * taken in onAddressSelected.
     */
    private boolean showingAddressList = false;

    /**
     * Shared result flag written by the listeners in validateAndBuildAddress.
     */
    private boolean valid;
    /**
     * -1 means no restored position, so selectDefaultCountry uses the computed default instead.
     */
    private int preselectedIndex = -1;

    /**
     * Each flag is reset to false before its validator runs and set true only by that validator's
     * isValid callback.
     */
    private boolean firstNameValid;
    private boolean lastNameValid;
    private boolean emailValid;
    private boolean phoneValid;
    private boolean ageValid;
    private boolean passwordValid;

    /**
     * Tablet form uses slashes and any other form uses dashes. Every call in this class passes
     * false, so stored and sent dates use dashes, e.g. 15/06/2008 becomes 15-06-2008.
     */
    private String convertDateSeparator(String dateOfBirth, boolean runningOnTablet){
        if (runningOnTablet) {
            return dateOfBirth.replace("-", "/");
        }
        return dateOfBirth.replace("/", "-");
    }


    /**
     * Check if the entered date meets the age requirements
     * @param dateOfBirth
     * @return true/false if they are under the age requirement
     */
    private boolean isUnderMinimumAge(final String dateOfBirth) {

        // Expects day-month-year with dashes, e.g. 15-06-2008 gives day 15, month 6 and year 2008.
        // Fewer than three parts or non-numeric parts throw.
        final String[] split = dateOfBirth.split("-");
        final int year = Integer.valueOf(split[2]);
        final int month = Integer.valueOf(split[1]);
        final int day = Integer.valueOf(split[0]);

        final Calendar dobCal = Calendar.getInstance();
        // Calendar months are zero-based
        dobCal.set(year, month - 1, day);

        final Calendar calendar = Calendar.getInstance();
        // Age is the year difference, minus one if this year's birthday has not yet come by month
        // and day. Born 15-06-2008, checked on 01-03-2024: 2024 - 2008 = 16, and 1 March is before
        // 15 June, so the age is 15 and the result is true.
        int calculatedAge = calendar.get(Calendar.YEAR) - year;
        if (calendar.get(Calendar.MONTH) < dobCal.get(Calendar.MONTH)
                || (calendar.get(Calendar.MONTH) == dobCal.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH))) {
            calculatedAge--;
        }

        // The threshold of 16 is fixed here and is separate from the loyalty_min_age resource used
        // by validateAllFields. Someone who turns 16 today gets false.
        if (calculatedAge < 16) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the collaborators and, as the last step, registers itself with the view so the view
     * can call back into this presenter.
     */
    public JDXUnlimitedRegisterPresenter(@NonNull final JDXUnlimitedRegisterContract$View view,
                                         @NonNull final CustomerRepositoryImpl repository,
                                         @NonNull final FasciaConfig siteConfig,
                                         final AddressManager addressRepository,
                                         final EventLogger countryRepository,
                                         final CartManager session) {
        this.view = view;
        this.registerRepository = repository;
        this.addressRepository = addressRepository;
        this.siteConfig = siteConfig;
        this.countryRepository = countryRepository;
        this.session = session;
        this.view.setPresenter(this);
    }

    /**
     * Creates an active, non-guest customer from the form fields, the dash-form date of birth, the
     * held gender code and a list holding only the given address.
     */
    private void registerNewUser(final Address2 addr) {

        final Customer2 customer = new Customer2();
        customer.setFirstName(view.getFirstName());
        customer.setLastName(view.getLastName());
        customer.setEmail(view.getEmail());
        customer.setIsGuest(false);
        customer.setPhone(view.getPhoneNumber());
        customer.setDateOfBirth(convertDateSeparator(dateOfBirth, false));
        customer.setGender(gender);
        customer.setPassword(view.getPassword());
        final List<Address2> addresses = new ArrayList<>();
        addresses.add(addr);
        customer.setAddresses(addresses);
        customer.setIsActive(true);
        view.setProgressVisible(true);
        // Progress is shown just before the request and hidden in both callbacks.
        registerRepository.createCustomer(new RequestContext(view.getViewContext()), view.getViewContext(),customer, new ResultCallback<Customer2>(){
            @Override
            public void onSuccess(final Customer2 customer) {
                // A registration is tracked only when the created customer has an ID and the site
                // has customer accounts, with the current time formatted through DateHelper.
                if(customer.getID() != null && siteConfig.getCustomerAccountsAvailable())
                {
                    AnalyticsTracker.getInstance().trackRegistration(customer.getID(), customer.getEmail(),
                            DateHelper.formatDate(registerRepository.getCustomerDto(), Calendar.getInstance().getTime()));
                }
                view.setProgressVisible(false);
                // Opens the purchase screen before the view handles the customer and before the
                // success event is tracked.
                finishRegistrationView();
                view.handleEvent(customer);
                AnalyticsTracker.getInstance().trackEvent(true, null, ScreenRegistry.Screen.JDX_REGISTER.getScreenName(), false);
            }

            @Override
            public void onError(final int errorId) {
                view.setProgressVisible(false);

                String errorString = null;
                if(errorId == 62){
                    errorString = view.getErrorMessage(62);
                } else {
                    errorString = view.getErrorMessage(errorId);
                }
                // The same message text is shown in the snackbar and tracked as the failure
                // reason.
                view.showSnackbar(errorString, false);
                AnalyticsTracker.getInstance().trackEvent(false, errorString, ScreenRegistry.Screen.JDX_REGISTER.getScreenName(), false);
            }
        });
    }

    /**
     * Marks only the address at position as selected on the repository's current customer, copies
     * name, date of birth and gender from the form, and sends the update. Success opens the
     * purchase screen. position must be a valid index into that customer's address list, or get
     * throws.
     */
    private void updateSelectedAddress(final int position){
        final Customer2 customer = registerRepository.getCustomerDto();
        final List<Address2> currentAddresses = customer.getAddresses();

        for (Address2 address : currentAddresses) {
            address.setSelected(false);
        }
        currentAddresses.get(position).setSelected(true);
        customer.setFirstName(view.getFirstName()); //this ensures the customer is updated with any changes made to their name during registration
        customer.setLastName(view.getLastName()); //this ensures the customer is updated with any changes made to their name during registration
        customer.setDateOfBirth(convertDateSeparator(getDateOfBirth(), false));
        customer.setGender(gender);

        view.setProgressVisible(true);
        registerRepository.updateCustomer(view.getContext(), customer, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(final Customer2 customer) {
                view.setProgressVisible(false);
                finishRegistrationView();
            }

            @Override
            public void onError(final int errorId) {
                view.setProgressVisible(false);
                view.showSnackbar(view.getErrorMessage(errorId), false);
            }
        }, new RequestContext(view.getViewContext()));
    }

    @Override
    public void start() {
        // The saved-profile block below does not wait for this fetch. The country default is
        // chosen later from the success callback through loadCountries.
        countryRepository.fetchCountries(new RequestContext(view.getContext()), new ResultCallback<CountryList2>() {
            @Override
            public void onSuccess(final CountryList2 countryList) {
                view.setProgressVisible(false);
                // A null list shows an error message, and a non-null list fills the picker and
                // selects the default country.
                if (countryList != null) {
                    loadCountries(countryList.getCountries());
                } else {
                    view.showMessageResource(R.string.delivery_options_method_error_description_text, false);
                }
            }

            @Override
            public void onError(final int errorId) {
                view.showMessageResource(AppUtils.getMessageResId(errorId), false);
            }
        });

        if (registerRepository.isLoggedIn(view.getViewContext())) {
            hasSavedProfile = true;
            registrationData = registerRepository.peekCustomerDto();
            populateSavedProfile();
        }
    }

    private void populateSavedProfile(){
        if (registrationData != null ) {
            final String firstName = registrationData.getFirstName();
            final String lastName = registrationData.getLastName();
            // Missing names and names of one character or less are flagged rather than filled in.
            // The literal "Surname" is treated the same way for the last name.
            if (firstName == null || firstName.length() <= 1) {
                view.showFirstNameError();
            } else {
                view.fillFirstName(firstName);
            }
            if (lastName == null || lastName.length() <= 1 || lastName.equals("Surname")) {
                view.showLastNameError();
            } else {
                view.fillLastName(lastName);
            }
            // Email and phone are filled as stored. Hiding the password layout matches
            // validateAllFields skipping password checks when hasSavedProfile is true.
            view.fillEmail(registrationData.getEmail());
            view.fillPhoneNumber(registrationData.getPhone());
            view.hidePasswordLayout();

            final String dob = registrationData.getDateOfBirth();
            // A missing, empty or under-16 date shows an error and leaves dateOfBirth as it was.
            // Otherwise the dash form is shown locked and stored for validateAllFields.
            if(Objects.equals(dob, null) || dob.isEmpty() || isUnderMinimumAge(convertDateSeparator(dob, false))){
                view.showInvalidDobError();
            }else {
                String newDob = convertDateSeparator(dob, false);
                view.setDateOfBirthLocked(newDob);
                setDateOfBirth(newDob);
            }

            updateGenderSelection();
            view.lockPersonalDetails();

            // The primary address is shown read-only, and its country becomes the current country
            // that createAccount later uses.
            final Address2 userAddress = registrationData.getPrimaryAddress();
            if(userAddress != null) {
                view.showAddressReadOnly(userAddress);
                countryCode = userAddress.getCountryCode();
                countryName = userAddress.getCountry();
            }
            view.setUpdateAccountButton();
        }
    }

    /**
     * Maps the saved value MALE or FEMALE to the form code M or F and locks that choice. Any other
     * value clears the selection and stores "". Null becomes "" first because a switch on a null
     * String throws NullPointerException.
     */
    public void updateGenderSelection(){
        String genderSaved = registrationData.getGender();
        if(Objects.equals(null, genderSaved)){
            setGender("");
            genderSaved = getGender();
        }

        switch (genderSaved) {
            case "MALE":
                view.setMaleSelectedLocked();
                setGender("M");
                break;
            case "FEMALE":
                view.setFemaleSelectedLocked();
                setGender("F");
                break;
            default:
                view.clearGenderSelection();
                setGender("");
        }
    }

    /**
     * Runs the address validator with listeners that show the matching field error and clear
     * valid. valid is read as soon as validate returns. If nothing cleared it, the method returns
     * a new primary, selected address with no ID, otherwise null.
     */
    private Address2 validateAndBuildAddress(final String firstName,
                                             final String lastName,
                                             final String addr1,
                                             final String addr2,
                                             final String town,
                                             final String county,
                                             final String postcode,
                                             final String country,
                                             final String code,
                                             final boolean shouldValidateNames) {
        Address2 addr = null;
        // Without this reset, a failure from an earlier submission would block every later one.
        valid = true; //need to reset on each call

        final AddressValidator addressValidator = new AddressValidator(new AddressValidatorListener() {

            @Override
            public void onAddressLine1Empty() {
                view.showAddressLine1MissingError();
                valid = false;
            }

            @Override
            public void isValid() {
                // Nothing required
            }

            @Override
            public void onTownEmpty() {
                view.showTownMissingError();
                valid = false;
            }

            @Override
            public void onCountyInvalid() {
                view.showCountyMissingError();
                valid = false;
            }

            @Override
            public void onPostcodeEmpty() {
                view.showInvalidPostcodeError();
                valid = false;
            }

            @Override
            public void onTownInvalid() {
                view.showTownMissingError();
                valid = false;
            }

            @Override
            public void onTownTooLong() {
                view.showTownMissingError();
                valid = false;
            }

            @Override
            public void onPostcodeInvalid() {
                view.showInvalidPostcodeError();
                valid = false;
            }

            @Override
            public void onPostcodeTooLong() {
                view.showInvalidPostcodeError();
                valid = false;
            }

            @Override
            public void onAddressLine1Invalid() {
                view.showAddressLine1MissingError();
                valid = false;
            }

        }, new TextInputListener() {
            @Override
            public void onEmpty() {
                view.showFirstNameError();
                valid = false;
            }

            @Override
            public void isValid() {
                // Nothing required
            }

            @Override
            public void onTooLong() {
                view.showFirstNameError();
                valid = false;
            }

            @Override
            public void onValid() {
                view.showFirstNameError();
                valid = false;
            }
        }, new AltTextInputListener() {

            @Override
            public void onEmpty() {
                view.showLastNameError();
                valid = false;
            }

            @Override
            public void isValid() {
                // Nothing required
            }

            @Override
            public void onTooLong() {
                view.showLastNameError();
                valid = false;
            }

            @Override
            public void onValid() {
                view.showLastNameError();
                valid = false;
            }
        });
        // The validator receives the country code, not the country name.
        addressValidator.validate(firstName, lastName, addr1, addr2, town, county, postcode, code);

        if(valid){
            addr = new Address2();
            addr.setAddress1(addr1);
            addr.setAddress2(addr2);
            addr.setTown(town);
            addr.setCounty(county);

            // An empty postcode is stored as null rather than as an empty string.
            if(postcode.equals("")){
                addr.setPostcode(null);
            } else {
                addr.setPostcode(postcode);
            }

            String countryID = null;
            // Reverse lookup from code to display name, so the address country holds the name,
            // e.g. code gb mapped under United Kingdom sets United Kingdom. If countries has not
            // loaded, the empty map leaves the country null.
            for (Map.Entry<String, String> entry : (countries != null ? countries : new TreeMap<String, String>()).entrySet()) {
                if (entry.getValue().equals(code)) {
                    countryID = entry.getKey();
                    break;
                }
            }
            addr.setCountry(countryID);
            // A fixed locale keeps the lowercasing independent of the device locale.
            addr.setCountryCode(code.toLowerCase(Locale.UK));
            addr.setId(null);
            addr.setFirstName(firstName);
            addr.setLastName(lastName);
            addr.setIsPrimaryAddress(true);
            addr.setSelected(true);
            return addr;
        }

        return addr;
    }

    /**
     * Keys each code by the name getDisplayCountry gives in the device's default locale, so two
     * codes with the same name keep only the last one. The TreeMap then orders entries by that
     * name, and the picker positions refer to that order.
     */
    private void loadCountries(final List<Country2> list) {
        final Map<String, String> presortedMap = new HashMap<>();
        for (Country2 country : list) {
            String code = country.getCode();
            presortedMap.put(new Locale("", code).getDisplayCountry(), code);
        }

        countries = new TreeMap<>(presortedMap);
        selectDefaultCountry();
    }

    /**
     * Swaps the form for the address spinner, and records whether the list came from a lookup for
     * onAddressSelected.
     */
    private void showAddresses(final List<Address2> addressList, final boolean savedAddress) {

        view.setAddressSpinnerVisible(true);
        view.setAddressFormVisible(false);
        showingAddressList = savedAddress;
        view.showAddressOptions(addressList);
    }

    private String getDateOfBirth() {
        return dateOfBirth;
    }

    private String getGender() {
        return gender;
    }

    private void finishRegistrationView() {
        view.openPurchaseScreen();
    }

    /**
     * count ends at the position of the entry whose code equals the site code lowercased. For
     * example, with names France, Germany and United Kingdom and a site code matching the third,
     * count is 2. With no match, count ends at the map size. Only countryName is set here, not
     * countryCode.
     */
    private void selectDefaultCountry() {
        int count = 0;
        final String code = siteConfig.getCountryCode().toLowerCase(Locale.getDefault());
        for (String key : countries.keySet()) {
            if (countries.get(key).equals(code) ) {
                countryName = key;
                break;
            }
            count ++;
        }

        // The manual address form is opened only for a user who is not logged in.
        if (!registerRepository.isLoggedIn(view.getViewContext())) {
            view.showManualAddressEntry();
        }

        // A position saved through restoreCountryPosition takes precedence over the computed one.
        if(preselectedIndex!=-1){
            view.showCountryOptions(preselectedIndex, countries);
        }else {
            view.showCountryOptions(count, countries);
        }
    }

    /**
     * Checks first name, last name, email, phone and age, then, for new users only, the password
     * and its confirmation. It returns false at the first failure, so only that field's error
     * shows.
     */
    private boolean validateAllFields() {
        firstNameValid = false;
        final TextInputValidator firstNameValidator = new TextInputValidator(new TextInputListener() {
            @Override
            public void isValid() {
                view.clearFirstNameError();
                firstNameValid = true;
            }

            @Override
            public void onEmpty() {
                view.showFirstNameError();
            }

            @Override
            public void onTooLong() {
                view.showFirstNameError();
            }

            @Override
            public void onValid() {
                view.showFirstNameError();
            }
        });
        firstNameValidator.validate(view.getFirstName());
        if (!firstNameValid) {
            return false;
        }

        lastNameValid = false;
        final AltTextInputValidator lastNameValidator = new AltTextInputValidator(new AltTextInputListener() {
            @Override
            public void isValid() {
                lastNameValid = true;
                view.clearLastNameError();
            }

            @Override
            public void onEmpty() {
                view.showLastNameError();
            }

            @Override
            public void onTooLong() {
                view.showLastNameError();
            }

            @Override
            public void onValid() {
                view.showLastNameError();
            }
        });
        lastNameValidator.validate(view.getLastName());
        if (!lastNameValid) {
            return false;
        }

        emailValid = false;
        final EmailValidator emailValidator = new EmailValidator(new EmailValidationListener() {
            @Override
            public void isValid() {
                emailValid = true;
                view.clearEmailError();
            }

            @Override
            public void isEmpty() {
                view.showEmailError();
            }

            @Override
            public void isInvalid() {
                view.showEmailError();
            }
        });
        emailValidator.validate(view.getEmail());
        if (!emailValid) {
            return false;
        }

        phoneValid = false;
        final PhoneValidator phoneValidator = new PhoneValidator(new PhoneListener() {
            @Override
            public void isValid() {
                phoneValid = true;
                view.clearPhoneError();
            }

            @Override
            public void isEmpty() {
                view.showInvalidPhoneError();
            }

            @Override
            public void onInvalid() {
                view.showInvalidPhoneError();
            }
        });
        phoneValidator.validate(view.getPhoneNumber());
        if (!phoneValid) {
            return false;
        }

        ageValid = false;
        final AgeValidator ageValidator = new AgeValidator(new AgeValidatorListener() {
            @Override
            public void isValid() {
                ageValid = true;
                view.clearDobError();
            }

            @Override
            public void isInvalid() {
                view.showInvalidDobError();
            }

            @Override
            public void isUnderAge() {
                view.showUnderageError();
            }
        });
        // Checks whatever setDateOfBirth last stored against the current time and the
        // loyalty_min_age resource.
        ageValidator.validate(getDateOfBirth(),
                System.currentTimeMillis(),
                view.getViewContext().getResources().getInteger(R.integer.loyalty_min_age));
        if (!ageValid) {
            return false;
        }

        if (!hasSavedProfile) {
            passwordValid = false;
            // Password rules come from the FasciaConfig singleton, not from the siteConfig field,
            // and the same config shapes the error text.
            final PasswordConfig passwordConfig = FasciaConfig.getInstance().getPasswordConfig();
            final PasswordValidator passwordValidator = new PasswordValidator(new PasswordListener() {
                @Override
                public void isValid() {
                    passwordValid = true;
                }

                @Override
                public void onInvalid(final int error) {
                    view.showSnackbar(PasswordRules.getErrorMessage(view.getViewContext(), passwordConfig, error), true);
                }
            }, passwordConfig);
            passwordValidator.validate(view.getPassword());
            if (!passwordValid) {
                return false;
            }

            // The confirmation must match the password exactly, and a mismatch shows its own error
            // rather than a snackbar.
            if (view.getPasswordConfirmation().equals(view.getPassword())) {
                return true;
            } else {
                view.showPasswordMismatchError();
                return false;
            }
        }

        return true;
    }

    @Override
    public void createAccount() {
        // Nothing happens after a failed field or an invalid address, apart from the error shown
        // by the failing check.
        if (validateAllFields()) {
            final Address2 address = validateAndBuildAddress(view.getFirstName(),
                    view.getLastName(),
                    view.getAddressLine1(),
                    view.getAddressLine2(),
                    view.getTown(),
                    view.getCounty(),
                    view.getPostcode(),
                    countryName,
                    countryCode,
                    false);

            if (address != null) {
                // There are three paths. A logged-in non-guest with no addresses gets the new
                // address as its only one, at position 0. A customer with a primary address
                // re-selects the last address already in its list without adding the new one, e.g.
                // position 2 of three. Anyone else is registered as a new customer.
                final Customer2 dto = registerRepository.getCustomerDto();
                if ((dto != null) && (!dto.isGuest()) && dto.getAddresses().size() == 0) {
                    final List<Address2> addresses = new ArrayList<>();
                    addresses.add(address);
                    dto.setAddresses(addresses);
                    updateSelectedAddress(0);
                } else if ((dto != null) && dto.getPrimaryAddress() != null) {
                    updateSelectedAddress(dto.getAddresses().size()-1);
                } else {
                    registerNewUser(address);
                }
            }
        }
    }

    @Override
    public void setDateOfBirth(final String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public void setGender(final String gender) {
        this.gender = gender;
    }

    @Override
    public void lookupPostcode() {
        // The request is issued first. The lines after it hide the spinner, form and keyboard and
        // show progress, and both callbacks hide progress again.
        addressRepository.fetchAddressesByPostCode(new RequestContext(view.getViewContext()), view.getBillingPostcode(), new ResultCallback<List<Address2>>() {
            @Override
            public void onSuccess(final List<Address2> addresses) {
                if (addresses != null && !addresses.isEmpty()) {
                    // A non-empty result is listed as a lookup list. An empty or failed result
                    // falls back to a blank form.
                    showAddresses(addresses, true);
                } else {
                    view.showAddressForm(null);
                }
                view.setProgressVisible(false);
            }

            @Override
            public void onError(final int errorId) {
                view.showAddressForm(null);
                view.setProgressVisible(false);
            }
        });
        view.setAddressSpinnerVisible(false);
        view.setAddressFormVisible(false);
        view.hideKeyboard();
        view.setProgressVisible(true);
    }

    @Override
    public void onManualAddressEntry() {
        // With predictive address on and the current country matching the site, this toggles. If a
        // predictive item is selected it clears the fields and the selection, otherwise it fills
        // from predictive. Only countryCode is uppercased, so gb matches only a site code of GB.
        if (siteConfig.isPredictiveAddressAvailable()) {
            if (countryCode.toUpperCase(Locale.UK).equals(siteConfig.getCountryCode())) {
                if (view.getSelectedPredictiveItem() != null) {
                    view.clearAddressFields();
                    view.setSelectedPredictiveItem(null);
                } else {
                    view.fillAddressFromPredictive();
                }
            } else {
                view.showManualAddressEntry();
            }
        } else {
            view.showManualAddressEntry();
        }
    }

    @Override
    public boolean hasPredictiveAddress() {
        // Uses the same country test as onManualAddressEntry but does not check whether predictive
        // address is available.
        return countryCode.toUpperCase(Locale.UK).equals(siteConfig.getCountryCode());
    }

    @Override
    public void onAddressSelected(final Address2 address, final int index) {
        // The update path runs only when the cart copy has a discount code and the list did not
        // come from a postcode lookup. It uses index minus one as the address position, e.g. index
        // 3 selects position 2. Every other case opens the form filled with the address.
        final String discountCode = CartHelper.getInstance().getDiscountCode(session.getPeekCartCopy());
        if (discountCode != null) {
            if (showingAddressList) {
                view.showAddressForm(address);
            } else {
                updateSelectedAddress(index - 1);
            }
        } else {
            view.showAddressForm(address);
        }
    }

    @Override
    public void onCountrySelected(final int position) {
        // position indexes entries in the same name-sorted order given to showCountryOptions, so
        // countries must already be loaded.
        final Map.Entry<String, String> entry = new ArrayList<>(countries.entrySet()).get(position);
        countryName = entry.getKey();
        countryCode = entry.getValue();
        // gb shows the postcode lookup and resets predictive search for new users only, and does
        // nothing more for a saved profile.
        if (countryCode.equals("gb")) {
            if (!hasSavedProfile) {
                view.showPostcodeLookup();
                view.resetPredictiveSearch();
            }
        } else {
            // Any other country fills from predictive when it matches the site code, and otherwise
            // opens a blank form.
            if (countryCode.toUpperCase(Locale.UK).equals(siteConfig.getCountryCode())) {
                view.fillAddressFromPredictive();
            } else {
                view.showAddressForm(null);
            }
        }
    }

    @Override
    public void restoreCountryPosition(final int index) {
        // Only read by selectDefaultCountry, so it takes effect when the countries are next
        // loaded.
        preselectedIndex = index;
    }
}
