/*
 * Callback that receives a single integer result of an exchange-shop request.
 */
package com.renbevia.common.exchangeshop.interfaces;

public interface ExchangeShopListener {

    void onResponse(int result);
}
