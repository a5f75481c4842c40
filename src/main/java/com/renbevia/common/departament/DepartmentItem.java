package com.renbevia.common.departament;

import com.google.gson.annotations.SerializedName;

/** A (birth) department: the code sent to the backend and the name shown. */
public class DepartmentItem {

    /**
     * Object because the JSON key may be a number or a string; Gson reads JSON numbers here as
     * Double.
     */
    @SerializedName("key")
    private Object key;

    @SerializedName("value")
    private String value;

    public DepartmentItem() {
    }

    public DepartmentItem(Object key, String value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    /** The key as a number, or null when it is not one. */
    public Integer getCode() {
        if (key instanceof Number) {
            // Numbers are truncated: 5.0 gives 5, 5.9 gives 5.
            return ((Number) key).intValue();
        }
        try {
            // Whitespace is trimmed, so " 7 " gives 7.
            return key == null ? null : Integer.parseInt(key.toString().trim());
        } catch (NumberFormatException e) {
            try {
                // Covers numeric strings with decimals: "12.0" gives 12; "abc" gives null.
                return (int) Double.parseDouble(key.toString().trim());
            } catch (NumberFormatException again) {
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return getValue();
    }
}
