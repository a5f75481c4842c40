package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.DepositLimit;

/**
 * Callback receiving a DepositLimit on success, or a backend error message otherwise.
 */
public interface DepositLimitListener {
    void onSwarmSuccess(DepositLimit limit);

    void onSwarmBackendError(String errorMessage);
}
