/*
 * Builds the reality-check profile page from a JSON view description, using only the state kept by
 * the base manager. buildPage skips everything for null JSON. Otherwise it creates a
 * RealityCheckPage with the item-click listener, builds it from the JSON and notifies the
 * page-info listener if one is set.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.views.RealityCheckPage;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public class RealityCheckPageManager extends BaseProfileManager {

    public RealityCheckPageManager(JSONObject viewsJson, Context context, PageInfoListener pageInfoListener,
                                   PageValidListener pageValidListener, OnItemClickListener onItemClick) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
    }

    @Override
    public void buildPage() {
        if (viewsJson == null) {
            return;
        }
        page = new RealityCheckPage(onItemClick);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null){
            pageInfoListener.onPagesCreated(null);
        }
    }
}
