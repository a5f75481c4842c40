/*
 * Implemented by screens that set up their own background when asked.
 */
package com.renbevia.common.cashier.interfaces;

public interface IConfigureBackground {
    void configureBackground();
}
