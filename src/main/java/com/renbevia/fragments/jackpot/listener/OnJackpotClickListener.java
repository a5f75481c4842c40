/*
 * Callback reporting which jackpot position the user tapped.
 */
package com.renbevia.fragments.jackpot.listener;

public interface OnJackpotClickListener {
    void onJackpotClicked(int currentPosition);
}
