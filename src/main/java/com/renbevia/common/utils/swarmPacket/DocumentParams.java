/*
 * Gson-mapped holder for an uploaded document's image data, name and image type.
 */
package com.renbevia.common.utils.swarmPacket;

import com.google.gson.annotations.SerializedName;

public class DocumentParams {
    /**
     * The constructor does not set this field, so it stays 0 unless setImageType is called.
     */
    @SerializedName("image_type")
    private int imageType;
    @SerializedName("image_data")
    private String imageData;
    @SerializedName("name")
    private String name;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getImageData() {
        return imageData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves imageType at its int default of 0. A default Gson omits null string fields, so a null
     * imageData or name is not written.
     */
    public DocumentParams(String imageData, String name) {
        this.imageData = imageData;
        this.name = name;
    }
}
