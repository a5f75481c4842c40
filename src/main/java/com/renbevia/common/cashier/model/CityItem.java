/*
 * Groups bet shops under a city name so an expandable RecyclerView can show each city as a
 * collapsed parent row with its shops as children.
 */
package com.renbevia.common.cashier.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityItem implements Parent<BetShop> {

    @SerializedName("name")
    private String name;

    @SerializedName("betshops")
    private List<BetShop> betShopsList;

    public CityItem() {
    }

    public CityItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBetShopsList(List<BetShop> betShopsList) {
        this.betShopsList = betShopsList;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setBetShopsList or Gson fills
     * it.
     */
    @Override
    public List<BetShop> getChildList() {
        return betShopsList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
