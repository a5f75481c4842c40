/*
 * Gson model of the product-list answer. Both getters replace a missing field, status with "" and
 * products with a new empty list, so callers need no null checks.
 */
package com.renbevia.common.exchangeshop.dataclass;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Answer of the exchange-shop product list: a status ("ok") and the products. */
public class ExchangeShopItem {

    @SerializedName("status")
    private String status;

    @SerializedName("products")
    private List<Products> products;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Products> getProducts() {
        // The empty list is new on each call, so changes to it do not reach this object.
        return products == null ? new ArrayList<>() : products;
    }
}
