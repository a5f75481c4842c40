/*
 * Callback for the category list fetch; PromotionsMainPresenter builds a page from onResponse and
 * forwards onEmpty.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionModelList;

public interface PromotionResponseListener {
    void onResponse(PromotionModelList data);
    void onEmpty();
}
