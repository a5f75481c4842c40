/*
 * Notified by PromotionsMainPresenter when the promotion category request reports nothing to show.
 */
package com.renbevia.common.promotions.listner;

public interface PromotionPageResponseListener {
    void onEmptyResponse();
}
