/*
 * Fetches the promotion category list from the CMS and builds a PromotionBasePage with the stored
 * Context. When the result is empty, it tells a PromotionPageResponseListener instead. The request
 * is a CMSModelRequest made with the stored language and a no-op CMSModelResponseListener, and the
 * categories arrive through a PromotionResponseListener.
 */
package com.renbevia.common.promotions.presenter;

import android.content.Context;

import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.listner.PromotionPageResponseListener;
import com.renbevia.common.promotions.listner.PromotionResponseListener;
import com.renbevia.common.promotions.models.PromotionModelList;
import com.renbevia.common.promotions.views.PromotionBasePage;
import com.renbevia.common.utils.request.CMSModelRequest;

public class PromotionsMainPresenter {

    private Context context;
    private String language;

    /**
     * Told only about empty results; a successful fetch goes to page building instead.
     */
    private PromotionPageResponseListener promotionPageResponseListener;
    public PromotionsMainPresenter(Context context, String language, PromotionPageResponseListener promotionPageResponseListener) {
        this.context = context;
        this.language = language;
        this.promotionPageResponseListener = promotionPageResponseListener;
    }

    public void getPromotionCategory() {
        CMSModelRequest cmsModelRequest = new CMSModelRequest(language, new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem rawResponse) {
            }

            @Override
            public void onError(String error) {
            }
        });

        cmsModelRequest.getPromotionsCategory(new PromotionResponseListener() {
            @Override
            public void onResponse(PromotionModelList promotionModelList) {
                // The whole PromotionModelList, status included, is handed to the page without any
                // check of its status.
                buildPromotionBasePage(promotionModelList);
            }

            @Override
            public void onEmpty() {
                // The only path that reaches the page listener; PromotionResponseListener has no
                // error method, so failures are not reported here.
                promotionPageResponseListener.onEmptyResponse();
            }
        });
    }

    /**
     * Public, so a list that is already loaded can be turned into a page without a new fetch.
     */
    public void buildPromotionBasePage(PromotionModelList promotionCategoryList) {
        PromotionBasePage promotionBasePage = new PromotionBasePage(promotionCategoryList);
        promotionBasePage.buildPage(context);
    }
}
