/*
 * Called with the game ids of the free-spin item the user picked.
 */
package com.renbevia.common.bonuses.listeners;

import java.util.List;

public interface OnFreeSpinItemClickListener {
    void onFreeSpinItemCLicked(List<Integer> gameIds);
}
