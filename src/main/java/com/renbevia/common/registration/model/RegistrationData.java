/*
 * Gson wrapper holding the PageDto list read from the JSON pages array; it is null when that key
 * is absent.
 */
package com.renbevia.common.registration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationData {

    @SerializedName("pages")
    private List<PageDto> pages;

    public List<PageDto> getPageDtos() {
        return pages;
    }

    public void setPageDtos(List<PageDto> pages) {
        this.pages = pages;
    }

}
