/*
 * Turns each checkout step into one call on PaymentService and wraps the outcome in a Result.
 * Every public method takes the same path: it switches to the injected dispatcher, returns
 * NoNetworkException at once when NetworkStatus reports offline, and reads storeName and
 * channelName from FasciaConfigRepository for the request. A successful response with a body
 * becomes Result.Success. A missing body, an unsuccessful status (mostly routed through
 * handlePaymentError) and a thrown exception (UnKnownException) become the failure results. Init
 * methods address a cart by cartId, while the complete, verify, confirm and detail methods address
 * an existing payment by paymentId. The class keeps no mutable state of its own between calls.
 */
package com.vallario.data.repositories.payment

import com.google.gson.Gson
import com.vallario.data.api.services.PaymentService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.HostedPaymentType
import com.vallario.domain.entities.payment.PaymentError
import com.vallario.domain.entities.payment.PaymentMethod
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPayload
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressInitRequestBody
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressProcessRequestBody
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressVerifyRequestBody
import com.vallario.domain.entities.payment.googlepay.GooglePayPaymentPayload
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse
import com.vallario.domain.entities.payment.hoolah.HoolahPaymentRequestBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse
import com.vallario.domain.entities.payment.hosted.HostedPaymentResultBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentSavedCardRequestBody
import com.vallario.domain.entities.payment.hosted.HostedPaymentsRequestBody
import com.vallario.domain.entities.payment.hosted.PaymentResult
import com.vallario.domain.entities.payment.hosted.ProcessPaymentRequestBody
import com.vallario.domain.entities.payment.hosted.Terminals
import com.vallario.domain.entities.payment.ideal.CompleteIdealPaymentPayload
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers
import com.vallario.domain.entities.payment.ideal.InitIdealPayPayload
import com.vallario.domain.entities.payment.klarna.KlarnaCompletePaymentBody
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentBody
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse
import com.vallario.domain.entities.payment.quavitra.QuavitraCompleteRequestBody
import com.vallario.domain.entities.payment.quavitra.QuavitraInitRequestBody
import com.vallario.domain.entities.payment.quavitra.QuavitraInitResponse
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload
import com.vallario.domain.entities.payment.paypal.Paypal
import com.vallario.domain.entities.payment.paypal.PaypalPayLoad
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse
import com.vallario.domain.entities.payment.rely.RelyPaymentRequestBody
import com.vallario.domain.exception.BaseException
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.OutOfStockCode2
import com.vallario.domain.exception.OutOfStockCode3
import com.vallario.domain.exception.PaymentException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.UnableToGetIdealPayIssuersList
import com.vallario.domain.exception.UnableToGetPaymentMethods
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The class copies neither storeName nor channelName; it reads them from the repository each time
 * it builds a request, so requests use whatever values the repository returns at that moment. The
 * dispatcher defaults to Dispatchers.IO and can be replaced by a caller such as a test; every
 * public method runs its whole body inside withContext on it.
 */
@Instrumented
class PaymentDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val paymentService: PaymentService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PaymentDataSource {

    // Maps a 409 stock error in the error body to the matching out-of-stock error.
    private fun handlePaymentError(
        jsonError: String?,
        baseException: BaseException = PaymentException()
    ): Result.Error {
        // The whole parse sits inside try, so a malformed error body, or any other exception while
        // parsing or reading the result, yields the caller's fallback instead of escaping. The
        // inner return leaves the function directly with the value of the when.
        return try {
            // Parses the raw body into PaymentError through the instrumented Gson wrapper and
            // keeps only its error part, which may be null. A null error fails both stock checks
            // below and leads to the fallback branch.
            val error = GsonInstrumentation.fromJson(Gson(), jsonError, PaymentError::class.java).error
            // Both conditions must hold: a code of 409 and a matching internal code. Example: code
            // 409 with internalCode STOCK_3 gives OutOfStockCode3. Code 409 with any other
            // internal code, or code 400 with STOCK_2, falls to the fallback.
            return when {
                error?.code == ERROR_CODE_409 && error?.internalCode == INTERNAL_CODE_STOCK_2 -> {
                    Result.Error(OutOfStockCode2())
                }
                error?.code == ERROR_CODE_409 && error?.internalCode == INTERNAL_CODE_STOCK_3 -> {
                    Result.Error(OutOfStockCode3())
                }
                else -> {
                    // The fallback is the exception the caller passed, PaymentException by
                    // default. getIdealPaymentIssuersList passes UnableToGetIdealPayIssuersList so
                    // that its failures keep their own type.
                    Result.Error(baseException)
                }
            }
        } catch (e: Exception) {
            Result.Error(baseException)
        }
    }

    /**
     * The PayPal confirmation before capture passes the fixed flag
     * PAYPAL_CART_CONFIRMATION_BEFORE_CAPTURE (1) along with the payer and token, forwarded
     * unchanged.
     */
    override suspend fun confirmPaypal(
        paymentId: String,
        payerId: String,
        token: String
    ): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            // The offline check runs before any request is built, so an offline device gets
            // NoNetworkException without a service call and without entering the exception path.
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.getPaypalConfirmation(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    PAYPAL_CART_CONFIRMATION_BEFORE_CAPTURE,
                    fasciaConfigRepository.channelName,
                    PayPalCompletePayload(payerId, token)
                )
                // A non-2xx status does not go through handlePaymentError here. Control falls past
                // this block to the PaymentException below, so a 409 stock error from this
                // endpoint reaches the caller as a plain PaymentException.
                if (response.isSuccessful) {
                    // A 2xx status alone is not enough. An empty reply such as 204 leaves body()
                    // null in Retrofit and ends in the run branch as PaymentException.
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                }
                return@withContext Result.Error(PaymentException())
            } catch (e: Exception) {
                // Any exception from the call, such as an I/O failure or a response that cannot be
                // converted, is printed and reported as UnKnownException. That keeps it apart from
                // the PaymentException used for HTTP-level failures.
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Fetches the current result of an existing payment by paymentId, sending only store, payment
     * and channel with no body. A non-2xx status goes through handlePaymentError with its default
     * PaymentException, so a 409 with STOCK_2 or STOCK_3 reaches the caller as an out-of-stock
     * error.
     */
    override suspend fun getPaymentDetails(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.getPaymentDetails(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    // string() consumes the OkHttp error body, so it is read only once, here. If
                    // errorBody() is null, handlePaymentError has no stock code to match and
                    // returns its fallback.
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a Hoolah payment for the cart. The tender type is hostedPaymentType.toString(), so
     * the request carries whatever string form that type produces. The confirmation and cancel
     * URLs are the fixed HTTP_OK and HTTP_CANCEL constants, not values from the caller.
     */
    override suspend fun initHoolahPayment(
        cartId: String,
        hostedPaymentType: HostedPaymentType
    ): Result<HoolahInitResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.initHoolahPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    HoolahPaymentRequestBody(
                        confirmationUrl = HTTP_OK,
                        cancelUrl = HTTP_CANCEL,
                        tenderType = hostedPaymentType.toString()
                    )
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Pays for the cart with gift cards in a single call that carries only store, cart and
     * channel, with no request body. Unlike the init methods, it returns a PaymentResult directly
     * rather than a provider-specific init response.
     */
    override suspend fun payWithGiftCardPayment(cartId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.completePaymentWithGiftCard(
                    fasciaConfigRepository.storeName, cartId, fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: kotlin.run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    }

    /**
     * Starts a Rely payment for the cart. The body carries four redirect URLs, one for each
     * outcome the flow can land on, and nothing else.
     */
    override suspend fun initRelyPayment(
        cartId: String,
        paymentType: HostedPaymentType
    ): Result<RelyPaymentInitResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                // The four URLs share one shape: RELY_URL_PART_1, then the store name, then
                // RELY_URL_PART_2, then a status value. Example: for store name uk, the success
                // URL is the prefix followed by uk and the landing path ending in status=success.
                // The decline URL differs only in ending in status=decline.
                val body = RelyPaymentRequestBody().apply {
                    successUrl =
                        "$RELY_URL_PART_1${fasciaConfigRepository.storeName}$RELY_URL_PART_2${RELY_STATUS_SUCCESS}"
                    cancelUrl =
                        "$RELY_URL_PART_1${fasciaConfigRepository.storeName}$RELY_URL_PART_2${RELY_STATUS_CANCEL}"
                    declineUrl =
                        "$RELY_URL_PART_1${fasciaConfigRepository.storeName}$RELY_URL_PART_2${RELY_STATUS_DECLINE}"
                    pendingUrl =
                        "$RELY_URL_PART_1${fasciaConfigRepository.storeName}$RELY_URL_PART_2${RELY_STATUS_PENDING}"
                }
                // storeName is read again here and once in each URL above. All these reads hit the
                // repository separately, so they agree only as long as the repository keeps
                // returning the same name.
                val response = paymentService.initRelyPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes a Hoolah payment for an existing paymentId, sending a ProcessPaymentRequestBody
     * whose only field set here is the type.
     */
    override suspend fun completeHoolahPayment(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                // completeRelyPayment uses the same ProcessPaymentRequestBody class with type
                // RELY. It sends it to processPayment rather than to completeHoolahPayment, so the
                // type string and the service method change together per provider.
                val body = ProcessPaymentRequestBody().apply {
                    type = "HOOLAH_BNPL"
                }
                val response = paymentService.completeHoolahPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a Clearpay Express checkout for the cart. Cancel uses the shared HTTP_CANCEL, but
     * confirmation uses CLEARPAY_EXPRESS_CALLBACK_URL rather than one of the ok constants, and
     * type is fixed to CLEARPAY_EXPRESS.
     */
    override suspend fun initClearPayExpress(cartId: String): Result<ClearPayExpressInitResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = ClearpayExpressInitRequestBody(
                    cancelUrl = HTTP_CANCEL,
                    confirmationUrl = CLEARPAY_EXPRESS_CALLBACK_URL,
                    type = "CLEARPAY_EXPRESS"
                )
                val response = paymentService.initClearPayExpressPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Sends the checkout token for an existing payment with completeCheckout fixed to true. Of the
     * two Clearpay Express follow-ups, this one goes to the verify endpoint.
     * completeClearPayExpress sends the same token with type CLEARPAY_EXPRESS to the complete
     * endpoint. Both map failures through handlePaymentError.
     */
    override suspend fun verifyClearPayExpress(
        token: String,
        paymentId: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = ClearpayExpressVerifyRequestBody(
                    checkoutToken = token, completeCheckout = true
                )
                val response = paymentService.verifyClearPayExpressPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes a Clearpay Express payment. The token goes in as checkoutToken, and type repeats
     * the CLEARPAY_EXPRESS value used by initClearPayExpress.
     */
    override suspend fun completeClearPayExpress(
        token: String,
        paymentId: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = ClearpayExpressProcessRequestBody(
                    checkoutToken = token, type = "CLEARPAY_EXPRESS"
                )
                val response = paymentService.completeClearPayExpressPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes a Rely payment through the generic processPayment endpoint. Only the RELY type
     * distinguishes it from other uses of ProcessPaymentRequestBody.
     */
    override suspend fun completeRelyPayment(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = ProcessPaymentRequestBody().apply {
                    type = "RELY"
                }
                val response = paymentService.processPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts an iDEAL payment for the cart with the chosen issuer. returnURL is the adyencheckout
     * scheme followed by applicationId, so an applicationId of shop.app yields that scheme with
     * shop.app after the two slashes. The application id is not checked here before it goes into
     * the URL.
     */
    override suspend fun initIdealPayment(
        cartId: String,
        issuerId: String,
        applicationId: String
    ): Result<IdealInitPaymentResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                // type, issuer and returnURL are all set on a fresh payload each call. issuerId is
                // forwarded exactly as given.
                val body = InitIdealPayPayload().apply {
                    type = "IDEAL"
                    issuer = issuerId
                    returnURL = "adyencheckout://$applicationId"
                }
                val response = paymentService.initIdealPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes an iDEAL payment for paymentId by sending the payment token together with type
     * IDEAL. This is the same type string initIdealPayment sends.
     */
    override suspend fun completeIdealPayment(paymentId: String, token: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val idealPaymentPayload = CompleteIdealPaymentPayload().apply {
                    type = "IDEAL"
                    paymentToken = token
                }
                val response = paymentService.completeIdealPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    idealPaymentPayload
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts an Afterpay payment for the cart. Cancel and confirmation use both https constants,
     * HTTPS_FAIL and HTTPS_OK, where Hoolah, Klarna and the hosted flows use the http forms.
     */
    override suspend fun initAfterpayPayment(cartId: String): Result<AfterPayInitPaymentResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.initAfterPayPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    AfterPayInitPayload().apply {
                        cancelURL = HTTPS_FAIL
                        confirmationURL = HTTPS_OK
                    }
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes an Afterpay payment with a freshly constructed AfterPayInitPayload on which
     * nothing is set. cancelURL and confirmationURL therefore keep whatever defaults that class
     * declares, not the values sent at init.
     */
    override suspend fun completeAfterPayPayment(paymentId: String): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.completeAfterpayPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    AfterPayInitPayload()
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a Quavitra payment for the cart. It pairs HTTP_CANCEL with HTTPS_OK, the same pairing
     * initPaypalExpress sends.
     */
    override suspend fun initQuavitraPayment(
        cartId: String,
        paymentType: HostedPaymentType
    ): Result<QuavitraInitResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                // The body is built only from constants and the fixed type "QUAVITRA". The
                // paymentType argument does not reach the request.
                val body = QuavitraInitRequestBody(
                    cancelUrl = HTTP_CANCEL,
                    confirmationUrl = HTTPS_OK,
                    type = "QUAVITRA"
                )
                val response = paymentService.initQuavitraPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes a Quavitra payment for paymentId. Failures follow the shared mapping, with non-2xx
     * statuses parsed by handlePaymentError.
     */
    override suspend fun completeQuavitraPayment(
        paymentId: String, token: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                // The arguments are positional: token first, then the type "QUAVITRA".
                val body = QuavitraCompleteRequestBody(token, "QUAVITRA")
                val response = paymentService.completeQuavitraPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a Klarna payment for the cart. klarnaMethod is set to the PAYMENT_METHOD_CATEGORY
     * constant. The terminals carry the three http success, failure and timeout URLs, the same set
     * built by completeKlarnaPayment, initHostedPayment and initSavedCardPayment.
     */
    override suspend fun initKlarnaPayment(cartId: String): Result<KlarnaInitPaymentResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val request = KlarnaInitPaymentBody().apply {
                    klarnaMethod = PAYMENT_METHOD_CATEGORY
                    // A new Terminals object is built for each request, so no terminals instance
                    // is shared between bodies or calls.
                    terminals = Terminals().apply {
                        successURL = HTTP_OK
                        failureURL = HTTP_FAIL
                        timeoutURL = HTTP_TIMEOUT
                    }
                }
                val response = paymentService.initKlarnaPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    request
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Completes a Klarna payment. It repeats the init request's method category and terminals and
     * adds the authorization token plus the fixed KLARNA_CONFIRMATION_URL. Because both bodies
     * read the same constants, a change to those URLs applies to init and completion alike.
     */
    override suspend fun completeKlarnaPayment(
        paymentId: String, authToken: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = KlarnaCompletePaymentBody().apply {
                    // this.authToken names the body's property. A bare authToken inside apply
                    // would resolve to the function parameter, which is a val and cannot be
                    // assigned.
                    this.authToken = authToken
                    confirmationURL = KLARNA_CONFIRMATION_URL
                    klarnaMethod = PAYMENT_METHOD_CATEGORY
                    terminals = Terminals().apply {
                        successURL = HTTP_OK
                        failureURL = HTTP_FAIL
                        timeoutURL = HTTP_TIMEOUT
                    }
                }
                val response = paymentService.completeKlarnaPayment(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Pays for the cart with a Google Pay token in one call. It returns a
     * GooglePayTransactionResponse rather than a PaymentResult, so callers handle a different
     * success type than the complete methods.
     */
    override suspend fun payWithGooglePay(cartId: String, token: String): Result<GooglePayTransactionResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.payWithGooglePay(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    GooglePayPaymentPayload().apply {
                        // this.token targets the payload's field. Without the qualifier, the name
                        // would resolve to the method's token parameter.
                        this.token = token
                    }
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a hosted payment page for the cart. type is paymentType.toString(), so
     * HostedPaymentType's string form is what the service receives. It returns
     * HostedPaymentResponse, the same type confirmPaypal and initSavedCardPayment return.
     */
    override suspend fun initHostedPayment(
        cartId: String,
        paymentType: HostedPaymentType
    ): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = HostedPaymentsRequestBody().apply {
                    type = paymentType.toString()
                    terminals = Terminals().apply {
                        successURL = HTTP_OK
                        failureURL = HTTP_FAIL
                        timeoutURL = HTTP_TIMEOUT
                    }
                }
                val response = paymentService.payWithHostedPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Reports the outcome of a hosted payment page for paymentId. url is copied unchanged into
     * hostedPaymentPageResult, so a null url is sent as a null field.
     */
    override suspend fun completeHostedPayment(
        paymentId: String,
        url: String?
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = HostedPaymentResultBody().apply {
                    this.hostedPaymentPageResult = url
                }
                val response = paymentService.getHostedPaymentResult(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Lists the payment methods offered for the cart. A missing body and any non-2xx status both
     * become UnableToGetPaymentMethods. The error body is never parsed, so a 409 stock error is
     * not turned into an out-of-stock error here.
     */
    override suspend fun getPaymentMethods(cartId: String): Result<List<PaymentMethod>> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.getPaymentMethodsForCart(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(UnableToGetPaymentMethods())
                    }
                } else {
                    return@withContext Result.Error(UnableToGetPaymentMethods())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts PayPal Express for the cart, with cancel at HTTP_CANCEL and confirm at HTTPS_OK. It
     * returns the Paypal entity rather than a hosted or init response type.
     */
    override suspend fun initPaypalExpress(cartId: String): Result<Paypal> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.initPaypalExpress(
                    fasciaConfigRepository.storeName, cartId,
                    fasciaConfigRepository.channelName,
                    PaypalPayLoad().apply {
                        cancelURL = HTTP_CANCEL
                        confirmURL = HTTPS_OK
                    }
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Sends payerId and token in the same PayPalCompletePayload shape as confirmPaypal, but to the
     * completePaypalExpress endpoint and without the confirmation flag. A non-2xx status becomes
     * PaymentException without reading the error body.
     */
    override suspend fun completePaypalExpress(
        paymentId: String, payerId: String, token: String
    ): Result<PaymentResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.completePaypalExpress(
                    fasciaConfigRepository.storeName,
                    paymentId,
                    fasciaConfigRepository.channelName,
                    PayPalCompletePayload(payerId, token)
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext Result.Error(PaymentException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Fetches the iDEAL issuers available for the cart. A missing body becomes
     * UnableToGetIdealPayIssuersList directly. A non-2xx status also falls back to that exception
     * through handlePaymentError, except that a 409 with STOCK_2 or STOCK_3 still becomes an
     * out-of-stock error.
     */
    override suspend fun getIdealPaymentIssuersList(cartId: String): Result<IdealPaymentIssuers> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val response = paymentService.getIdealPaymentIssuersList(
                    fasciaConfigRepository.storeName, cartId, fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(UnableToGetIdealPayIssuersList())
                    }
                } else {
                    return@withContext handlePaymentError(
                        response.errorBody()?.string(),
                        UnableToGetIdealPayIssuersList()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Starts a hosted payment with a stored card. The body carries the shared http terminals and
     * the card token id, forwarded unchanged. No type field is set here, unlike initHostedPayment.
     */
    override suspend fun initSavedCardPayment(
        cartId: String,
        cardTokenId: String
    ): Result<HostedPaymentResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            try {
                val body = HostedPaymentSavedCardRequestBody().apply {
                    terminals = Terminals().apply {
                        successURL = HTTP_OK
                        failureURL = HTTP_FAIL
                        timeoutURL = HTTP_TIMEOUT
                    }
                    cardTokenID = cardTokenId
                }
                val response = paymentService.payWithHostedSavedCardPayment(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    body
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: run {
                        return@withContext Result.Error(PaymentException())
                    }
                } else {
                    return@withContext handlePaymentError(response.errorBody()?.string())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Fixed values sent in request bodies. Which redirect constant each method sends differs:
     * Hoolah, Klarna, hosted and saved-card payments use the http forms, Afterpay uses both https
     * forms, and PayPal Express and Quavitra pair HTTP_CANCEL with HTTPS_OK.
     */
    companion object {
        private const val HTTP_CANCEL = "http://cancel"
        private const val HTTP_OK = "http://ok/"
        private const val HTTP_FAIL = "http://fail/"
        private const val HTTP_TIMEOUT = "http://timeout/"
        private const val HTTPS_OK = "https://ok/"
        private const val HTTPS_FAIL = "https://fail/"
        /**
         * Sent only by initClearPayExpress, as its confirmation URL.
         */
        private const val CLEARPAY_EXPRESS_CALLBACK_URL = "https://static.afterpay.com"
        /**
         * Sent only by completeKlarnaPayment, as confirmationURL.
         */
        private const val KLARNA_CONFIRMATION_URL = "https://www.shop.example"
        /**
         * Sent as klarnaMethod in both Klarna bodies, init and complete.
         */
        private const val PAYMENT_METHOD_CATEGORY = "paymentMethodCategories"
        /**
         * The first of the two pieces joined around the store name in initRelyPayment. The four
         * status values below are appended after RELY_URL_PART_2.
         */
        private const val RELY_URL_PART_1 = "https://placeholder.com/stores/"
        private const val RELY_URL_PART_2 = "/checkout/landing?status="
        private const val RELY_STATUS_SUCCESS = "success"
        private const val RELY_STATUS_CANCEL = "cancel"
        private const val RELY_STATUS_DECLINE = "decline"
        private const val RELY_STATUS_PENDING = "pending"
        /**
         * Passed only by confirmPaypal, as the confirmation argument to getPaypalConfirmation.
         */
        private const val PAYPAL_CART_CONFIRMATION_BEFORE_CAPTURE = 1
        /**
         * Compared with the parsed error code in handlePaymentError. 409 is the HTTP Conflict
         * status, and only that code can select an out-of-stock error.
         */
        private const val ERROR_CODE_409 = 409
        /**
         * Matched against the parsed internalCode, together with code 409, to select
         * OutOfStockCode2 for this value and OutOfStockCode3 for the one below.
         */
        private const val INTERNAL_CODE_STOCK_2 = "STOCK_2"
        private const val INTERNAL_CODE_STOCK_3 = "STOCK_3"
    }
}
