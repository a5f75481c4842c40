package com.renbevia.common.profile.listeners;

/**
 * Callback with two no-argument methods, one for logout and one for a logout error.
 */
public interface LogoutListener {
    void logout();
    void logoutError();
}
