/*
 * Holds a customer profile as the API returns it: contact details, marketing opt-ins, loyalty
 * enrolment and addresses. The billing and delivery addresses are not stored on their own; they
 * are found by flags on the address list. Gson reads the JSON field loyalty into
 * loyaltyCredentials.
 */
package com.vallario.domain.entities.customer

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equality compares every field, including the whole address list
 * element by element.
 */
data class Customer(
    var ID: String? = null,
    var id: String? = null,
    var clientID: Any? = null,
    var FBID: Any? = null,
    var isActive: Boolean = false,
    var isGuest: Boolean = false,
    var isRegistered: Boolean? = null,
    var gender: String? = null,
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var password: String? = null,
    var phone: String? = null,
    var mobile: String? = null,
    var otherPhoneNumber: String? = null,
    var preferredContactMethod: String? = null,
    var dateOfBirth: String? = null,
    var dateLastPurchased: String? = null,
    var clientDateAdded: String? = null,
    var enrolledForEmailMarketing: Boolean = false,
    var enrolledForSMSMarketing: Boolean = false,
    var enrolledForPostageMarketing: Boolean = false,
    var enrolledForThirdPartyMarketing: Boolean = false,
    var registrationGiftcardSent: Boolean = false,
    var canSetPrimaryAddress: Boolean? = null,
    var canSetPrimaryBillingAddress: Boolean? = null,
    var canEditEmailAddress: Boolean? = null,
    var marketingPreferencesURL: String? = null,
    var marketingCancellationURL: String? = null,
    var klarnaInstoreToken: String? = null,
    var nikeConnectDetails: Any? = null,
    @SerializedName("loyalty") var loyaltyCredentials: LoyaltyCredentials? = null,
    var addresses: MutableList<Address>? = null
) {
    /** A copy whose address list and addresses are new objects. */
    fun clone(): Customer = copy(addresses = addresses?.map { it.cloneAddress() }?.toMutableList())

    /** The first address flagged primary billing, or null. */
    fun billingAddress(): Address? = addresses?.firstOrNull { it.isPrimaryBillingAddress }

    /** The first address flagged primary (delivery), or null. */
    fun deliveryAddress(): Address? = addresses?.firstOrNull { it.isPrimaryAddress }

    /**
     * clone copies addresses but shares this object between the original and the copy, so setting
     * isEnrolled on one changes both. clientID, FBID and nikeConnectDetails are shared the same
     * way.
     */
    data class LoyaltyCredentials(var isEnrolled: Boolean = false, var expiryDate: String? = null)
}
