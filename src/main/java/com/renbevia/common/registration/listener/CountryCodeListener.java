/*
 * Single-method callback that hands its implementer a country name string.
 */
package com.renbevia.common.registration.listener;

public interface CountryCodeListener {
    void onCountryClickListener(String countryName);
}
