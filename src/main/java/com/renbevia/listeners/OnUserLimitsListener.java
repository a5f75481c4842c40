/*
 * Two-outcome callback: a UserLimits object on success, or an error string on failure.
 */
package com.renbevia.listeners;

import com.renbevia.models.UserLimits;

public interface OnUserLimitsListener {

    void onSwarmSuccess(UserLimits userLimits);

    void onSwarmFailed(String error);
}
