/*
 * Presenter side of the cashier menu, asked to draw its menu items.
 */
package com.renbevia.common.cashier.interfaces;

public interface ICashierPresenter {
    void drawCashierMenuItems();
}
