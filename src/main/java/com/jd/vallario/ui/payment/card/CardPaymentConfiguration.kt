/*
 * Builds a card payment component for a fragment and puts its input view into a given parent view.
 * The card configuration uses the caller's client key, environment and store-payment flag. The
 * component is built from the stored method when one is given and from the plain method otherwise.
 * The caller gets back a component whose view is already attached and on screen.
 */
package com.jd.vallario.ui.payment.card

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.core.api.Environment
import com.jd.vallario.ui.payment.PaymentConfiguration

import java.util.Locale

/**
 * Payment configuration for card payments
 */
class CardPaymentConfiguration: PaymentConfiguration<CardComponent> {

    override fun createPaymentComponent(
        fragment: Fragment,
        clientKey: String,
        paymentMethod: PaymentMethod?,
        storedPaymentMethod: StoredPaymentMethod?,
        parentView: ViewGroup,
        environment: Environment,
        showStorePaymentField: Boolean
    ): CardComponent {
        // Holder name is always required. The locale is rebuilt from only the default language and
        // country, so any script or variant is dropped.
        val cardConfiguration = CardConfiguration.Builder(fragment.requireContext(), clientKey)
            .setShowStorePaymentField(showStorePaymentField)
            .setHolderNameRequired(true)
            .setEnvironment(environment)
            .setShopperLocale(Locale(Locale.getDefault().language, Locale.getDefault().country))
            .build()

        // A stored method takes precedence when both are given, and paymentMethod is then not
        // read.
        val cardComponent = if (storedPaymentMethod != null) {
            CardComponent.PROVIDER.get(
                fragment,
                storedPaymentMethod,
                cardConfiguration
            )
        } else {
            // Without a stored method, paymentMethod must be non-null, or the !! throws
            // NullPointerException.
            CardComponent.PROVIDER.get(
                fragment,
                paymentMethod!!,
                cardConfiguration
            )
        }

        // The view is attached to the component with the fragment before it is added to
        // parentView, so the returned component already has its input on screen.
        val cardView = CardView(fragment.requireContext())
        cardView.attach(cardComponent, fragment)
        parentView.addView(cardView)
        return cardComponent
    }
}
