/*
 * Builds a plain-text ACTION_SEND intent from a microsite message and starts it with the held
 * context. The postPerform callback is not called here.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import android.content.Intent
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

class ShareTask(private val context: Context) : MicrositeTask {
    override fun process(
        message: MicroSiteMessage,
        postPerform: (trigger: MicroSiteMessage) -> Unit
    ) {
        // No intent starts when the message has no data or no text. A missing title only leaves
        // out EXTRA_TITLE.
        message.data?.let { messageData ->
            messageData.text?.let { text ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"

                    messageData.title?.let { title -> putExtra(Intent.EXTRA_TITLE, title) }
                    putExtra(Intent.EXTRA_TEXT, text)
                }

                context.startActivity(shareIntent)
            }
        }
    }

    companion object
}
