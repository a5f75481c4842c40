/*
 * Opens the promotions list screen and decides where its categories come from. If the main config
 * lists availablePromoCategories, each name becomes a PromotionsModel and the page is built
 * directly from that list. Otherwise the presenter fetches the categories. The loader starts
 * before either path, and onEmptyResponse stops it when nothing comes back.
 */
package com.renbevia.common.promotions.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.listner.PromotionPageResponseListener;
import com.renbevia.common.promotions.models.PromotionModelList;
import com.renbevia.common.promotions.models.PromotionsModel;
import com.renbevia.common.promotions.presenter.PromotionsMainPresenter;
import com.renbevia.common.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PromotionsMainActivity extends PromotionsBaseActivity implements PromotionPageResponseListener {

    private PromotionsMainPresenter promotionsMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_promotions_usercommon);
        configureBackground();
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.promotions_title_key));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        setLoader(findViewById(R.id.loader_lay));
        startLoader();
        promotionsMainPresenter = new PromotionsMainPresenter(this, getSwarmLocale(), this);
        // A null result, meaning the key is missing or not an array, and an empty array both fall
        // through to the presenter request.
        ArrayList<String> availableCategories = getAvailablePromoCategories();
        if (availableCategories != null && !availableCategories.isEmpty()) {
            List<PromotionsModel> promotionsModels = new ArrayList<>();
            for (String category : availableCategories) {
                PromotionsModel model = new PromotionsModel(category);
                promotionsModels.add(model);
            }
            PromotionModelList list = new PromotionModelList(promotionsModels);
            promotionsMainPresenter.buildPromotionBasePage(list);
        } else {
            promotionsMainPresenter.getPromotionCategory();
        }

    }

    @Override
    public void logoutUpdate() {

    }

    @Override
    public void onEmptyResponse() {
        stopLoader();

    }

    /**
     * Returns null when the key is missing or not a JSON array, because getJSONArray throws and
     * the exception is caught here. A present array gives its entries as strings, so
     * ["casino","sport"] yields two category names.
     */
    private ArrayList<String> getAvailablePromoCategories() {
        ArrayList<String> availableCategories = null;
        try {
            JSONArray promoCategories = ConfigUtils.getInstance().getMainJson().getJSONArray("availablePromoCategories");
            if (promoCategories != null) {
                availableCategories = new ArrayList<>();
                for (int i = 0; i < promoCategories.length(); i++) {
                    availableCategories.add(promoCategories.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return availableCategories;
    }
}
