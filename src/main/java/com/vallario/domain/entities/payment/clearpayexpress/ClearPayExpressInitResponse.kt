/*
 * Holds one ID, which Gson binds to the JSON key spelled exactly "ID".
 */
package com.vallario.domain.entities.payment.clearpayexpress

import com.google.gson.annotations.SerializedName

class ClearPayExpressInitResponse(@field:SerializedName("ID") val ID: String? = null)
