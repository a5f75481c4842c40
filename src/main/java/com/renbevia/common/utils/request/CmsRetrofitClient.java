/*
 * Builds one Retrofit-backed CmsApiService with a Gson converter the first time it is needed and
 * gives that same instance to every caller. The baseUrl is used only on the first getInstance
 * call; later calls ignore their argument.
 */
package com.renbevia.common.utils.request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CmsRetrofitClient {

    private static CmsRetrofitClient thisInstance;
    private CmsApiService cmsApiService;

    private CmsRetrofitClient(String baseUrl) {

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        cmsApiService = retrofit.create(CmsApiService.class);
    }

    public static CmsRetrofitClient getInstance(String baseUrl) {
        if (thisInstance == null) {
            thisInstance = new CmsRetrofitClient(baseUrl);
        }

        return thisInstance;
    }

    CmsApiService getCmsApiService() {
        return cmsApiService;
    }
}
