/*
 * Posts one fraud-check request asynchronously and logs the outcome. The constructor builds the
 * JSON headers once, including the license key, so sendUserInfo can be called repeatedly with the
 * same key. The body model is serialised by the shared Retrofit client and sent to the URL passed
 * per call. The reply arrives on Retrofit's callback and is only printed, never handed back to the
 * caller.
 */
package com.renbevia.common.seonFraudApi;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeonApiRequest {

    // Retrofit needs a base URL; the real endpoint is passed to each call via @Url
    private String defaultBaseUrl="http://defaultBaseUrl/";
    /**
     * Sent unchanged with every call; the only varying header value is the key given to the
     * constructor.
     */
    private Map<String, String> header;

    public SeonApiRequest(String seonLicenseKey) {
        header=new HashMap<>();
        header.put("Accept", "application/json");
        header.put("X-API-KEY", seonLicenseKey);
        header.put("Content-Type", "application/json");
        header.put("cache-control", "no-cache");
    }

    public void sendUserInfo(SeonBodyModel seonBodyModel, String seonBaseUrl) {

        // The placeholder base URL matters only if this is the first call that builds the
        // singleton client.
        SeonApiService seonApiService = SeonRetrofitClient.getInstance(defaultBaseUrl).getSeonApiService();

        Call<JsonObject> call = seonApiService.sendUserInfo(seonBaseUrl,header, seonBodyModel);

        // enqueue returns at once, so sendUserInfo never blocks; the callbacks run later.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                System.out.println("onSuccess seon " + response);

                if (response.isSuccessful()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                System.out.println("onFailure "+t.getMessage());
            }
        });
    }

}
