/*
 * Gson model of a login reply. Each field is filled from the snake_case JSON key named in its
 * @SerializedName, so the annotation strings, not the Java field names, must match the payload.
 */
package com.renbevia.common.userAuthentication.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("jwe_token")
    private String jweToken;
    /**
     * This field and qrCodeOrigin have no setter, so both come only from the parsed JSON and stay
     * 0 or null when their keys are absent.
     */
    @SerializedName("authentication_status")
    private int authenticationStatus;
    @SerializedName("qr_code_origin")
    private String qrCodeOrigin;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getJweToken() {
        return jweToken;
    }

    public void setJweToken(String jweToken) {
        this.jweToken = jweToken;
    }

    public String getQrCodeOrigin() {
        return qrCodeOrigin;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }
}
