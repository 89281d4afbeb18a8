/*
 * Wraps five payment backend calls, each running on the injected dispatcher and returning a Result
 * instead of throwing. Every call checks connectivity first, builds the endpoint from baseUrl plus
 * path constants (and the method name and payment id where used), sends the channel name from
 * FasciaConfigRepository with the payload, and maps the HTTP response to Success or a typed Error.
 * Failed statuses from the four method-specific calls go through handlePaymentError, which parses
 * the JSON error body with Gson and maps its codes to domain exceptions. Exceptions thrown during
 * a call are printed and reported as UnKnownException. The class keeps no mutable state, so calls
 * are independent and need no set order.
 */
package com.vallario.data.repositories.payment

import com.google.gson.Gson
import com.vallario.data.api.services.PaymentServices
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.PaymentErrorRawResponse
import com.vallario.domain.entities.payment.PaymentMethodsPayload
import com.vallario.domain.entities.payment.PaymentServiceError
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload
import com.vallario.domain.entities.payment.paymentmethods.PaymentMethodsResponse
import com.vallario.domain.entities.payment.paymentresult.CardPaymentResult
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload
import com.vallario.domain.entities.payment.paymentresult.PaymentUpdatePayload
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentPayload
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentResponse
import com.vallario.domain.entities.payment.response.PaymentResponse
import com.vallario.domain.exception.BaseException
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.payment.AcquirerFraudException
import com.vallario.domain.exception.payment.BlockedCardException
import com.vallario.domain.exception.payment.CvcDeclined
import com.vallario.domain.exception.payment.ExpiredCardException
import com.vallario.domain.exception.payment.InSufficientFundsException
import com.vallario.domain.exception.payment.MeshCartLockCode4
import com.vallario.domain.exception.payment.PaymentException
import com.vallario.domain.exception.payment.RefusedException
import com.vallario.domain.exception.payment.Stock2Exception
import com.vallario.domain.exception.payment.Stock3Exception
import com.vallario.domain.exception.payment.ThreeDNotAuthorizationException
import com.vallario.domain.exception.payment.ThreeDNotAuthorized
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Instrumented
class PaymentServiceDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val paymentServices: PaymentServices,
    private val dispatcher: CoroutineDispatcher
) : PaymentServiceDataSource {

    /**
     * Builds the URL as baseUrl followed by "/availableMethodsForCart", so baseUrl "B" gives
     * "B/availableMethodsForCart". Unlike the other calls, a failed status is not parsed and
     * always becomes PaymentException.
     */
    override suspend fun getAvailableMethodsForCart(
        baseUrl: String,
        paymentMethodsPayload: PaymentMethodsPayload
    ): Result<PaymentMethodsResponse> {
        // The online check, the request and the mapping all run on the injected dispatcher, so
        // callers may invoke this from any coroutine context.
        return withContext(dispatcher) {
            // When offline no request is made and the result is NoNetworkException.
            if (networkStatus.isOnline()) {
                // Stays null only when something in the try block throws before an assignment,
                // which the elvis below turns into UnKnownException.
                var result: Result<PaymentMethodsResponse>? = null
                try {
                    val keysUrl = baseUrl + AVAILABLE_METHODS_FOR_CART
                    val channelName = fasciaConfigRepository.channelName
                    val collectionResponse =
                        paymentServices.getAvailableMethodsForCart(keysUrl, channelName, paymentMethodsPayload)
                    // A successful status with a null body is still an error, reported as
                    // PaymentException rather than UnKnownException.
                    if (collectionResponse.isSuccessful) {
                        val methodsResponse = collectionResponse.body()
                        result = if (methodsResponse != null) {
                            Result.Success(methodsResponse)
                        } else {
                            Result.Error(PaymentException())
                        }
                    } else {
                        result = Result.Error(PaymentException())
                    }
                } catch (ex: Exception) {
                    // The exception is printed and not rethrown, so network or conversion failures
                    // reach the caller only as UnKnownException.
                    ex.printStackTrace()
                }
                result ?: Result.Error(UnKnownException())
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * The URL is baseUrl + "/method/" + methodName + "/initPayment", so baseUrl "B" and methodName
     * "card" give "B/method/card/initPayment".
     */
    override suspend fun initPayment(
        baseUrl: String,
        methodName: String,
        initPaymentPayload: InitPaymentPayload
    ): Result<PaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                var result: Result<PaymentResponse>? = null
                try {
                    val keysUrl = baseUrl +
                        METHOD +
                        methodName +
                        INIT_PAYMENT
                    val channelName = fasciaConfigRepository.channelName
                    val collectionResponse =
                        paymentServices.initPaymentMethod(keysUrl, channelName, initPaymentPayload)
                    if (collectionResponse.isSuccessful) {
                        val paymentResponse = collectionResponse.body()
                        result = if (paymentResponse != null) {
                            Result.Success(paymentResponse)
                        } else {
                            Result.Error(PaymentException())
                        }
                    } else {
                        // errorBody() may be null, in which case null is passed and
                        // handlePaymentError returns its default PaymentException. The body can be
                        // read only once, so it is read here and handed on as a string.
                        result = handlePaymentError(collectionResponse.errorBody()?.string())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                result ?: Result.Error(UnKnownException())
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * Same flow as initPayment; baseUrl "B" and methodName "card" give
     * "B/method/card/prePaymentCheck".
     */
    override suspend fun prePaymentCheck(
        baseUrl: String,
        methodName: String,
        prePaymentPayload: PrePaymentPayload
    ): Result<PrePaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                var result: Result<PrePaymentResponse>? = null
                try {
                    val keysUrl = baseUrl +
                        METHOD +
                        methodName +
                        PREPAYMENT_CHECK
                    val channelName = fasciaConfigRepository.channelName
                    val collectionResponse =
                        paymentServices.prePaymentCheck(keysUrl, channelName, prePaymentPayload)
                    if (collectionResponse.isSuccessful) {
                        val methodsResponse = collectionResponse.body()
                        result = if (methodsResponse != null) {
                            Result.Success(methodsResponse)
                        } else {
                            Result.Error(PaymentException())
                        }
                    } else {
                        result = handlePaymentError(collectionResponse.errorBody()?.string())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                result ?: Result.Error(UnKnownException())
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * PAYMENT_UPDATE ends with a slash, so the id is appended directly: "B", "card", "P1" give
     * "B/method/card/paymentUpdate/P1". An empty paymentID leaves the URL ending in
     * "/paymentUpdate/".
     */
    override suspend fun updatePayment(
        baseUrl: String,
        methodName: String,
        updatePaymentPayload: PaymentUpdatePayload,
        paymentID: String
    ): Result<PaymentResponse> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                var result: Result<PaymentResponse>? = null
                try {
                    val keysUrl = baseUrl +
                        METHOD +
                        methodName +
                        PAYMENT_UPDATE +
                        paymentID
                    val channelName = fasciaConfigRepository.channelName
                    val collectionResponse =
                        paymentServices.updatePaymentMethod(keysUrl, channelName, updatePaymentPayload)
                    if (collectionResponse.isSuccessful) {
                        val complete3dsPaymentResponse = collectionResponse.body()
                        result = if (complete3dsPaymentResponse != null) {
                            Result.Success(complete3dsPaymentResponse)
                        } else {
                            Result.Error(PaymentException())
                        }
                    } else {
                        result = handlePaymentError(collectionResponse.errorBody()?.string())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                result ?: Result.Error(UnKnownException())
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * The URL is built like updatePayment but with "/paymentResult/", so "B", "card", "P1" give
     * "B/method/card/paymentResult/P1".
     */
    override suspend fun completePayment(
        baseUrl: String,
        methodName: String,
        cardPaymentResultPayload: PaymentRequestPayload,
        paymentID: String
    ): Result<CardPaymentResult> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                var result: Result<CardPaymentResult>? = null
                try {
                    val keysUrl = baseUrl +
                        METHOD +
                        methodName +
                        PAYMENT_RESULT +
                        paymentID
                    val channelName = fasciaConfigRepository.channelName
                    val collectionResponse =
                        paymentServices.cardPaymentResult(keysUrl, channelName, cardPaymentResultPayload)
                    if (collectionResponse.isSuccessful) {
                        val complete3dsPaymentResponse = collectionResponse.body()
                        result = if (complete3dsPaymentResponse != null) {
                            Result.Success(complete3dsPaymentResponse)
                        } else {
                            Result.Error(PaymentException())
                        }
                    } else {
                        // The explicit PaymentException equals the default argument, so error
                        // mapping here matches the other calls.
                        result =
                            handlePaymentError(collectionResponse.errorBody()?.string(), PaymentException())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                result ?: Result.Error(UnKnownException())
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    /**
     * Turns a raw error body into a Result.Error and always returns one; the default exception
     * covers a null body, an unrecognised code and any parse failure.
     */
    private fun handlePaymentError(
        errorBody: String?,
        defaultThrowable: BaseException = PaymentException()
    ): Result.Error {
        return try {
            // A new Gson instance is created on each call; it is used for both the outer error and
            // the nested raw response.
            val gson = Gson()
            val responseBody: PaymentServiceError? =
                gson.fromJson(errorBody, PaymentServiceError::class.java)

            // Gson returns null for a null input string, so a missing error body takes the else
            // branch.
            if (responseBody != null) {
                when {
                    // Branch order matters: codes are compared as strings, and 409 with
                    // InternalCode "CART_LOCK_05", "CART_LOCK_06", "CART_LOCK_07" or "STOCK_3" all
                    // map to Stock3Exception, checked before the other 409 cases.
                    responseBody.ErrorCode == ERROR_CODE_409 &&
                        (
                            responseBody.InternalCode == INTERNAL_CODE_CART_LOCK_05 ||
                                responseBody.InternalCode == INTERNAL_CODE_CART_LOCK_06 ||
                                responseBody.InternalCode == INTERNAL_CODE_CART_LOCK_07 ||
                                responseBody.InternalCode == INTERNAL_CODE_STOCK_3
                            ) -> Result.Error(
                        Stock3Exception()
                    )
                    // 409 with "STOCK_2" is the only combination that gives Stock2Exception.
                    responseBody.ErrorCode == ERROR_CODE_409 &&
                        responseBody.InternalCode == INTERNAL_CODE_STOCK_2 -> Result.Error(
                        Stock2Exception()
                    )
                    // 409 with "MESH_CART_LOCK_04" gives MeshCartLockCode4; any other 409 internal
                    // code falls through to the default.
                    responseBody.ErrorCode == ERROR_CODE_409 &&
                        responseBody.InternalCode == INTERNAL_CODE_MESH_CART_LOCK_04 -> Result.Error(
                        MeshCartLockCode4()
                    )
                    // For 422 the decline reason sits inside rawResponse, itself a JSON string
                    // that is parsed a second time. If rawResponse is null the parse yields null
                    // and the non-null assignment throws, so the outer catch returns the default.
                    responseBody.ErrorCode == ERROR_CODE_422 -> {
                        val errorResponseBody: PaymentErrorRawResponse =
                            gson.fromJson(responseBody.rawResponse, PaymentErrorRawResponse::class.java)
                        // Uppercasing makes the match ignore case, so a message of "Expired Card"
                        // becomes "EXPIRED CARD" and maps to ExpiredCardException. An unmatched
                        // 422 message gives PaymentException, not defaultThrowable.
                        when (errorResponseBody.message.uppercase()) {
                            BLOCKED_CARD -> Result.Error(BlockedCardException())
                            CVC_DECLINED -> Result.Error(CvcDeclined())
                            EXPIRED_CARD -> Result.Error(ExpiredCardException())
                            INSUFFICIENT_FUNDS -> Result.Error(InSufficientFundsException())
                            ACQUIRER_FRAUD -> Result.Error(AcquirerFraudException())
                            THREED_AUTHORIZATION_ERROR -> Result.Error(ThreeDNotAuthorizationException())
                            THREED_NOT_AUTHENTICATED -> Result.Error(ThreeDNotAuthorized())
                            REFUSED -> Result.Error(RefusedException())
                            else -> Result.Error(PaymentException())
                        }
                    }
                    // Unknown 409 internal codes and any other error code fall back to the caller's default
                    else -> Result.Error(defaultThrowable)
                }
            } else {
                // Reached when the parse produced null, such as for a null error body.
                Result.Error(defaultThrowable)
            }
        } catch (ex: Exception) {
            // Malformed JSON in either parse, or a null field read, lands here and yields the
            // caller's default exception.
            Result.Error(defaultThrowable)
        }
    }

    /**
     * Path fragments are joined by plain concatenation, so their slashes must line up: METHOD has
     * slashes on both sides of methodName, INIT_PAYMENT and PREPAYMENT_CHECK start with one, and
     * PAYMENT_UPDATE and PAYMENT_RESULT also end with one before the payment id.
     */
    companion object {
        private const val AVAILABLE_METHODS_FOR_CART = "/availableMethodsForCart"
        private const val INIT_PAYMENT = "/initPayment"
        private const val PAYMENT_UPDATE = "/paymentUpdate/"
        private const val PAYMENT_RESULT = "/paymentResult/"
        private const val METHOD = "/method/"
        private const val PREPAYMENT_CHECK = "/prePaymentCheck"

        /**
         * Error codes are kept as strings because ErrorCode is compared with == against these
         * values, not as numbers.
         */
        private const val ERROR_CODE_409 = "409"
        private const val ERROR_CODE_422 = "422"

        private const val INTERNAL_CODE_STOCK_3 = "STOCK_3"
        private const val INTERNAL_CODE_STOCK_2 = "STOCK_2"
        private const val INTERNAL_CODE_CART_LOCK_07 = "CART_LOCK_07"
        private const val INTERNAL_CODE_CART_LOCK_06 = "CART_LOCK_06"
        private const val INTERNAL_CODE_CART_LOCK_05 = "CART_LOCK_05"
        private const val INTERNAL_CODE_MESH_CART_LOCK_04 = "MESH_CART_LOCK_04"
        /**
         * These decline messages are compared against the uppercased server message, so each must
         * stay fully uppercase or it can never match.
         */
        private const val THREED_NOT_AUTHENTICATED = "3D NOT AUTHENTICATED"
        private const val THREED_AUTHORIZATION_ERROR = "3DS AUTHENTICATION ERROR"
        private const val BLOCKED_CARD = "BLOCKED CARD"
        private const val CVC_DECLINED = "CVC DECLINED"
        private const val EXPIRED_CARD = "EXPIRED CARD"
        private const val INSUFFICIENT_FUNDS = "NOT ENOUGH BALANCE"
        private const val ACQUIRER_FRAUD = "ACQUIRER FRAUD"
        private const val REFUSED = "REFUSED"
    }
}
