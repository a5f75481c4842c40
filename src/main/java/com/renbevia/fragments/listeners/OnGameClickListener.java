/*
 * Callback for a tap on a game tile, passing the tapped game.
 */
package com.renbevia.fragments.listeners;

import com.renbevia.models.games.GameItem;

public interface OnGameClickListener {
    void onGameClicked(GameItem gameItem);
}
