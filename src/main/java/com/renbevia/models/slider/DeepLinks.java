/*
 * Holds one Link read from the link key, which gives a type and its parameters.
 */
package com.renbevia.models.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeepLinks {

    @SerializedName("link")
    @Expose
    private Link link;

    public Link getLink() {
        return link;
    }
}
