/*
 * Refreshes the customer's access token using the stored refresh token and reports the result as
 * an OAUTH_REFRESH message. The refresh is asynchronous: postPerform runs later from the callback,
 * with each callback path posting one reply. The caller therefore has no reply when process
 * returns.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.models.Payload
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import app.faq.callback.ResultCallback
import customer.CustomerRepositoryImpl
import app.commerce.RequestContext

class OAuthRefreshTask(
    val context: Context,
    val customerRepository: CustomerRepositoryImpl,
) : MicrositeTask {
    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        // getRefreshToken is read at call time, and whatever it returns is passed straight to
        // refreshAccessToken.
        customerRepository.refreshAccessToken(
            context,
            RequestContext(context),
            customerRepository.getRefreshToken(context),
            object : ResultCallback<String?> {
                // The result argument is ignored; validity is re-checked with isAccessTokenValid
                // and the token is read again, so a success callback can still produce a failure
                // reply.
                override fun onSuccess(result: String?) {
                    if (customerRepository.isAccessTokenValid()) {
                        val accessToken = customerRepository.getAccessToken()
                        val customerId = customerRepository.getCustomerId(context)

                        val item = MicroSiteMessage()
                        item.type = MessageType.OAUTH_REFRESH.type
                        val data = Data()
                        // Same rule as OAuthGetTask: success needs a non-empty token, and the
                        // expiry goes through normalizeToUtcMillis.
                        if (accessToken != null && accessToken.isNotEmpty()) {
                            data.success = true
                            val payload = Payload()
                            payload.customerId = customerId
                            payload.accessToken = accessToken
                            payload.expiresAt =
                                MicrositeUtils.normalizeToUtcMillis(
                                    customerRepository.getAccessTokenExpiryTime(),
                                )
                            data.payload = payload
                        } else {
                            data.success = false
                            data.failureReason = "Unable to refresh access token."
                        }
                        item.data = data

                        postPerform(item)
                    } else {
                        // Runs when the token is judged invalid after a reported success; the
                        // reply carries the same failure reason as onError.
                        val item = MicroSiteMessage()
                        item.type = MessageType.OAUTH_REFRESH.type
                        val data = Data()
                        data.success = false
                        data.failureReason = "Unable to refresh access token."
                        item.data = data

                        postPerform(item)
                    }
                }

                // The error code is not forwarded, so the microsite sees only the generic failure
                // reason.
                override fun onError(errorCode: Int) {
                    val item = MicroSiteMessage()
                    item.type = MessageType.OAUTH_REFRESH.type
                    val data = Data()
                    data.success = false
                    data.failureReason = "Unable to refresh access token."
                    item.data = data

                    postPerform(item)
                }
            },
        )
    }

    companion object
}
