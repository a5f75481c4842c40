/*
 * Callback that passes a back press on to the implementer.
 */
package com.renbevia.common.cashier.interfaces;

public interface OnBackPressedListener {

    void backPressed();
}
