/*
 * Package-private presenter contract: jackpot lookup for a game, launch URL generation and WebView
 * setup, implemented by WebViewPresenter.
 */
package com.renbevia.fragments.web_view.presenter;

import android.content.Context;
import android.webkit.WebView;

import com.renbevia.models.User;

interface IWebViewPresenter {
    void getJackpotsIdListByGame(Context context, String gameId, User user, int jackpotType, int limit);

    void generateWebViewUrl(Context context, String gameId, String openTypeF, String token);

    void setupWebView(WebView webView);
}
