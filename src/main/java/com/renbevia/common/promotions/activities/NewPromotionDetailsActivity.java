/*
 * Shows one promotion passed in the intent: its image, title, HTML content in a WebView,
 * optionally its end date, and an opt-in/opt-out button. For a logged-in user the presenter
 * fetches the player's opt-ins. onGetPlayerOptInsSuccess then shows the button in the state that
 * matches whether this promotion's opt-in code is among them. A button press sends opt-in or
 * opt-out through the presenter and starts the loader. optInResponseSuccess flips the button and
 * stops the loader, while onError shows a dialog. Presenter callbacks post their work to the UI
 * thread.
 */
package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.promotions.listner.OptInResponseListener;
import com.renbevia.common.promotions.models.NewPromotionPost;
import com.renbevia.common.promotions.models.OptInData;
import com.renbevia.common.promotions.models.OptInDetailItem;
import com.renbevia.common.promotions.presenter.NewPromotionsDetailsPresenter;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewPromotionDetailsActivity extends PromotionsBaseActivity implements OptInResponseListener {

    private Button optInBtn;
    private NewPromotionPost promotionPost;
    private NewPromotionsDetailsPresenter promotionsDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promotionsDetailsPresenter = new NewPromotionsDetailsPresenter(this);
        setContentView(R.layout.activity_new_promotion_details_usercommon);
        configureBackground();
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.promotions_title_key));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        // promotionPost is set only when this extra is present, and the code below reads it
        // unconditionally, so the activity expects to be started with it.
        if (getIntent().hasExtra("promotionItemDetails")) {
            promotionPost = (NewPromotionPost) getIntent().getSerializableExtra("promotionItemDetails");
            if (UserCommonManager.isUserLogeIn(this, ConfigurationUtils.getInstance().getUserCommonType())) {
                promotionsDetailsPresenter.getPlayerOptIns();
            }
        }

        ImageView imgIcon = findViewById(R.id.img_icon);
        TextView txtTitle = findViewById(R.id.txt_title);
        WebView wvMoreInfo = findViewById(R.id.txt_more_info);
        TextView tvDate = findViewById(R.id.tv_date);
        optInBtn = findViewById(R.id.opt_in_btn);
        optInBtn.setOnClickListener(v -> {
            // Selected means the user is not yet opted in (see setupOptIn). A selected button
            // therefore sends an opt-in, and an unselected one sends an opt-out.
            if (optInBtn.isSelected()) {
                promotionsDetailsPresenter.optInClick(promotionPost.getOptIn());
            } else {
                promotionsDetailsPresenter.optOutClick(promotionPost.getOptIn());
            }
            startLoader();
        });

        // The image URL is the cms subdomain of the configured base host followed by the post's
        // src path.
        Glide.with(this)
                .load("https://cms." + ConfigUtils.getInstance().getBaseHost() + promotionPost.getSrc())
                .fitCenter()
                .into(imgIcon);

        wvMoreInfo.setBackgroundColor(getResources().getColor(R.color.transparentColor));
        wvMoreInfo.getSettings().setJavaScriptEnabled(true);
        wvMoreInfo.setWebChromeClient(new WebChromeClient());

        // getColor returns ARGB, and toHexString gives eight hex digits for an opaque colour.
        // substring(2) drops the alpha pair, so 0xFF333333 becomes 333333 for the CSS rule.
        String textColor = Integer.toHexString(ContextCompat.getColor(this,
                R.color.text_light)).substring(2);
        // Wraps the content in a minimal HTML page with that body colour. Before that, each
        // occurrence of the spoiler div opening with its checkbox input is removed; the pattern
        // has no regex metacharacters, so it matches literally.
        wvMoreInfo.loadDataWithBaseURL(null,
                "<html><head><style type=\"text/css\">body{color:#" +
                        textColor + "}</style></head><body>" +
                        promotionPost.getContent().replaceAll("<div class=\"spoiler\"><input type=\"checkbox\" />", "") + "</body></html>",
                "text/html; charset=utf-8", "utf-8", null);
        txtTitle.setText(promotionPost.getTitle());

        // The end date appears only when the main config sets isPromotionDateVisible to true.
        // Otherwise tvDate keeps the visibility from its layout.
        if (ConfigUtils.getInstance().getMainJson().optBoolean("isPromotionDateVisible", false)) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(promotionPost.getEndDate());
        }

    }

    /**
     * A linear scan comparing each item's code with this promotion's opt-in code. equals is called
     * on the item's code, so an item with a null code throws.
     */
    private boolean isPromotionContainsInOptIn(List<OptInDetailItem> optInItems) {
        for (int i = 0; i < optInItems.size(); i++) {
            if (optInItems.get(i).getCode().equals(promotionPost.getOptIn())) {
                return true;
            }
        }
        return false;
    }

    private void setupOptIn(boolean isOptedIn) {
        // The button stays hidden unless the promotion has a non-empty opt-in code. Not opted in
        // gives a selected button labelled opt in; opted in gives an unselected one labelled opt
        // out.
        if (promotionPost.getOptIn() != null && !promotionPost.getOptIn().isEmpty()) {
            if (!isOptedIn) {
                optInBtn.setSelected(true);
                optInBtn.setText(R.string.opt_in);
            } else {
                optInBtn.setSelected(false);
                optInBtn.setText(R.string.opt_out);
            }
            optInBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPlayerOptInsSuccess(OptInData optInData) {
        runOnUiThread(() -> {
            // A null or empty opt-in list is treated as not opted in.
            if (optInData != null && optInData.getDetails() != null && optInData.getDetails().size() > 0) {
                setupOptIn(isPromotionContainsInOptIn(optInData.getDetails()));
            } else {
                setupOptIn(false);
            }
        });
    }

    @Override
    public void optInResponseSuccess() {
        runOnUiThread(() -> {
            // The request succeeded, so the button toggles to the opposite state from the one that
            // triggered it, and the loader started in the click handler is stopped.
            if (optInBtn.isSelected()) {
                optInBtn.setText(R.string.opt_out);
                optInBtn.setSelected(false);
            } else {
                optInBtn.setText(R.string.opt_in);
                optInBtn.setSelected(true);
            }
            stopLoader();
        });
    }

    @Override
    public void onError(String errorMessage) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), errorMessage,
                null, null));
    }
}
