/*
 * Lazily builds one Retrofit instance with a Gson converter and hands out the
 * RegistrationApiService created from it.
 */
package com.renbevia.common.utils.request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistrationRetrofitClient {
    private static RegistrationRetrofitClient thisInstance = null;
    private RegistrationApiService registrationApiService;

    private RegistrationRetrofitClient(final String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.registrationApiService = retrofit.create(RegistrationApiService.class);
    }

    /**
     * The first caller's baseUrl fixes the instance; later calls get that same instance back,
     * whatever baseUrl they pass.
     */
    public static RegistrationRetrofitClient getInstance(final String baseUrl) {
        if (thisInstance == null) {
            thisInstance = new RegistrationRetrofitClient(baseUrl);
        }
        return thisInstance;
    }

    /**
     * Package-private, so only classes in this package can reach the service.
     */
    RegistrationApiService getRegistrationApiService() {
        return registrationApiService;
    }
}
