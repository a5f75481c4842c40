package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that reports a logout update through logoutUpdate.
 */
public interface LogoutUpdateListnener {
    void logoutUpdate();
}
