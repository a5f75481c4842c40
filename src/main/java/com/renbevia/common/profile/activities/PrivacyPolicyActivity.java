/*
 * Shows the privacy policy page loaded from the CMS as HTML text with tappable links, with a
 * loader visible while the request is pending.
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

public class PrivacyPolicyActivity extends BaseActivity {

    private TextView termsAndConditionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_usercommon);
        configureBackground();
        // initView registers the loader view and finds the text view. Both are needed before
        // startLoader and before the response handler runs.
        initView();

        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Html.fromHtml turns the CMS content into styled text, and LinkMovementMethod
                // makes its links respond to taps.
                termsAndConditionText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                termsAndConditionText.setMovementMethod(new LinkMovementMethod());
                stopLoader();
            }

            @Override
            public void onError(String errorType) {
                // On error the loader is only hidden, and the text view keeps whatever the layout
                // defines.
                stopLoader();
            }
        });
        startLoader();
        cmsModelRequest.getCMSModel("privacy-policy",true);
    }

    private void initView(){
        setLoader(findViewById(R.id.loader_lay));
        termsAndConditionText = findViewById(R.id.txt_privacy_and_policy);
        View main_toolbar = findViewById(R.id.main_toolbar);
        TextView pageTitle = main_toolbar.findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.privacy_policy));
        ImageView backButton = main_toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());
    }
}
