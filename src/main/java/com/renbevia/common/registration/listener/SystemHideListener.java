/*
 * Single callback that takes no arguments and returns nothing.
 */
package com.renbevia.common.registration.listener;

public interface SystemHideListener {
    void systemHide();
}
