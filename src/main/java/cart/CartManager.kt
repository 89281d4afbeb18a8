/*
 * Wraps a CartRepository in one shared instance so callers can run cart operations through
 * callbacks instead of coroutines. Each remote operation launches on the manager's own scope,
 * calls one suspend repository method, then switches to Dispatchers.Main to pass the outcome to a
 * ResultCallback or StoreCallback. Domain types and the app's models are converted into each other
 * by writing one to JSON with Gson and parsing it as the other, so the conversions depend on
 * matching field names. The cart id and the locally held model live in fields that initCart,
 * setCartCustomer and the reset methods change. create must run once before current returns
 * anything.
 */
package cart

import android.content.Context
import app.faq.callback.ResultCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.DeliverySlot
import com.vallario.domain.entities.cart.customisation.CustomisationSet
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.repositories.CartRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.commerce.ConnectivityChecker
import app.commerce.ErrorCodeMapper
import app.model2.Customer2 as CustomerDetails
import app.optionmodel.OptionGroupModel as CustomisationSetRequest
import delivery.DeliveryOption
import app.giftcard.GiftOptions
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.CartItem
import app.order.Cart2 as CartModel

/**
 * The class is its own CoroutineScope, so every launch below runs under job on Dispatchers.IO.
 */
@Instrumented
class CartManager private constructor(private val repository: CartRepository) : CoroutineScope {

    companion object Factory {
        /**
         * Set on the first create call and never cleared here, so repositories passed to later
         * create or obtain calls are ignored.
         */
        private var instance: CartManager? = null

        /**
         * Returns the existing instance if there is one; the repository argument only matters on
         * the first call.
         */
        fun create(cleanCartRepository: CartRepository): CartManager? {
            if (instance == null) instance = CartManager(cleanCartRepository)
            return instance
        }

        @JvmStatic
        fun obtain(repository: CartRepository): CartManager? = create(repository)

        /**
         * The manager that create made, or null while none exists.
         */
        @JvmStatic
        fun current(): CartManager? = instance
    }

    /**
     * SupervisorJob stops one failed operation from cancelling the other operations launched on
     * this scope.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * The empty handler swallows any exception thrown inside a launched block, such as a failing
     * repository call or conversion. In that case the caller gets neither onSuccess nor onError.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }

    /**
     * Set by initCart and cleared by reset. The cartId parameters that several operations take are
     * never stored here.
     */
    private var cartId: String? = null
    private var cartReady = false
    /**
     * Holds a fresh CartModel from initCart or the converted result stored by setCartCustomer. It
     * is null after clearCart, resetCart or reset.
     */
    private var cart: CartModel? = null

    // Deep copy through a Gson round trip; null if serialisation fails.
    private fun <T> T.copyViaJson(clazz: Class<T>): T = try {
        val gson = Gson()
        // Writing and parsing with the same Class builds a new object graph, so changes to the
        // copy do not reach the original.
        GsonInstrumentation.fromJson(gson, GsonInstrumentation.toJson(gson, this, clazz), clazz)
    } catch (e: Exception) {
        null as T
    }

    // ────── Model conversions ──────

    private fun List<CartItem>?.toContentList(): List<Content> =
        this.orEmpty().map { item -> GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), item), Content::class.java) }

    /**
     * Gson matches fields by name, so only fields that the two customer types share with
     * compatible types carry over.
     */
    private fun CustomerDetails.toCustomer(): Customer =
        GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), this), Customer::class.java)

    /**
     * A null option gives null instead of being serialised.
     */
    private fun DeliveryOption?.toDeliverySlot(): DeliverySlot? =
        this?.let { GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), it), DeliverySlot::class.java) }

    /**
     * Turns data, a domain Cart, into the app's cart model. A null data is written as JSON null
     * and parses back to null.
     */
    private fun Result.Success<out Cart?>.toCart() =
        GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), data), CartModel::class.java)

    // ────── Cart operations ──────

    fun initCart(cartId: String?) {
        // Stores the given id as it is, but the new model takes its ID from
        // repository.getCartId(), so the two can differ.
        this.cartId = cartId
        // Replaces any earlier model, including the one setCartCustomer stored.
        cart = CartModel().apply { setID(this@CartManager.repository.getCartId()) }
    }

    fun clear()     = clearCart()
    /**
     * Drops the model and resets the repository but keeps cartId, so getCartId still returns the
     * old id; reset clears both.
     */
    fun clearCart() {
        cart = null
        repository.reset()
    }

    /**
     * Same effect as clearCart; context is not read.
     */
    fun resetCart(context: Context) {
        cart = null
        repository.reset()
    }

    fun resetCart() = clearCart()

    /**
     * Forgets the cart id and the model, as when the store changes.
     */
    fun reset() {
        // The id is cleared before clearCart runs, so after reset both getCartId and getCart
        // return null.
        cartId = null
        clearCart()
    }

    /**
     * Clears like clearCart: context and countryCode are not read, and cartId stays set.
     */
    fun logout(context: Context, countryCode: String?) = clearCart()

    /**
     * Takes up the cart id that the repository holds now, as restoreCartId does.
     */
    fun reloadCart(context: Context) {
        // When the repository has no id, nothing changes and the current model and id stay.
        repository.getCartId()?.also { initCart(it) }
    }

    /**
     * The model that initCart and setCartCustomer left, and the id initCart was given.
     */
    fun getCart(): CartModel? = cart

    /**
     * A property view of the same field that getCart returns.
     */
    val cachedCart: CartModel? get() = cart

    fun getCartId(): String? = cartId

    /**
     * No online check is made here, unlike in updateCartProducts. context, networkStatus and
     * cartId are not read.
     */
    fun resetCartDeliveryAddress(context: Context, networkStatus: ConnectivityChecker, callBackListener: ResultCallback<CartModel>, cartId: String) {
        launch {
            val result = repository.resetCartDeliveryAddress()
            withContext(Dispatchers.Main) {
                // Every operation maps results the same way: Success goes through toCart, Error
                // goes through ErrorCodeMapper to a code, and any other Result kind calls neither
                // callback.
                when (result) {
                    is Result.Success -> callBackListener.onSuccess(result.toCart())
                    is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    fun setDeliveryToId(networkStatus: ConnectivityChecker, context: Context, deliveryId: String, cartId: String, deliveryOption: DeliveryOption?, deliveryNote: String?, callBackListener: ResultCallback<CartModel>) {
        launch {
            // Only the option's id and the timeSlot of its converted DeliverySlot are sent. A null
            // option sends both as null. The store argument stays null, and setDeliveryToStore
            // fills it instead.
            val deliveryOptionId = deliveryOption?.id
            val deliverySlot = deliveryOption?.toDeliverySlot()?.timeSlot
            val result = repository.setDeliveryMethod(deliveryId, deliveryOptionId, deliverySlot, null, deliveryNote)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> callBackListener.onSuccess(result.toCart())
                    is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    fun setDeliveryToStore(networkStatus: ConnectivityChecker, context: Context, deliveryOptionId: String, storeId: String, cartId: String, callBackListener: ResultCallback<CartModel>) {
        launch {
            // Same repository call as setDeliveryToId, with only the option id and store id set.
            val result = repository.setDeliveryMethod(deliveryOptionId, null, null, storeId, null)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> callBackListener.onSuccess(result.toCart())
                    is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    fun updateCartProducts(context: Context, networkStatus: ConnectivityChecker, callBackListener: ResultCallback<CartModel>, contentList: List<CartItem>) {
        // When offline, the code 0x01 is reported at once on the calling thread and the repository
        // is not called.
        if (networkStatus.isOnline) {
            launch {
                // Each CartItem becomes a Content through its own JSON round trip.
                val result = repository.updateCartProducts(contentList.toContentList())
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> callBackListener.onSuccess(result.toCart())
                        is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                        else -> Unit
                    }
                }
            }
        } else callBackListener.onError(0x01)
    }

    fun updateQuantity(context: Context, networkStatus: ConnectivityChecker, oldQuantity: Int, content: CartItem, quantity: Int, callBackListener: ResultCallback<CartModel>) {
        launch {
            // 1 adds one more unit of the product; any other value removes one unit
            if (quantity == 1) {
                withContext(Dispatchers.Main) {
                    // Calls addProduct with quantity "1", no customisations or gift options, and
                    // country "GB". addProduct checks connectivity and launches its own coroutine,
                    // so this one only moves to Main to start it.
                    addProduct(context, networkStatus, content.sku, "1", null, null, "GB", callBackListener)
                }
            } else {
                // Builds a Content from the item's SKU, type and quantity. Whatever quantity says,
                // removeProduct then takes away exactly 1. For example, quantity 1 adds one unit,
                // while 0 or 5 each remove one unit. oldQuantity is not read.
                val productContent = Content().apply {
                    SKU = content.sku
                    type = content.type
                    this.quantity = content.quantity
                }
                val result = repository.removeProduct(productContent, 1)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> callBackListener.onSuccess(result.toCart())
                        is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                        else -> Unit
                    }
                }
            }
        }
    }

    fun updateQuantityForPromo(context: Context, networkStatus: ConnectivityChecker, oldQuantity: Int, newQuantity: Int, promoContent: CartItem, quantity: Int, callBackListener: ResultCallback<CartModel>) {
        // newQuantity is not read; the call behaves exactly like updateQuantity with quantity.
        updateQuantity(context, networkStatus, oldQuantity, promoContent, quantity, callBackListener)
    }

    fun addProduct(context: Context, networkStatus: ConnectivityChecker, sku: String, quantity: String, customisations: List<CustomisationSetRequest>?, giftOptions: GiftOptions?, countryCode: String, callBackListener: ResultCallback<CartModel>) {
        // The single SKU is wrapped in a one-element list, so adding one product and adding
        // several follow the same path.
        addProducts(context, networkStatus, listOf(sku), quantity, customisations, giftOptions, countryCode, callBackListener)
    }

    fun addProducts(context: Context, networkStatus: ConnectivityChecker, skuList: List<String>, quantity: String, customisations: List<CustomisationSetRequest>?, giftOptions: GiftOptions?, countryCode: String, callBackListener: ResultCallback<CartModel>) {
        if (networkStatus.isOnline) {
            launch {

                val gson: Gson = Gson()
                // The TypeToken keeps the list's element type, which Gson needs to parse the JSON
                // back as CustomisationSet items rather than maps.
                val customisationsType: Type = object : TypeToken<List<CustomisationSet?>?>() {}.type
                val giftOptionsJson: String = GsonInstrumentation.toJson(gson, giftOptions)
                // A null customisations list is written as JSON null, parses to null, and becomes
                // an empty list when passed to addProducts below. A null giftOptions likewise
                // yields a null gc.
                val customisationsJson: String = GsonInstrumentation.toJson(gson, customisations)

                val skus: List<String> = skuList
                // "3" gives 3. Text such as "two" throws NumberFormatException inside the launch;
                // the scope's handler swallows it and no callback runs.
                val qty: Int = quantity.toInt()
                val customisationSets = GsonInstrumentation.fromJson<List<CustomisationSet>>(gson, customisationsJson, customisationsType)
                val gc = GsonInstrumentation.fromJson(gson, giftOptionsJson, GiftCardCustomisationPayload::class.java)

                val result = repository.addProducts(skus, qty, customisationSets ?: emptyList(), gc)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> callBackListener.onSuccess(result.toCart())
                        is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                        else -> Unit
                    }
                }
            }
        } else callBackListener.onError(0x01)
    }

    fun applyDiscountCode(context: Context, networkStatus: ConnectivityChecker, promoCode: String, cartId: String, callBackListener: ResultCallback<CartModel>) {
        if (networkStatus.isOnline) {
            launch {
                val result = repository.applyDiscountCode(promoCode)
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> callBackListener.onSuccess(result.toCart())
                        is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                        else -> Unit
                    }
                }
            }
        } else callBackListener.onError(0x01)
    }

    /**
     * Returns a new CartModel converted from the repository's peeked cart, or null when there is
     * none. Edits to it never reach the repository.
     */
    fun getPeekCartCopy(): CartModel? =
        repository.peekCart?.let { GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), it), CartModel::class.java) }

    /**
     * Calls initCart with the repository's id before returning it. Returns null without changing
     * anything when there is no id. context and country are not read.
     */
    fun restoreCartId(context: Context, country: String): String? =
        repository.getCartId()?.also { initCart(it) }

    fun cancelCartTransfer(context: Context, networkStatus: ConnectivityChecker, transferTarget: String, callBackListener: StoreCallback) {
        launch {
            // On success onResult gets true, on failure false. In both cases the two other
            // arguments are null, so no error detail reaches the caller.
            val result = repository.cancelCartTransfer(transferTarget)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> callBackListener.onResult(true, null, null)
                    is Result.Error ->   callBackListener.onResult(false, null, null)
                    else -> Unit
                }
            }
        }
    }

    fun setCartCustomer(context: Context, networkStatus: ConnectivityChecker, flag: Boolean, deliveryOption: DeliveryOption?, cart: CartModel, customerDetails: CustomerDetails, callBackListener: ResultCallback<CartModel>) {
        launch {
            val customer = customerDetails.toCustomer()
            val deliverySlot = deliveryOption?.toDeliverySlot()
            val result = repository.setCustomerToCart(customer, deliverySlot)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> {
                        // Stores the converted cart as the local model, then gives the callback a
                        // JSON copy so the caller's changes don't alter the stored model. The copy
                        // is null if serialisation fails. The cart and flag parameters are not
                        // read.
                        this@CartManager.cart = result.toCart()
                        callBackListener.onSuccess(this@CartManager.cart!!.copyViaJson(CartModel::class.java))
                    }
                    is Result.Error -> callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Alias of setCartCustomer with the same arguments.
     */
    fun saveAddress(context: Context, networkStatus: ConnectivityChecker, flag: Boolean, deliveryOption: DeliveryOption?, cart: CartModel, customerDetails: CustomerDetails, callBackListener: ResultCallback<CartModel>) =
        setCartCustomer(context, networkStatus, flag, deliveryOption, cart, customerDetails, callBackListener)

    fun transferCart(context: Context, networkStatus: ConnectivityChecker, transferTarget: String, callBackListener: StoreCallback) {
        launch {
            val result = repository.cartTransfer(transferTarget)
            withContext(Dispatchers.Main) {
                // On success only the new cart's ID is passed, through onMessage. On failure an
                // error code goes to onError.
                when (result) {
                    is Result.Success -> callBackListener.onMessage(result.data.getID())
                    is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    fun fetchCart(context: Context, networkStatus: ConnectivityChecker, flag: Boolean, cartId: String, callBackListener: ResultCallback<CartModel>) {
        launch {
            // Asks the repository for its current cart. cartId and flag are not read, and the
            // result is not kept as the local model.
            val result = repository.getCart()
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> callBackListener.onSuccess(result.toCart())
                    is Result.Error ->   callBackListener.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Reads cartReady, which none of the operations above change.
     */
    fun isCartReady() = cartReady
}
