/*
 * Holds a list of strings read from the id key; despite the name, the key maps to a list, not one
 * id.
 */
package com.renbevia.models.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InstanceCustomFields {

    @SerializedName("id")
    @Expose
    private List<String> id;

    public List<String> getId() {
        return id;
    }
}
