/*
 * Shows the grand casino rules screen by fetching a CMS page and rendering its HTML into a text
 * view. Views are bound first, then a loader is started and the request is sent with the current
 * locale. Either callback hides the loader; only a successful response changes the text.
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

public class GrandCasinoRulesActivity extends BaseActivity {

    private TextView grandCasinoRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grand_casino_rules_usercommon);
        configureBackground();
        // The views must be bound before the request goes out, since the success callback fills
        // grandCasinoRules.
        initView();
        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                String info = cmsItem.getPage().getContent();
                grandCasinoRules.setText(Html.fromHtml(info));
                stopLoader();
            }

            @Override
            public void onError(String error) {
                stopLoader();
            }
        });
        startLoader();
        // The page is requested under the CMS key "general-betting-rules", with the same true flag
        // passed by the promotion terms screen.
        cmsModelRequest.getCMSModel("general-betting-rules", true);
    }

    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        grandCasinoRules = findViewById(R.id.txt_grand_casino_rules);
        // Without LinkMovementMethod the links in the rendered HTML would show but not respond to
        // taps.
        grandCasinoRules.setMovementMethod(new LinkMovementMethod());
        View toolbar = findViewById(R.id.main_toolbar);
        TextView title = toolbar.findViewById(R.id.page_title);
        title.setText(getString(R.string.grand_casino_rules));
        ImageView backButton = toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> onBackPressed());
    }

}
