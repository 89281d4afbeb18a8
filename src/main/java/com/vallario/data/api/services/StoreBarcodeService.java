/*
 * A single Retrofit barcode lookup; the leading slash resolves /v2/… from the host root, and no
 * store name or channel is sent.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.store.instorebarcode.StoreBarcode;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreBarcodeService {

    @GET("/v2/triplestickerbarcode/{barcode}")
    Object getTripleStickerBarcode(@Path("barcode") String barcode,
                                   Continuation<? super Response<StoreBarcode>> continuation);
}
