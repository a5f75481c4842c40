/*
 * Loads the "profile" view json from ConfigParser for every new presenter and lets subclasses take
 * a named page object from it.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.profile.managers.BaseProfileManager;
import com.renbevia.common.registration.listener.PageInfoListener;

import org.json.JSONObject;

public abstract class BaseProfilePresenter implements PageInfoListener {
    protected BaseProfileManager pageManager;
    private JSONObject profileJson;

    {
        // Runs before subclass constructor bodies, so they can call getCurrentPage. A missing
        // config throws IllegalStateException.
        profileJson = ConfigParser.getInstance().getViewJsonByKey("profile");
        if (profileJson == null) {
            throw new IllegalStateException("profile views json can't be null");
        }
    }

    protected JSONObject getCurrentPage(String name) {
        return profileJson.optJSONObject(name);
    }
}
