/*
 * A second payment interface whose methods all POST to a URL chosen at call time through @Url
 * instead of a fixed path, each with a channel query and a JSON body. A relative url resolves
 * against the Retrofit base URL and an absolute one replaces it, so the same methods can reach
 * endpoints on any host. Calls suspend through the trailing Continuation and return a Response
 * whose body is null on an error status.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.payment.PaymentMethodsPayload;
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload;
import com.vallario.domain.entities.payment.paymentmethods.PaymentMethodsResponse;
import com.vallario.domain.entities.payment.paymentresult.CardPaymentResult;
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload;
import com.vallario.domain.entities.payment.paymentresult.PaymentUpdatePayload;
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentPayload;
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentResponse;
import com.vallario.domain.entities.payment.response.PaymentResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PaymentServices {

    @POST
    Object cardPaymentResult(@Url String url,
                             @Query("channel") String channel,
                             @Body PaymentRequestPayload paymentRequestPayload,
                             Continuation<? super Response<CardPaymentResult>> continuation);

    @POST
    Object getAvailableMethodsForCart(@Url String url,
                                      @Query("channel") String channel,
                                      @Body PaymentMethodsPayload paymentMethodsPayload,
                                      Continuation<? super Response<PaymentMethodsResponse>> continuation);

    @POST
    Object initPaymentMethod(@Url String url,
                             @Query("channel") String channel,
                             @Body InitPaymentPayload initPaymentPayload,
                             Continuation<? super Response<PaymentResponse>> continuation);

    @POST
    Object prePaymentCheck(@Url String url,
                           @Query("channel") String channel,
                           @Body PrePaymentPayload prePaymentPayload,
                           Continuation<? super Response<PrePaymentResponse>> continuation);

    /**
     * Returns the same PaymentResponse type as initPaymentMethod; the two differ only in the
     * PaymentUpdatePayload body and the url the caller passes.
     */
    @POST
    Object updatePaymentMethod(@Url String url,
                               @Query("channel") String channel,
                               @Body PaymentUpdatePayload paymentUpdatePayload,
                               Continuation<? super Response<PaymentResponse>> continuation);

}
