/*
 * Builds the main bonuses page: when page JSON is present it creates a BonusesMainPage wired to
 * the item-click listener, lets it build its views from the context and JSON, then tells the
 * page-info listener the pages exist.
 */
package com.renbevia.common.bonuses.managers;

import android.content.Context;

import com.renbevia.common.bonuses.views.BonusesMainPage;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class BonusesMainManager extends BaseBonusesManager {

    public BonusesMainManager(JSONObject viewsJson, Context context, PageInfoListener pageInfoListener, PageValidListener pageValidListener, OnItemClickListener onItemClick, JsonObject selectedPromoJson) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
    }

    @Override
    public void buildPage() {
        // Without JSON no page is built and no listener is notified, so page keeps its previous
        // value.
        if (viewsJson == null) return;

        page = new BonusesMainPage(onItemClick);
        page.buildPage(context, viewsJson);

        if (pageInfoListener != null) {
            // Passes null rather than a page list, so listeners must accept null.
            pageInfoListener.onPagesCreated(null);
        }
    }
}
