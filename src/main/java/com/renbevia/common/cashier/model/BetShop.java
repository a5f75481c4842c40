package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

/** A betting shop of a city ({@code get_bet_shops}); cash withdrawals name it by {@code office_id}. */
public class BetShop {

    /**
     * Boxed types, so missing fields stay null rather than 0.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("address")
    private String address;

    @SerializedName("order")
    private Integer order;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null when the JSON has no order.
     */
    public Integer getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "BetShop{id=" + id + ", address='" + address + "'}";
    }
}
