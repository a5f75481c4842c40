/*
 * Callback for the product list request: either the parsed answer or a signal that the list is
 * empty.
 */
package com.renbevia.common.exchangeshop.interfaces;

import com.renbevia.common.exchangeshop.dataclass.ExchangeShopItem;

public interface ExchangeShopResponceListListener {

    void onResponse(ExchangeShopItem exchangeShopItem);

    void onEmpty();
}
