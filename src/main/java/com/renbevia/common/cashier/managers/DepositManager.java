/*
 * Builds the deposit screen. buildPage turns the inherited view JSON into a DepositPage wired to
 * the stored action listener and the inherited item-click listener, then tells the page-info
 * listener the page exists. The constructor only stores the action listener, so no page exists
 * until buildPage has run.
 */
package com.renbevia.common.cashier.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.views.DepositPage;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.managers.BaseProfileManager;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public class DepositManager extends BaseProfileManager {

    private ActionClickListener actionClickListener;

    public DepositManager(JSONObject viewJSON, Context context, PageInfoListener pageInfoListener,
                          PageValidListener pageValidListener, OnItemClickListener itemClickListener, ActionClickListener actionClickListener) {
        super(viewJSON, context, pageInfoListener, pageValidListener, itemClickListener);
        this.actionClickListener = actionClickListener;
    }

    @Override
    public void buildPage() {
        // Without view JSON nothing is built, page keeps its previous value and onPagesCreated is
        // not fired.
        if (viewsJson == null) {
            return;
        }
        page = new DepositPage(actionClickListener, onItemClick);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(null);
        }
    }

}
