/*
 * Gson-mapped record for one promotion post, with each field bound to a snake_case JSON key
 * through @SerializedName. It implements Serializable, so a whole post can be written with Java
 * serialization. Numbers are boxed Integer and texts are String, so a key missing from the JSON
 * leaves the field null rather than 0.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPromotionPost implements Serializable {
    @SerializedName("id")
    private Integer id;

    /**
     * Kept as the raw JSON string; nothing here parses or checks it as a date.
     */
    @SerializedName("end_date")
    private String endDate;

    /**
     * Boxed, so compare with equals or check for null first; unboxing a missing value throws
     * NullPointerException.
     */
    @SerializedName("show_to")
    private Integer showTo;

    @SerializedName("target")
    private String target;

    /**
     * Stored as a String, not a boolean, so whatever value the feed sends is kept as-is.
     */
    @SerializedName("opt_in")
    private String optIn;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * Paired with src below; both are plain strings and nothing here validates them.
     */
    @SerializedName("src_type")
    private String srcType;

    @SerializedName("src")
    private String src;

    @SerializedName("href")
    private String href;

    /**
     * Sets every field in declaration order; none of the ten arguments is checked, so any may be
     * null.
     */
    public NewPromotionPost(Integer id, String endDate, Integer showTo, String target, String optIn, String title, String content, String srcType, String src, String href) {
        this.id = id;
        this.endDate = endDate;
        this.showTo = showTo;
        this.target = target;
        this.optIn = optIn;
        this.title = title;
        this.content = content;
        this.srcType = srcType;
        this.src = src;
        this.href = href;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getShowTo() {
        return showTo;
    }

    public void setShowTo(Integer showTo) {
        this.showTo = showTo;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getOptIn() {
        return optIn;
    }

    public void setOptIn(String optIn) {
        this.optIn = optIn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public String toString() {
        // Prints every field; string fields are wrapped in single quotes, so a null string shows
        // as 'null' inside the quotes.
        return "NewPromotionPost{" + "id=" + id + ", endDate='" + endDate + '\'' + ", showTo=" + showTo + ", target='" + target + '\'' + ", optIn='" + optIn + '\'' + ", title='" + title + '\'' + ", content='" + content + '\'' + ", srcType='" + srcType + '\'' + ", src='" + src + '\'' + ", href='" + href + '\'' + '}';
    }
}
