package com.renbevia.common.registration.model;

import com.google.gson.annotations.SerializedName;

/** An entry of a field's {@code field_select_items_map}: the value sent and the text shown. */
public class FieldMap {

    /**
     * Object keeps the JSON type the form sends; numbers come from Gson as Double, so 1 becomes
     * 1.0.
     */
    @SerializedName("key")
    private Object key;

    @SerializedName("value")
    private Object value;

    public FieldMap() {
    }

    public FieldMap(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    /** The shown text; "" rather than null. */
    public Object getValue() {
        return value == null ? "" : value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
