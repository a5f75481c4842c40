/*
 * Builds the account profile page from a JSON view description and wires a logout callback into it
 * alongside the shared item-click listener. The constructor keeps the logout listener and hands
 * the rest to the base manager. buildPage then creates the page, fills it from the JSON and tells
 * the page-info listener that page creation has finished.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.views.ProfilePage;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public class AccountPageManager extends BaseProfileManager {

    /**
     * Passed into each ProfilePage that buildPage creates.
     */
    private final LogoutListener logoutListener;

    public AccountPageManager(JSONObject viewsJson, Context context,
                              PageInfoListener pageInfoListener, PageValidListener pageValidListener,
                              OnItemClickListener onItemClick,
                              LogoutListener logoutListener) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
        this.logoutListener = logoutListener;
    }

    @Override
    public void buildPage() {
        if (viewsJson == null) {
            return;
        }
        page = new ProfilePage(onItemClick, logoutListener);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null){
            pageInfoListener.onPagesCreated(null);
        }
    }
}
