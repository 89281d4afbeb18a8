/*
 * Single Retrofit GET that lists a store's counties, and it sends no channel query parameter.
 */
package com.privirio.meshcommercesdk.retrofit.service.address;

import java.util.List;

import county.County2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CountiesService {

    @GET("/stores/{storeName}/counties")
    Call<List<County2>> getAddressCounties(@Path("storeName") String storeName
    );
}
