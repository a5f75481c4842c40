package com.renbevia.common;

import com.google.gson.JsonObject;

public interface CommonListener {
    void registrationResponse(String login, String password, String email);
    void loginResponse(long socialConnected, String socialNetworkEmail);
    void getUserInformation(JsonObject jsonObject);
    void autoLoginResponse(String token, boolean userAlreadyLoginedVbet);
    void error(String e);
    void hideLoader();
}
