/*
 * Declares one Retrofit GET that fetches media for a data source as an InspirationResponse. The
 * query map values are sent unencoded, so callers must percent-encode them.
 */
package com.privirio.meshcommercesdk.retrofit.service.curalate;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import app.model.inspiration.InspirationResponse;

public interface CuralateService {

    @GET("/{version}/media/{datasource_id}")
    Call<InspirationResponse> getCuralateMedia(
            @Path("version") String version,
            @Path("datasource_id") String clientId,
            @QueryMap(encoded = true) Map<String, String> params
    );


}
