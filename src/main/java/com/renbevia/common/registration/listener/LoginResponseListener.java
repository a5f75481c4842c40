/*
 * Callback pair: one receives a LoginResponse, the other takes no arguments and signals that a
 * request is being sent.
 */
package com.renbevia.common.registration.listener;

import com.renbevia.common.userAuthentication.login.LoginResponse;

public interface LoginResponseListener {
    void loginResponseListener(LoginResponse response);

    void loginOnRequestSendListener();
}
