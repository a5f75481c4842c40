package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The {@code result} of {@code get_bet_shops}: the cities, each with its betting shops. */
public class City {

    @SerializedName("cities")
    private List<CityItem> city;

    public List<CityItem> getCity() {
        // Null when the JSON has no cities key.
        return city;
    }

    public void setCity(List<CityItem> city) {
        this.city = city;
    }
}
