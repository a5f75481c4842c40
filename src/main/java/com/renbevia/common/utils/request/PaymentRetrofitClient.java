/*
 * Creates one Retrofit client with a Gson converter the first time it is needed and keeps its
 * PaymentApiService for all callers. Only the baseUrl from the first getInstance call is used, and
 * because the payment calls pass a full @Url, that baseUrl mostly just needs to be a valid base
 * URL.
 */
package com.renbevia.common.utils.request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaymentRetrofitClient {

    private static PaymentRetrofitClient thisInstance;
    private PaymentApiService paymentApiService;

    private PaymentRetrofitClient(String baseUrl) {

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        paymentApiService = retrofit.create(PaymentApiService.class);
    }

    public static PaymentRetrofitClient getInstance(String baseUrl) {
        if (thisInstance == null) {
            thisInstance = new PaymentRetrofitClient(baseUrl);
        }

        return thisInstance;
    }

    PaymentApiService getPaymentApiService() {

        return paymentApiService;
    }
}
