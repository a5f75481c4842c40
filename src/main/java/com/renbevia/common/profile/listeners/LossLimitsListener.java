package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.LossLimit;

/**
 * Callback receiving a LossLimit on success, or a backend error message otherwise.
 */
public interface LossLimitsListener {

    void onSwarmSuccess(LossLimit limit);

    void onSwarmBackendError(String errorMessage);
}
