/*
 * Creates the PaymentService API implementation by calling Retrofit.create on the
 * NetworkModule.CustomerAuthRetrofit instance.
 */
package com.vallario.data.di

import com.vallario.data.api.services.PaymentService

import retrofit2.Retrofit

object ServiceModule {
    fun providePaymentService(
        @NetworkModule.CustomerAuthRetrofit retrofit: Retrofit
    ): PaymentService = retrofit.create(PaymentService::class.java)
}
