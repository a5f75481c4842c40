/*
 * Callback that receives the NewPromotionPost a user selected from a list.
 */
package com.renbevia.common.promotions.listner;

import com.renbevia.common.promotions.models.NewPromotionPost;

public interface NewPromotionItemClickListener {
    void itemClick(NewPromotionPost post);
}
