/*
 * Callback that receives the PromotionPost a user selected.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionPost;

public interface PromotionItemClickListner {
    void itemClick(PromotionPost promotionPost);
}
