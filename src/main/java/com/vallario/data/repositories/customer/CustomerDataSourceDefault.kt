/*
 * Wraps the remote customer service for accounts, Klarna in-store, Nike connection, stored cards,
 * preferences, newsletter and password reset, turning each call into a Result instead of letting
 * failures escape. Every public method follows one pattern: switch to the injected dispatcher,
 * return NoNetworkException early when offline, call one CustomerService endpoint with the store
 * and channel names read from the fascia config repository, then map a successful non-null body to
 * Result.Success and anything else to a method-specific Result.Error. An Exception inside the try
 * block is printed and becomes null, which the trailing elvis turns into UnKnownException. Loyalty
 * activation and Nike connect or disconnect discard their own response and chain into
 * getCustomerDetails, so a success there needs two round trips. Only createCustomer inspects the
 * error body, through handleCustomerError.
 */
package com.vallario.data.repositories.customer

import com.google.gson.Gson
import com.vallario.data.api.services.CustomerService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.di.NetworkModule
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.CustomerError
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody
import com.vallario.domain.entities.customer.NikeConnectRequest
import com.vallario.domain.entities.customer.ResetPasswordRequest
import com.vallario.domain.entities.customer.preferences.CustomerPreferencePayload
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem
import com.vallario.domain.entities.customer.preferences.PreferenceMethodData
import com.vallario.domain.entities.customer.preferences.PreferenceValue
import com.vallario.domain.exception.BaseException
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.customer.CustomerEmailAlreadyExists
import com.vallario.domain.exception.customer.FailedToActivateLoyalty
import com.vallario.domain.exception.customer.FailedToAuthorizeKlarnaInstore
import com.vallario.domain.exception.customer.FailedToConnectNikeAccount
import com.vallario.domain.exception.customer.FailedToCreateCustomer
import com.vallario.domain.exception.customer.FailedToDeletePaymentCard
import com.vallario.domain.exception.customer.FailedToDisconnectNikeAccount
import com.vallario.domain.exception.customer.FailedToGetKlarnaInstoreToken
import com.vallario.domain.exception.customer.FailedToGetOrCreateCustomerPreferences
import com.vallario.domain.exception.customer.FailedToResetPassword
import com.vallario.domain.exception.customer.FailedToSignUpWithKlarnaInstore
import com.vallario.domain.exception.customer.FailedToSubscribeNewsLetter
import com.vallario.domain.exception.customer.FailedToUpdateCustomer
import com.vallario.domain.exception.customer.InvalidCustomerObject
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.exception.customer.NoPaymentCardsFound
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The three service dependencies are read on every call and hold no state in this class; the
 * dispatcher defaults to Dispatchers.IO and can be replaced by passing another one to the
 * constructor.
 */
@Instrumented
class CustomerDataSourceDefault(
    val customerService: CustomerService,
    @NetworkModule.DefaultNetworkStatus val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    CustomerDataSource {

    companion object {
        private const val ERROR_CODE_409 = 409
        /**
         * Internal error code that handleCustomerError compares against the parsed error body to
         * detect an email that is already registered.
         */
        private const val CUSTOMER_POST_2 = "CUSTOMER_POST_2"
        /**
         * Passed with the create, update, details and Klarna authorization calls; the same
         * comma-separated value is used for all of them.
         */
        private const val CUSTOMER_EXPAND_PROPERTIES = "loyalty,nikeConnect"
    }

    /**
     * The activation response body is never read; on success the customer is fetched again, so a
     * later failure of that fetch reports NoCustomerFoundException even though activation went
     * through.
     */
    override suspend fun activateLoyalty(customerId: String?) =
        withContext(dispatcher) {
            try {
                // Checked first so that an offline device gets NoNetworkException without any
                // request being made; the same guard opens every public method.
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val activateLoyalty = customerService.activateLoyalty(
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )

                if (activateLoyalty.isSuccessful) {

                    // Success return new customer update.
                    return@withContext getCustomerDetails(customerId)
                }

                // Any non-2xx activation response ends here, whatever its status code.
                Result.Error(FailedToActivateLoyalty())

            } catch (ex: Exception) {
                // Returning null from the catch is what sends control to the elvis after
                // withContext, so every caught exception surfaces as UnKnownException and the
                // original cause is only printed.
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Unlike the other Klarna calls, this one also sends the expand properties and a payload, and
     * returns the customer from the response body itself rather than refetching it.
     */
    override suspend fun authorizeKlarnaInstore(
        customerId: String?,
        payload: KlarnaAuthorizationPayload?
    ) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val customer = customerService.authorizeKlarnaInstore(
                    customerId,
                    fasciaConfigRepository.storeName,
                    CUSTOMER_EXPAND_PROPERTIES,
                    fasciaConfigRepository.channelName,
                    payload
                )

                if (customer.isSuccessful) {
                    val user = customer.body()
                    // A 2xx response with an empty body is treated the same as a failed request.
                    return@withContext if (user != null) {
                        Result.Success(user)
                    } else Result.Error(FailedToAuthorizeKlarnaInstore())
                }

                Result.Error(FailedToAuthorizeKlarnaInstore())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * The request comes before the customer id in the service call, the reverse of this method's
     * parameter order.
     */
    override suspend fun connectNike(
        request: NikeConnectRequest?,
        customerId: String?
    ) =
        withContext(dispatcher) {

            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val nikeResponse = customerService.nikeConnect(
                    request,
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName,
                )

                // On success the updated customer is fetched through getCustomerDetails, which
                // repeats the network check and switches context again.
                if (nikeResponse.isSuccessful) {

                    // Success return new customer update.
                    return@withContext getCustomerDetails(customerId)
                }

                Result.Error(FailedToConnectNikeAccount())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Only this method distinguishes failure reasons from the server's error body; a successful
     * response without a body still yields FailedToCreateCustomer.
     */
    override suspend fun createCustomer(customer: Customer?) = withContext(dispatcher) {

        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }

            val createCustomer = customerService.createCustomer(
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName,
                CUSTOMER_EXPAND_PROPERTIES,
                customer,
            )

            if (createCustomer.isSuccessful) {
                val customerCreationResponse = createCustomer.body()
                return@withContext if (customerCreationResponse != null) {
                    Result.Success(customerCreationResponse)
                } else Result.Error(FailedToCreateCustomer())
            }
            // errorBody() may be null, in which case null is passed on and handleCustomerError
            // falls back to FailedToCreateCustomer.
            return@withContext handleCustomerError(createCustomer.errorBody()?.string())

        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    } ?: Result.Error(UnKnownException())

    /**
     * An empty or null preferenceId means no preference exists yet, so one is created; otherwise
     * the existing one is replaced. Both branches build the same nested JSON value.
     */
    override suspend fun createOrUpdateCustomerPreferencesForPayment(
        customerId: String,
        preferenceId: String?,
        storedCardId: String
    ) =
        withContext(dispatcher) {

            try {

                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }


                // isNullOrEmpty treats an empty string like null, so "" also takes the create
                // path.
                if (preferenceId.isNullOrEmpty()) { // This is create customer preferences
                    // Convert the data object to stringify object
                    val preferenceMethodData = PreferenceMethodData(preferredSavedCard = storedCardId)
                    // The payload is JSON nested inside JSON. PreferenceMethodData is serialised
                    // into PreferenceValue.methodData as a string, and that PreferenceValue is
                    // serialised again into prefValue. For a card id "abc", methodData holds
                    // {"preferredSavedCard":"abc"} as escaped text inside the outer string.
                    val preferenceMethodJsonStr = Gson().toJson(preferenceMethodData)

                    // preferenceValue
                    val preferenceValue = PreferenceValue(
                        method = "CARD",
                        methodData = preferenceMethodJsonStr
                    )

                    // Lowercasing gives prefKey "payment_method" while type keeps
                    // "PAYMENT_METHOD"; both spellings are sent together.
                    val fragmentName = "PAYMENT_METHOD".lowercase(Locale.getDefault())
                    val preferenceValueJsonStr = Gson().toJson(preferenceValue)

                    // The create payload carries no ID or customer ID; the customer is identified
                    // only by the path argument passed to the service.
                    val customerPreferencePayload = CustomerPreferencePayload(
                        prefKey = fragmentName,
                        prefValue = preferenceValueJsonStr,
                        type = "PAYMENT_METHOD"
                    )

                    val customerPreference = customerService.createCustomerPreference(
                        customerId,
                        fasciaConfigRepository.storeName,
                        fasciaConfigRepository.channelName,
                        customerPreferencePayload
                    )


                    // Both a failed status and an empty body map to
                    // FailedToGetOrCreateCustomerPreferences, so callers cannot tell them apart.
                    if (customerPreference.isSuccessful) {
                        val preferencesItem = customerPreference.body()
                        if (preferencesItem != null) {
                            return@withContext Result.Success(preferencesItem)
                        } else return@withContext Result.Error(FailedToGetOrCreateCustomerPreferences())
                    }

                    return@withContext Result.Error(FailedToGetOrCreateCustomerPreferences())

                } else {
                    // This is update

                    val preferenceMethodData = PreferenceMethodData(preferredSavedCard = storedCardId)
                    // Same serialisation as the create branch: the card id is embedded as JSON
                    // text inside methodData, which is itself JSON text inside prefValue.
                    val preferenceMethodJsonStr = Gson().toJson(preferenceMethodData)

                    // preferenceValue
                    val preferenceValue = PreferenceValue(
                        method = "CARD",
                        methodData = preferenceMethodJsonStr
                    )

                    val fragmentName = "PAYMENT_METHOD".lowercase(Locale.getDefault())
                    val preferenceValueJsonStr = Gson().toJson(preferenceValue)

                    // The update body repeats both ids that are also passed separately to the
                    // service, and sends href as null.
                    val customerPreferencePayload = CustomerPreferencesItem(
                        ID = preferenceId,
                        customerID = customerId,
                        href = null,
                        prefKey = fragmentName,
                        prefValue = preferenceValueJsonStr,
                        type = "PAYMENT_METHOD"
                    )

                    // preferenceId is smart-cast to non-null here because the else branch is only
                    // reached when isNullOrEmpty was false.
                    val updateCustomerPreferences = customerService.updateCustomerPreference(
                        customerId,
                        preferenceId,
                        fasciaConfigRepository.storeName,
                        fasciaConfigRepository.channelName,
                        customerPreferencePayload,
                    )

                    if (updateCustomerPreferences.isSuccessful) {
                        val preferencesItem = updateCustomerPreferences.body()
                        if (preferencesItem != null) {
                            return@withContext Result.Success(preferencesItem)
                        } else return@withContext Result.Error(FailedToGetOrCreateCustomerPreferences())
                    }

                    return@withContext Result.Error(FailedToGetOrCreateCustomerPreferences())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * The success value is the response body, not a refetch of the customer.
     */
    override suspend fun deleteStoredCard(customerId: String?, storedCardId: String?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val deleteResponse = customerService.deleteStoredCard(
                    customerId,
                    storedCardId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName,
                    "1"
                )

                // A 2xx response with no body reports FailedToDeletePaymentCard, the same as a
                // rejected delete.
                if (deleteResponse.isSuccessful) {
                    val cards = deleteResponse.body()
                    return@withContext if (cards != null) {
                        Result.Success(cards)
                    } else Result.Error(FailedToDeletePaymentCard())
                }

                Result.Error(FailedToDeletePaymentCard())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Mirrors connectNike: the disconnect response is discarded and the refreshed customer from
     * getCustomerDetails is returned.
     */
    override suspend fun disconnectNike(customerId: String?) = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }

            val nikeDisconnectResponse = customerService.nikeDisconnect(
                customerId,
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName
            )

            if (nikeDisconnectResponse.isSuccessful) {
                return@withContext getCustomerDetails(customerId)
            }

            Result.Error(FailedToDisconnectNikeAccount())

        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    } ?: Result.Error(UnKnownException())

    /**
     * The preferences body is returned as is; choosing the payment-method entry is left to the
     * caller.
     */
    override suspend fun getCustomerPreferences(customerId: String?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val customerPreference = customerService.getCustomerPreferences(
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )

                if (customerPreference.isSuccessful) {
                    val preferencesItem = customerPreference.body()
                    return@withContext if (preferencesItem != null) {
                        Result.Success(preferencesItem)
                    } else Result.Error(FailedToGetOrCreateCustomerPreferences())
                }

                Result.Error(FailedToGetOrCreateCustomerPreferences())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())


    /**
     * The token body is returned untouched; a missing body is reported as
     * FailedToGetKlarnaInstoreToken.
     */
    override suspend fun getKlarnaInstoreToken(customerId: String?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val klarnaInstoreToken = customerService.getKlarnaInstoreToken(
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )

                if (klarnaInstoreToken.isSuccessful) {
                    val token = klarnaInstoreToken.body()
                    return@withContext if (token != null) {
                        Result.Success(token)
                    } else Result.Error(FailedToGetKlarnaInstoreToken())
                }

                Result.Error(FailedToGetKlarnaInstoreToken())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Signs the customer up for Klarna in-store and returns the customer from the response body.
     */
    override suspend fun subscribeKlarnaInstore(customerId: String?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val subscribeKlarnaInstore = customerService.signupCustomerToKlarna(
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )

                if (subscribeKlarnaInstore.isSuccessful) {
                    val customer = subscribeKlarnaInstore.body()
                    return@withContext if (customer != null) {
                        Result.Success(customer)
                    } else Result.Error(FailedToSignUpWithKlarnaInstore())
                }

                Result.Error(FailedToSignUpWithKlarnaInstore())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())


    /**
     * The response body is ignored; success carries null, so callers can only rely on the status.
     */
    override suspend fun subscribeNewsLetter(body: NewsLetterSubscriptionBody?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val newsletterSuscribeResponse = customerService.subscribeToNewsLetter(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName,
                    body
                )
                // Any 2xx response counts as subscribed.
                return@withContext if (newsletterSuscribeResponse.isSuccessful) {
                    Result.Success(null)
                } else Result.Error(FailedToSubscribeNewsLetter())
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Unlike the other methods, the customer id is taken from the customer object rather than
     * passed separately.
     */
    override suspend fun updateCustomerDetails(customer: Customer?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                // A null customer makes the !! throw, which the catch turns into UnKnownException;
                // a customer whose ID is null gets InvalidCustomerObject without any request. The
                // network check above still runs first in both cases.
                val customerId = customer!!.ID ?: return@withContext Result.Error(
                    InvalidCustomerObject()
                )

                val updateCustomer = customerService.updateCustomerDetails(
                    customer,
                    customerId,
                    fasciaConfigRepository.storeName,
                    CUSTOMER_EXPAND_PROPERTIES,
                    fasciaConfigRepository.channelName
                )

                // Non-2xx responses and 2xx responses without a body both map to
                // FailedToUpdateCustomer.
                if (updateCustomer.isSuccessful) {

                    val _customer = updateCustomer.body()

                    return@withContext if (_customer != null) {
                        // The inner return@withContext exits the block directly, so the outer
                        // return never receives a value from this branch.
                        return@withContext Result.Success(_customer)
                    } else Result.Error(FailedToUpdateCustomer())

                } else return@withContext Result.Error(FailedToUpdateCustomer())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * Also used as the follow-up call after loyalty activation and Nike connect or disconnect, so
     * its errors become theirs.
     */
    override suspend fun getCustomerDetails(customerId: String?) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val getUserDetails = customerService.getUserDetails(
                    customerId,
                    fasciaConfigRepository.storeName,
                    CUSTOMER_EXPAND_PROPERTIES,
                    fasciaConfigRepository.channelName
                )
                // An empty body on success is reported as NoCustomerFoundException, the same as a
                // failed request.
                if (getUserDetails.isSuccessful) {
                    val customerApiResponse = getUserDetails.body()
                    return@withContext if (customerApiResponse != null) {
                        Result.Success(customerApiResponse)
                    } else Result.Error(NoCustomerFoundException())
                }

                Result.Error(NoCustomerFoundException())
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * The flag becomes "1" when true and null when false; null is passed straight to the service.
     */
    override suspend fun getStoredPaymentCard(customerId: String?, displayAdyenCards: Boolean) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }

                val getStoredCards = customerService.getStoredCards(
                    customerId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName,
                    if (displayAdyenCards) "1" else null
                )

                // Both a rejected request and an empty body report NoPaymentCardsFound, so an
                // error here does not prove the customer has no cards.
                if (getStoredCards.isSuccessful) {
                    val paymentCardResponse = getStoredCards.body()
                    return@withContext if (paymentCardResponse != null) {
                        Result.Success(paymentCardResponse)
                    } else Result.Error(NoPaymentCardsFound())
                }

                Result.Error(NoPaymentCardsFound())

            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } ?: Result.Error(UnKnownException())

    /**
     * The email is wrapped in a ResetPasswordRequest before sending; a null email is wrapped as
     * is.
     */
    override suspend fun resetPassword(email: String?) = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }

            val resetPasswordRequest = ResetPasswordRequest(email = email)
            val resetPassword = customerService.resetPassword(
                resetPasswordRequest,
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName
            )

            // The reset result body is returned as the success value; if it is missing,
            // FailedToResetPassword is returned even though the status was 2xx.
            if (resetPassword.isSuccessful) {
                val resetResult = resetPassword.body()
                return@withContext if (resetResult != null)
                    Result.Success(resetResult)
                else Result.Error(FailedToResetPassword())
            }

            return@withContext Result.Error(FailedToResetPassword())

        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    } ?: Result.Error(UnKnownException())

    /**
     * Maps a create-customer error body to a domain error. Example: a body that parses to an error
     * with internalCode "CUSTOMER_POST_2" gives CustomerEmailAlreadyExists; a different code, a
     * missing error object, null or empty text, or malformed JSON gives defaultBaseError.
     */
    private fun handleCustomerError(
        errorResponseBody: String?,
        defaultBaseError: BaseException = FailedToCreateCustomer()
    ): Result.Error {
        return try {
            // Gson returns null for null or empty input, which the safe call on the next line
            // handles; malformed JSON throws and is caught below.
            val customerError = Gson().fromJson(
                errorResponseBody,
                CustomerError::class.java
            )
            val error = customerError?.error
            if (error != null && error.internalCode == CUSTOMER_POST_2) {
                Result.Error(CustomerEmailAlreadyExists())
            } else Result.Error(defaultBaseError)
        } catch (ex: Exception) {
            // Parse failures never escape; they fall back to the same default error as an
            // unrecognised code.
            Result.Error(defaultBaseError)
        }
    }
}
