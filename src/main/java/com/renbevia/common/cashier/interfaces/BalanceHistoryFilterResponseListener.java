/*
 * Reports a filter request's result: the filter item list, or a failure message.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;

import java.util.List;

public interface BalanceHistoryFilterResponseListener {

    void setBetFilterList(List<BalanceHistoryFilterItem> betFilterList);

    void filterFail(String message);
}
