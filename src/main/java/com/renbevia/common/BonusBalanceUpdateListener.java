/*
 * Callbacks for the total bonus balance or its three parts.
 */
package com.renbevia.common;

public interface BonusBalanceUpdateListener {
   void updateTotalBonusBalance(double bonusBalance);

   void updateAllBonuses(double bonusBalance, double frozenBalance, double bonusWinBalance);
}
