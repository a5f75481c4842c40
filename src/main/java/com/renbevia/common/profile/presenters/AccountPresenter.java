/*
 * Builds the account page from the "account" object of the profile view config and forwards the
 * page manager's callbacks to an OnViewChangeListener. The constructor passes this presenter to
 * AccountPageManager and calls buildPage. The manager reports back through the overrides below,
 * and each one does nothing when the view listener is null.
 */
package com.renbevia.common.profile.presenters;

import android.content.Context;

import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.managers.AccountPageManager;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class AccountPresenter extends BaseProfilePresenter {
    private final String ACCOUNT_PAGE_NAME = "account";
    private final OnViewChangeListener viewChangeListener;

    public AccountPresenter(Context context, OnViewChangeListener viewChangeListener, PageValidListener pageValidListener,
                            OnItemClickListener onItemClickListener, LogoutListener logoutListener) {
        // Assigned before the manager is created, so callbacks made during buildPage already find
        // the listener.
        this.viewChangeListener = viewChangeListener;
        pageManager = new AccountPageManager(getCurrentPage(ACCOUNT_PAGE_NAME), context, this, pageValidListener, onItemClickListener, logoutListener);
        pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pageList) {
        if (viewChangeListener != null) {
            // The config is read again here, and "is_action_btn_enabled" defaults to false when
            // absent. The "account" object must exist, because optJSONObject returns null for a
            // missing key and the call would then fail.
            viewChangeListener.onViewCreated(getCurrentPage(ACCOUNT_PAGE_NAME).optBoolean("is_action_btn_enabled", false));
        }
    }

    @Override
    public void onPageChanged(int pagePosition, String pageName, boolean isLable, boolean isItem) {
        if (viewChangeListener != null) {
            viewChangeListener.onPageChangeListener(pagePosition, pageName, isLable, isItem);
        }
    }

    @Override
    public void showError(String message) {
        if (viewChangeListener != null)
            viewChangeListener.showError(message);
    }


}
