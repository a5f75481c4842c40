package com.renbevia.common.profile.listeners;

import com.google.gson.JsonObject;

/**
 * Single callback that passes user data as a Gson JsonObject.
 */
public interface UpdateUserListener {
    void updateUser(JsonObject user);
}
