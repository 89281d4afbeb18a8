/*
 * Maps hybrid SDK events from the payment fragment onto tracking and navigation. Constructing it
 * is enough to wire it up, since init registers it with its view.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import analytics.AnalyticsTracker
import customer.CustomerRepositoryImpl

class KlarnaInstorePaymentPresenter(
    private val view: `KlarnaInstorePaymentContract$View`,
    private val appTracker: AnalyticsTracker,
    private val customerRepository: CustomerRepositoryImpl
) : `KlarnaInstorePaymentContract$Presenter` {

    init {
        view.setPresenter(this)
    }

    override fun onKlarnaEvent(context: Context, klarnaEvent: KlarnaEvent) {
        // Events with a null name are dropped, "close" and "back" both go to the account screen,
        // and unknown names do nothing.
        if(null != klarnaEvent.name) {
            when(klarnaEvent.name) {
                "connected" -> appTracker.trackConnected()
                "order" -> {
                    val data = klarnaEvent.data
                }
                "close" -> {
                    view.navigateToAccount()
                }
                "back" -> {
                    view.navigateToAccount()
                }
                else -> {
                }
            }
        }
    }

}
