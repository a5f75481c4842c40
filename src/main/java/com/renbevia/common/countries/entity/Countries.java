/*
 * Jackson root of the countries JSON: the "countries" array maps to countriesItems, and any other
 * top-level keys are skipped instead of failing deserialization.
 */
package com.renbevia.common.countries.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Countries {

    @JsonProperty("countries")
    private List<CountriesItem> countriesItems;

    public List<CountriesItem> getCountriesItems() {
        return countriesItems;
    }

    public void setCountriesItems(List<CountriesItem> countriesItems) {
        this.countriesItems = countriesItems;
    }

    /**
     * Text form for logging, wrapping the item list's own toString.
     */
    @Override
    public String toString() {
        return
                "Countries{" +
                        "countries = '" + countriesItems + '\'' +
                        "}";
    }
}
