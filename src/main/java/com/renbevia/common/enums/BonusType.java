/*
 * Integer bonus type codes; only free bet, 6, is defined.
 */
package com.renbevia.common.enums;

public @interface BonusType {
    int bonusTypeFreeBet = 6;
}
