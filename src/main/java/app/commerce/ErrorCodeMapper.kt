/*
 * Turns a failure into a numeric error code by testing the throwable against a fixed list of
 * domain exception types and returning the code of the first match.
 */
package app.commerce

import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.cart.ErrorInCartTransfer
import com.vallario.domain.exception.cart.ExpiredCartCannotTransfer
import com.vallario.domain.exception.cart.FailedToUpdateCart
import com.vallario.domain.exception.customer.CustomerEmailAlreadyExists
import com.vallario.domain.exception.customer.FailedToConnectNikeAccount
import com.vallario.domain.exception.customer.FailedToCreateCustomer
import com.vallario.domain.exception.customer.FailedToDeletePaymentCard
import com.vallario.domain.exception.customer.FailedToLoginWithUsernamePassword
import com.vallario.domain.exception.customer.FailedToResetPassword
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.exception.customer.NoPaymentCardsFound

@Suppress("LocalVariableName")
object ErrorCodeMapper {

    fun toErrorCode(throwable: Throwable): Int {
        // Checks run top to bottom and the first matching type wins. Any unlisted throwable falls
        // to 2, the same code as a missing network.
        return when {
            throwable is NoNetworkException -> 2
            throwable is FailedToUpdateCart -> 60
            throwable is ExpiredCartCannotTransfer -> 94
            throwable is ErrorInCartTransfer -> 95
            throwable is NoCustomerFoundException -> 63
            throwable is NoPaymentCardsFound -> 57
            throwable is FailedToResetPassword -> 106
            throwable is FailedToDeletePaymentCard -> 68
            // Customer creation failures and account connection failures both map to 110, so
            // callers cannot tell them apart by code alone.
            throwable is FailedToCreateCustomer -> 110
            throwable is FailedToConnectNikeAccount -> 110
            throwable is FailedToLoginWithUsernamePassword -> 9
            throwable is CustomerEmailAlreadyExists -> 62
            else -> 2
        }
    }
}
