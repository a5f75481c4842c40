/*
 * Opens the newer promotions screen: it sets the title and back button, starts the loader, and
 * asks the presenter for this site's promotion categories using the app's locale.
 */
package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.presenter.NewPromotionsMainPresenter;

public class NewPromotionsMainActivity extends PromotionsBaseActivity {

    private NewPromotionsMainPresenter promotionsMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_promotions_main_usercommon);
        configureBackground();
        setupViews();
        promotionsMainPresenter = new NewPromotionsMainPresenter(this, getSwarmLocale());
        // site_id is a string resource parsed to an int, so a non-numeric value throws
        // NumberFormatException here.
        promotionsMainPresenter.getNewPromotionCategory(Integer.parseInt(getString(R.string.site_id)));
    }

    private void setupViews() {
        TextView titleTV = findViewById(R.id.page_title);
        titleTV.setText(getString(R.string.promotions_title_key));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        // setupViews runs before the presenter is created, so the loader is registered and running
        // before the category request is sent.
        setLoader(findViewById(R.id.loader_lay));
        startLoader();
    }
}
