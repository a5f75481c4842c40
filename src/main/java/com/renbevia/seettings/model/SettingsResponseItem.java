/*
 * Settings entry that extends the account menu item; the title and description keys and the type
 * come from JSON, while title, description and checked are plain fields filled and changed through
 * setters after parsing.
 */
package com.renbevia.seettings.model;

import com.renbevia.fragments.account.model.AccountMenuItem;
import com.google.gson.annotations.SerializedName;

public class SettingsResponseItem extends AccountMenuItem {

    @SerializedName("title_key")
    private String titleKey;
    @SerializedName("description_key")
    private String descriptionKey;
    @SerializedName("type")
    private String type;
    /**
     * Title and description start null and checked starts false until their setters are called.
     */
    private String title;
    private String description;
    private boolean checked;

    /**
     * titleKey has only a getter, while descriptionKey can be overwritten through its setter.
     */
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
