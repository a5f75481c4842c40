/*
 * Builds the notification-settings profile page from a JSON view description. It holds a plain
 * socket listener, a system-hide listener and a loader start/stop listener. buildPage forwards all
 * three, together with the base item-click listener, to the NotificationsSettingsPage it creates.
 * With null JSON buildPage does nothing; otherwise the page builds itself from the JSON and the
 * page-info listener, if present, receives onPagesCreated with a null argument.
 */
package com.renbevia.common.profile.managers;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.views.NotificationsSettingsPage;
import com.renbevia.common.registration.listener.PageInfoListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;

import org.json.JSONObject;

public class NotificationsSettingsPageManager extends BaseProfileManager {

    private SwarmSocketListener swarmSocketListener;
    private SystemHideListener systemHideListener;
    private LoaderStartStopListener loaderStartStopListener;

    public NotificationsSettingsPageManager(JSONObject viewsJson, Context context, PageInfoListener pageInfoListener,
                                            PageValidListener pageValidListener, OnItemClickListener onItemClick,
                                            SwarmSocketListener swarmSocketListener,
                                            SystemHideListener systemHideListener,
                                            LoaderStartStopListener loaderStartStopListener) {
        super(viewsJson, context, pageInfoListener, pageValidListener, onItemClick);
        this.swarmSocketListener = swarmSocketListener;
        this.systemHideListener = systemHideListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public void buildPage() {
        // Null JSON leaves page unchanged and suppresses the creation callback.
        if (viewsJson == null) {
            return;
        }
        page = new NotificationsSettingsPage(onItemClick, swarmSocketListener, systemHideListener, loaderStartStopListener);
        // This runs before the callback below, so listeners are notified only after the page is
        // populated.
        page.buildPage(context, viewsJson);
        if (pageInfoListener != null){
            pageInfoListener.onPagesCreated(null);
        }
    }
}
