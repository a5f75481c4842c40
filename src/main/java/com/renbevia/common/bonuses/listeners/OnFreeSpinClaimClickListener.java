/*
 * Called with the bonus whose claim button the user pressed.
 */
package com.renbevia.common.bonuses.listeners;

import com.renbevia.common.bonuses.models.FreeSpinBonusModel;

public interface OnFreeSpinClaimClickListener {
    void onClaimClicked(FreeSpinBonusModel freeSpinBonusModel);
}
