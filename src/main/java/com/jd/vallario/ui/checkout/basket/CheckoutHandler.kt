package com.jd.vallario.ui.checkout.basket

import com.afterpay.android.AfterpayCheckoutV2Handler
import com.afterpay.android.model.ShippingAddress
import com.afterpay.android.model.ShippingOption
import com.afterpay.android.model.ShippingOptionUpdateResult
import com.afterpay.android.model.ShippingOptionsResult

/**
 * Answers the Clearpay express checkout: the address the shopper picks goes to the basket to fetch
 * shipping options, the option picked goes to the basket to be set on the cart, and the results
 * come back through provideShippingOptions and provideShippingOptionUpdate.
 */
class CheckoutHandler(
    val token: String,
    private val onShippingAddressChanged: (ShippingAddress) -> Unit,
    private val onShippingOptionChanged: (ShippingOption) -> Unit
) : AfterpayCheckoutV2Handler {

    var shippingOptionsResult: ShippingOptionsResult? = null
        private set
    var shippingOptionUpdateResult: ShippingOptionUpdateResult? = null
        private set

    fun shippingAddressChanged(address: ShippingAddress) = onShippingAddressChanged(address)

    fun shippingOptionChanged(option: ShippingOption) = onShippingOptionChanged(option)

    fun provideShippingOptions(result: ShippingOptionsResult) {
        shippingOptionsResult = result
    }

    fun provideShippingOptionUpdate(result: ShippingOptionUpdateResult) {
        shippingOptionUpdateResult = result
    }
}
