/*
 * Fetches media for a data source, with the API version as the first path segment and any extra
 * filters passed as a query map.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.curalate.Curalate;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CuralateService {

  @GET("/{version}/media/{datasource_id}")
  Object getCuralateMedia(
          @Path("version") String version,
          @Path("datasource_id") String dataSourceId,
          @QueryMap(encoded = true) Map<String, String> queryParams,
          Continuation<? super Response<Curalate>> continuation
  );
}
