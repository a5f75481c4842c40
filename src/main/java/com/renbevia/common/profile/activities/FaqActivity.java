/*
 * Shows a CMS help page, either passed in through the CMS_MODEL_ITEM extra or, when none is given,
 * fetched for the current locale. A page with exactly one child is shown straight away in a
 * CMSItemContentFragment. Otherwise its children are listed, and tapping one opens its content in
 * a fragment on top while the list and toolbar are hidden. Going back, through the system back
 * action or the fragment's backPressed callback, makes the list and toolbar visible again.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.profile.adapters.CmsItemListAdapter;
import com.renbevia.common.profile.fragments.CMSItemContentFragment;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.listeners.OnCmsItemClickListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.model.CMSPage;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.common.views.LoaderViewUserCommon;

public class FaqActivity extends BaseActivity implements OnCmsItemClickListener, OnBackPressedListener {

    /**
     * Extras key under which a caller can pass a ready CMSPage, which skips the network request.
     */
    public static String CMS_MODEL_ITEM = "cmsModel";
    private View toolbar;
    private ListView questionsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_usercommon);
        configureBackground();
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        initView();
        Bundle extras = getIntent().getExtras();
        // Missing extras and extras without a page both fall back to fetching the page.
        if (extras != null) {
            CMSPage cmsPage = extras.getParcelable(CMS_MODEL_ITEM);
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
            public void onResponse(CMSItem cmsItem) {
                // Only a reply with status "ok" is displayed; any other status leaves the screen
                // unchanged.
                if (cmsItem.getStatus().equals("ok")) {
                    init(cmsItem.getPage());
                }
            }

            @Override
            public void onError(String error) {
                stopLoader();
            }
        });
        // The page key is the fixed prefix joined directly to the locale code, with no separator
        // added.
        cmsModelRequest.getCMSModel("help-popup-".concat(getSwarmLocale()), false);
    }

    public void init(CMSPage cmsPage) {
        // Exactly one child skips the list and is not put on the back stack. Zero or several
        // children go to the list branch, so an empty child list produces an empty list view.
        if (cmsPage.getChildPages().size() == 1) {
            CMSItemContentFragment cmsItemContentFragment = CMSItemContentFragment.newInstance(cmsPage.getChildPages().get(0), true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, cmsItemContentFragment).commit();
        } else {
            initToolBar(cmsPage.getTitle());
            CmsItemListAdapter adapter = new CmsItemListAdapter(cmsPage.getChildPages(), this, this);
            questionsListView.setAdapter(adapter);
        }

        // Ends the loader started in initView, on both the passed-in and the fetched path.
        stopLoader();
    }

    private void initToolBar(String title) {
        TextView titleTextView = toolbar.findViewById(R.id.page_title);
        titleTextView.setText(title);
    }

    private void initView() {
        questionsListView = findViewById(R.id.questions_list_view);
        toolbar = findViewById(R.id.main_toolbar);
        ImageView backToCasino = toolbar.findViewById(R.id.back_button);
        backToCasino.setOnClickListener(v -> onBackPressed());
        startLoader();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The list and toolbar are shown again after the default back handling, whatever that
        // handling closed.
        questionsListView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCmsItemClick(CMSPage cmsItem) {
        CMSItemContentFragment cmsItemContentFragment = CMSItemContentFragment.newInstance(cmsItem, false);
        // Lets the fragment call backPressed here so the hidden list and toolbar are restored.
        cmsItemContentFragment.setOnBackPressedListener(this);
        // addToBackStack lets the back action remove this fragment again instead of leaving the
        // activity.
        getSupportFragmentManager().beginTransaction().add(R.id.container, cmsItemContentFragment).addToBackStack(null).commit();
        // The fragment is added on top of the container, so the list and toolbar are hidden and
        // only its content shows.
        questionsListView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void backPressed() {
        questionsListView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

}
