/*
 * Implements the cart data source on top of a remote cart service. Each operation runs on the
 * injected dispatcher and checks connectivity. It then calls one service endpoint scoped by the
 * fascia store name and, for most calls, the channel name, and wraps the outcome in a Result.
 * Adding products, removing products and replacing contents all build a fresh Cart body from the
 * existing contents and send it through the private createCart or updateCart. Transfer calls read
 * a transfer status and, when a cart ID comes back, load the full cart through getCart. Exceptions
 * are printed and become UnKnownException. Unsuccessful or empty responses map to an error
 * specific to the operation.
 */
package com.vallario.data.repositories.cart

import com.google.gson.Gson
import com.vallario.data.api.services.CartService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.Delivery
import com.vallario.domain.entities.cart.DeliverySlot
import com.vallario.domain.entities.cart.customisation.CustomisationSet
import com.vallario.domain.entities.cart.request.CartCustomerPayload
import com.vallario.domain.entities.cart.request.DeliveryMethodRequestBody
import com.vallario.domain.entities.cart.request.DeliveryPayLoad
import com.vallario.domain.entities.cart.request.DeliverySetCustomer
import com.vallario.domain.entities.cart.request.DiscountCodes
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.IdHolder
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.payment.PaymentError
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.cart.ErrorInCartTransfer
import com.vallario.domain.exception.cart.ExpiredCartCannotTransfer
import com.vallario.domain.exception.cart.FailedToApplyDiscount
import com.vallario.domain.exception.cart.FailedToCancelCartTransfer
import com.vallario.domain.exception.cart.FailedToCompleteCartTransfer
import com.vallario.domain.exception.cart.FailedToCreateCart
import com.vallario.domain.exception.cart.FailedToFetchCart
import com.vallario.domain.exception.cart.FailedToSetDeliveryMethod
import com.vallario.domain.exception.cart.FailedToTransferCart
import com.vallario.domain.exception.cart.FailedToUpdateCart
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless apart from its injected collaborators. The store and channel names are read from
 * fasciaConfigRepository on every call, so a change there applies to the next request without
 * rebuilding this object.
 */
class CartDataSourceDefault(
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    val cartService: CartService,
    val customerRepository: CustomerRepository,
    val appConfigRepository: AppConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    CartDataSource {
    /**
     * TYPE_* values tag Content entries and are matched when removing products. TRANSFER_STATUS_*
     * values are compared, case-sensitively, against the status string returned by the transfer
     * endpoints.
     */
    companion object {
        private const val TYPE_CART_PRODUCT = "CartProduct"
        private const val TYPE_PROMO_GROUP = "PromotionGroup"
        private const val PRODUCT_QUANTITY_ONE = 1
        private const val TRANSFER_STATUS_PENDING = "Pending"
        private const val TRANSFER_STATUS_COMPLETE = "Complete"
        private const val TRANSFER_STATUS_ERROR = "Error"
        private const val TRANSFER_STATUS_EXPIRED = "Expired"
    }

    /**
     * Loads one cart by ID. It is also reused by cartTransfer and completeCartTransfer, which nest
     * this withContext inside their own on the same dispatcher.
     */
    override suspend fun getCart(cartId: String): Result<Cart> = withContext(dispatcher) {
        try {
            // Unlike the other operations, this offline check sits inside the try, but an offline
            // device still gets NoNetworkException.
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val cartResponse = cartService.getCart(
                cartId,
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName
            )
            // A successful response with no body counts as a failure, the same as an HTTP error.
            if (cartResponse.isSuccessful) {
                val cart = cartResponse.body()
                if (cart != null) {
                    return@withContext Result.Success(cart)
                } else return@withContext Result.Error(FailedToFetchCart())
            } else return@withContext Result.Error(FailedToFetchCart())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when an exception was caught above, because every other path has already
        // returned.
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Creates a new cart from a fully built body. It is called only by addProducts when there is
     * no existing cart.
     */
    private suspend fun createCart(cartPayload: Cart): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
        try {
            val cartResponse = cartService.createCart(
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName,
                cartPayload
            )
            if (cartResponse.isSuccessful) {
                val createdCart = cartResponse.body()
                if (createdCart != null) {
                    return@withContext Result.Success(createdCart)
                } else {
                    return@withContext Result.Error(FailedToCreateCart())
                }
            } else {
                // For a failed response, the error body is read as text and parsed as a
                // PaymentError when present.
                val errorString = cartResponse.errorBody()?.string()
                if (errorString != null) {
                    val errorBody = GsonInstrumentation.fromJson(
                        Gson(),
                        errorString,
                        PaymentError::class.java
                    )
                    val internalCode = errorBody.error?.internalCode
                }
                // Every unsuccessful response ends as FailedToCreateCart, whether or not an error
                // body was present.
                return@withContext Result.Error(FailedToCreateCart())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Sends a whole replacement body for an existing cart. It backs addProducts, removeProduct and
     * updateCartProducts, all of which pass the complete contents list rather than a delta.
     */
    private suspend fun updateCart(cartId: String, cartPayload: Cart): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val cartResponse = cartService.updateCart(
                    cartId,
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName,
                    cartPayload
                )
                if (cartResponse.isSuccessful) {
                    // The body is returned as Success when non-null; a null body falls through the
                    // elvis to FailedToUpdateCart.
                    cartResponse.body()?.let {
                        return@withContext Result.Success(it)
                    } ?: return@withContext Result.Error(FailedToUpdateCart())
                } else return@withContext Result.Error(FailedToUpdateCart())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Builds a request body holding the existing contents plus one new entry per SKU, then either
     * updates the given cart or creates a new one when cart is null. For example, a cart with two
     * entries and skuList ["A","B"] sends four entries.
     */
    override suspend fun addProducts(
        cart: Cart?,
        skuList: List<String>,
        quantity: Int,
        customisationSets: List<CustomisationSet>,
        giftCardCustomisationPayload: GiftCardCustomisationPayload?
    ): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                // A new Cart is built rather than editing the passed cart, so only channel,
                // contents and customer are sent.
                val cartBody = Cart()
                cartBody.channel = fasciaConfigRepository.channelName

                // getContents copies the existing entries into a new list, so appending new
                // products does not change cart.contents itself.
                val itemContents = getContents(cart)
                addProductsToCart(
                    skuList,
                    quantity,
                    customisationSets,
                    giftCardCustomisationPayload,
                    cartBody,
                    itemContents
                )
                // Set customer id
                customerRepository.peekCustomer()?.let {
                    val customer = Customer()
                    customer.id = it.id
                    customer.isActive = it.isActive
                    cartBody.customer = customer
                }

                val cartCreatedOrUpdated =
                    if (cart != null) {
                        // getID()!! throws when the cart has no ID. The catch below then turns
                        // that into UnKnownException.
                        updateCart(cart.getID()!!, cartBody)
                    } else {
                        createCart(cartBody)
                    }
                cartCreatedOrUpdated?.let {
                    return@withContext it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Appends one Content per SKU to itemContent and then sets that list as the body's contents.
     * Every SKU shares the same quantity, customisation sets and gift card payload.
     */
    private fun addProductsToCart(
        skuList: List<String>,
        quantity: Int,
        customisationSets: List<CustomisationSet>,
        customisationPayload: GiftCardCustomisationPayload?,
        cartBody: Cart,
        itemContent: MutableList<Content>
    ) {
        // Duplicate SKUs are not merged: each occurrence adds its own entry.
        skuList.forEach {
            val product = buildProduct(
                it,
                quantity,
                customisationSets,
                customisationPayload
            )
            itemContent.add(product)
        }
        cartBody.contents = itemContent
    }

    /**
     * Builds one CartProduct entry. A quantity of zero or less becomes 1; for example, 0 or -2
     * gives 1, while 3 stays 3.
     */
    private fun buildProduct(
        sku: String,
        quantity: Int,
        customisationSets: List<CustomisationSet>,
        customisationPayload: GiftCardCustomisationPayload?
    ): Content {
        val product = Content()
        product.SKU = sku
        product.quantity = if (quantity <= 0) PRODUCT_QUANTITY_ONE else quantity
        product.type = TYPE_CART_PRODUCT
        // customData holds the value of the first customisation in the first set, or null when
        // there are no sets or that set has no customisations.
        var customData = if (customisationSets.isNotEmpty())
            customisationSets[0].customisations?.firstOrNull()?.value
        else null

        // Customisation sets are attached only when that first value is a String; otherwise the
        // product is sent without them.
        if (customData is String) {
            // The value is then re-read from the first customisation of the last set. A null
            // customisations list there throws, and the caller turns that into UnKnownException.
            customData = customisationSets[customisationSets.lastIndex].customisations!![0].value

            // An empty last value drops the last set, but only when the list can be cast to
            // MutableList. This removes it from the caller's list object as well.
            if (customData is String && customData.isEmpty()) {
                (customisationSets as? MutableList)?.removeAt(customisationSets.lastIndex)
            }

            product.customisationSets = customisationSets
        }
        // The gift card payload, when given, is attached as the product's notification data.
        customisationPayload?.let { product.cartProductNotification = it }
        return product
    }

    /**
     * Sends every previously applied code plus the new one. For example, applied ["A"] with "B"
     * sends ["A","B"]; a null list sends just ["B"]. Repeated codes are not filtered.
     */
    override suspend fun applyDiscount(
        cartId: String,
        discountCode: String,
        appliedDiscountCodes: List<String>?
    ): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val discountCodes = DiscountCodes()
                val discountCodesParam = mutableListOf<String>()
                appliedDiscountCodes?.let {
                    discountCodesParam.addAll(it)
                }
                discountCodesParam.add(discountCode)
                discountCodes.discountCodes = discountCodesParam

                val discountResponse = cartService.applyDiscountCode(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    discountCodes
                )
                if (discountResponse.isSuccessful) {
                    val cart = discountResponse.body()
                    return@withContext if (cart != null) {
                        Result.Success(cart)
                    } else Result.Error(FailedToApplyDiscount())
                } else return@withContext Result.Error(FailedToApplyDiscount())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Sets a transfer's status to Cancelled by sending a raw JSON string as the update body. The
     * result is Success(true) only when the response is successful and has a body.
     */
    override suspend fun cancelCartTransfer(transferTarget: String):
            Result<Boolean> = withContext(dispatcher) {
        if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
        try {
            val cancelRequest =
                """{"status":"Cancelled"}"""
            val cancelResponse = cartService.cartTransferUpdate(
                fasciaConfigRepository.storeName,
                transferTarget,
                cancelRequest,
                fasciaConfigRepository.channelName
            )

            if (cancelResponse.isSuccessful) {
                cancelResponse.body()?.let {
                    return@withContext Result.Success(true)
                } ?: kotlin.run {
                    return@withContext Result.Error(FailedToCancelCartTransfer())
                }
            } else return@withContext Result.Error(FailedToCancelCartTransfer())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Fetches a transfer and maps its status. Complete and Pending both load the cart named by
     * cartID through getCart. Error and Expired map to their own exceptions, and any other status
     * maps to FailedToTransferCart.
     */
    override suspend fun cartTransfer(transferId: String): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
        try {
            val transferResponse = cartService.cartTransfer(
                fasciaConfigRepository.storeName,
                transferId,
                fasciaConfigRepository.channelName
            )
            if (transferResponse.isSuccessful) {
                val cartTransfer = transferResponse.body()
                cartTransfer?.let {
                    when (it.status) {
                        TRANSFER_STATUS_COMPLETE -> {
                            // A Complete or Pending transfer without a cartID cannot be loaded, so
                            // it fails as FailedToTransferCart.
                            it.cartID?.let { cartId ->
                                return@withContext getCart(cartId)
                            } ?: return@withContext Result.Error(FailedToTransferCart())
                        }
                        TRANSFER_STATUS_PENDING -> {
                            it.cartID?.let { cartId ->
                                return@withContext getCart(cartId)
                            } ?: return@withContext Result.Error(FailedToTransferCart())
                        }
                        TRANSFER_STATUS_ERROR -> {
                            return@withContext Result.Error(ErrorInCartTransfer())
                        }
                        TRANSFER_STATUS_EXPIRED -> {
                            return@withContext Result.Error(ExpiredCartCannotTransfer())
                        }
                        else -> {
                            return@withContext Result.Error(FailedToTransferCart())
                        }
                    }
                } ?: return@withContext Result.Error(FailedToTransferCart())
            }
            // Reached when the transfer response itself was unsuccessful.
            return@withContext Result.Error(FailedToTransferCart())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Marks a transfer as Complete and asks for a channel transition to the current channel. The
     * cart is returned only when the server answers with status Complete and a cartID. Any other
     * status, a missing ID or a missing body gives FailedToCompleteCartTransfer.
     */
    override suspend fun completeCartTransfer(transferTarget: String): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                // The channel name is interpolated directly into the JSON text, and trimIndent
                // strips the common leading whitespace before sending.
                val cancelRequest =
                    """
                    {"status":"Complete", "channelTransition": {
                    "required": true,
                    "channel":"${fasciaConfigRepository.channelName}"
                    }}
                    """.trimIndent()

                val cancelResponse = cartService.cartTransferUpdate(
                    fasciaConfigRepository.storeName,
                    transferTarget,
                    cancelRequest,
                    fasciaConfigRepository.channelName
                )

                if (cancelResponse.isSuccessful) {
                    cancelResponse.body().let { cartTransfer ->
                        cartTransfer?.let {
                            if (it.status == TRANSFER_STATUS_COMPLETE) {
                                // The returned cart comes from a second call through getCart, so
                                // that call can fail on its own with its own errors.
                                it.cartID?.let { cartId ->
                                    return@withContext getCart(cartId)
                                }
                                    ?: kotlin.run {
                                        return@withContext Result.Error(
                                            FailedToCompleteCartTransfer()
                                        )
                                    }
                            } else return@withContext Result.Error(
                                FailedToCompleteCartTransfer()
                            )
                        } ?: kotlin.run {
                            return@withContext Result.Error(
                                FailedToCompleteCartTransfer()
                            )
                        }
                    }
                } else return@withContext Result.Error(FailedToCompleteCartTransfer())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Lowers an entry's quantity by quantityToRemove and sends the whole contents list back. The
     * entry is kept when the remaining quantity is above zero and dropped otherwise. For example,
     * 3 minus 1 leaves 2 and keeps it; 1 minus 1 leaves 0 and removes it.
     */
    override suspend fun removeProduct(
        cart: Cart,
        content: Content,
        quantityToRemove: Int
    ): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val cartBody = Cart()
                cartBody.channel = fasciaConfigRepository.channelName
                val itemContents = getContents(cart)
                // If quantity is lower than 1 do not persist the product.
                val quantitySelected = 0
                // The passed Content object is modified in place, so the caller's entry shows the
                // reduced quantity even if the request later fails.
                content.quantity = content.quantity - quantityToRemove
                // The third argument decides whether the entry is re-added or removed.
                removeOrReplaceProduct(content, itemContents, content.quantity > quantitySelected)
                cartBody.contents = itemContents

                // As in addProducts, a cart without an ID throws here and ends as
                // UnKnownException.
                val cartReplaced = updateCart(cart.getID()!!, cartBody)
                cartReplaced?.let {
                    return@withContext it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Clears the cart's delivery address by sending a default, empty
     * ResetDeliveryAddressRequestBody. A missing body or an error response gives
     * FailedToUpdateCart.
     */
    override suspend fun resetDeliveryAddress(
        cartId: String
    ): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
        try {
            val requestBody = ResetDeliveryAddressRequestBody()
            val resetDeliveryAddressResponse = cartService.resetCartDeliveryAddress(
                cartId,
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName,
                requestBody
            )
            if (resetDeliveryAddressResponse.isSuccessful) {
                val cartResponse = resetDeliveryAddressResponse.body()
                return@withContext if (cartResponse != null) Result.Success(cartResponse)
                else Result.Error(FailedToUpdateCart())
            } else return@withContext Result.Error(FailedToUpdateCart())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Links a customer to the cart by IDs only: the customer, and the billing and delivery
     * addresses when present. It may also include a delivery block. cartFullId goes into the
     * payload, while cartId addresses the endpoint. Failures are reported as FailedToCreateCart.
     */
    override suspend fun setCustomerToCart(
        cartId: String,
        cartFullId: String,
        delivery: Delivery?,
        customer: Customer,
        deliverySlot: DeliverySlot?
    ): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val customerBody = CartCustomerPayload()
                customerBody.id = cartFullId

                val customerId = IdHolder()
                customerId.id = customer.id
                customer.billingAddress()?.let { billingAddress ->
                    val billingAddressId = IdHolder()
                    billingAddressId.id = billingAddress.id
                    customerBody.billingAddress = billingAddressId
                }
                customer.deliveryAddress()?.let { deliveryAddress ->
                    val deliveryAddressId = IdHolder()
                    deliveryAddressId.id = deliveryAddress.id
                    customerBody.deliveryAddress = deliveryAddressId
                }
                customerBody.customer = customerId

                val customerDataBody = DeliverySetCustomer()
                // A delivery slot takes priority. Its date, time slot and method ID are used, and
                // only without a slot does the method ID come from delivery.
                val deliveryMethodId = deliverySlot?.let {
                    customerDataBody.date = it.date
                    customerDataBody.timeSlot =
                        DeliverySlot(it.deliveryMethodId, it.timeSlot.start, it.timeSlot)
                    deliverySlot.deliveryMethodId
                } ?: delivery?.deliveryMethodID

                // The delivery block is attached only when some delivery method ID was found.
                // Without one, no delivery data is sent.
                deliveryMethodId?.run {
                    customerDataBody.deliveryMethodID = this
                    customerBody.delivery = customerDataBody
                }

                // Setting the store ID after attaching still reaches the payload, because
                // customerBody.delivery refers to the same object. When no block was attached, the
                // store ID is not sent.
                if (delivery?.storeID != null) {
                    customerDataBody.storeID = delivery.storeID
                }

                // This endpoint is called with the store name but not the channel name.
                val customerResponse = cartService.setCustomerToCart(
                    fasciaConfigRepository.storeName, cartId,
                    customerBody
                )
                if (customerResponse.isSuccessful) {
                    val cartResponse = customerResponse.body()
                    return@withContext if (cartResponse != null) {
                        Result.Success(cartResponse)
                    } else Result.Error(FailedToCreateCart())
                } else return@withContext Result.Error(FailedToCreateCart())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Wraps the method, optional date, time slot and store into one request body, alongside the
     * optional delivery note, and sends them in a single call.
     */
    override suspend fun setDeliveryMethod(
        cartId: String,
        deliveryMethodId: String,
        date: String?,
        timeSlot: TimeSlot?,
        storeId: String?,
        deliveryNote: String?
    ): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val deliveryMethod =
                    DeliveryMethodRequestBody(deliveryMethodId, date, timeSlot, storeId)

                val deliveryPayload =
                    DeliveryPayLoad(deliveryMethod, deliveryNote)

                val deliverySetResponse = cartService.updateDeliveryMethod(
                    fasciaConfigRepository.storeName,
                    cartId,
                    fasciaConfigRepository.channelName,
                    deliveryPayload
                )
                if (deliverySetResponse.isSuccessful) {
                    val cart = deliverySetResponse.body()
                    return@withContext if (cart != null) {
                        Result.Success(cart)
                    } else Result.Error(FailedToSetDeliveryMethod())
                } else return@withContext Result.Error(FailedToSetDeliveryMethod())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Replaces the cart's whole contents with the given list; a null list is passed straight
     * through as the body's contents. Existing entries missing from the list are not kept.
     */
    override suspend fun updateCartProducts(cart: Cart, content: List<Content>?): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            try {
                val cartBody = Cart()
                cartBody.channel = fasciaConfigRepository.channelName
                cartBody.contents = content

                val cartReplaced = updateCart(cart.getID()!!, cartBody)
                cartReplaced?.let {
                    return@withContext it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }

    /**
     * Returns a new mutable list holding the cart's current entries. It is empty when the cart or
     * its contents are null or empty. The Content objects themselves are shared, not copied.
     */
    @Suppress("all")
    private fun getContents(cart: Cart?): MutableList<Content> {
        val itemContents = mutableListOf<Content>()
        cart?.contents?.isNotEmpty()?.let {
            cart.contents?.forEach {
                itemContents.add(it)
            }
        }
        return itemContents
    }

    /**
     * Finds the first entry equal to productToReplace and removes it. When replace is true it is
     * appended again, which moves it to the end of its list. Inside a PromotionGroup the search
     * covers the group's products. When that removal empties the group and no re-add follows, the
     * group itself is removed.
     */
    private fun removeOrReplaceProduct(
        productToReplace: Content,
        list: MutableList<Content>,
        replace: Boolean
    ) {
        list.forEach {
            // Only PromotionGroup and CartProduct entries are searched; entries of any other type
            // are skipped.
            if (it.type == TYPE_PROMO_GROUP) {
                if (it.products != null) {
                    for (product in it.products!!) {
                        if (product == productToReplace) {
                            (it.products as MutableList<Content>).remove(product)
                            if (replace) {
                                it.products?.add(productToReplace)
                            } else {
                                (it.products as MutableList<Content>).let { products ->
                                    if (products.isEmpty()) list.remove(it)
                                }
                            }
                            // Stops after the first match, so at most one entry is changed per
                            // call.
                            return
                        }
                    }
                }
            } else if (it.type == TYPE_CART_PRODUCT) {
                // Matching uses equals, so an equal but separate Content object also counts as a
                // match.
                if (it == productToReplace) {
                    list.remove(it)
                    // Re-adding puts the updated entry, with its new quantity, at the end of the
                    // top-level list.
                    if (replace) list.add(productToReplace)
                    return
                }
            }
        }
    }
}
