package com.renbevia.common;

public interface BalanceUpdateListener {
   void balanceUpdate(String username, String amount);
}
