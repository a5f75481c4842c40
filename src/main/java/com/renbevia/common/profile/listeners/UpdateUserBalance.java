package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that asks its implementer to update the user balance.
 */
public interface UpdateUserBalance {
    void updateUserBalance();
}
