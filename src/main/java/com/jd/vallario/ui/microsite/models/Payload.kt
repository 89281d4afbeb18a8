package com.jd.vallario.ui.microsite.models

/**
 * The customer's access token that the page uses, with its expiry in UTC milliseconds.
 */
class Payload {
    var customerId: String? = null
    var accessToken: String? = null
    var expiresAt: Long? = null
}
