/*
 * One provider entry with a name and a title read from the keys name and title; it has getters
 * only.
 */
package com.renbevia.models.options;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Provider {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
