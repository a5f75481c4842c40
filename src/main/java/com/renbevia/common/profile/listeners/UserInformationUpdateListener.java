package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that signals updated user information.
 */
public interface UserInformationUpdateListener {
    void userInformationUpdated();
}
