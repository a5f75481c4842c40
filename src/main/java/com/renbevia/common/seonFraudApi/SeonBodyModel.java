package com.renbevia.common.seonFraudApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Body of the SEON fraud check sent after login and registration. The options arrive as an
 * {@link JSONObject}; they are kept as a Gson {@link JsonObject} so that Retrofit's Gson converter writes
 * them as a plain JSON object.
 */
class SeonBodyModel {

    @SerializedName("action_type")
    private final String actionType;

    @SerializedName("email")
    private final String email;

    @SerializedName("user_fullname")
    private final String userFullName;

    @SerializedName("user_name")
    private final String userName;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("user_country")
    private final String userCountry;

    @SerializedName("user_city")
    private final String userCity;

    @SerializedName("user_zip")
    private final String userZip;

    @SerializedName("user_street")
    private final String userStreet;

    @SerializedName("ip")
    private final String ip;

    @SerializedName("device_id")
    private final String deviceId;

    @SerializedName("phone_number")
    private final String phoneNumber;

    @SerializedName("config")
    private final JsonObject config;

    SeonBodyModel(String actionType, String email, String userFullName, String userName, Object userId,
                  String userCountry, String userCity, String userZip, String userStreet, String ip,
                  String deviceId, String phoneNumber, JSONObject options) {
        this.actionType = actionType;
        this.email = email;
        this.userFullName = userFullName;
        this.userName = userName;
        this.userId = userId == null ? null : String.valueOf(userId);
        this.userCountry = userCountry;
        this.userCity = userCity;
        this.userZip = userZip;
        this.userStreet = userStreet;
        this.ip = ip;
        this.deviceId = deviceId;
        this.phoneNumber = phoneNumber;
        this.config = options == null ? null : JsonParser.parseString(options.toString()).getAsJsonObject();
    }

    String getActionType() {
        return actionType;
    }

    JsonObject getConfig() {
        return config;
    }
}
