/*
 * Single-method callback that receives a game's identifier string when invoked.
 */
package com.renbevia.listeners;

public interface GameClickListener {

   void onGameClicked(String gameId);
}
