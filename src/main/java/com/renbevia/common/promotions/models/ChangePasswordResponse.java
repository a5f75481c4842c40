/*
 * Answer of a password change, telling whether the user was logged out.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @SerializedName("logged_out")
    private boolean loggedOut;

    public boolean haveLoggedOut() {
        return loggedOut;
    }
}
