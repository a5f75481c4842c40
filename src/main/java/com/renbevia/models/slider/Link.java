/*
 * A link with a type string and a nested Params object whose only field is an id string, read from
 * the keys type, params and id; all members are read-only.
 */
package com.renbevia.models.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Link {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("params")
    @Expose
    private Params params;

    public String getType() {
        return type;
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
