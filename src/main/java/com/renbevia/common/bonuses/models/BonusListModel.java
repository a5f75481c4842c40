/*
 * Gson-mapped holder for the "bonuses" array of a response.
 */
package com.renbevia.common.bonuses.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusListModel {
    @SerializedName("bonuses")
    @Expose
    private List<BonusModel> bonuses = null;

    public List<BonusModel> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<BonusModel> bonuses) {
        this.bonuses = bonuses;
    }
}
