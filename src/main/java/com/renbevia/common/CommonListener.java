/*
 * Callbacks for registration, login, raw JSON profile data, auto-login with an existing-session
 * flag, errors and hiding the loader.
 */
package com.renbevia.common;

import com.google.gson.JsonObject;

public interface CommonListener {
    void registrationResponse(String userName, String currencyName, String uid);
    void loginResponse(long userId, String token);
    void getUserInformation(JsonObject jsonObject);
    void autoLoginResponse(String token, boolean userAlreadyLoginedVbet);
    void error(String e);
    void hideLoader();
}
