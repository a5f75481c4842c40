/*
 * Gson-mapped list of promotion categories read from the "categories" key, plus a status string;
 * PromotionsMainPresenter builds a PromotionBasePage from it.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionModelList {

    @SerializedName("status")
    private String status;

    @SerializedName("categories")
    private List<PromotionsModel> promotionsModelList;

    /**
     * Sets only the list; status stays null until setStatus or deserialization fills it.
     */
    public PromotionModelList(List<PromotionsModel> promotionsModelList) {
        this.promotionsModelList = promotionsModelList;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PromotionsModel> getPromotionsModelList() {
        return promotionsModelList;
    }

    public void setPromotionsModelList(List<PromotionsModel> promotionsModelList) {
        this.promotionsModelList = promotionsModelList;
    }
}
