/*
 * Callback carrying the casino and user balances, both as strings.
 */
package com.renbevia.common;

public interface BalanceUpdateListener {
   void balanceUpdate(String casinoBalance, String userBalance);
}
