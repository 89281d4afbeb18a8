/*
 * One ID field, bound by Gson to the JSON key "ID"; null by default.
 */
package com.vallario.domain.entities.payment.hoolah

import com.google.gson.annotations.SerializedName

class HoolahInitResponse(@field:SerializedName("ID") val ID: String? = null)
