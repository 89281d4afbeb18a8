/*
 * Handles the microsite close request: it logs the customer out when data.logout is true, then
 * always posts NAVIGATE_TO_HOME.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import com.jd.vallario.ui.microsite.MicroSiteViewModel
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import customer.CustomerRepositoryImpl

class CloseTask(
    private val context: Context,
    private val customerRepository: CustomerRepositoryImpl,
) : MicrositeTask {
    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        val data = message.data
        // A null or false logout leaves the session alone, and missing data still navigates home.
        if (data != null && data.logout != null) {
            if (data.logout == true) {
                customerRepository.logout(context)
            }
        }

        val item = MicroSiteMessage()
        item.event = MicroSiteViewModel.UIEvents.NAVIGATE_TO_HOME
        postPerform(item)
    }
}
