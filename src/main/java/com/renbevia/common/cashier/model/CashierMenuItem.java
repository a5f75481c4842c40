package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

/** An item of the config's {@code cashier.groups[0].group_items}: a key (icon and title) and the deep link it opens. */
public class CashierMenuItem {

    @SerializedName("key")
    private String key;

    /**
     * Reads any of the three key spellings.
     */
    @SerializedName(value = "action_deep_link", alternate = {"deep_link", "deepLink"})
    private String deepLink;

    public String getKey() {
        // Never null: "" when the JSON has no key.
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** Never null: "" when the item opens nothing. */
    public String getDeepLink() {
        return deepLink == null ? "" : deepLink;
    }
}
