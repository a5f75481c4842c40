/*
 * Builds the wallet screen. The constructor keeps four listeners beyond those handed to
 * BaseProfileManager, and buildPage passes them, together with the inherited item-click listener,
 * into a new WalletPage before laying it out from the inherited view JSON. Once the page is built,
 * the page-info listener receives onPagesCreated with a null argument. If the view JSON is
 * missing, buildPage returns early, so no page is created and no callback fires.
 */
package com.renbevia.common.cashier.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.cashier.views.WalletPage;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.managers.BaseProfileManager;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;

import org.json.JSONObject;

public class WalletManager extends BaseProfileManager {
    private ActionClickListener actionClickListener;
    private OnBackPressedListener onBackPressedListener;
    private SwarmSocketListener swarmSocketListener;
    private LoaderStartStopListener loaderStartStopListener;

    public WalletManager(JSONObject viewJSON, Context context, PageInfoListener pageInfoListener,
                         PageValidListener pageValidListener, OnItemClickListener itemClickListener, ActionClickListener actionClickListener,
                         OnBackPressedListener onBackPressedListener, SwarmSocketListener swarmSocketListener,
                         LoaderStartStopListener loaderStartStopListener) {
        super(viewJSON, context, pageInfoListener, pageValidListener, itemClickListener);
        this.actionClickListener = actionClickListener;
        this.onBackPressedListener = onBackPressedListener;
        this.swarmSocketListener = swarmSocketListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public void buildPage() {
        if (viewsJson == null) {
            return;
        }
        // Listeners are handed over by reference, so the page calls back into whatever objects the
        // caller supplied; none of them is null-checked here.
        page = new WalletPage(actionClickListener, onItemClick, onBackPressedListener, swarmSocketListener,
                loaderStartStopListener);
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null) {
            pageInfoListener.onPagesCreated(null);
        }
    }

}
