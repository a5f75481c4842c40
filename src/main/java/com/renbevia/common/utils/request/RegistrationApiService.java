/*
 * Retrofit interface that fetches a RegistrationModel with a GET to a URL supplied on each call.
 */
package com.renbevia.common.utils.request;

import com.renbevia.common.registration.model.RegistrationModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RegistrationApiService {

    @GET
    Call<RegistrationModel> getRegistrationModel(@Url String url);
}
