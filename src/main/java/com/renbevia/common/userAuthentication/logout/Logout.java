/*
 * Logout request model whose three fields Gson maps to the source, fcm_token and jwe_token keys.
 * The four constructors each fill a different subset and leave the rest null.
 */
package com.renbevia.common.userAuthentication.logout;

import com.google.gson.annotations.SerializedName;

public class Logout {
    @SerializedName("source")
    private Integer source;
    @SerializedName("fcm_token")
    private String fcmToken;
    @SerializedName("jwe_token")
    private String jweToken;

    public Logout() {
    }

    public Logout(Integer source) {
        this.source = source;
    }

    public Logout(String fcmToken, String jweToken) {
        this.fcmToken = fcmToken;
        this.jweToken = jweToken;
    }

    public Logout(Integer source, String fcmToken, String jweToken) {
        this.source = source;
        this.fcmToken = fcmToken;
        this.jweToken = jweToken;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getJweToken() {
        return jweToken;
    }

    public void setJweToken(String jweToken) {
        this.jweToken = jweToken;
    }
}
