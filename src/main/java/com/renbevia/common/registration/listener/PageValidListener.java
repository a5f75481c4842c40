/*
 * Single-method callback that reports a page validity result as a boolean.
 */
package com.renbevia.common.registration.listener;

public interface PageValidListener {
    void isPageValid(boolean isValid);
}
