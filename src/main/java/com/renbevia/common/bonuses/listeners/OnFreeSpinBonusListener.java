/*
 * Callbacks for loading the new and activated free-spin bonus lists and for a finished claim, with
 * a success and an error method per list.
 */
package com.renbevia.common.bonuses.listeners;

import com.renbevia.common.bonuses.models.FreeSpinBonusModel;

import java.util.List;

public interface OnFreeSpinBonusListener {

    void onNewSpinsSwarmSuccess(List<FreeSpinBonusModel> bonusModels);

    void onNewSpinsSwarmError(String errorMessage);

    void onActivatedSpinsSwarmSuccess(List<FreeSpinBonusModel> bonusModels);

    void onActivatedSpinsSwarmError(String errorMessage);

    void onFreeSpinBonusClaimed();

}
