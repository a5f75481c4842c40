/*
 * Reports a chosen bet shop together with its group and child positions.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.BetShop;

public interface OnBetShopClickListener {

    void makeSelection(BetShop betShop, int group, int selectedChild);
}
