/*
 * Drives a create-account screen. It checks the form input, builds billing and delivery addresses,
 * loads country, county and address-suggestion lists through injected services, and submits the
 * new customer. State is kept in fields across calls. saveAddress and confirmAddress fill
 * primaryAddress and secondaryAddress, and the select*Country methods fill the selected and
 * pending country codes and names. submitRegistration should run after the addresses are saved,
 * since it puts both address fields into the customer. Service results arrive through
 * ResultCallback objects and become calls on the view. A created customer is attached to the
 * current cart, when it has an order number, before the account is shown.
 */
package com.jd.vallario.ui.account.createaccount;

import android.content.Context;

import password.PasswordListener;
import password.PasswordValidator;

import com.vallario.domain.entities.config.password.PasswordConfig;
import com.vallario.data.common.NetworkRequestHelper;

import app.config.Identifiable;

import app.validation.AltTextInputListener;
import app.validation.AltTextInputValidator;
import app.validation.TextInputListener;
import app.validation.TextInputValidator;

import validation.EmailValidationListener;
import validation.EmailValidator;

import phone.PhoneListener;
import phone.PhoneValidator;

import app.faq.callback.ResultCallback;

import app.address.AddressManager;

import app.events.EventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.model2.Address2;
import app.model2.AddressSuggestion;
import app.model2.Country2;
import app.model2.CountryList2;
import app.model2.Customer2;

import app.util.AppUtils;
import app.util.ItemRegistry;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import cart.CartManager;

import customer.CustomerRepositoryImpl;

import klarna.counties.CountiesRepository2;

import app.order.Cart2;

import config.AppConfig2;

import county.County2;

import postcode.PostcodeFormatter;

public class CreateAccountPresenter implements CreateAccountContract$Presenter {
    /**
     * Compared case-insensitively against country codes when a country list is shown. If it is
     * null or not in the list, no entry matches.
     */
    private String preferredCountryCode;
    private CreateAccountContract$View view;
    private CustomerRepositoryImpl accountService;
    private AddressManager addressService;
    private EventLogger countryService;
    private final CartManager loginService;
    private final CountiesRepository2 regionService;
    private ItemRegistry configService;

    /**
     * Holds the address last saved with isBillingAddress true; submitRegistration always includes
     * it.
     */
    private Address2 primaryAddress;
    /**
     * Holds the other address. saveAddress with useForDelivery and confirmAddress make it the same
     * object as primaryAddress, so a change through one field is seen through both.
     */
    private Address2 secondaryAddress;

    /**
     * Starts true; showAddressView clears it just before passing it to the view.
     */
    private boolean continueEnabled;
    /**
     * Country picked by selectBillingCountry. The billing branches of loadRegions, loadAddresses
     * and showAddressView read it.
     */
    private String selectedCountryCode;
    private String selectedCountryName;
    /**
     * Country picked by selectDeliveryCountry, or copied from the billing country by
     * confirmAddress and saveAddress. The non-billing branches read it.
     */
    private String pendingCountryCode;
    private String pendingCountryName;

    /**
     * Each flag is reset to false by its validate method and set true only by the validator's
     * isValid callback, so it holds the result of the latest check alone.
     */
    private boolean emailValid;
    private boolean firstNameValid;
    private boolean passwordValid;
    private boolean lastNameValid;
    private boolean phoneValid;

    public CreateAccountPresenter(CreateAccountContract$View view, CustomerRepositoryImpl accountService, AddressManager addressService, EventLogger countryService, final CartManager loginService, ItemRegistry configService, CountiesRepository2 regionService) {
        this.continueEnabled = true;
        this.view = view;
        this.accountService = accountService;
        this.addressService = addressService;
        this.countryService = countryService;
        this.loginService = loginService;
        this.regionService = regionService;
        this.configService = configService;
        // Registered last, so any call the view makes back into the presenter from setPresenter
        // finds every dependency already assigned.
        view.setPresenter(this);
    }

    /**
     * Builds a new address with no id, title or company. The locale is the lowercased country
     * code, so "GB" gives "gb", and countryCode must therefore be non-null.
     */
    private Address2 buildAddress(String firstName, String lastName, String addressLine1, String addressLine2, String town, String county, String postcode, String countryName, String countryCode, boolean isBillingAddress, boolean useForDelivery) {
        Address2 address = new Address2();
        address.setId(null);
        address.setTitle(null);
        address.setCompany(null);
        address.setFirstName(firstName);
        address.setLastName(lastName);
        address.setAddress1(addressLine1);
        address.setAddress2(addressLine2);
        address.setTown(town);
        address.setCounty(county);
        address.setCountry(countryName);
        address.setPostcode(postcode);
        address.setLocale(countryCode.toLowerCase(Locale.UK));
        // useForDelivery wins over isBillingAddress and makes the address both primary and primary
        // billing. isBillingAddress alone makes it primary billing only. The remaining case marks
        // the new address primary and takes the primary flag away from primaryAddress, which must
        // therefore already be set.
        if (useForDelivery) {
            address.setIsPrimaryBillingAddress(true);
            address.setIsPrimaryAddress(true);
        } else if (isBillingAddress) {
            address.setIsPrimaryBillingAddress(true);
            address.setIsPrimaryAddress(false);
        } else {
            address.setIsPrimaryAddress(true);
            address.setIsPrimaryBillingAddress(false);
            this.primaryAddress.setIsPrimaryAddress(false);
        }
        return address;
    }

    /**
     * When the cart has an order number, the new customer is attached to that cart first. The
     * account is shown once that call finishes. On error the message is shown and the account,
     * which already exists, is still shown. With no cart number the account is shown directly.
     */
    private void loginAndProceed(final Customer2 container, Context context) {
        // An empty or null order number skips the cart call and shows the account straight away.
        String cartID = CartHelper.getInstance().getOrderNumber(this.loginService.getPeekCartCopy());
        if (cartID != null && cartID.length() > 0) {
            final CartManager accountService = this.loginService;
            final RequestContext session = new RequestContext(context);
            // The cart is linked to a registered customer rather than a guest, with no delivery
            // option chosen.
            final boolean guestCheckout = false;
            final delivery.DeliveryOption orderId = null;
            accountService.setCartCustomer(context, session, guestCheckout, orderId, this.loginService.getPeekCartCopy(), container, new ResultCallback<Cart2>() {

                @Override
                public void onSuccess(Cart2 cart) {
                    proceedWithAccount(container);
                }

                @Override
                public void onError(int resourceId) {
                    CreateAccountPresenter.this.view.showLoading(false);
                    CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(resourceId), false);
                    proceedWithAccount(container);
                }
            });
        } else {
            proceedWithAccount(container);
        }

    }

    /**
     * true shows the registration success view and false the sign-up success view. loadRegions
     * calls this with its isBillingAddress flag whenever no county list is used.
     */
    private void showResultScreen(boolean isBillingAddress) {
        if (isBillingAddress) {
            this.view.showRegistrationSuccess();
        } else {
            this.view.showSignUpSuccess();
        }
    }

    /**
     * Checks the fields in a fixed order: first name, last name, email, password, matching
     * confirmation, then phone. It stops at the first failure, so only that field's message is
     * shown. The confirmation is compared only after the password passes its policy, and a
     * mismatch shows error 64. Example: valid names and email with password "Abc12345" and
     * confirmation "Abc1234" stop with error 64, and the phone is never checked.
     */
    private boolean validateInput(PasswordConfig passwordConfig, String firstName, String lastName, String email, String password, String phone, String confirmPassword) {
        if (!validateFirstName(firstName)) {
            return false;
        }
        if (validateLastName(lastName)) {
            if (!validateEmail(email)) {
                return false;
            }

            if (validatePassword(password, passwordConfig)) {
                if (password.equals(confirmPassword)) {
                    if (validatePhone(phone)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    this.view.showMessage(this.view.getErrorText(64), true);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * An empty value shows error 7 and an invalid one shows 109. The flag is read right after
     * validate returns, so only listener calls made during that call count.
     */
    private boolean validateEmail(String email) {
        this.emailValid = false;
        EmailValidator inputValidator = new EmailValidator(new EmailValidationListener() {
            @Override
            public void isInvalid() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(109), true);
            }

            @Override
            public void isEmpty() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(7), true);
            }

            @Override
            public void isValid() {
                CreateAccountPresenter.this.emailValid = true;
            }
        });

        inputValidator.validate(email);

        return this.emailValid;
    }

    private boolean validateFirstName(String firstName) {
        this.firstNameValid = false;
        // Here onValid shows error 107 instead of passing the name; only isValid sets the flag.
        // onEmpty shows 39 and onTooLong shows 101.
        TextInputValidator inputValidator2 = new TextInputValidator(new TextInputListener() {
            @Override
            public void onEmpty() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(39), true);
            }

            @Override
            public void onValid() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(107), true);

            }

            @Override
            public void isValid() {
                CreateAccountPresenter.this.firstNameValid = true;
            }

            @Override
            public void onTooLong() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(101), true);
            }
        });

        inputValidator2.validate(firstName);

        return this.firstNameValid;
    }

    private boolean validatePassword(final String password, final PasswordConfig passwordConfig) {
        this.passwordValid = false;
        // The view turns each policy failure code into text using the same PasswordConfig, so the
        // message matches the rules the validator applied.
        PasswordValidator passwordValidator = new PasswordValidator(new PasswordListener() {

            @Override
            public void onInvalid(int error) {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getPasswordValidationError(error, passwordConfig), true);
            }

            @Override
            public void isValid() {
                CreateAccountPresenter.this.passwordValid = true;
            }
        }, passwordConfig);

        passwordValidator.validate(password);
        return this.passwordValid;
    }

    private boolean validateLastName(String lastName) {
        this.lastNameValid = false;
        // Same shape as the first-name check, with codes 108, 69 and 102. onValid shows a message
        // and only isValid passes.
        AltTextInputValidator inputValidator = new AltTextInputValidator(new AltTextInputListener() {

            @Override
            public void onValid() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(108), true);

            }

            @Override
            public void isValid() {
                lastNameValid = true;
            }

            @Override
            public void onEmpty() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(69) , true);
            }

            @Override
            public void onTooLong() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(102) , true);
            }
        });
        inputValidator.validate(lastName);
        return this.lastNameValid;
    }

    private boolean validatePhone(String phone) {
        this.phoneValid = false;
        // An invalid number shows error 61 and an empty one 41.
        PhoneValidator phoneValidator = new PhoneValidator(new PhoneListener() {

            @Override
            public void onInvalid() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(61), true);

            }

            @Override
            public void isEmpty() {
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(41), true);
            }

            @Override
            public void isValid() {
                CreateAccountPresenter.this.phoneValid = true;
            }
        });
        phoneValidator.validate(phone);
        return this.phoneValid;
    }

    /**
     * Ends the loading state before the account view opens. Both cart outcomes and the no-cart
     * path end here.
     */
    private void proceedWithAccount(Customer2 user) {
        this.view.showLoading(false);

        this.view.showAccount(user);
    }

    /**
     * Maps each country's display name, in the device's default locale, to its code, then sorts by
     * name with a TreeMap. Two codes with the same display name keep only the later one. The loop
     * counts the entries before the preferred code: with France, Ireland and United Kingdom and
     * preferred "ie", the key is Ireland and the index 1. With no match the key stays empty and
     * the index equals the map size. An empty country list leaves the view untouched.
     */
    private void populateCountries(CountryList2 countries) {
        if (!countries.getCountries().isEmpty()) {
            Map<String, String> countryList = new HashMap<>();
            for (Country2 country : countries.getCountries()) {
                String c = country.getCode();
                String cc = new Locale("", c).getDisplayCountry();
                countryList.put(cc, c);
            }
            Map<String, String> sortedMap = new TreeMap<>(countryList);
            int index = 0;
            String gbKey = "";
            for (String key : sortedMap.keySet()) {
                if (sortedMap.get(key).equalsIgnoreCase(this.preferredCountryCode)) {
                    gbKey = key;
                    break;
                }
                index++;
            }
            this.view.showFormErrors(sortedMap, countries.getCountries(), gbKey, index);
        }

    }

    /**
     * Sorts the same way as populateCountries, but while scanning it also remembers the position
     * of the entry whose code is GB.
     */
    private void populateCountriesWithDefault(CountryList2 countries) {
        if (!countries.getCountries().isEmpty()) {
            Map<String, String> countryList = new HashMap<>();

            for (Country2 country : countries.getCountries()) {
                String c = country.getCode();
                String cc = new Locale("", c).getDisplayCountry();
                countryList.put(cc, c);
            }

            Map<String, String> sortedMap = new TreeMap<>(countryList);
            int index = 0;
            String gbKey = "";
            int gbIdx = 0;
            for (String key : sortedMap.keySet()) {
                if (sortedMap.get(key).equalsIgnoreCase(this.preferredCountryCode)) {
                    gbKey = key;
                    break;
                }
                // The loop stops as soon as the preferred code matches, so gbIdx matters only when
                // the preferred code is absent and the whole map was scanned.
                if (countryList.get(key).equalsIgnoreCase("GB")) {
                    gbIdx = index;
                }
                index++;
            }

            // Fall back to GB when the preferred country is not in the list
            if (index >= sortedMap.size()) {
                // Example: France, Ireland and United Kingdom with preferred "de" end the scan at
                // index 3, equal to the size, so the index becomes 2 and the key United Kingdom.
                // With no GB entry, gbIdx stays 0 and the first name is used.
                index = gbIdx;
                gbKey = new ArrayList<>(sortedMap.keySet()).get(gbIdx);
            }

            this.view.showValidationErrors(sortedMap, countries.getCountries(), gbKey, index);
        }
    }

    /**
     * The second argument picks the target: true sets the terms checkbox, false sets the opt-in
     * visibility, each to the first argument's value. loadRegions passes false after counties load
     * and true otherwise.
     */
    private void updateLoadingState(boolean loading, boolean isDelivery) {
        if (isDelivery) {
            this.view.setTermsChecked(loading);
        } else {
            this.view.setOptInVisible(loading);
        }
    }

    /**
     * Shows the text of the "gdpr-signup" item only when the registry, the item and a non-empty
     * text are all present. Otherwise it does nothing.
     */
    private void showGdprMessage() {
        if (configService != null) {
            Identifiable contentItem = configService.findById("gdpr-signup");
            if (contentItem != null) {
                String content = contentItem.getText();
                if (content != null && !content.isEmpty()) {
                    view.showPhoneError(content);
                }
            }
        }
    }

    public void submitRegistration(final Context context, final ConnectivityChecker checker, PasswordConfig passwordConfig, boolean isBillingAddress, String firstName, String lastName, String email, String password, String phone, String confirmPassword) {
        // Nothing is sent unless validateInput passes, and that check has already shown any
        // message. The phone number is stored as both mobile and phone.
        if (this.validateInput(passwordConfig, firstName, lastName, email, password, phone, confirmPassword)) {
            final Customer2 newUser = new Customer2();
            newUser.setIsActive(Boolean.TRUE);
            newUser.setFirstName(firstName);
            newUser.setLastName(lastName);
            newUser.setEmail(email);
            newUser.setPassword(password);
            newUser.setMobile(phone);
            newUser.setPhone(phone);
            // A billing-only customer gets one address. Otherwise the other address comes first,
            // then primaryAddress.
            newUser.setAddresses(isBillingAddress ? Arrays.asList(primaryAddress) : Arrays.asList(secondaryAddress, primaryAddress));
            // The error branch clears this loading state; on success proceedWithAccount clears it
            // later.
            view.showLoading(true);

            accountService.createCustomer(checker, view.getContext(), newUser, new ResultCallback<Customer2>() {
                @Override
                public void onError(int error) {
                    view.showLoading(false);
                    view.showMessage(view.getErrorText(error), false);
                }

                @Override
                public void onSuccess(Customer2 item) {
                    CreateAccountPresenter.this.loginAndProceed(item, context);
                }
            });
        }
    }

    public void showAddressView(boolean isBillingAddress, boolean useForDelivery, ConnectivityChecker checker) {
        // primaryAddress is used for delivery use or billing, and secondaryAddress only when both
        // flags are false.
        Address2 addressContainer = useForDelivery ? primaryAddress : (isBillingAddress ? primaryAddress : secondaryAddress);
        if (isBillingAddress) {
            view.hideProgress();
            view.showDuplicateEmail(selectedCountryName, selectedCountryCode);
            view.clearCountryField();
            view.navigateToLogin();
            view.showAddressDetails(addressContainer);
            view.setSubmitEnabled(false);
        } else {
            // The flag is cleared first so the view receives false from isContinueEnabled.
            setContinueEnabled(false);
            view.hideProgress();
            view.showFieldError(pendingCountryName, pendingCountryCode, isContinueEnabled());
            view.showDatePicker();
            view.hideKeyboard();
            view.showBillingAddress(addressContainer);
        }
    }

    public void fetchDeliveryCountries(final ConnectivityChecker checker) {
        // The newsletter checkbox is true only while the request runs. On success the form is
        // reset before the countries are filled in, with no GB fallback.
        this.view.setNewsletterChecked(true);
        this.view.showSuccessDialog();
        this.countryService.fetchCountries(checker, new ResultCallback<CountryList2>() {

            @Override
            public void onSuccess(CountryList2 item) {
                CreateAccountPresenter.this.view.resetForm();
                CreateAccountPresenter.this.populateCountries(item);
                CreateAccountPresenter.this.view.setNewsletterChecked(false);
            }

            @Override
            public void onError(int error) {
                CreateAccountPresenter.this.view.setNewsletterChecked(false);
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(error), false);
            }
        });
    }

    public void loadRegions(ConnectivityChecker checker, final boolean isBillingAddress) {
        // Counties are fetched only when the chosen code equals lowercase "ie" exactly; any other
        // code goes straight to the result screen. The country for the requested side must already
        // be selected, because its code is compared with equals.
        String code = isBillingAddress ? this.selectedCountryCode : this.pendingCountryCode;
        if (code.equals("ie")) {
            this.view.showLoading(true);
            this.regionService.loadCounties(checker, new ResultCallback<List<County2>>() {

                @Override
                public void onSuccess(List<County2> items) {
                    List<String> countyNames = new ArrayList<>();
                    // The county prompt is put first, ahead of the county names.
                    countyNames.add(CreateAccountPresenter.this.view.getCountySpinnerPrompt());
                    // With the prompt at index 0, county n in the service's list sits at position
                    // n+1 in the list given to the view.
                    for (County2 county : items) {
                        countyNames.add(county.getName());
                    }
                    // The billing side gets the names as suggestions and the other side as titles.
                    if (isBillingAddress) {
                        CreateAccountPresenter.this.view.showSuggestions(countyNames);
                    } else {
                        CreateAccountPresenter.this.view.showTitles(countyNames);
                    }
                    CreateAccountPresenter.this.updateLoadingState(false, isBillingAddress);
                    CreateAccountPresenter.this.view.showLoading(false);
                }

                @Override
                public void onError(int messageResId) {
                    // On failure the screen follows the same result-screen path as a non-Irish
                    // country.
                    CreateAccountPresenter.this.showResultScreen(isBillingAddress);
                    CreateAccountPresenter.this.updateLoadingState(true, isBillingAddress);
                    CreateAccountPresenter.this.view.showLoading(false);
                }
            });
        } else {
            showResultScreen(isBillingAddress);
            updateLoadingState(true, isBillingAddress);
        }
    }

    public void loadAddresses(final ConnectivityChecker checker, String code, String suggestionId, final boolean isBillingAddress) {
        // Calls finishScreen before the request. For the non-billing side the phone opt-in is
        // checked while loading and unchecked on either outcome.
        this.view.finishScreen();
        if (!isBillingAddress) {
            this.view.setPhoneOptInChecked(true);
        }
        this.addressService.fetchPredictiveAddressesById(checker, code, suggestionId, new ResultCallback<List<AddressSuggestion>>() {
            @Override
            public void onError(int error) {
                if (!isBillingAddress) {
                    CreateAccountPresenter.this.view.setPhoneOptInChecked(false);
                }
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(error), false);
            }

            @Override
            public void onSuccess(List<AddressSuggestion> items) {
                if (isBillingAddress) {
                    CreateAccountPresenter.this.view.setSubmitLoading(false);
                    CreateAccountPresenter.this.view.setFormEnabled(true);
                    // Only the first suggestion is passed on, and a null or empty list passes
                    // null. The billing side uses the selected country and the other side the
                    // pending one.
                    CreateAccountPresenter.this.view.onDeliveryCustomerLoaded((items != null && items.size() > 0) ? items.get(0) : null, true, CreateAccountPresenter.this.selectedCountryName, CreateAccountPresenter.this.selectedCountryCode);
                    CreateAccountPresenter.this.view.showDuplicateEmail(CreateAccountPresenter.this.selectedCountryName, CreateAccountPresenter.this.selectedCountryCode);
                    return;
                }
                CreateAccountPresenter.this.view.setPhoneOptInChecked(false);
                CreateAccountPresenter.this.view.setDobVisible(false);
                CreateAccountPresenter.this.view.setSaveButtonEnabled(true);
                CreateAccountPresenter.this.view.setPasswordVisible(true);

                CreateAccountPresenter.this.view.onCustomerLoaded((items != null && items.size() > 0) ? items.get(0) : null, false, CreateAccountPresenter.this.pendingCountryName, CreateAccountPresenter.this.pendingCountryCode);
                CreateAccountPresenter.this.view.showFieldError(CreateAccountPresenter.this.pendingCountryName, CreateAccountPresenter.this.pendingCountryCode, false);
            }
        });
    }

    public void selectDeliveryCountry(int position, Map<String, String> countries, List<Country2> data, boolean gdprEnabled) {
        // Entries follow the map's iteration order, so with the sorted map from populateCountries
        // a position matches the index the view was given. Positions past the end are ignored.
        List<Map.Entry<String, String>> entries = new ArrayList<>(countries.entrySet());
        if (position < entries.size()) {
            Map.Entry<String, String> countryItem = entries.get(position);
            this.pendingCountryName = countryItem.getKey();
            this.pendingCountryCode = countryItem.getValue();
            // The app config and the network helper both switch to the picked code, so later
            // requests and handleStepAction use this country.
            AppConfig2.getInstance().setLocale(countryItem.getValue());
            NetworkRequestHelper.INSTANCE.setLocale(countryItem.getValue());
            boolean isPcaServiceAvailable = false;
            // Finds the first country whose code matches case-insensitively. With no match,
            // address prediction stays marked unsupported.
            Iterator<Country2> it = data.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Country2 country = it.next();
                String c = country.getCode();
                if (this.pendingCountryCode.equalsIgnoreCase(c)) {
                    isPcaServiceAvailable = country.isPcaPredictSupported();
                    break;
                }
            }
            // With GDPR off or no prediction support, the form opens at once for manual entry with
            // no customer. Otherwise the predictive path is set up and saving stays disabled.
            if (!gdprEnabled || !isPcaServiceAvailable) {
                this.view.setDobVisible(false);
                this.view.setSaveButtonEnabled(true);
                this.view.onCustomerLoaded(null, false, this.pendingCountryName, this.pendingCountryCode);
                this.view.setPasswordVisible(true);

                return;
            }
            this.view.setSaveButtonEnabled(false);
            this.view.setDobVisible(true);
            this.view.setSubscribeChecked(false);
            this.view.showNameAndEmail(this.pendingCountryName, this.pendingCountryCode, false);
            this.view.setPasswordVisible(false);
        }
    }

    /**
     * Follows the same flow as selectDeliveryCountry for the billing fields, but with no bounds
     * guard. position must be below the map size or get throws IndexOutOfBoundsException.
     */
    public void selectBillingCountry(int position, Map<String, String> countries, List<Country2> data, boolean gdprEnabled) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(countries.entrySet());

        Map.Entry<String, String> countryItem = entries.get(position);
        this.selectedCountryName = countryItem.getKey();
        this.selectedCountryCode = countryItem.getValue();
        AppConfig2.getInstance().setLocale(countryItem.getValue());
        NetworkRequestHelper.INSTANCE.setLocale(countryItem.getValue());
        boolean isPcaServiceAvailable = false;
        Iterator<Country2> it = data.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Country2 country = it.next();
            String c = country.getCode();
            if (this.selectedCountryCode.equalsIgnoreCase(c)) {
                isPcaServiceAvailable = country.isPcaPredictSupported();
                break;
            }
        }
        // Without prediction a null customer is passed, so the billing form is filled in by hand.
        if (!gdprEnabled || !isPcaServiceAvailable) {
            this.view.setSubmitLoading(false);
            this.view.setFormEnabled(true);
            this.view.onDeliveryCustomerLoaded(null, true, this.selectedCountryName, this.selectedCountryCode);
            return;
        }
        this.view.setFormEnabled(false);
        this.view.setSubmitLoading(true);
        this.view.setSubscribeChecked(true);
        this.view.showNameAndEmail(this.selectedCountryName, this.selectedCountryCode, true);
    }

    public void fetchBillingCountries(final ConnectivityChecker checker) {
        // The privacy checkbox is true only while the request runs. On success the view's errors
        // are cleared and the list is filled with the GB fallback.
        this.view.setPrivacyChecked(true);
        this.countryService.fetchBillingCountries(checker, new ResultCallback<CountryList2>() {
            @Override
            public void onError(int error) {
                CreateAccountPresenter.this.view.setPrivacyChecked(false);
                CreateAccountPresenter.this.view.showMessage(CreateAccountPresenter.this.view.getErrorText(error), false);
            }

            @Override
            public void onSuccess(CountryList2 item) {
                CreateAccountPresenter.this.view.clearErrors();
                CreateAccountPresenter.this.populateCountriesWithDefault(item);
                CreateAccountPresenter.this.view.setPrivacyChecked(false);
            }
        });
    }

    public void handleStepAction(ConnectivityChecker checker, AddressSuggestion suggestion, String partialAddress, boolean isBillingAddress) {
        // Only the first link's rel is read. "refine" hands the suggestion id back to the view and
        // makes the phone not required. "select" makes the phone required and fetches the full
        // address, using the current locale as the country code. A null suggestion, empty links or
        // any other rel do nothing.
        if (suggestion != null && suggestion.getLinks() != null && !suggestion.getLinks().isEmpty()) {
            if ((suggestion.getLinks().get(0)).getRel().equals("refine")) {
                this.view.setPhoneRequired(false);
                AppConfig2.getInstance().getLocale();
                String suggestionId = suggestion.getID();
                this.view.showEmailError(suggestionId);
            } else if ((suggestion.getLinks().get(0)).getRel().equals("select")) {
                this.view.setPhoneRequired(true);
                this.loadAddresses(checker, AppConfig2.getInstance().getLocale(), suggestion.getID(), isBillingAddress);
            }
        }
    }

    public void confirmAddress() {
        // Reuses the billing address for delivery, so both fields then refer to one object. The
        // pending country takes the billing country's code and name.
        secondaryAddress = primaryAddress;
        pendingCountryName = selectedCountryName;
        pendingCountryCode = selectedCountryCode;
        view.clearCountryField();
        showGdprMessage();
        view.setFieldsEnabled(true);
        view.showAddress(secondaryAddress);
        view.resetPasswordFields();
    }

    @Override
    public void start() {
        // Shows the initial form, then the GDPR text if it is configured.
        this.view.showInitialState();
        this.showGdprMessage();
    }

    public void saveAddress(String firstName, String lastName, String addressLine1, String addressLine2, String addressTown, String addressCounty, String addressPostalCode, String addressCountryName, String addressCountryCode, boolean isBillingAddress, String errorMessage, boolean useForDelivery) {
        // A non-null errorMessage is shown and nothing is saved. For code "ie" the postcode first
        // goes through PostcodeFormatter, and this match is case-sensitive.
        if (errorMessage != null) {
            this.view.showMessage(errorMessage, true);
        } else {
            Address2 addressEntry = buildAddress(firstName, lastName, addressLine1, addressLine2, addressTown, addressCounty, addressCountryCode.equals("ie") ? PostcodeFormatter.format(addressPostalCode) : addressPostalCode, addressCountryName, addressCountryCode, isBillingAddress, useForDelivery);
            if (isBillingAddress) {
                primaryAddress = addressEntry;
                this.view.showDatePicker();
                this.view.showAddressSelection(primaryAddress);
                this.view.resetPasswordFields();
                // With useForDelivery the billing address also becomes the delivery address and
                // its country the pending country, as in confirmAddress.
                if (useForDelivery) {
                    this.secondaryAddress = primaryAddress;
                    this.pendingCountryCode = addressCountryCode;
                    this.pendingCountryName = addressCountryName;
                    this.view.resetForm();
                    this.view.showSuccessDialog();
                    this.view.showFieldError(addressCountryName, addressCountryCode, true);
                    this.view.hideProgress();
                } else {
                    this.view.setSubmitEnabled(true);
                }
            } else {
                // This save leaves primaryAddress unchanged apart from the primary flag that
                // buildAddress clears.
                secondaryAddress = addressEntry;
                this.view.clearCountryField();
                this.view.showAddress(addressEntry);
                this.view.resetPasswordFields();
                showGdprMessage();
                view.setFieldsEnabled(true);
            }
        }
    }



    public String getSelectedCountryCode() {
        return this.selectedCountryCode;
    }

    public String getSelectedCountryName() {
        return this.selectedCountryName;
    }

    public void showPasswordPolicy(Context context, PasswordConfig passwordPolicy) {
        // A null policy shows no hint.
        if (passwordPolicy != null) {
            view.showPasswordError(AppUtils.buildPasswordHint(context, passwordPolicy));
        }
    }

    public boolean isContinueEnabled() {
        return continueEnabled;
    }

    /**
     * Should be set before either country list loads, because both populate methods read it.
     */
    public void setPreferredCountryCode(String preferredCountryCode) {
        this.preferredCountryCode = preferredCountryCode;
    }

    public void setContinueEnabled(boolean continueEnabled) {
        this.continueEnabled = continueEnabled;
    }

}
