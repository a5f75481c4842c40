/*
 * Builds the balance-history screen from the inherited view JSON and lets callers re-query it for
 * a date range. buildPage creates a HistoryPage carrying the action, item-click and socket
 * listeners, lays it out and signals onPagesCreated with a null argument. openSelectedHistory
 * later forwards two Calendar bounds to that same page object, so it only has an effect after
 * buildPage has assigned page.
 */
package com.renbevia.common.cashier.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.views.HistoryPage;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.managers.BaseProfileManager;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import java.util.Calendar;

import org.json.JSONObject;

public class HistoryManager extends BaseProfileManager {

    private ActionClickListener actionClickListener;
    private SwarmSocketListener swarmSocketListener;

    public HistoryManager(JSONObject viewJSON, Context context, PageInfoListener pageInfoListener,
                          PageValidListener pageValidListener, OnItemClickListener itemClickListener, ActionClickListener actionClickListener,
                          SwarmSocketListener swarmSocketListener) {
        super(viewJSON, context, pageInfoListener, pageValidListener, itemClickListener);
        this.actionClickListener = actionClickListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    @Override
    public void buildPage() {
        if (viewsJson == null) {
            return;
        }
        page = new HistoryPage(actionClickListener, onItemClick, swarmSocketListener);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(null);
        }
    }


    /**
     * Passes both dates through unchanged. While page is null the call is silently dropped, and
     * the cast assumes page was assigned by buildPage above.
     */
    public void openSelectedHistory(Calendar c1, Calendar c2) {
            if (page != null)
                ((HistoryPage) page).openSelectedHistory(c1, c2);

    }
}
