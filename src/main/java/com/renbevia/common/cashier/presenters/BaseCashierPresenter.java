/*
 * Loads the cashier section of the view configuration once for each presenter and hands named
 * sub-pages of it to subclasses, which put their page manager into the shared pageManager field
 * after this constructor has run.
 */
package com.renbevia.common.cashier.presenters;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.profile.managers.BaseProfileManager;
import com.renbevia.common.registration.listener.PageInfoListener;

import org.json.JSONObject;

public abstract class BaseCashierPresenter implements PageInfoListener {

    private JSONObject cashierJson;
    protected BaseProfileManager pageManager;

    public BaseCashierPresenter() {
        cashierJson = ConfigParser.getInstance().getViewJsonByKey("cashier");
        if (cashierJson == null) {
            throw new IllegalStateException("profile views json can't be null");
        }
    }

    protected JSONObject getCurrentPage(String pageKey) {
        return cashierJson.optJSONObject(pageKey);
    }

}
