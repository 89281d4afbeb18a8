/*
 * Shows the outcome of a stored payment in a dialog-style activity, launched by the lifecycle
 * observer with intent extras. onCreate copies the extras into fields, formats the payment time
 * and picks a success, pending or failure message. The button opens checkout, adding order
 * confirmation data when paid, and finishes this screen. Pressing back after a paid result first
 * clears and resets the cart through the injected repositories.
 */
package com.jd.vallario.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jd.vallario.ui.checkout.CheckoutActivity
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import app.commerce.RepositoryFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PaymentStatusDialogActivity : Hilt_PaymentStatusDialogActivity() {

    /**
     * These defaults stand when an extra is missing, e.g. a timestamp of 0 formats as the epoch.
     */
    private var paymentTimestamp: Long = 0
    private var isPaid: Boolean = false
    private var orderId: String? = null
    private var paymentMethod: Int = 0
    private var paymentId: String? = null
    private var paymentMethodName: String? = null
    private var paymentStatus: String? = null
    private lateinit var message: CustomTextView
    private lateinit var button: CustomButton
    @Inject
    lateinit var cartRepository: CartRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    companion object {
        private fun openCheckout(activity: PaymentStatusDialogActivity, view:View) {
            val intent = Intent(activity, CheckoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only a paid result carries the order confirmation flag, id and method. Otherwise
            // checkout opens plain.
            if (activity.isPaid) {
                intent.putExtra("KEY_SHOW_ORDER_CONFIRMATION", true)
                intent.putExtra("orderConfirmationID", activity.orderId)
                intent.putExtra("paymentMethod", activity.paymentMethod)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_status_dialog)
        intent?.extras?.let {
            isPaid = it.getBoolean("KEY_IS_PAID")
            orderId = it.getString("KEY_ORDER_ID")
            // Reads 0 when launched from showAppStatus, which sends no method.
            paymentMethod = it.getInt("KEY_PAYMENT_METHOD")
            paymentId = it.getString("KEY_PAYMENT_ID")
            paymentStatus = it.getString("KEY_PAYMENT_STATUS")
            paymentTimestamp = it.getLong("KEU_PAYMENT_TIMESTAMP")
            paymentMethodName = it.getString("KEY_PAYMENT_METHOD_NAME")
        }

        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = paymentTimestamp
        cal.clear(Calendar.ZONE_OFFSET)
        val sdf = SimpleDateFormat("MMMM dd yyyy hh:mm:ss aa", Locale.getDefault())
        val paymentDate = sdf.format(cal.getTime())

        message = findViewById<View>(R.id.message) as CustomTextView
        button = findViewById<View>(R.id.button) as CustomButton

        if (isPaid) {
            message.text = getString(R.string.ideal_pay_order_success_dialog, paymentMethodName, paymentDate)
            // A paid result cannot be dismissed by tapping outside, so it is left through the
            // button or back.
            this.setFinishOnTouchOutside(false)
        } else if (!isPaid) {
            // Only the exact status "PENDING" gets the pending text. Every other unpaid status,
            // including "STARTED" and null, gets the failure text.
            if (paymentStatus == "PENDING") {
                message.text = getString(R.string.ideal_pay_order_pending_dialog, paymentMethodName, paymentDate)
            } else {
                message.text = getString(R.string.ideal_pay_order_failure_dialog, paymentMethodName, paymentDate)
            }
        }

        button.setOnClickListener {
            openCheckout(this,it)
        }
    }

    override fun onBackPressed() {
        if (isPaid) {
            // Each call builds a fresh cart manager over the same repository. Clearing comes
            // before resetting.
            RepositoryFactory.createCartManager(cartRepository).clearCart()
            RepositoryFactory.createCartManager(cartRepository).resetCart(this)
        }
        super.onBackPressed()
    }

}
