/*
 * Drives the notification settings screen. The constructor fetches the page configuration named
 * notifications_settings and gives it, with the listeners, to a NotificationsSettingsPageManager.
 * It then builds the page right away. The manager calls back into this presenter, which relays
 * page creation, page changes and errors to the view listener when one is set.
 */
package com.renbevia.common.profile.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.managers.NotificationsSettingsPageManager;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class NotificationSettingsPresenter extends BaseProfilePresenter {

    private final String PAGE_NAME_NOTIFICATION_SETTINGS = "notifications_settings";
    private OnViewChangeListener viewChangeListener;


    public NotificationSettingsPresenter(Context context, OnViewChangeListener viewChangeListener,
                                         PageValidListener listenerPageValid, OnItemClickListener onItemClickListener,
                                         SwarmSocketListener swarmSocketListener, SystemHideListener systemHideListener, LoaderStartStopListener loader) {

        // Assigned before the manager is built, so callbacks arriving from buildPage can reach the
        // view.
        this.viewChangeListener = viewChangeListener;
        this.pageManager = new NotificationsSettingsPageManager(getCurrentPage(PAGE_NAME_NOTIFICATION_SETTINGS),
                context, this,
                listenerPageValid,
                onItemClickListener,
                swarmSocketListener, systemHideListener, loader);
        this.pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            // Only the configuration's is_action_btn_enabled flag, false when absent, goes to the
            // view; the created pages themselves are ignored.
            viewChangeListener.onViewCreated(getCurrentPage(PAGE_NAME_NOTIFICATION_SETTINGS)
                    .optBoolean("is_action_btn_enabled", false));
        }
    }

    @Override
    public void onPageChanged(int position, String pageName, boolean isBack, boolean isIdentityCreated) {
        // Arguments are forwarded unchanged; this presenter keeps no page position of its own.
        if (viewChangeListener != null) {
            viewChangeListener.onPageChangeListener(position, pageName, isBack, isIdentityCreated);
        }
    }


    @Override
    public void showError(String error) {
        if (viewChangeListener != null) {
            viewChangeListener.showError(error);
        }
    }
}
