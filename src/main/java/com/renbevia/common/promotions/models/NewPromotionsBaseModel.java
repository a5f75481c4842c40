/*
 * Gson-mapped envelope for the new promotions feed, holding the status fields code, text and
 * success plus a data list of NewPromotionsModel. NewPromotionsMainPresenter hands that list to
 * NewPromotionBasePage.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPromotionsBaseModel {
    @SerializedName("code")
    private Integer code;

    @SerializedName("text")
    private String text;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("data")
    private List<NewPromotionsModel> data;


    /**
     * Takes primitives and autoboxes them into the Integer and Boolean fields.
     */
    public NewPromotionsBaseModel(int code, String text, boolean success, List<NewPromotionsModel> data) {
        this.code = code;
        this.text = text;
        this.success = success;
        this.data = data;
    }

    /**
     * Unboxes code; if the JSON had no "code" key the field is null and this throws
     * NullPointerException.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same unboxing rule: a null success throws NullPointerException instead of returning false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<NewPromotionsModel> getData() {
        return data;
    }

    public void setData(List<NewPromotionsModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewPromotionsBaseModel{" + "code=" + code + ", text='" + text + '\'' + ", success=" + success + ", data=" + data + '}';
    }
}
