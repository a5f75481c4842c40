/*
 * Wraps a status string and a list of Category entries read from the keys status and categories;
 * status goes through the IMainModel getter and setter.
 */
package com.renbevia.models.options;

import com.renbevia.models.IMainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Categories implements IMainModel {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null when the categories key is absent.
     */
    public List<Category> getCategories() {
        return categories;
    }
}
