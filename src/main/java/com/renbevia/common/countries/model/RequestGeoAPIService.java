/*
 * Retrofit definition of a single GET to the base URL itself, with type sent as a query parameter.
 */
package com.renbevia.common.countries.model;

import com.renbevia.common.countries.entity.CountryDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestGeoAPIService {

    @GET(".")
    Call<CountryDetails> getData(@Query("type") String type);

}
