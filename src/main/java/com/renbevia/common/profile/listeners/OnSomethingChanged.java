package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that signals a change through onChange.
 */
public interface OnSomethingChanged {
    void onChange();
}
