package com.renbevia.seettings.model;

import com.google.gson.annotations.SerializedName;
import com.renbevia.fragments.account.model.AccountMenuItem;

public class SettingsResponseItem extends AccountMenuItem {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("titleKey")
    private String titleKey;
    @SerializedName("descriptionKey")
    private String descriptionKey;
    @SerializedName("type")
    private String type;
    @SerializedName("checked")
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
