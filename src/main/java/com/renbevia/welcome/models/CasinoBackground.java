/*
 * Gson model for a casino background: a flag saying whether the default background applies, plus a
 * nested object carrying the background image resources, both mapped from JSON by the keys in the
 * annotations.
 */
package com.renbevia.welcome.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasinoBackground {

    @SerializedName("hasDefaultBackground")
    @Expose
    public boolean hasDefaultBackground;
    @SerializedName("resources")
    @Expose
    public CasinoBackgroundResources resources;

    public boolean isHasDefaultBackground() {
        return hasDefaultBackground;
    }

    public void setHasDefaultBackground(boolean hasDefaultBackground) {
        this.hasDefaultBackground = hasDefaultBackground;
    }

    public CasinoBackgroundResources getResources() {
        return resources;
    }

    public void setResources(CasinoBackgroundResources resources) {
        this.resources = resources;
    }

    @Override
    public String toString() {
        return "CasinoBackground{" +
                "hasDefaultBackground=" + hasDefaultBackground +
                ", resources=" + resources +
                '}';
    }
}
