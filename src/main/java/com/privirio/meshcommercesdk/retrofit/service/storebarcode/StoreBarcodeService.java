/*
 * Declares one Retrofit GET that resolves a scanned barcode to a ProductCode, with the barcode as
 * a path segment.
 */
package com.privirio.meshcommercesdk.retrofit.service.storebarcode;

import app.product.ProductCode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreBarcodeService {

    @GET("/v2/triplestickerbarcode/{barcode}")
    Call<ProductCode> getTripleStickerBarcode(@Path("barcode") String barcode);
}
