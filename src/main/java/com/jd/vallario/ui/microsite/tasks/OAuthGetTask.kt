/*
 * Answers an OAuth-get request with the customer's current access token, customer id and expiry,
 * read from CustomerRepositoryImpl without refreshing. The expiry is converted by
 * normalizeToUtcMillis, and the reply is marked successful only when the token is non-empty.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.models.Payload
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import customer.CustomerRepositoryImpl

class OAuthGetTask(
    private val context: Context,
    private val customerRepositoryUtils: CustomerRepositoryImpl,
) : MicrositeTask {
    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        val accessToken = customerRepositoryUtils.getAccessToken()
        val customerId = customerRepositoryUtils.getCustomerId(context)

        val expiresAtDate = customerRepositoryUtils.getAccessTokenExpiryTime()
        val expiresAt = MicrositeUtils.normalizeToUtcMillis(expiresAtDate)

        val item = MicroSiteMessage()
        item.type = MessageType.OAUTH_GET.type
        val data = Data()
        // Customer id and expiry are fetched even on failure, but they are only sent when a token
        // exists; a null or empty token yields success false with a reason.
        if (accessToken != null && accessToken.isNotEmpty()) {
            data.success = true
            val payload = Payload()
            payload.customerId = customerId
            payload.accessToken = accessToken
            payload.expiresAt = expiresAt
            data.payload = payload
        } else {
            data.failureReason = "No access token available."
            data.success = false
        }
        item.data = data

        postPerform(item)
    }

    companion object
}
