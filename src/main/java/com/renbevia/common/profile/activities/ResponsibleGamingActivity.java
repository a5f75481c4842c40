/*
 * Shows the responsible-gaming text by fetching the "responsible-gaming" CMS page in the Swarm
 * locale and rendering its HTML content in a TextView. The loader is started just before the
 * request and stopped on either the response or the error, so a failed load leaves the text empty.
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

public class ResponsibleGamingActivity extends BaseActivity {

    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_content_layout_usercommon);
        configureBackground();
        // Runs before the request so the loader and text view are bound before startLoader and the
        // response callback use them.
        initView();

        CMSModelRequest request = new CMSModelRequest(getSwarmLocale(),
                new CMSModelResponseListener() {

                    @Override
                    public void onResponse(CMSItem cmsItem) {
                        // Html.fromHtml turns the page's HTML into styled text, and its links are
                        // clickable because initView set a LinkMovementMethod.
                        infoText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                        stopLoader();
                    }

                    @Override
                    public void onError(String error) {
                        stopLoader();
                    }
                });
        startLoader();
        request.getCMSModel("responsible-gaming", true);
    }


    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        infoText = findViewById(R.id.txt_info);
        infoText.setMovementMethod(new LinkMovementMethod());
        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.responsible_gaming));
        ((ImageView) toolbar.findViewById(R.id.back_button)).setOnClickListener(view -> onBackPressed());
    }

}
