/*
 * Retrofit interface with one POST that takes its full target URL, headers and Gson-serialised
 * body per call, overriding the client's base URL.
 */
package com.renbevia.common.seonFraudApi;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface SeonApiService {

    @POST
    Call<JsonObject> sendUserInfo(@Url String url,
                                  @HeaderMap Map<String, String> headers,
                                  @Body SeonBodyModel data);
}
