/*
 * Builds the account menu from the configured entries, keeping for guests only those marked
 * guest-accessible, and hands the list to the view.
 */
package com.renbevia.fragments.account.presenter;

import android.app.Activity;

import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigManager;
import com.renbevia.fragments.account.model.AccountMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class AccountPresenter {

    private IAccountView iAccountView;

    public AccountPresenter(IAccountView iAccountView) {
        this.iAccountView = iAccountView;
    }

    public void drawAccountMenuItems(Activity activity) {
        boolean isLoggedIn = UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino);
        List<AccountMenuItem> menuItems = new ArrayList<>();
        try {
            for (AccountMenuItem item : ConfigManager.getAccountMenuItems()) {
                // A logged-in user sees every entry. A guest sees only entries with
                // guestAccessible true.
                if (!isLoggedIn && !item.isGuestAccessible()) {
                    continue;
                }
                menuItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iAccountView.drawAccountMenuItemsAdapter(menuItems);
    }
}
