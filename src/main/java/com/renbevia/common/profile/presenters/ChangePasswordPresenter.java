/*
 * Drives the change-password screen. The constructor looks up the page configuration named
 * change_pass and passes it, with the supplied listeners, to a ChangePassPageManager. It then
 * builds the page straight away. The manager reports back through the inherited callbacks, and
 * this presenter forwards each of them to the view listener, guarding each against a null
 * listener.
 */
package com.renbevia.common.profile.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.profile.managers.ChangePassPageManager;
import com.renbevia.common.promotions.models.ChangePasswordResponse;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class ChangePasswordPresenter extends BaseProfilePresenter {

    /**
     * Key passed to getCurrentPage in both the constructor and onPagesCreated, so the two read the
     * same page configuration.
     */
    private final String PAGE_NAME_CHANGE_PASS = "change_pass";
    private OnViewChangeListener viewChangeListener;

    public ChangePasswordPresenter(Context context, OnViewChangeListener viewChangeListener,
                                   PageValidListener listenerPageValid, OnItemClickListener onItemClickListener,
                                   SwarmSocketListenerWithParams<ChangePasswordResponse> swarmSocketListener,
                                   SystemHideListener systemHideListener, LoaderStartStopListener loader) {

        // Set before the manager is created and built, so any callback that reaches this presenter
        // from buildPage already sees the view listener.
        this.viewChangeListener = viewChangeListener;
        this.pageManager = new ChangePassPageManager(getCurrentPage(PAGE_NAME_CHANGE_PASS), context,
                this, listenerPageValid, onItemClickListener, swarmSocketListener, systemHideListener, loader);
        this.pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            // Reads the action button's enabled state from the page configuration, defaulting to
            // false when the key is absent, and passes only that flag to the view; the pages list
            // is not used.
            viewChangeListener.onViewCreated(getCurrentPage(PAGE_NAME_CHANGE_PASS)
                    .optBoolean("is_action_btn_enabled", false));
        }
    }

    @Override
    public void onPageChanged(int position, String pageName, boolean isBack, boolean isIdentityCreated) {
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
