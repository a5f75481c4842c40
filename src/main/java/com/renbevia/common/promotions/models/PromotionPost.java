package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A promotion post of the CMS (list items of a category and the {@code get_post} answer). */
public class PromotionPost implements Serializable {

    /**
     * Serializable, so a post can be put into intents and bundles.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("date")
    private String date;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Either key name fills this field; when both are present, Gson keeps the last one read.
     */
    @SerializedName(value = "image", alternate = {"thumbnail"})
    private String image;

    @SerializedName("opt_in")
    private String optIn;

    @SerializedName("optinable")
    private Boolean optinable;

    public Integer getId() {
        return id;
    }

    /**
     * The title and content getters never return null; "" stands for a missing value.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOptIn() {
        return optIn;
    }

    public void setOptIn(String optIn) {
        this.optIn = optIn;
    }

    /** Whether the player can opt in to this promotion (false when the CMS does not say). */
    public boolean getOptinable() {
        return optinable != null && optinable;
    }
}
