/*
 * Jackson reads one country entry: the code from code or one of its aliases, the name, and the
 * calling code from calling_code or its aliases. Unknown keys are skipped rather than causing a
 * failure.
 */
package com.renbevia.common.countries.entity;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One entry of {@code assets/countries.json} ({@code {"countries":[…]}}). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountriesItem {

    /**
     * The field's own spelling, countyCode, is also listed as an alias, so a key spelled that way
     * is read too.
     */
    @JsonProperty("code")
    @JsonAlias({"countryCode", "country_code", "countyCode"})
    private String countyCode;

    @JsonProperty("name")
    private String name;

    @JsonProperty("calling_code")
    @JsonAlias({"callingCode", "dial_code", "dialCode"})
    private String callingCode;

    public String getCountyCode() {
        return countyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallingCode() {
        return callingCode;
    }

    @Override
    public String toString() {
        // Uses the primary key names, so the text mirrors the JSON form of the entry.
        return "CountriesItem{code='" + countyCode + "', name='" + name + "', calling_code='" + callingCode + "'}";
    }
}
