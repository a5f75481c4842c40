/*
 * Callback that hands the PoolList of a tapped pool row to the listener.
 */
package com.renbevia.fragments.jackpot.listener;

import com.renbevia.models.jackpot.PoolList;

public interface OnSubJackpotListener {
    void onSubJackpotClicked(PoolList poolList);
}
