/*
 * Gson-mapped response for one promotion category: a status string, the category itself as a
 * PromotionsModel under "cat", two counts and the "posts" list of PromotionPost.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionCategoryItem {
    @SerializedName("status")
    private String status;

    @SerializedName("cat")
    private PromotionsModel category;

    /**
     * The total is kept as a String while count below is an int, so callers must parse it before
     * comparing the two.
     */
    @SerializedName("count_total")
    private String countTotal;

    /**
     * Primitive int, so a missing "count" key reads as 0, not null.
     */
    @SerializedName("count")
    private int count;

    /**
     * Null when the key is absent; no empty list is substituted.
     */
    @SerializedName("posts")
    private List<PromotionPost> promotionPost;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PromotionPost> getPromotionPost() {
        return promotionPost;
    }

    public void setPromotionPost(List<PromotionPost> promotionPost) {
        this.promotionPost = promotionPost;
    }

    public PromotionsModel getCategory() {
        return category;
    }

    public void setCategory(PromotionsModel category) {
        this.category = category;
    }

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
