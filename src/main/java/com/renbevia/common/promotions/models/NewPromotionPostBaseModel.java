package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Answer of the new CMS API for the posts of a promotion category (same envelope as {@link NewPromotionsBaseModel}). */
public class NewPromotionPostBaseModel {

    @SerializedName("code")
    private Integer code;

    @SerializedName("text")
    private String text;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("data")
    private List<NewPromotionPost> data;

    public Integer getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    /**
     * A missing success field counts as failure.
     */
    public boolean isSuccess() {
        return success != null && success;
    }

    public List<NewPromotionPost> getData() {
        // When data is missing, returns a new empty list that does not belong to the model, so
        // adding to it changes nothing.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<NewPromotionPost> data) {
        this.data = data;
    }
}
