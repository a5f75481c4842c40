/*
 * Fetches the contact-us CMS page for the current swarm locale and renders its HTML in a WebView
 * with a transparent background and JavaScript turned on. initWebView wraps the page content in a
 * small HTML document whose body text uses the app's text_light color. The loader covers the
 * request, and on error nothing is loaded into the WebView.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.utils.request.CMSModelRequest;

public class ContactAsActivity extends BaseActivity {
    private WebView infoWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_usercommon);
        configureBackground();
        // Runs before the request so that infoWebView and the loader are assigned before either
        // callback.
        initView();
        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                initWebView(cmsItem);
                stopLoader();
            }
            @Override
            public void onError(String errorMsg) {
                stopLoader();
            }
        });
        startLoader();
        cmsModelRequest.getCMSModel("contact-us",true);
    }

    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        infoWebView = findViewById(R.id.txt_info);
        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView)toolbar.findViewById(R.id.page_title)).setText(getString(R.string.contact_us));
        ((ImageView)toolbar.findViewById(R.id.back_button)).setOnClickListener(v -> onBackPressed());
    }

    private void initWebView(CMSItem cmsItem) {
        infoWebView.setBackgroundColor(getResources().getColor(R.color.transparentColor));
        infoWebView.getSettings().setJavaScriptEnabled(true);
        infoWebView.setWebChromeClient(new WebChromeClient());
        // text color as RGB hex, alpha byte stripped
        String html = "<html><head><style type=\"text/css\">body{color:#"
                + Integer.toHexString(ContextCompat.getColor(this, R.color.text_light)).substring(2) +"}</style></head><body>" + cmsItem.getPage().getContent() + "</body></html>";
        // For example, a text_light of 0xFF336699 gives the hex "ff336699", which becomes
        // body{color:#336699}. The base URL and history URL are both null.
        infoWebView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
    }
}
