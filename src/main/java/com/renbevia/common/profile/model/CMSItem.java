package com.renbevia.common.profile.model;

import com.google.gson.annotations.SerializedName;

/** Answer of the CMS {@code json=get_page} request: a status ("ok") and the page. */
public class CMSItem {

    @SerializedName("status")
    private String status;

    @SerializedName("page")
    private CMSPage page;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * May be null when the answer has no page; unlike CMSPage's getters, this one has no default.
     */
    public CMSPage getPage() {
        return page;
    }
}
