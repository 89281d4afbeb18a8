/*
 * Turns a payment-flow failure into a user-facing message string. It picks a string resource by
 * the exception's runtime type and resolves it through the given Activity. The class holds no
 * state, so calls can be made in any order and repeated freely.
 */
package com.jd.vallario.ui.payment

import android.app.Activity

import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.payment.AcquirerFraudException
import com.vallario.domain.exception.payment.BlockedCardException
import com.vallario.domain.exception.payment.CancelPaymentException
import com.vallario.domain.exception.payment.CartLock6Exception
import com.vallario.domain.exception.payment.CvcDeclined
import com.vallario.domain.exception.payment.ExpiredCardException
import com.vallario.domain.exception.payment.InSufficientFundsException
import com.vallario.domain.exception.payment.MeshCartLockCode4
import com.vallario.domain.exception.payment.PaymentException
import com.vallario.domain.exception.payment.PaymentPendingException
import com.vallario.domain.exception.payment.RefusedException
import com.vallario.domain.exception.payment.Stock2Exception
import com.vallario.domain.exception.payment.Stock3Exception
import com.vallario.domain.exception.payment.ThreeDNotAuthorizationException
import com.vallario.domain.exception.payment.ThreeDNotAuthorized
import com.size.R

/**
 * Has no fields or constructor arguments, so each instance behaves the same and only serves as the
 * owner of the lookup method.
 */
class PaymentExceptions {

    /**
     * Accepts any Throwable, not only payment types. Anything unmatched, including a null-free but
     * unrelated error, gets the generic payment-failed text. Both CvcDeclined and
     * ExpiredCardException map to the same description string.
     */
    fun getPaymentErrorMessage(exception: Throwable, activity: Activity): String {
        // Kotlin checks these type tests top to bottom and uses the first that matches. A subclass
        // placed below one of its supertypes would therefore receive the supertype's message, so
        // reordering branches can change results.
        return when (exception) {
            is Stock3Exception -> activity.getString(R.string.out_of_stock_3_message)
            is Stock2Exception ->activity.getString(R.string.out_of_stock_2_message)
            is CvcDeclined -> activity.getString(R.string.payment_page_failed_description_text)
            is ThreeDNotAuthorized -> activity.getString(R.string.payment_error_not_authenticed)
            is ExpiredCardException -> activity.getString(R.string.payment_page_failed_description_text)
            is BlockedCardException -> activity.getString(R.string.payment_error_card_blocked)
            is ThreeDNotAuthorizationException -> activity.getString(R.string.payment_error_authentication_error)
            is AcquirerFraudException -> activity.getString(R.string.payment_error_acquirer_error)
            is InSufficientFundsException -> activity.getString(R.string.payment_error_insufficient_funds)
            is RefusedException -> activity.getString(R.string.payment_error_refused)
            is PaymentException -> activity.getString(R.string.payment_error_default)
            is PaymentPendingException -> activity.getString(R.string.payment_failed_description_text)
            is CancelPaymentException -> activity.getString(R.string.payment_error_cancelled)
            is CartLock6Exception -> activity.getString(R.string.dialog_out_of_stock_message)
            is MeshCartLockCode4 -> activity.getString(R.string.cart_already_paid_error)
            is NoNetworkException -> activity.getString(R.string.check_internet)
            else -> activity.getString(R.string.payment_failed_text)
        }
    }
}
