/*
 * Relays app foreground and background events to a presenter and turns the presenter's findings
 * about a stored payment into a PaymentStatusDialogActivity launch. Start events ask the presenter
 * to check the stored payment, and stop events ask it to check status. Nothing happens on either
 * event until setPresenter has supplied a presenter. Both show methods put their values into
 * intent extras whose keys must match exactly the strings the dialog activity reads.
 */
package com.jd.vallario.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/*
Class for observing the app lifecycle behaviour for the app
 */

class AppLifeCycleObserver(
    private val context: Context
) : LifecycleObserver, `AppLifeCycleContract$View` {

    private val tag = AppLifeCycleObserver::class.java.name
    /**
     * Stays null until setPresenter is called, so lifecycle events arriving earlier are silently
     * skipped by the safe calls.
     */
    private var presenter: `AppLifeCycleContract$Presenter`? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        presenter?.checkAppVersion(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        presenter?.checkAppStatus()
    }

    override fun setPresenter(presenter: `AppLifeCycleContract$Presenter`?) {
        this.presenter = presenter
    }

    override fun showUpdateDialog(
        isPaid: Boolean,
        paymentId: String?,
        paymentMethod: Int,
        orderId: String?,
        paymentStatus: String?,
        paymentTimestamp: Long,
        paymentName: String
    ) {
        val i = Intent(context, PaymentStatusDialogActivity::class.java)
        // NEW_TASK is needed because the context held here need not be an Activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra("KEY_IS_PAID", isPaid)
        i.putExtra("KEY_PAYMENT_ID", paymentId)
        i.putExtra("KEY_PAYMENT_METHOD", paymentMethod)
        i.putExtra("KEY_ORDER_ID", orderId)
        i.putExtra("KEY_PAYMENT_STATUS", paymentStatus)
        i.putExtra("KEU_PAYMENT_TIMESTAMP", paymentTimestamp)
        i.putExtra("KEY_PAYMENT_METHOD_NAME", paymentName)
        context.startActivity(i)
    }

    /**
     * Sends no payment method or order id, so the activity reads its defaults for those, 0 and
     * null.
     */
    override fun showAppStatus(
        isPaid: Boolean,
        paymentId: String?,
        paymentStatus: String?,
        paymentTimestamp: Long,
        paymentName: String
    ) {
        val i = Intent(context, PaymentStatusDialogActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra("KEY_IS_PAID", isPaid)
        i.putExtra("KEY_PAYMENT_ID", paymentId)
        i.putExtra("KEY_PAYMENT_STATUS", paymentStatus)
        i.putExtra("KEU_PAYMENT_TIMESTAMP", paymentTimestamp)
        i.putExtra("KEY_PAYMENT_METHOD_NAME", paymentName)
        context.startActivity(i)
    }


}
