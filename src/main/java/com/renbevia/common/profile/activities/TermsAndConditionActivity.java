/*
 * Shows the general terms and conditions from the "general-terms-and-conditions" CMS page in one
 * of three ways. If the page has its own content, that content is wrapped in an HTML document
 * coloured with text_light and loaded into a WebView. If the content is empty, its child pages are
 * shown instead: as a single fragment when there is exactly one, or as a clickable list otherwise.
 * Clicking a list item adds a content fragment on the back stack and hides the list and toolbar.
 * changePageVisibility shows them again on a back press, whether it comes from the activity or
 * from the fragment's listener.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.profile.adapters.CmsItemListAdapter;
import com.renbevia.common.profile.fragments.CMSItemContentFragment;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.listeners.OnCmsItemClickListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.model.CMSPage;
import com.renbevia.common.utils.request.CMSModelRequest;

public class TermsAndConditionActivity extends BaseActivity implements OnCmsItemClickListener,
        OnBackPressedListener {

    private ListView pagesListView;
    private WebView termsAndConditionText;
    private View toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_terms_snd_condition_usercommon);
        configureBackground();
        initView();

        CMSModelRequest request = new CMSModelRequest(getSwarmLocale(),
                new CMSModelResponseListener() {

                    @Override
                    public void onResponse(CMSItem cmsItem) {
                        // An empty content string means the page only groups child pages, so those
                        // are shown instead of text.
                        if (cmsItem.getPage().getContent().isEmpty()) {
                            initPage(cmsItem.getPage());
                        } else {
                            initContentView(cmsItem.getPage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Only the error path stops the loader here; the success paths stop it
                        // inside initPage and initContentView.
                        stopLoader();
                    }
                });
        startLoader();
        request.getCMSModel("general-terms-and-conditions", true);
    }

    private void initView() {
        setLoader(findViewById(R.id.loader_lay));
        termsAndConditionText = findViewById(R.id.txt_terms_and_condition);
        termsAndConditionText.getSettings().setJavaScriptEnabled(true);
        pagesListView = findViewById(R.id.pages_list_view);
        toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.term_and_condition));
        ((ImageView) toolbar.findViewById(R.id.back_button)).setOnClickListener(view -> onBackPressed());
    }

    public void initPage(CMSPage page) {
        termsAndConditionText.setVisibility(View.GONE);
        // With exactly one child page the list is skipped and its fragment is added straight into
        // the container without a back stack entry; with zero or several children the adapter
        // lists them and this activity receives the clicks.
        if (page.getChildPages().size() == 1) {
            CMSItemContentFragment fragment = CMSItemContentFragment.newInstance(page.getChildPages()
                    .get(0), true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.terms_and_condition_container, fragment).commit();
        } else {
            CmsItemListAdapter adapter = new CmsItemListAdapter(page.getChildPages(), this, this);
            pagesListView.setAdapter(adapter);
        }
        stopLoader();
    }

    public void initContentView(CMSPage page) {
        pagesListView.setVisibility(View.GONE);
        termsAndConditionText.setBackgroundColor(getResources().getColor(R.color.transparentColor));
        // ContextCompat gives an ARGB int; for an opaque colour such as 0xFF333333, toHexString
        // gives "ff333333" and substring(2) drops the alpha byte, leaving "333333" for the CSS
        // colour.
        String textColor = Integer.toHexString(ContextCompat.getColor(this, R.color.text_light))
                .substring(2);
        String text = "<html><head><style type=\"text/css\">body{color:#"
                + textColor +
                "}</style></head><body>"
                + page.getContent()
                + "</body></html>";
        // A null base URL with an explicit utf-8 encoding makes the WebView treat the string as a
        // standalone HTML document.
        termsAndConditionText.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "utf-8", null);
        stopLoader();
    }

    @Override
    public void onCmsItemClick(CMSPage cmsPage) {
        CMSItemContentFragment cmsItemContentFragment = CMSItemContentFragment.newInstance(cmsPage, false);
        cmsItemContentFragment.setOnBackPressedListener(this);
        // addToBackStack makes the next back press pop this fragment rather than finish the
        // activity, and the list and toolbar are hidden so the fragment has the screen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.terms_and_condition_container, cmsItemContentFragment).addToBackStack(null)
                .commit();
        pagesListView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super runs first so the fragment back stack pops, and then the list and toolbar are
        // shown again.
        super.onBackPressed();
        changePageVisibility();
    }

    @Override
    public void backPressed() {
        // Called by the content fragment through the OnBackPressedListener set in onCmsItemClick,
        // to restore the list and toolbar.
        changePageVisibility();
    }

    public void changePageVisibility() {
        pagesListView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }
}
