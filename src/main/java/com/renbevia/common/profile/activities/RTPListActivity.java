/*
 * Lists the child pages of a CMS page in a ListView through CmsItemListAdapter and titles the
 * toolbar with the page's title. The page comes from the intent extras under CMS_MODEL_ITEM when
 * present, and otherwise it is fetched from the CMS. Either way, init builds the list and stops
 * the loader that initView started.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.adapters.CmsItemListAdapter;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.model.CMSPage;
import com.renbevia.common.utils.request.CMSModelRequest;

public class RTPListActivity extends BaseActivity {

    /**
     * Extras key under which callers can pass a Parcelable CMSPage and skip the network fetch.
     */
    public static String CMS_MODEL_ITEM = "cmsModel";
    private ListView questionsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_usercommon);
        configureBackground();
        initView();
        Bundle dataFromIntent = getIntent().getExtras();
        // A missing extras bundle and a bundle without the page both fall back to getFaqInfo.
        if (dataFromIntent != null) {
            CMSPage cmsPage = dataFromIntent.getParcelable(CMS_MODEL_ITEM);
            if (cmsPage == null) {
                getFaqInfo();
            } else {
                init(cmsPage);
            }
        } else {
            getFaqInfo();
        }
    }

    public void getFaqInfo() {

        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItemResp) {

                // Only a status of "ok" fills the list. Any other status, or an error callback,
                // draws nothing and leaves the loader showing.
                if (cmsItemResp.getStatus().equals("ok")) {
                    CMSPage cmsPage = cmsItemResp.getPage();

                    init(cmsPage);
                }

            }

            @Override
            public void onError(String errorType) {
            }
        });

        cmsModelRequest.getCMSModel("casino_rtp-eng", false);
    }

    public void init(CMSPage cmsPage) {
        initToolBar(cmsPage.getTitle());
        // The adapter gets the child pages, this activity as its context and null as its third
        // argument.
        CmsItemListAdapter listViewAdapter = new CmsItemListAdapter(cmsPage.getChildPages(), this, null);
        questionsListView.setAdapter(listViewAdapter);
        stopLoader();
    }

    private void initToolBar(String title) {
        View main_toolbar = findViewById(R.id.main_toolbar);
        TextView pageTitle = main_toolbar.findViewById(R.id.page_title);
        pageTitle.setText(title);
        ImageView backButton = main_toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> onBackPressed());
    }

    private void initView() {
        questionsListView = findViewById(R.id.questions_list_view);
        setLoader(findViewById(R.id.loader_lay));
        startLoader();
    }
}
