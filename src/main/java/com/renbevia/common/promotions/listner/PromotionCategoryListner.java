/*
 * Callback that receives one PromotionCategoryItem, with no separate empty or error path.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.PromotionCategoryItem;

public interface PromotionCategoryListner {
    void onResponse(PromotionCategoryItem promotionCategoryItem);
}
