package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

/** A promotion category of the new CMS API: slug, icon file name (without ".png") and title. */
public class NewPromotionsModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("slug")
    private String slug;

    @SerializedName("src")
    private String src;

    @SerializedName("title")
    private String title;

    public NewPromotionsModel() {
    }

    public NewPromotionsModel(String slug, String src, String title) {
        this.slug = slug;
        this.src = src;
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /** Never null: the page capitalises its first letter. */
    public String getTitle() {
        // Falls back to the slug, then to a single space. For example, no title with slug "bonus"
        // gives "bonus". The space keeps capitalising the first letter from failing on an empty
        // string.
        return title == null || title.isEmpty() ? (slug == null ? " " : slug) : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
