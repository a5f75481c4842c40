/*
 * Sends the geo request asynchronously with type=json and routes the outcome to one of three
 * listener callbacks. A 2xx reply with a body goes to success, any other reply to error, and a
 * thrown network or conversion exception to failure.
 */
package com.renbevia.common.countries.model;

import com.renbevia.common.countries.entity.CountryDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RequestsGeoAPIManager {

    public static CountryDetails getDataResultGeoAPI(final OnCountryDetailsGeoAPIResponseListener onCountryDetailsGeoAPIResponseListener) {
        // Nothing writes to this array, so the method always returns null; callers get results
        // only through the listener.
        final CountryDetails[] details = new CountryDetails[1];

        RetrofitGeoAPIClient.getInstance().getRequestApiService().getData("json").enqueue(new Callback<CountryDetails>() {
            @Override
            public void onResponse(Call<CountryDetails> call, Response<CountryDetails> response) {
                // A successful status with an empty body is reported as an error, not a success.
                if (response.isSuccessful() && response.body() != null) {
                    System.out.println("CountryDetails" + response.body().getCountryCode());
                    onCountryDetailsGeoAPIResponseListener.onCountryDetailsGeoAPISuccess(response.body());
                } else {
                    onCountryDetailsGeoAPIResponseListener.onCountryDetailsGeoAPIError();
                }
            }

            @Override
            public void onFailure(Call<CountryDetails> call, Throwable t) {
                onCountryDetailsGeoAPIResponseListener.onCountryDetailsGeoAPIFailure(t);
            }
        });

        return details[0];
    }

    public interface OnCountryDetailsGeoAPIResponseListener {
        void onCountryDetailsGeoAPISuccess(CountryDetails countryDetails);

        void onCountryDetailsGeoAPIError();

        void onCountryDetailsGeoAPIFailure(Throwable t);
    }
}
