/*
 * Passes game lookups by external id to RequestsManager, using the listener given at construction.
 * Results reach that listener rather than the caller of this class.
 */
package com.renbevia.presenter;

import com.renbevia.utils.requests.RequestsManager;

import org.json.JSONException;

public class FreeSpinBonusGamesPresenter {
    private RequestsManager.OnGamesByExternalIdResponseListener onGamesByExternalIdResponseListener;

    public FreeSpinBonusGamesPresenter(RequestsManager.OnGamesByExternalIdResponseListener onGamesByExternalIdResponseListener) {
        this.onGamesByExternalIdResponseListener = onGamesByExternalIdResponseListener;
    }

    /**
     * externalIds is passed on as one string. A JSONException is printed and swallowed here, so
     * the caller gets no error back from this method.
     */
    public void getGamesByExternalIds(String externalIds, String language) {
        try {
            RequestsManager.getGamesByExternalIds(externalIds, language, onGamesByExternalIdResponseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
