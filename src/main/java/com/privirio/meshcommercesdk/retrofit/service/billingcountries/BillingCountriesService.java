/*
 * Retrofit calls that fetch a CountryList2 for delivery and for billing from two sibling store
 * paths, both filtered by channel. Because both share one response type, the method chosen is what
 * separates the two lists.
 */
package com.privirio.meshcommercesdk.retrofit.service.billingcountries;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model2.CountryList2;

public interface BillingCountriesService {
    @GET("/stores/{storeName}/deliverycountries")
    Call<CountryList2> getDeliveryCountries(@Path("storeName") String storeName,
                                            @Query("channel") String channelCode
    );

    @GET("/stores/{storeName}/billingcountries")
    Call<CountryList2> getBillingCountries(@Path("storeName") String storeName,
                                           @Query("channel") String channelCode
    );
}
