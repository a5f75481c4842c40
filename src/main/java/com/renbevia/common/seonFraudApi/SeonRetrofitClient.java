/*
 * Lazily creates one Retrofit instance with a Gson converter and exposes the SeonApiService
 * generated from it.
 */
package com.renbevia.common.seonFraudApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class SeonRetrofitClient {

    private static SeonRetrofitClient thisInstance;
    private SeonApiService seonApiService;

    private SeonRetrofitClient(String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        seonApiService = retrofit.create(SeonApiService.class);
    }

    /**
     * The url is used only on the first call; later calls return the existing instance whatever
     * url they pass.
     */
    public static SeonRetrofitClient getInstance(String url) {
        if (thisInstance == null) {
            thisInstance = new SeonRetrofitClient(url);
        }
        return thisInstance;
    }


    SeonApiService getSeonApiService() {
        return seonApiService;
    }
}
