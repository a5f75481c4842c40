/*
 * Holds one app-wide JSON config. setResponse stores the raw text, parse turns it into a
 * JSONObject, and the getters read sections from the last parsed result. Until parse runs, the
 * getters see an empty config, and a missing or non-object section comes back as an empty object
 * rather than null.
 */
package com.renbevia.appconfigmanager.entities;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {
    private static final String VIEWS = "views";
    private static final ConfigParser instance = new ConfigParser();

    private volatile String response;
    private volatile JSONObject config = new JSONObject();

    private ConfigParser() {
    }

    public static ConfigParser getInstance() {
        return instance;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void parse() {
        // Null or malformed text resets the config to empty instead of keeping the previous one.
        try {
            config = new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            config = new JSONObject();
        }
    }

    /**
     * @return the config section with this name, empty when the config has none
     */
    public JSONObject getJsonByKey(String key) {
        JSONObject section = config.optJSONObject(key);
        return section != null ? section : new JSONObject();
    }

    public JSONObject getViewJsonByKey(String key) {
        // Looks the key up inside the views section, so getViewJsonByKey("home") returns
        // views.home.
        JSONObject view = getJsonByKey(VIEWS).optJSONObject(key);
        return view != null ? view : new JSONObject();
    }
}
