/*
 * Callback invoked with the History entry whose item was clicked.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.History;

public interface HistoryItemClickListener {

    void onItemClick(History history);
}
