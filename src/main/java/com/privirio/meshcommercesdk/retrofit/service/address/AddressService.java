/*
 * Retrofit calls for address lookup: a full Address2 list by postcode, plus two calls that share
 * the predict path and differ only in their query parameters. getPredictiveAddressesByQuery sends
 * query and lastId, while retrievePredictiveAddressById sends retrieve. Both return
 * AddressSuggestion lists, so the caller's choice of method is what decides which parameters reach
 * the server.
 */
package com.privirio.meshcommercesdk.retrofit.service.address;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model2.Address2;
import app.model2.AddressSuggestion;

public interface AddressService {

    @GET("/stores/{storeName}/addresses/lookup")
    Call<List<Address2>> getAddressesByPostcode(@Path("storeName") String storeName,
                                                @Query("postcode") String postcode,
                                                @Query("channel") String channelCode
    );

    @GET("/stores/{storeName}/addresses/lookup/predict")
    Call<List<AddressSuggestion>> getPredictiveAddressesByQuery(@Path("storeName") String storeName,
                                                                @Query("channel") String channelCode,
                                                                @Query("locale") String locale,
                                                                @Query("query") String query,
                                                                @Query(value = "lastId", encoded = true) String lastId
    );

    @GET("/stores/{storeName}/addresses/lookup/predict")
    Call<List<AddressSuggestion>> retrievePredictiveAddressById(@Path("storeName") String storeName,
                                                                @Query("channel") String channelCode,
                                                                @Query("locale") String locale,
                                                                @Query(value = "retrieve", encoded = true) String retrieve
    );


}
