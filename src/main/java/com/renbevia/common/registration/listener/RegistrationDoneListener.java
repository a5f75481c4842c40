/*
 * Registration callbacks: one takes a parsed RegistrationResponse, one takes raw Gson JsonObject
 * data, and one carries no data and signals that a request is being sent.
 */
package com.renbevia.common.registration.listener;

import com.renbevia.network.network.swarm.model.authentication.registration.RegistrationResponse;
import com.google.gson.JsonObject;

public interface RegistrationDoneListener {
    void registrationDoneListener(RegistrationResponse response);

    void onRegistrationSuccessListener(JsonObject data);

    void onRequestSendListener();
}
