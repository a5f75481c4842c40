/*
 * Connects the web-game screen to the casino and swarm sockets and to the WebView. It asks the
 * casino socket whether a game has jackpots and reports a yes or no to the view, hands the
 * interactor's launch URL to the view, installs a WebViewClient that reports navigation to the
 * casino app scheme as an error, and sends a fixed self-exclusion request whose outcome goes to a
 * panic-button listener. Settings and the client set by setupWebView only affect loads made after
 * it runs.
 */
package com.renbevia.fragments.web_view.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.base.BasePresenter;
import com.renbevia.config.ConfigUtil;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.models.User;
import com.renbevia.models.jackpot.JackpotByGame;
import com.renbevia.models.packets.jackpot.JackpotsIdListByGamePacket;
import com.renbevia.models.packets.main.SelfExclusionPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.CasinoSocket;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.responce.CasinoResponsePacket;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;

public final class WebViewPresenter extends BasePresenter implements IWebViewPresenter {

    private IWebView iWebView;
    /**
     * Passed unchanged into every launch URL as the language parameter.
     */
    private String swarmLocale;
    private WebViewInteractor interactor;

    public WebViewPresenter(IWebView iWebView, String swarmLocale) {
        this.iWebView = iWebView;
        this.swarmLocale = swarmLocale;
        this.interactor = new WebViewInteractor();
    }

    @Override
    public void getJackpotsIdListByGame(Context context, String gameId, User user, int siteId, int currencyId) {
        // Without a connection the request is skipped and the view gets no jackpot callback at
        // all.
        if (!isConnected(context)) return;
        JackpotsIdListByGamePacket packet = new JackpotsIdListByGamePacket();
        int intSiteId;

        // The site id is read from config as text; a config lookup failure ends the call with no
        // callback.
        try {
            intSiteId = Integer.valueOf(ConfigUtil.get("site_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int intGameId;
        // A non-numeric gameId such as "abc" is logged and ends the call, again with no callback
        // to the view.
        try {
            intGameId = Integer.parseInt(gameId);
        } catch (NumberFormatException ex) {
            LogUtils.d(ex.getMessage());
            return;
        }
        // The siteId parameter becomes the third JackpotByGame argument, after the config site id
        // and the parsed game id.
        packet.setParams(new JackpotByGame(intSiteId, intGameId, siteId));

        CasinoSocket.getInstance().send(packet, new OnEventListener<CasinoResponsePacket<List<Long>>, DefaultErrorPacket, BackendErrorModel>() {
            // Both error callbacks only defer to the base listener, so the view hears nothing when
            // the request fails.
            @Override
            public void onBackendError(BackendErrorModel data) {
                super.onBackendError(data);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket data) {
                super.onSwarmError(data);
            }

            @Override
            public void publishEvent(CasinoResponsePacket<List<Long>> data) {
                List<Long> jackpots = data.getData();
                // A null or empty id list means no jackpot; any id at all, for example [42],
                // reports true.
                if (jackpots == null || jackpots.isEmpty()) {
                    iWebView.isHaveJackpot(false);
                } else {
                    iWebView.isHaveJackpot(true);
                }
            }
        });
    }

    @Override
    public void generateWebViewUrl(Context context, String gameId, String openTypeF, String token) {
        // Passes the interactor result straight through, so a config failure reaches the view as
        // an empty URL.
        iWebView.initWebView(interactor.getWebViewUrl(context, gameId, openTypeF, token, swarmLocale));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setupWebView(final WebView webView) {
        // Cookies are enabled through the shared CookieManager, which applies app-wide rather than
        // to this WebView alone.
        CookieManager.getInstance().setAcceptCookie(true);

        interactor.setWebViewSettings(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any URL containing the scheme marker triggers handleUnknownError as soon as a
                // page starts loading, whether or not "://casino" follows.
                if (url.contains("comsoftconstructvbetcasino://casino")
                        || url.contains("comsoftconstructvbetcasino//casino")
                        || url.contains("comsoftconstructvbetcasino")) {

                    iWebView.handleUnknownError();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("comsoftconstructvbetcasino://casino")
                        || url.contains("comsoftconstructvbetcasino//casino")
                        || url.contains("comsoftconstructvbetcasino")) {

                    iWebView.handleUnknownError();
                    // Returning false still lets the WebView load the URL, so onPageStarted may
                    // report the same URL again.
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Sends a self-exclusion request with days and exc_type both fixed at 1, then calls the
     * listener's success method on a normal reply or its failure method with the error text on a
     * swarm or backend error.
     */
    public void setClientSelfExclusion(OnPanicButtonClickListener onPanicButtonClickListener) {
        SelfExclusionPacket packet = new SelfExclusionPacket();
        JsonObject selfExclusionObject = new JsonObject();
        selfExclusionObject.addProperty("days", 1);
        selfExclusionObject.addProperty("exc_type", 1);
        packet.setParams(selfExclusionObject);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> packet) {
                super.publishEvent(packet);
                onPanicButtonClickListener.selfExclusionSuccess();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket data) {
                super.onSwarmError(data);
                onPanicButtonClickListener.selfExclusionFailed(data.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel data) {
                super.onBackendError(data);
                // Backend errors carry their text in the nested details field reached through
                // getData().
                onPanicButtonClickListener.selfExclusionFailed(data.getData().getDetails());
            }
        });
    }
}
