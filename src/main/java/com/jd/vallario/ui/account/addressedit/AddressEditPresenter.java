/*
 * Drives the address edit screen: it prepares the view, decides whether to keep the current form
 * or reset it, loads country and county choices, applies a chosen predictive suggestion, and
 * validates and then sends a new address. Each long-running call goes through a service with a
 * ResultCallback whose handlers update the view, and several of these calls are bracketed by
 * setAccountLoading true and false. The view is the only shared state, and the presenter keeps
 * nothing beyond its five collaborators. Validation always runs before a save request, and its
 * failures are reported field by field through showSaveError.
 */
package com.jd.vallario.ui.account.addressedit;

import android.content.Context;

import app.address.AddressManager;
import app.faq.callback.ResultCallback;
import app.model2.Address2;
import app.model2.AddressSuggestion;
import app.model2.CountryList2;
import app.model2.Customer2;
import app.validation.AltTextInputListener;
import app.validation.TextInputListener;

import klarna.counties.CountiesRepository2;

import app.events.EventLogger;

import county.County2;

import customer.CustomerRepositoryImpl;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import form.FormValidationListener;
import form.FormValidator;

import postcode.PostcodeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// The presenter
public class AddressEditPresenter implements AddressEditContract$Presenter
{
    // The view
    private final AddressEditContract$View view;
    // The CustomerService
    private final CustomerRepositoryImpl addressService;
    // The AddressLookupService
    private final AddressManager lookupService;
    // The CountryService
    private final EventLogger countryService;
    // The CountiesService
    private final CountiesRepository2 townService;

    // Constructor
    public AddressEditPresenter(AddressEditContract$View view, CustomerRepositoryImpl addressService, AddressManager lookupService, EventLogger countryService, CountiesRepository2 townService)
    {
        this.view = view;
        this.addressService = addressService;
        this.lookupService = lookupService;
        this.countryService = countryService;
        this.townService = townService;

        // Registration happens after the fields are assigned, so any call the view makes back into
        // the presenter during setPresenter already sees every collaborator.
        this.view.setPresenter(this);
    }

    // Start
    @Override
    public void start()
    {
        // Prepare the view
        view.initLocale();
        view.bindViews();
    }

    // Change the country
    @Override
    public void changeCountry(String newCountry, String saved)
    {
        // The fields are cleared only when both the new and the saved country are present, so a
        // first selection with nothing saved keeps what was typed.
        if (!isBlank(newCountry) && !isBlank(saved))
        {
            // Clear the current address
            view.clearFields();
        }
    }

    // Should we load the form or the predictive
    @Override
    public void loadForm(boolean isModify, boolean isEmailVerified, AddressSuggestion selecteSuggestion, String newAddress, String userCountry, RequestContext context)
    {
        // Only an edit by a user with a verified email can keep the current form; any other
        // combination resets the form and reloads the county options for the country in
        // newAddress.
        if (isModify && isEmailVerified)
        {

            // The current form is kept only when a saved country is set and matches the entered one
            if (userCountry != null && !userCountry.isEmpty() && newAddress.toUpperCase(Locale.ENGLISH).equalsIgnoreCase(userCountry.toUpperCase(Locale.ENGLISH)))
            {
                // If we receive a suggestion from the predictive we fill the address using it
                if (selecteSuggestion != null)
                {
                    // The suggestion fills the fields and is then cleared from the view, so it is
                    // applied only once.
                    view.fillAddress(selecteSuggestion);
                    view.setSelectedPredictive(null);
                }
                else
                {
                    // With no suggestion yet, the predictive result list is shown instead.
                    view.showPredictiveResults();
                }
            }
            else
            {
                // The entered country differs from the saved one, or none is saved, e.g. "ie"
                // against "GB": the predictive lookup is hidden and the fields are left alone.
                view.setPredictiveVisible(false);
            }
        }
        else
        {
            view.resetForm();
            // context is passed where a ConnectivityChecker is expected, and newAddress is the
            // value tested as the country.
            loadLookupOptions(context, newAddress);
        }
    }

    // Load the county options for Irish addresses, otherwise hide them
    private void loadLookupOptions(ConnectivityChecker cc, String country)
    {
        // The test ignores case under the English locale, so both "IE" and "ie" request counties;
        // any other value hides the county list without making a request.
        if (country.toLowerCase(Locale.ENGLISH).equals("ie"))
        {
            // Loading is switched on here and switched off in both callbacks, so a failed request
            // does not leave the loading state running.
            view.setAccountLoading(true);
            townService.loadCounties(cc, new ResultCallback<List<County2>>()
            {
                @Override
                public void onSuccess(List<County2> counties)
                {
                    final List<String> options = new ArrayList<>();

                    // The hint goes first, so county names start at index 1; two counties A and B
                    // give [hint, A, B].
                    options.add(view.getCountyHint());

                    for (County2 county : counties)
                    {
                        options.add(county.getName());
                    }

                    view.showCounties(options);
                    // setCountyVisible receives false whenever the county list is shown and true
                    // whenever it is hidden, both here and in the error and non-Irish paths.
                    view.setCountyVisible(false);
                    view.setAccountLoading(false);
                }

                @Override
                public void onError(int err)
                {
                    // On failure the county list is dropped entirely, the same as for a country
                    // other than "ie".
                    view.hideCounties();
                    view.setCountyVisible(true);
                    view.setAccountLoading(false);
                }
            });
        }
        else
        {
            view.hideCounties();
            view.setCountyVisible(true);
        }
    }

    // Load the possible countries for the address
    @Override
    public void initData(ConnectivityChecker cc)
    {
        // Load the countries
        countryService.loadCountries(cc, new ResultCallback<CountryList2>()
        {
            @Override
            public void onSuccess(CountryList2 res)
            {
                // Put the countries in the list
                view.showCountries(res);
                // Loading is cleared on both outcomes, although this method does not itself switch
                // loading on.
                view.setAccountLoading(false);
            }

            @Override
            public void onError(int res)
            {
                // An error leaves the country list untouched and only stops the loading state.
                view.setAccountLoading(false);
            }
        });
    }

    // Save the address
    @Override
    public void saveAddress(ConnectivityChecker cc, final String address1, final String address2, final String town, final String county, final String postcode, String country, boolean primaryBilling, boolean primary, boolean overrideLastName, Customer2 customer, Context context, String brand)
    {
        final String correctedPostcode;
        final String locale;

        // country becomes the locale that is passed to validation and stored on the address, while
        // brand is stored as the address country.
        locale = country;

        // The match is case-sensitive, so only "ie" gets its postcode reformatted before
        // validation; "IE" is validated as typed.
        if (country.equals("ie"))
        {
            correctedPostcode = PostcodeFormatter.format(postcode);
        }
        else
        {
            correctedPostcode = postcode;
        }

        // Make sure we have valid data
        if (validateAddress(address1, address2, town, county, correctedPostcode, locale))
        {
            // Build the address to save
            final Address2 newAddress;

            // Fields are copied as given; only the postcode may differ from the user's input.
            newAddress = new Address2();
            newAddress.setAddress1(address1);
            newAddress.setAddress2(address2);
            newAddress.setTown(town);
            newAddress.setCounty(county);
            newAddress.setPostcode(correctedPostcode);
            newAddress.setCountry(brand);
            newAddress.setIsPrimaryBillingAddress(primaryBilling);
            newAddress.setIsPrimaryAddress(primary);
            newAddress.setLocale(locale);

            // With a null customer nothing is sent and no view method runs after validation, so
            // the screen stays open.
            if (customer != null)
            {
                newAddress.setFirstName(customer.getFirstName());

                // When overrideLastName is true, the last name is not copied from the customer.
                if (!overrideLastName)
                {
                    newAddress.setLastName(customer.getLastName());
                }

                // Indicate the account is in the loading state
                view.setAccountLoading(true);

                // Reformat the postcode for Irish addresses
                if ("ie".equals(newAddress.getLocale().toLowerCase()))
                {
                    // This check lowercases the locale with the default locale, so an "IE"
                    // country, which was validated with the postcode as typed, gets its postcode
                    // formatted here.
                    final String postcodeFormatted;

                    postcodeFormatted = PostcodeFormatter.format(newAddress.getPostcode());
                    newAddress.setPostcode(postcodeFormatted);
                }

                // Create the address and handle errors
                this.addressService.addAddress(context, newAddress, new ResultCallback<Customer2>()
                                       {
                                           // On success the toast text comes from message id 54
                                           // through getErrorMessage, and the screen then closes;
                                           // the returned customer is not used.
                                           @Override
                                           public void onSuccess(Customer2 res)
                                           {
                                               // Stop the loading
                                               view.setAccountLoading(false);

                                               // Success
                                               view.showToast(view.getErrorMessage(54));
                                               // Go back one screen after finishing the saving process
                                               view.goBack();
                                           }

                                           // Loading stops before any error is shown, whatever the
                                           // code; a code of 7, for example, ends up as
                                           // showError(55).
                                           @Override
                                           public void onError(int res)
                                           {
                                               // Stop loading
                                               view.setAccountLoading(false);

                                               // Codes 1 and 2 are shown as they are, anything else gets the generic error
                                               if (res == 1 || res == 2)
                                               {
                                                   view.showError(res);
                                               }
                                               else
                                               {
                                                   // Show generic error
                                                   view.showError(55);
                                               }
                                           }
                                       }, cc
                );
            }
        }
    }

    // Load the details of the selected predictive address
    @Override
    public void selectPredictive(ConnectivityChecker cc, String id, String country)
    {
        // Load the predictive data for the user
        lookupService.fetchPredictiveAddressesById(cc, id, country, new ResultCallback<List<AddressSuggestion>>()
        {
            @Override
            public void onSuccess(List<AddressSuggestion> res)
            {
                applyLookupResult(res);
            }

            // Failures are ignored, so the form, the predictive list and the keyboard stay as they
            // were.
            @Override
            public void onError(int res)
            {
            }
        });
    }

    // Apply the first lookup result to the form
    private void applyLookupResult(final List<AddressSuggestion> suggestions)
    {
        // Only the first suggestion is used
        if (suggestions != null && suggestions.size() > 0)
        {
            // Reached only with at least one suggestion; a null or empty list changes nothing on
            // the view.
            final AddressSuggestion firstSuggestion;

            firstSuggestion = suggestions.get(0);

            // The suggestion is stored on the view before refreshForm runs, and afterwards the
            // predictive list and the keyboard are hidden.
            view.setSelectedPredictive(firstSuggestion);
            view.refreshForm();
            view.setPredictiveVisible(false);
            view.hideKeyboard();
        }
    }

    // Validate the input of the user and set error message on the specific fields
    private boolean validateAddress(String address1, String address2, String town, String county, String postcode, String locale)
    {
        // The validator gets three listeners, one for the address fields and one each for the
        // first and last name; each error callback shows a message id against a field key.
        final FormValidator validator;

        validator = new FormValidator(new FormValidationListener()
        {
            @Override
            public void onLastNameError()
            {
                view.showSaveError(103, "last_name");
            }

            @Override
            public void onAddress2Invalid()
            {
                // The invalid cases for address_1 and address_2 share message id 52, and both
                // postcode invalid cases share 59, so they differ only by field key.
                view.showSaveError(52, "address_2");
            }

            @Override
            public void onTownInvalid()
            {
                view.showSaveError(50, "town");
            }

            @Override
            public void onPostcodeInvalid()
            {
                view.showSaveError(59, "postcode");
            }

            // The isValid callbacks in all three listeners do nothing; the caller relies only on
            // the boolean returned by validate.
            @Override
            public void isValid()
            {

            }

            @Override
            public void onAddress1Invalid()
            {
                view.showSaveError(52, "address_1");
            }

            @Override
            public void onAddress1Rejected()
            {
                view.showSaveError(48, "address_1");
            }

            @Override
            public void onPostcodeRejected()
            {
                view.showSaveError(46, "postcode");
            }

            @Override
            public void onPostcodeFormatInvalid()
            {
                view.showSaveError(59, "postcode");
            }

            @Override
            public void onCountyInvalid()
            {
                view.showSaveError(51, "county");
            }
        }, new TextInputListener()
        {
            @Override
            public void onEmpty()
            {
                view.showSaveError(65, "first_name");
            }

            @Override
            public void onValid()
            {
                view.showSaveError(107, "first_name");
            }

            @Override
            public void isValid()
            {
            }

            @Override
            public void onTooLong()
            {
                view.showSaveError(101, "first_name");
            }
        }, new AltTextInputListener()
        {
            @Override
            public void onValid()
            {
                view.showSaveError(108, "last_name");
            }

            @Override
            public void isValid()
            {
            }

            @Override
            public void onEmpty()
            {
                view.showSaveError(66, "last_name");
            }

            @Override
            public void onTooLong()
            {
                view.showSaveError(102, "last_name");
            }
        });

        // Returns the validator's verdict; saveAddress builds and sends the address only when this
        // is true.
        return validator.validate(address1, address2, town, county, postcode, locale);
    }

    // Simple empty check
    private static boolean isBlank(String value)
    {
        // Null and the empty string count as blank; any other string, including one made only of
        // spaces, does not.
        return value == null || value.isEmpty();
    }
}
