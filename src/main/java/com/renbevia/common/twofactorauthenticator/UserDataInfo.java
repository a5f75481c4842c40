package com.renbevia.common.twofactorauthenticator;

import com.renbevia.common.userAuthentication.login.LoginResponse;

/**
 * Keeps the login answer and the "remember me" choice between the login screen and the two-factor
 * screens that finish the login.
 */
public final class UserDataInfo {

    private static UserDataInfo instance;

    private LoginResponse loginResponse;
    private boolean rememberUser;

    private UserDataInfo() {
    }

    public static synchronized UserDataInfo getInstance() {
        if (instance == null) {
            instance = new UserDataInfo();
        }
        return instance;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public boolean isRememberUser() {
        return rememberUser;
    }

    public void setRememberUser(boolean rememberUser) {
        this.rememberUser = rememberUser;
    }

    /** Forgets the login answer once the login is finished or abandoned. */
    public void clear() {
        loginResponse = null;
        rememberUser = false;
    }
}
