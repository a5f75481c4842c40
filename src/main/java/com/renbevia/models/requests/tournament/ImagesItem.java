/*
 * Holds one image URL string read from the ImageUrl key, with only a getter.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImagesItem {

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
