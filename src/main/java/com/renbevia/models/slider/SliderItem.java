/*
 * Holds a status and a list of Widget entries read from status and widgets; unlike the other
 * status wrappers shown, its list also has a setter.
 */
package com.renbevia.models.slider;

import com.renbevia.models.IMainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SliderItem implements IMainModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("widgets")
    @Expose
    private List<Widget> widgets;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    /**
     * Replaces the whole list reference with the one given.
     */
    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }
}
