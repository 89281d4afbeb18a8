/*
 * Holds customer state: access and refresh tokens with their expiries, a cached customer, payment
 * cards and preferences, a customer ID and a location-dialog flag. Every method is synchronous and
 * takes no Continuation, unlike the data source interfaces.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.AccessToken;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.preferences.CustomerPreferences;

import java.util.Calendar;

public interface CustomerDataStore {
    String getAccessToken();

    String getRefreshToken();

    long getRefreshTokenExpiry();

    long getAccessTokenExpiry();

    /**
     * The instant to check against comes from the caller in milliseconds, so validity is judged at
     * whatever time the caller passes.
     */
    boolean isAccessTokenValid(long millis);

    boolean isRefreshTokenValid(long millis);

    /**
     * The caller supplies millis alongside the token; how it combines with the token's expiry is
     * up to the implementation.
     */
    void saveAccessToken(AccessToken fromJson, long millis);

    void cacheCustomer(Customer customer);

    Result<Boolean> isJDXCustomer(long id);

    /**
     * Eligibility also comes back as a Result. today, dateOfBirth and ageEligibility all come from the
     * caller.
     */
    Result<Boolean> isEligibleForLoyalty(Calendar today, String dateOfBirth, int ageEligibility);

    String getCustomerId();

    void saveCustomerID(String id);

    void reset();

    boolean isLocationStatusDialog();

    void setLocationStatusDialog();

    Customer peekCustomer();

    void cachePaymentCards(PaymentCards fromJson);

    PaymentCards getPaymentCards();

    String getCustomerPreferenceIdForTypePayment();

    String getSavedCardIdFromCustomerPreference();

    void cacheCustomerPreferences(CustomerPreferences data);

    CustomerPreferences getCustomerPreferences();
}
