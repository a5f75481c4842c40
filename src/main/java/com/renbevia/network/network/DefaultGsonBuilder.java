/*
 * Provides one shared Gson instance, created eagerly when the class loads, whose serializeNulls
 * setting writes null fields as explicit JSON nulls when serializing.
 */
package com.renbevia.network.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DefaultGsonBuilder {

    private Gson gson;

    public static DefaultGsonBuilder getInstance() {
        return ourInstance;
    }

    private static final DefaultGsonBuilder ourInstance = new DefaultGsonBuilder();

    private DefaultGsonBuilder() {
          gson = new GsonBuilder().serializeNulls().create();
    }

    public Gson getGson() {
        return gson;
    }
}
