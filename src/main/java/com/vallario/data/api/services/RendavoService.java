/*
 * Posts to a URL the caller supplies rather than to a fixed path. getDecisionRequest sends a
 * request body with an Accept header for plain text. sendRendavoEvent posts an event payload as
 * JSON. Both parse the reply as the same response type.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.rendavo.RendavoRequest;
import com.vallario.domain.entities.rendavo.RendavoRequestPayload;
import com.vallario.domain.entities.rendavo.RendavoResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RendavoService {

  @Headers("Accept: text/plain")
  @POST
  Object getDecisionRequest(@Url String shardUrl,
                            @Body RendavoRequest rendavoRequest,
                            Continuation<? super Response<RendavoResponse>> continuation);

  @Headers("Content-Type:application/json")
  @POST
  Object sendRendavoEvent(@Url String shardUrl,
                           @Body RendavoRequestPayload payload,
                           Continuation<? super Response<RendavoResponse>> continuation);
}
