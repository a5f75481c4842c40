/*
 * View side that receives the cashier menu items to show in its adapter.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.CashierMenuItem;

import java.util.List;

public interface ICashierView {
    void drawCashierMenuItemsAdapter(List<CashierMenuItem> cashierMenuItemList);
}
