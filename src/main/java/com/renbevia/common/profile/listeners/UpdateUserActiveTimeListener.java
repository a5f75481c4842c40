package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback invoked through onResponse.
 */
public interface UpdateUserActiveTimeListener {

    void onResponse();
}
