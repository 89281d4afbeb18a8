/*
 * Holds a single ID that Gson reads from the JSON key "ID"; null when absent.
 */
package com.vallario.domain.entities.payment.hosted

import com.google.gson.annotations.SerializedName

class HostedPaymentResponse(@field:SerializedName("ID") val ID: String? = null)
