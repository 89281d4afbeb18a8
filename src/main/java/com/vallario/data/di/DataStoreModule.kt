/*
 * Builds a new PaymentDataStoreDefault from an Android Context on each call, exposed as
 * PaymentDataStore.
 */
package com.vallario.data.di

import android.content.Context

import com.vallario.data.repositories.payment.PaymentDataStore
import com.vallario.data.repositories.payment.PaymentDataStoreDefault

object DataStoreModule {
    fun providePaymentDataStore(
        context: Context
    ): PaymentDataStore = PaymentDataStoreDefault(context)
}
