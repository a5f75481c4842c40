/*
 * Callback for a NewPromotionsBaseModel fetch; NewPromotionsMainPresenter builds its page from
 * onResponse and ignores onEmpty.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.NewPromotionsBaseModel;

public interface NewPromotionResponseListener {
    void onResponse(NewPromotionsBaseModel data);
    void onEmpty();
}
