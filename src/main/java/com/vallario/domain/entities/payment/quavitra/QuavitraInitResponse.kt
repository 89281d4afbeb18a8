/*
 * Gson fills ID from the JSON key "ID", and it stays null when that key is missing.
 */
package com.vallario.domain.entities.payment.quavitra

import com.google.gson.annotations.SerializedName

class QuavitraInitResponse(@field:SerializedName("ID") val ID: String? = null)
