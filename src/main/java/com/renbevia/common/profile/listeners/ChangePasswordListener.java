package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that signals the password change through onPasswordChanged.
 */
public interface ChangePasswordListener {
    void onPasswordChanged();
}
