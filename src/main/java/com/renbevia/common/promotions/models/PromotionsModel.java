/*
 * Gson model whose name and image each accept two JSON keys, with a title that falls back to the
 * name.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

/** A promotion category of the CMS; {@link #getName()} is the slug its posts are requested by. */
public class PromotionsModel {

    /**
     * Filled from "slug" or "name"; if both appear in one object, Gson keeps the last one it
     * reads.
     */
    @SerializedName(value = "slug", alternate = {"name"})
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName(value = "image", alternate = {"icon"})
    private String image;

    public PromotionsModel() {
    }

    /**
     * For a category built in code, the name also serves as its title.
     */
    public PromotionsModel(String name) {
        this.name = name;
        this.title = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Falls back to the name, then to "", so the result is never null.
     */
    public String getTitle() {
        return title == null ? (name == null ? "" : name) : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
