/*
 * Builds an iDEAL payment component for a fragment and puts its spinner view into the given parent
 * view. The configuration sets only the client key, environment and shopper locale. The component
 * is built from paymentMethod alone and returned after its view is attached.
 */
package com.jd.vallario.ui.payment.ideal

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.ideal.IdealSpinnerView
import com.jd.vallario.ui.payment.PaymentConfiguration

import java.util.Locale

/**
 * Payment configuration for ideal payments
 */
class IdealPaymentConfiguration : PaymentConfiguration<IdealComponent> {

    override fun createPaymentComponent(
        fragment: Fragment,
        clientKey: String,
        paymentMethod: PaymentMethod?,
        storedPaymentMethod: StoredPaymentMethod?,
        parentView: ViewGroup,
        environment: Environment,
        showStorePaymentField: Boolean
    ): IdealComponent {
        // The locale keeps only the default language and country, the same way as the card flow.
        val idealConfiguration = IdealConfiguration.Builder(fragment.requireContext(), clientKey)
            .setEnvironment(environment)
            .setShopperLocale(Locale(Locale.getDefault().language, Locale.getDefault().country))
            .build()

        // paymentMethod must be non-null here, or the !! throws NullPointerException.
        val idealComponent = IdealComponent.PROVIDER.get(
            fragment,
            paymentMethod!!,
            idealConfiguration
        )

        // The spinner is attached to the component with the fragment and then added to parentView,
        // so its input is visible when the component is returned.
        val idealView = IdealSpinnerView(fragment.requireContext())
        idealView.attach(idealComponent, fragment)
        parentView.addView(idealView)
        return idealComponent
    }
}
