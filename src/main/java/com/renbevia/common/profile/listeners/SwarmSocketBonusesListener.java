package com.renbevia.common.profile.listeners;

import com.google.gson.JsonObject;

/**
 * Socket callback with three outcomes: success with a request id and JSON data, a backend error,
 * or a general error.
 */
public interface SwarmSocketBonusesListener {

    void swarmSuccess(int requestID, JsonObject data);
    void swarmBackendError(String errorMessage);
    void swarmError(String errorMessage);
}
