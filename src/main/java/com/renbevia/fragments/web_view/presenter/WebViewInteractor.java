/*
 * Turns a game id, open mode, session token and locale into a game launch URL from configured
 * values, and applies the WebView settings the game page needs; both methods are stateless and the
 * presenter calls them separately.
 */
package com.renbevia.fragments.web_view.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renbevia.config.ConfigUtil;
import com.renbevia.fragments.web_view.enums.CasinoGameViewType;

import org.json.JSONException;

public final class WebViewInteractor implements IWebViewInteractor {

    @Override
    public String getWebViewUrl(Context context, String gameId, String openTypeF, String token, String swarmLocale) {
        // Stays empty if any config lookup throws, because the assignment below then never
        // completes, so callers get "" rather than a partial URL.
        String destinationURL = "";
        try {
            // The base URL is joined directly to "language=", so the configured base value
            // supplies the query separator.
            destinationURL = ConfigUtil.get("game_base_url") +
                    "language=" + swarmLocale
                    + "&partnerid=" + ConfigUtil.get("site_id")
                    + "&gameid=" + gameId
                    + "&openType=" + openTypeF
                    + "&isMobile=true"
                    + "&devicetypeid=" + ConfigUtil.get("source") +
                    "&exitURL=" + ConfigUtil.get("game_exit_url");

            // Only real-money mode adds the token: "Real" or "REAL" appends "&token=" plus the
            // token, while "fun" leaves it out; openTypeF must not be null.
            if (openTypeF.equalsIgnoreCase(CasinoGameViewType.REAL)) {
                destinationURL = destinationURL.concat("&token=").concat(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return destinationURL;
    }

    @Override
    public void setWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setMinimumFontSize(1);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // This setting is static and process-wide, so the debuggable flag decides it for every
        // WebView in the app, not just this one.
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebChromeClient(new WebChromeClient());
    }
}
