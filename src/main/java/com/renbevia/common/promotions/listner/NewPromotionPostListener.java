/*
 * Callback pair for post loads: onResponse gets the list of NewPromotionPost, onEmpty carries
 * nothing.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.NewPromotionPost;

import java.util.List;

public interface NewPromotionPostListener {
    void onResponse(List<NewPromotionPost> data);
    void onEmpty();
}
