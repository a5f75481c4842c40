/*
 * Lazily created singleton holding app configuration. At construction it reads the main JSON once
 * from ConfigParser; the partner config, currency config and base host stay null until their
 * setters are called. The partner helpers read the first element of data.partner in the partner
 * config.
 */
package com.renbevia.common.utils;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConfigUtils {
    private final JSONObject mainJson;
    private static ConfigUtils INSTANCE;
    private String baseHost;
    private JsonObject partnerConfig;
    private JsonObject currencyConfig;

    public JsonObject getPartnerConfig() {
        return partnerConfig;
    }

    public JsonObject getCurrencyConfig() {
        return currencyConfig;
    }

    public void setPartnerConfig(JsonObject partnerConfig) {
        this.partnerConfig = partnerConfig;
    }

    public void setCurrencyConfig(JsonObject currencyConfig) {
        this.currencyConfig = currencyConfig;
    }

    private ConfigUtils() {
        mainJson = ConfigParser.getInstance().getJsonByKey(Constants.MAIN_JSON);
    }

    public static ConfigUtils getInstance() {
        if (INSTANCE == null) INSTANCE = new ConfigUtils();
        return INSTANCE;
    }

    public JSONObject getMainJson() {
        return mainJson;
    }

    /**
     * Any failure along data.partner[0].sms_restrictions is swallowed and yields an empty list,
     * including a null partnerConfig, an empty partner array or a missing key.
     */
    public List<String> partnerConfigSmsRestrictions() {
        List<String> smsRestrictions = new ArrayList<>();
        JsonArray partnerArray = null;
        try {
            partnerArray = partnerConfig.getAsJsonObject("data")
                    .getAsJsonArray("partner").get(0).getAsJsonObject()
                    .getAsJsonArray("sms_restrictions");
        } catch (Exception e) {
        }
        if (partnerArray != null) {
            for (int i = 0; i < partnerArray.size(); i++) {
                // JsonElement.toString serializes the element, so a JSON string value abc is
                // stored with its surrounding quote characters.
                smsRestrictions.add(partnerArray.get(i).toString());
            }
        }
        return smsRestrictions;
    }

    public String getBaseHost() {
        // Always appends a slash, so a stored host that already ends in one comes back ending in
        // two.
        return baseHost + "/";
    }

    public JsonObject getPartnerItem() {
        // Unlike partnerConfigSmsRestrictions, this method catches nothing: a null config, a
        // missing key or an empty partner array throws to the caller.
        return partnerConfig.getAsJsonObject("data")
                .getAsJsonArray("partner").get(0).getAsJsonObject();
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }
}
