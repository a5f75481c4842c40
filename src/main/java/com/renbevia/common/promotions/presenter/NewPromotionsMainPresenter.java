/*
 * Fetches a new-promotions category from the CMS and builds a NewPromotionBasePage from it using
 * the stored Context. The CMSModelRequest gets the stored language and a do-nothing listener, and
 * the category result arrives through a separate NewPromotionResponseListener.
 */
package com.renbevia.common.promotions.presenter;

import android.content.Context;

import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.listner.NewPromotionResponseListener;
import com.renbevia.common.promotions.models.NewPromotionsBaseModel;
import com.renbevia.common.promotions.models.NewPromotionsModel;
import com.renbevia.common.promotions.views.NewPromotionBasePage;
import com.renbevia.common.utils.request.CMSModelRequest;

import java.util.List;

public class NewPromotionsMainPresenter {

    private Context context;
    private String language;

    public NewPromotionsMainPresenter(Context context, String language) {
        this.context = context;
        this.language = language;
    }

    public void getNewPromotionCategory(int categoryID) {
        // The constructor listener does nothing; results for this call come only from the listener
        // passed below.
        CMSModelRequest cmsModelRequest = new CMSModelRequest(language, new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem rawResponse) {
            }

            @Override
            public void onError(String error) {
            }
        });

        cmsModelRequest.getNewPromotionsCategory(categoryID, new NewPromotionResponseListener() {
            @Override
            public void onResponse(NewPromotionsBaseModel baseModel) {
                // Only the data list is passed on; code, text and success are not checked, so a
                // response whose success is false still builds a page.
                buildPromotionBasePage(baseModel.getData());
            }

            // An empty result is swallowed: no page is built and no caller is told.
            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * Public, so a caller that already holds a list can build the page without a fetch; uses the
     * Context given at construction.
     */
    public void buildPromotionBasePage(List<NewPromotionsModel> promotionCategoryList) {
        NewPromotionBasePage promotionBasePage = new NewPromotionBasePage(promotionCategoryList);
        promotionBasePage.buildPage(context);
    }
}
