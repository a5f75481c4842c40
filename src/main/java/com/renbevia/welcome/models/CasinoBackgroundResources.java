/*
 * Gson model holding two background image URLs, one per screen orientation, read from the
 * resources key of CasinoBackground; the accessors only read and write the public fields.
 */
package com.renbevia.welcome.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasinoBackgroundResources {


    /**
     * The serialized name must match the JSON key exactly as written, or Gson leaves this field
     * null.
     */
    @SerializedName("imageUrlPortrate")
    @Expose
    public String imageUrlPortrate;
    @SerializedName("imageUrlLandscape")
    @Expose
    public String imageUrlLandscape;

    public String getImageUrlPortrate() {
        return imageUrlPortrate;
    }

    public void setImageUrlPortrate(String imageUrlPortrate) {
        this.imageUrlPortrate = imageUrlPortrate;
    }

    public String getImageUrlLandscape() {
        return imageUrlLandscape;
    }

    public void setImageUrlLandscape(String imageUrlLandscape) {
        this.imageUrlLandscape = imageUrlLandscape;
    }

    @Override
    public String toString() {
        return "CasinoBackgroundResources{" +
                "imageUrlPortrate='" + imageUrlPortrate + '\'' +
                ", imageUrlLandscape='" + imageUrlLandscape + '\'' +
                '}';
    }
}
