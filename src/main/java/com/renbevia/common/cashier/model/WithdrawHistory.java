package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Answer of {@code balance_history_v2}: the operations under {@code details}. */
public class WithdrawHistory {

    @SerializedName("details")
    private List<History> history;

    public List<History> getHistory() {
        // A missing list gives a new empty list each call; additions are not kept.
        return history == null ? new ArrayList<>() : history;
    }
}
