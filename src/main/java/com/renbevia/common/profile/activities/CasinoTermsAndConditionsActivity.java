/*
 * Fetches the casino terms-and-conditions CMS page for the current swarm locale and shows its HTML
 * content as styled text. The loader is shown before the request and hidden by either callback. On
 * error, nothing is written to the text view.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.utils.request.CMSModelRequest;

public class CasinoTermsAndConditionsActivity extends BaseActivity {
    private TextView infoText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_content_layout_usercommon);
        configureBackground();
        // Must run before the request so that infoText and the loader are assigned before a
        // callback uses them.
        initView();
        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Html.fromHtml turns the page's HTML into spans, and the LinkMovementMethod set
                // in initView makes any links in it tappable.
                infoText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                stopLoader();
            }
            @Override
            public void onError(String errorMsg) {
                stopLoader();
            }
        });
        startLoader();
        // The string names which CMS page to fetch.
        cmsModelRequest.getCMSModel("casino-terms-and-conditions",true);
    }

    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        infoText = findViewById(R.id.txt_info);
        infoText.setMovementMethod(new LinkMovementMethod());
        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView)toolbar.findViewById(R.id.page_title)).setText(getString(R.string.casino_terms_and_conditions));
        ((ImageView)toolbar.findViewById(R.id.back_button)).setOnClickListener(v -> onBackPressed());
    }

}
