/*
 * Callback contract for a games-by-category load: the parsed list on success, or an error message
 * or a throwable on failure.
 */
package com.renbevia.fragments.casino.listeners;

import com.renbevia.models.CasinoItem;

import java.util.List;

public interface OnGamesByCategory {
    void onGamesByCategorySuccess(List<CasinoItem> casinoItems);
    void onGamesByCategoryError(String message);
    void onGamesByCategoryThrowable(Throwable e);
}
