package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.BetLimit;

/**
 * Callback receiving a BetLimit on success, or a backend error message otherwise.
 */
public interface BetLimitListener {
    void onSwarmSuccess(BetLimit limit);

    void onSwarmBackendError(String errorMessage);
}
