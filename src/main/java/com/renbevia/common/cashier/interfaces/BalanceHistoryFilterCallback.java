/*
 * Callback that receives the balance history filter items from a response.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;

import java.util.List;

public interface BalanceHistoryFilterCallback {

    void setFilterResponse(List<BalanceHistoryFilterItem> responseData);
}
