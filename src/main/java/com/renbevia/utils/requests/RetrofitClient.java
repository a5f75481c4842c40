/*
 * Builds a single Retrofit client with a Gson converter and exposes its RequestApiService only to
 * this package, through the package-private getter.
 */
package com.renbevia.utils.requests;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private RequestApiService requestApiService;

    private static RetrofitClient thisInstance;

    private RetrofitClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        requestApiService = retrofit.create(RequestApiService.class);
    }

    public static RetrofitClient getInstance(String baseUrl) {
        // Only the first call's baseUrl takes effect; later calls return the existing instance
        // whatever URL they pass.
        if (thisInstance == null)
            thisInstance = new RetrofitClient(baseUrl);
        return thisInstance;
    }

    RequestApiService getRequestApiService() {
        return requestApiService;
    }
}
