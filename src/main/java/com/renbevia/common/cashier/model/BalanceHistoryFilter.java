/*
 * Gson holder for a balance-history filter response, exposing the array found under the JSON key
 * details as a list of filter items.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceHistoryFilter {

    @SerializedName("details")
    private List<BalanceHistoryFilterItem> filterItemList;

    public List<BalanceHistoryFilterItem> getFilterItemList() {
        return filterItemList;
    }

    public void setFilterItemList(List<BalanceHistoryFilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }
}
