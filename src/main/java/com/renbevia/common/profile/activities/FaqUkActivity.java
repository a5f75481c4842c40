/*
 * Shows the "faq-uk" CMS page for the current locale as HTML text with clickable links, under a
 * toolbar titled with the FAQ string. The loader starts just before the request and is stopped by
 * both the success and error callbacks, so after an error the text stays empty.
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
import com.renbevia.common.views.LoaderViewUserCommon;

public class FaqUkActivity extends BaseActivity {

    private TextView ukFaqText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_uk_usercommon);
        configureBackground();
        // initView runs before the request so the loader and text view exist when a callback
        // fires.
        initView();

        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Html.fromHtml renders the page markup as styled text; its links are tappable
                // through the LinkMovementMethod set in initView.
                ukFaqText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                stopLoader();
            }

            @Override
            public void onError(String error) {
                stopLoader();

            }
        });

        startLoader();
        cmsModelRequest.getCMSModel("faq-uk", true);

    }

    private void initView() {
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        ukFaqText = findViewById(R.id.txt_faq_uk);
        ukFaqText.setMovementMethod(new LinkMovementMethod());

        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.faq));

        ImageView backToCasino = toolbar.findViewById(R.id.back_button);
        backToCasino.setOnClickListener(v -> onBackPressed());


    }
}
