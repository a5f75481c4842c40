/*
 * Converts a Gson JsonObject, or an org.json JSONObject or JSONArray, into a typed object by
 * turning it into a JSON string and deserializing that with a new Gson on each call.
 */
package com.renbevia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON parser from JSONObject, JSONArray and JsonObject to needed Class
 */
public final class GsonParserUtils {

    public static <T> T parse(JsonObject jsonObject, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), clazz);
    }

    public static <T> T parse(JSONObject jsonObject, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), clazz);
    }

    /**
     * Expects an array class, e.g. Foo[].class.
     */
    public static <T> T[] parse(JSONArray jsonArray, Class<T[]> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(jsonArray.toString(), clazz);
    }
}
