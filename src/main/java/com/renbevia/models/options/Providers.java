/*
 * Wraps a status and a list of Provider entries read from status and providers; it is the
 * provider-only counterpart of Options, with status through the IMainModel methods.
 */
package com.renbevia.models.options;

import com.renbevia.models.IMainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Providers implements IMainModel {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("providers")
    private List<Provider> providers;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public List<Provider> getProviders() {
        return providers;
    }
}
