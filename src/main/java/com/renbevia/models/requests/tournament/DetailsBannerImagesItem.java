/*
 * Holds the list of ImagesItem entries found under the Images key; each entry carries one image
 * URL string.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DetailsBannerImagesItem {

    @SerializedName("Images")
    @Expose
    private List<ImagesItem> images;

    public List<ImagesItem> getImages() {
        return images;
    }
}
