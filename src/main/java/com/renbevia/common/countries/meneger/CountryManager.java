/*
 * Lazily created singleton that caches country details from the geo API. The first request starts
 * a network call, and a successful reply is stored and handed to the listener. Later calls are
 * answered at once from the cache.
 */
package com.renbevia.common.countries.meneger;

import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.countries.model.RequestsGeoAPIManager;

public class CountryManager implements RequestsGeoAPIManager.OnCountryDetailsGeoAPIResponseListener {

    private static CountryManager instance;

    private CountryDetails countryDetails;
    private OnCountryDetailsListener onCountryDetailsListener;

    public static CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    public void getCountryDetails(OnCountryDetailsListener onCountryDetailsListener) {
        // Only the latest listener is kept, so if two calls come before a reply, both start
        // requests and only the second listener is notified.
        this.onCountryDetailsListener = onCountryDetailsListener;

        if (countryDetails != null){
            onCountryDetailsListener.onCountryDetailsProvided(countryDetails);
        } else {
            RequestsGeoAPIManager.getDataResultGeoAPI(this);
        }
    }

    @Override
    public void onCountryDetailsGeoAPISuccess(CountryDetails countryDetails) {
        this.countryDetails = countryDetails;
        onCountryDetailsListener.onCountryDetailsProvided(countryDetails);
    }

    /**
     * Error and failure leave the cache empty and give the listener no callback, so the next
     * getCountryDetails call tries again.
     */
    @Override
    public void onCountryDetailsGeoAPIError() {

    }

    @Override
    public void onCountryDetailsGeoAPIFailure(Throwable t) {

    }

    public interface OnCountryDetailsListener{
        void onCountryDetailsProvided(CountryDetails countryDetails);
    }
}
