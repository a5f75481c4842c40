/*
 * Gson fills the status and the post; getStatus returns "" when the status is absent, so callers
 * can compare it without a null check.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

/** Answer of the CMS {@code get_post} request. */
public class PromotionItem {

    @SerializedName("status")
    private String status;

    @SerializedName("post")
    private PromotionPost promotionPost;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PromotionPost getPromotionPost() {
        return promotionPost;
    }

    public void setPromotionPost(PromotionPost promotionPost) {
        this.promotionPost = promotionPost;
    }
}
