/*
 * Builds the game launch URL and configures a WebView's settings before loading.
 */
package com.renbevia.fragments.web_view.presenter;

import android.content.Context;
import android.webkit.WebView;

public interface IWebViewInteractor {

    String getWebViewUrl(Context context, String gameId, String openTypeF, String token, String swarmLocale);

    void setWebViewSettings(WebView webView);
}
