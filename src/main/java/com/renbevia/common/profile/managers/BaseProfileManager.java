/*
 * Shared state and construction for the profile page managers, each of which builds one page from
 * a JSON description. Subclasses keep the JSON, context and listeners set here and implement
 * buildPage, which assigns page.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.views.BasePage;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public abstract class BaseProfileManager {
    /**
     * Null until a subclass's buildPage runs with non-null JSON.
     */
    protected BasePage page;
    protected JSONObject viewsJson;
    protected Context context;
    protected  int currentPageNumber;
    protected PageInfoListener pageInfoListener;
    protected PageValidListener pageValidListener;
    protected OnItemClickListener onItemClick;

    public BaseProfileManager(JSONObject viewsJson, Context context, PageInfoListener pageInfoListener,
                               PageValidListener pageValidListener, OnItemClickListener onItemClick) {
        this.viewsJson = viewsJson;
        this.context = context;
        this.pageInfoListener = pageInfoListener;
        this.pageValidListener = pageValidListener;
        this.onItemClick = onItemClick;
        // Every manager starts at page number 0.
        currentPageNumber = 0;
    }

    /**
     * The implementations in this package return early, without creating a page, when the JSON is
     * null.
     */
    public abstract void buildPage();
}
