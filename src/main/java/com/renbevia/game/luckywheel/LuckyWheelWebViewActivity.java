/*
 * Loads the lucky wheel page in a JavaScript-enabled WebView and exposes a JS object named
 * Android, whose postMessage the page calls with a JSON message. The page address is built from
 * two config values, the locale, and the user's auth token when one exists. Back presses step back
 * through the page history before leaving the activity. The WebView is stopped and destroyed along
 * with the activity.
 */
package com.renbevia.game.luckywheel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.b.betcobasemodule.locale.BetCoLocaleActivity;
import com.renbevia.R;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the lucky wheel page; when the page asks to open a game (or the bonuses)
 * the activity finishes with {@link #LUCKY_WHEEL_RESULT_CODE} and the game id (or tab name).
 */
public class LuckyWheelWebViewActivity extends BetCoLocaleActivity {

    public static final int LUCKY_WHEEL_RESULT_CODE = 110;
    private static final String JS_INTERFACE_NAME = "Android";
    private static final String ACTION = "action";
    private static final String OPEN_GAME = "openGame";
    private static final String OPEN_BONUSES = "openBonuses";
    private static final String GAME_ID = "gameId";
    private static final String TAB = "tab";
    private static final String TAB_NAME = "tab_name";

    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel_web_view);
        webView = findViewById(R.id.lucky_wheel_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new LuckyWheelJsInterface(), JS_INTERFACE_NAME);
        webView.loadUrl(getLuckyWheelUrl());
    }

    /**
     * Appends language, partnerid and an optional token to the configured base url. If a config
     * lookup throws JSONException, the trace is printed and the starting value is returned.
     */
    private String getLuckyWheelUrl() {
        String url = "";
        try {
            url = ConfigUtil.get("lucky_wheel_base_url")
                    + "language=" + getSwarmLocale()
                    + "&partnerid=" + ConfigUtil.get("site_id");
            String token = DataController.getInstance().getUser().getUserAuthToken();
            // Without a token, the page is loaded without the token parameter.
            if (token != null) {
                url = url.concat("&token=").concat(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, so the page does no more
        // work once the activity is going away.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private final class LuckyWheelJsInterface {

        @JavascriptInterface
        public void postMessage(String message) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // An openGame action forwards the message's gameId under GAME_ID, and openBonuses
                // forwards its tab under TAB_NAME.
                String action = jsonObject.optString(ACTION);
                Intent data = new Intent();
                if (OPEN_GAME.equals(action)) {
                    data.putExtra(GAME_ID, jsonObject.optString(GAME_ID));
                } else if (OPEN_BONUSES.equals(action)) {
                    data.putExtra(TAB_NAME, jsonObject.optString(TAB));
                } else {
                    // Any other action sets no result and leaves the activity open.
                    return;
                }
                // The custom result code, not RESULT_OK, tells the caller that a game or a bonuses
                // tab was requested.
                setResult(LUCKY_WHEEL_RESULT_CODE, data);
                finish();
            } catch (JSONException e) {
                // Malformed JSON is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
