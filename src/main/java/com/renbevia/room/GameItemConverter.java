/*
 * Gson conversions between lists and JSON text, in pairs: each from method turns a list of
 * strings, arbitrary objects or Cat entries into a string, and the matching to method parses it
 * back. Null maps to null both ways, and an empty list becomes "[]".
 */
package com.renbevia.room;

import com.renbevia.models.games.Cat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public final class GameItemConverter implements Serializable {
    public String fromList(List<String> value) {
        if (value == null) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic element type at run time, which Gson
        // needs to build the right element objects.
        return new Gson().toJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public List<String> toList(String value) {
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public String fromObject(List<Object> value) {
        if (value == null) {
            return null;
        }

        return new Gson().toJson(value, new TypeToken<List<Object>>() {
        }.getType());
    }

    public List<Object> toObject(String value) {
        if (value == null) {
            return null;
        }
        // With Object elements, Gson reads JSON numbers as Double, so a stored [1] comes back as
        // [1.0].
        return new Gson().fromJson(value, new TypeToken<List<Object>>() {
        }.getType());
    }

    public String fromCat(List<Cat> value) {
        if (value == null) {
            return null;
        }

        return new Gson().toJson(value, new TypeToken<List<Cat>>() {
        }.getType());
    }

    public List<Cat> toCat(String value) {
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, new TypeToken<List<Cat>>() {
        }.getType());
    }

}
