/*
 * Opens a URL from the microsite in a Custom Tab; postPerform is never called, so no reply goes
 * back.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

class NavigateExternalUrlTask(
    private val context: Context,
) : MicrositeTask {
    private fun openUrl(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        // Missing data or a missing url ends silently; the string goes to Uri.parse without
        // validation.
        val data = message.data ?: return
        val url = data.url ?: return
        openUrl(url)
    }
}
