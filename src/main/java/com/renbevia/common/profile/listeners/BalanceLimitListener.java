package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.BalanceLimit;

/**
 * Callback receiving a BalanceLimit on success, or a backend error message otherwise.
 */
public interface BalanceLimitListener {

    void onSwarmSuccess(BalanceLimit limit);

    void onSwarmBackendError(String errorMessage);
}
