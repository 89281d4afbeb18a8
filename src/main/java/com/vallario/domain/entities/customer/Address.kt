/*
 * One customer address with both ID and id fields and flags for primary delivery and billing.
 * cloneAddress is a data-class copy, so strings and booleans are copied and the only object it
 * could share with the original is clientID.
 */
package com.vallario.domain.entities.customer

data class Address(
    var ID: String? = null,
    var id: String? = null,
    var clientID: Any? = null,
    var title: String? = null,
    var name: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var address3: String? = null,
    var town: String? = null,
    var county: String? = null,
    var postcode: String? = null,
    var country: String? = null,
    var locale: String? = null,
    var isPrimaryAddress: Boolean = false,
    var isPrimaryBillingAddress: Boolean = false,
    var canSetPrimaryAddress: Boolean = false,
    var canSetPrimaryBillingAddress: Boolean = false
) {
    fun cloneAddress(): Address = copy()
}
