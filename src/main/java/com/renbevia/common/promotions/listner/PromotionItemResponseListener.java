/*
 * Callback for a single PromotionItem; PromotionsDetailsPresenter relays both methods to it
 * unchanged.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionItem;

public interface PromotionItemResponseListener {
    void onResponse(PromotionItem promotionItem);
    void onEmpty();
}
