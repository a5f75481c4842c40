package com.renbevia.common.registration.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A page of the login / registration form JSON ({@code registration_data.pages[]}). */
public class PageDto {

    /** Name of the string resource shown as the page title. */
    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_fields")
    private List<PageField> pageFields;

    public String getPageTitle() {
        return pageTitle;
    }

    public List<PageField> getPageFields() {
        // A missing page_fields gives a fresh list on each call, so adding to it does not change
        // the page.
        return pageFields == null ? new ArrayList<>() : pageFields;
    }
}
