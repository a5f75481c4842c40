/*
 * Callback for a click on an action, identified by a method string.
 */
package com.renbevia.common.cashier.interfaces;

public interface ActionClickListener {

    void onActionClick(String method);
}
