/*
 * Delivers an already obtained token string to onSuccess unchanged.
 */
package customer

import app.faq.callback.ResultCallback

internal class GetAccessTokenMainBlock(
    private val callback: ResultCallback<String>,
    private val token:String
){
    operator fun invoke() {
        callback.onSuccess(token)
    }
}
