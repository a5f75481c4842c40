/*
 * View callbacks for the game URL, whether a jackpot exists, and casino-scheme navigation errors.
 */
package com.renbevia.fragments.web_view.presenter;

public interface IWebView {
    void initWebView(String webViewUrl);
    void isHaveJackpot(boolean isHaveJackpot);
    void handleUnknownError();
}
