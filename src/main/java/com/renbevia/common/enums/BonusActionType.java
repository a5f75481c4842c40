/*
 * Integer codes 0 to 3 naming bonus actions.
 */
package com.renbevia.common.enums;

public @interface BonusActionType {
    int bonusRealMoney = 0;
    int bonusClaim = 1;
    int bonusCancel = 2;
    int bonusClaimOrCancel = 3;
}
