/*
 * Read-only model of one language entry, filled by Gson from the name, short, full and order JSON
 * fields. There are no setters, so values come only from deserialization.
 */
package com.renbevia.seettings.model.language;

import com.google.gson.annotations.SerializedName;

public final class LanguageResponseItem {

    @SerializedName("name")
    private String name;
    /**
     * The JSON key short is a Java keyword, so the value is held in a differently named field.
     */
    @SerializedName("short")
    private String jsonMemberShort;
    @SerializedName("full")
    private String full;
    /**
     * Being an int, this stays 0 when the JSON omits order.
     */
    @SerializedName("order")
    private int order;

    public String getName() {
        return name;
    }

    public String getJsonMemberShort() {
        return jsonMemberShort;
    }

    public String getFull() {
        return full;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // Puts every value in quotes, order included, which makes null strings show as 'null'.
        return "LanguageResponseItem{" +
                "name = '" + name + '\'' +
                ",short = '" + jsonMemberShort + '\'' +
                ",full = '" + full + '\'' +
                ",order = '" + order + '\'' +
                "}";
    }
}
