/*
 * Callback fired when the user taps an exchange-shop product.
 */
package com.renbevia.common.exchangeshop.interfaces;

import com.renbevia.common.exchangeshop.dataclass.Products;

public interface OnExchangeClickListener {

    void onClick(Products products);
}
