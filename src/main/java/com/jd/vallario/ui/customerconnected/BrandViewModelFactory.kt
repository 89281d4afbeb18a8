/*
 * Builds BrandConnectedViewModel instances for ViewModelProvider and passes in the two
 * repositories it was given.
 */
package com.jd.vallario.ui.customerconnected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cart.CartManager
import customer.CustomerRepositoryImpl

class BrandViewModelFactory(
    private val customerRepository: CustomerRepositoryImpl,
    private val cartRepository: CartManager
): ViewModelProvider.Factory {
    /**
     * Reflection needs a public constructor that takes exactly these two types; for any class
     * without one, getConstructor throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(CustomerRepositoryImpl::class.java, CartManager::class.java).newInstance(customerRepository, cartRepository)
    }
}
