package com.renbevia.common.seonFraudApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

/**
 * The JSON body SeonApiService posts to the SEON fraud API (serialized by Gson). The options
 * arrive as an org.json JSONObject and are kept as a Gson JsonObject, so that they are written
 * as the options themselves and not as the JSONObject's internals.
 */
class SeonBodyModel {
    private String actionType;
    private String email;
    private String name;
    private String username;
    private String id;
    private String countryCode;
    private String city;
    private String zipCode;
    private String address;
    private String ip;
    private String deviceId;
    private String phone;
    private JsonObject config;

    SeonBodyModel(String actionType, String email, String name, String username, String id,
                  String countryCode, String city, String zipCode, String address, String ip,
                  String deviceId, String phone, JSONObject config) {
        this.actionType = actionType;
        this.email = email;
        this.name = name;
        this.username = username;
        this.id = id;
        this.countryCode = countryCode;
        this.city = city;
        this.zipCode = zipCode;
        this.address = address;
        this.ip = ip;
        this.deviceId = deviceId;
        this.phone = phone;
        this.config = config != null ? JsonParser.parseString(config.toString()).getAsJsonObject() : null;
    }
}
