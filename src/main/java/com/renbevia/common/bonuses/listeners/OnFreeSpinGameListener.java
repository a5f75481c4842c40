/*
 * Delivers the game ids fetched for the bonus at a list position, flagged new or activated, or an
 * error message.
 */
package com.renbevia.common.bonuses.listeners;

import com.renbevia.common.bonuses.models.FreeSpinBonusGames;

public interface OnFreeSpinGameListener {
    void onFreeSpinGameIdsSuccess(int position, FreeSpinBonusGames bonusModels, Boolean isNew);
    void onFreeSpinGameIdsError(String errorMessage);

}
