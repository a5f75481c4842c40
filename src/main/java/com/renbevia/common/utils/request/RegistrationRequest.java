/*
 * Fetches the form model on a background call through a shared Retrofit client built for baseUrl.
 * A usable answer goes to the listener. Failed HTTP answers and network failures are only logged,
 * so the listener gets no call for them.
 */
package com.renbevia.common.utils.request;

import android.util.Log;

import com.renbevia.common.registration.listener.RegistrationResponseListener;
import com.renbevia.common.registration.model.RegistrationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Downloads the JSON that describes the login / registration form pages. */
public class RegistrationRequest {

    private static final String TAG = "RegistrationRequest";

    private final RegistrationResponseListener registrationResponseListener;

    public RegistrationRequest(RegistrationResponseListener registrationResponseListener) {
        this.registrationResponseListener = registrationResponseListener;
    }

    /**
     * @param baseUrl the config host (Retrofit base URL, ends with "/")
     * @param url     the form path or a full URL
     */
    public void getRegistrationModel(String baseUrl, String url) {
        RegistrationRetrofitClient.getInstance(baseUrl).getRegistrationApiService()
                .getRegistrationModel(url)
                .enqueue(new Callback<RegistrationModel>() {
                    @Override
                    public void onResponse(Call<RegistrationModel> call, Response<RegistrationModel> response) {
                        // Needs both a 2xx code and a parsed body. A 2xx answer with an empty body
                        // is logged like a failure.
                        if (response.isSuccessful() && response.body() != null) {
                            // With a null listener the downloaded model is dropped.
                            if (registrationResponseListener != null) {
                                registrationResponseListener.onResponse(response.body());
                            }
                        } else {
                            Log.d(TAG, "form request failed: " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationModel> call, Throwable t) {
                        // Network or parse failures end here.
                        Log.d(TAG, "form request failed: " + t.getMessage());
                    }
                });
    }
}
