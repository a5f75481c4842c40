/*
 * Back-press hook that BaseCasinoAppActivity stores and hands out through its listener getter and
 * setter.
 */
package com.renbevia.base;

public interface Backable {
    void onBackPressed();
}
