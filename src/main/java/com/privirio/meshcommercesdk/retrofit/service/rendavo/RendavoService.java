/*
 * Posts decision requests and events to full URLs that the caller chooses for each call.
 */
package com.privirio.meshcommercesdk.retrofit.service.rendavo;

import rendavo.RendavoDecisionRequest;
import rendavo.RendavoEventPayload;
import rendavo.EntryResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RendavoService {

    @POST
    @Headers({"Accept: text/plain"})
    Call<EntryResult> getDecisionRequest(
            @Url String url,
            @Body RendavoDecisionRequest request
    );

    @POST()
    @Headers("Content-Type:application/json")
    Call<EntryResult> sendRendavoEvent(
            @Url String url,
            @Body RendavoEventPayload event
    );
}
