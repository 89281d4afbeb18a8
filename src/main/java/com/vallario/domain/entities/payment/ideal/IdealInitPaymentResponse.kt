/*
 * Single ID field bound by Gson to the JSON key "ID"; defaults to null.
 */
package com.vallario.domain.entities.payment.ideal

import com.google.gson.annotations.SerializedName

class IdealInitPaymentResponse(@field:SerializedName("ID") val ID: String? = null)
