/*
 * Fetches one CMS page chosen by an integer passed in the intent and shows its HTML content as
 * text under a matching toolbar title. onCreate reads the type and calls initView to bind views
 * and pick the title. It then builds a CMSModelRequest whose listener fills the text and hides the
 * progress bar. Views must be bound before the request is sent, because both callbacks touch them.
 * The page slug and the title are picked by the same three-way check on the converted type, with
 * terms and conditions as the fallback.
 */
package com.renbevia.common.registration.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.utils.request.CMSModelRequest;

public class CmsItemActivity extends BaseActivity {

    /**
     * Intent extra key for the integer that selects the CMS page.
     */
    public static final String FIELD_DATA_TYPE = "fieldDataType";
    private int fieldDataType;

    private ProgressBar progressBar;
    private TextView termsAndConditionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_item_usercommon);
        configureBackground();
        Intent intent = getIntent();
        if (intent.hasExtra(FIELD_DATA_TYPE)) {
            // When the extra is absent the field keeps its default 0; the 7 is used only when the
            // extra exists but is not an int.
            fieldDataType = intent.getIntExtra(FIELD_DATA_TYPE, 7);
        }

        initView();
        CMSModelRequest cmsModelRequest = new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Html.fromHtml renders the page markup as styled text in a plain TextView.
                termsAndConditionText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMessage) {
                // On failure only the spinner is hidden, so the text view stays empty and no
                // message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // The same type also drives the title in initView, so a new page type needs a branch in
        // both places.
        if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.PRIVACY_POLICY ){
            cmsModelRequest.getCMSModel("privacy-policy", true);
        } else if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.COOKIE_POLICY ){
            cmsModelRequest.getCMSModel("cookie-policy", true);
        } else if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.KYC ){
            cmsModelRequest.getCMSModel("kyc", true);
        } else {
            cmsModelRequest.getCMSModel("general-terms-and-conditions", true);
        }
    }
    
    private void initView() {
        progressBar = findViewById(R.id.activity_terms_and_conditions_progressbar);
        termsAndConditionText = findViewById(R.id.txt_privacy_and_policy);
        
        View view = findViewById(R.id.main_toolbar);
        TextView title = view.findViewById(R.id.page_title);
        if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.PRIVACY_POLICY ){
            title.setText(getResources().getString(R.string.privacy_policy));
        } else if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.COOKIE_POLICY ){
            title.setText(getResources().getString(R.string.cookie_policy));
        } else if (ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType) == FieldDataType.KYC ){
            title.setText(getResources().getString(R.string.know_your_customer));
        } else {
            title.setText(getResources().getString(R.string.term_and_condition));
        }
        
        ImageView back = view.findViewById(R.id.back_button);
        back.setOnClickListener(v -> onBackPressed());
    }
}
