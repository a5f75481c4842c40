/*
 * Five bet kinds: single, multiple, system, chain and quick.
 */
package com.renbevia.common.utils;

public enum BetType {
    SINGLE,
    MULTIPLE,
    SYSTEM,
    CHAIN,
    QUICK
}
