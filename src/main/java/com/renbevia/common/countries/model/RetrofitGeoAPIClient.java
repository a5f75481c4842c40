/*
 * Lazily builds one Retrofit client with a Gson converter and exposes the generated geo service.
 * The base URL comes from the geo_api_url key in the ConfigUtils main JSON, with a built-in
 * fallback when that value is missing or empty.
 */
package com.renbevia.common.countries.model;

import com.renbevia.common.utils.ConfigUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitGeoAPIClient {

    private static RetrofitGeoAPIClient thisInstance;
    private RequestGeoAPIService requestApiService;

    private RetrofitGeoAPIClient() {
        // ConfigUtils must hold its main JSON before the first getInstance, and the base URL stays
        // fixed for the singleton's lifetime.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getGeoApi(ConfigUtils.getInstance().getMainJson().optString("geo_api_url")))
                .addConverterFactory(GsonConverterFactory.create()).build();
        requestApiService = retrofit.create(RequestGeoAPIService.class);
    }

    public static RetrofitGeoAPIClient getInstance() {
        if (thisInstance == null) {
            thisInstance = new RetrofitGeoAPIClient();
        }
        return thisInstance;
    }

    RequestGeoAPIService getRequestApiService() {
        return requestApiService;
    }

    private String getGeoApi(String url){
        // org.json's optString returns an empty string for a missing key, so this check covers
        // both absent and blank values.
        if(url == null || url.isEmpty()){
            return "https://geoapi.example/?type=json";
        }
        return url;
    }
}
