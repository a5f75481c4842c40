/*
 * Shows the forgot-password web page named by the forgotPasswordWebUrl entry of the main config
 * JSON inside a WebView. onCreate reads the URL, sets the toolbar title and back button, and then
 * initWebView configures the WebView and loads the page. The URL must be read before initWebView
 * runs, because both the first load and every redirected navigation use it. Back presses step
 * through WebView history before closing the screen.
 */
package com.renbevia.common.registration.view;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.common.R;
import com.renbevia.common.utils.ConfigUtils;

public class ActivityForgotPasswordInWebView extends AppCompatActivity {

    private WebView forgotPasswordWebView;
    private String webURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_in_web_view_usercommon);

        // Read once per creation; the same value is reused by the WebViewClient below.
        webURL = ConfigUtils.getInstance().getMainJson().optString("forgotPasswordWebUrl");

        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.forgot_password_forgot_password_view));

        // Routed through onBackPressed so the toolbar button also walks WebView history first.
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        forgotPasswordWebView = findViewById(R.id.forgot_password_web_view);
        initWebView();
    }

    private void initWebView(){
        WebSettings webSettings = forgotPasswordWebView.getSettings();
        webSettings.setMinimumFontSize(1);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        forgotPasswordWebView.setWebViewClient(new WebViewClient() {
            // Every navigation reloads the configured forgot-password page
            @Override
            public boolean shouldOverrideUrlLoading(WebView viewBuilder, WebResourceRequest request) {
                viewBuilder.loadUrl(webURL);
                // Returning true tells the WebView the navigation was handled here, so the
                // requested URL itself is not loaded.
                return true;
            }
        });

        forgotPasswordWebView.loadUrl(webURL);
    }

    @Override
    public void onBackPressed() {
        if(forgotPasswordWebView.canGoBack()){
            forgotPasswordWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

}
