package com.jd.vallario.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.checkout.PaymentPersistRepository
import app.checkout.PaymentPersistStore
import app.commerce.RepositoryFactory
import app.location2.LocationProvider
import com.jd.vallario.ui.taggstar.TaggStarUiUtil
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository

/**
 * Start-up work of a configured store: the cart manager over the cart repository, the check of a
 * pending payment each time the app comes to the foreground, location once it is permitted, and
 * the social proof visitor.
 */
class AppInitializer {
    companion object {
        fun start(context: Context, cartRepository: CartRepository, customerRepository: CustomerRepository) {
            RepositoryFactory.createCartManager(cartRepository)
            val observer = AppLifeCycleObserver(context)
            AppLifeCyclePresenter(
                observer,
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                RepositoryFactory.createCustomerPrefs(customerRepository)
            ).start()
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            enableLocationIfPermitted(context)
            TaggStarUiUtil.initialize(context)
        }

        /**
         * Turns location back on once the permission is granted; a refusal leaves it as it is.
         */
        fun enableLocationIfPermitted(context: Context) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationProvider.locationEnabled = true
            }
        }
    }
}
