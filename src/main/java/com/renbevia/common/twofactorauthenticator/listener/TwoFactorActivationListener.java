/*
 * Callback that receives a two-factor activation status as a Gson JsonObject.
 */
package com.renbevia.common.twofactorauthenticator.listener;

import com.google.gson.JsonObject;

public interface TwoFactorActivationListener {
    void updateStatus(JsonObject jsonObject);
}
