/*
 * String keys naming cashier sections such as deposit, withdrawal, history and wallet.
 */
package com.renbevia.common.enums;

public @interface CashierItemKey {
    String DEPOSIT = "deposit";
    String WITHDRAW = "withdraw";
    String WITHDRAW_BRANCHES = "withdraw_from_branches";
    String HISTORY = "history";
    String WALLET = "wallet";
}
