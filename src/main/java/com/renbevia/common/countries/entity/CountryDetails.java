/*
 * Gson reads the country code from countryCode, country_code or country, and the IP from ip or
 * query. Answers that use either naming fill the same fields.
 */
package com.renbevia.common.countries.entity;

import com.google.gson.annotations.SerializedName;

/** Answer of the geo-IP service ({@code geo_api_url}, {@code ?type=json}): where the device is. */
public class CountryDetails {

    @SerializedName(value = "countryCode", alternate = {"country_code", "country"})
    private String countryCode;

    @SerializedName(value = "ip", alternate = {"query"})
    private String ip;

    public CountryDetails() {
    }

    /**
     * Builds a record with only a country code; the IP stays null.
     */
    public CountryDetails(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIp() {
        return ip;
    }
}
