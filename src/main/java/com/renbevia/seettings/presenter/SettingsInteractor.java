/*
 * Builds the settings list from configured items, resolving each title and description through
 * string resources, then filling live values for the language, audio and start-game rows. It also
 * collects the children of the account settings menu entry, hiding ones guests may not use. Both
 * methods read ConfigManager on every call.
 */
package com.renbevia.seettings.presenter;

import android.app.Activity;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigManager;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.seettings.manager.SettingsManager;
import com.renbevia.seettings.model.SettingsResponseItem;
import com.renbevia.utils.AudioUtils;
import com.renbevia.utils.ResUtils;
import com.renbevia.utils.string.FirstLetterUpperCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class SettingsInteractor implements ISettingsInteractor {

    @Override
    public List<SettingsResponseItem> getSettings(Activity activity) {
        List<SettingsResponseItem> list = new ArrayList<>();
        try {
            list.addAll(Arrays.asList(ConfigManager.getSettings()));
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            SettingsResponseItem item = list.get(i);
            item.setTitle(ResUtils.getStringByKey(activity, item.getTitleKey()));
            item.setDescription(ResUtils.getStringByKey(activity, item.getDescriptionKey()));
            switch (item.getTitleKey()) {
                case "app_language":
                    // The language row replaces the resource text with the default locale's
                    // display language, stored as both description key and description.
                    item.setDescriptionKey(FirstLetterUpperCase.getString(Locale.getDefault().getDisplayLanguage()));
                    item.setDescription(FirstLetterUpperCase.getString(Locale.getDefault().getDisplayLanguage()));
                    break;
                case "audio":
                    LogUtils.d("MEDIA_VOLUME: " + AudioUtils.getMusicStremVolume(activity));
                    // A media volume of zero counts as muted; that state is saved through
                    // SettingsManager, and the switch shows on only when sound is audible.
                    boolean muted = AudioUtils.getMusicStremVolume(activity) == 0;
                    SettingsManager.setMuted(activity, muted);
                    item.setChecked(!muted);
                    break;
                case "on_item_click_start_game":
                    item.setChecked(SettingsManager.isStartGameOnItemClick(activity));
                    break;
            }
        }

        // When no casino user is logged in, whatever item comes first in configured order is
        // dropped, so the row that needs a login must come first.
        if (!UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino)) {
            list.remove(0);
        }
        return list;
    }

    /**
     * Returns children of the first entry keyed "account_settings" (case ignored), skipping
     * non-guest-accessible ones when isLoggedIn is false; the list is empty when no such entry or
     * no children exist.
     */
    public List<AccountMenuItem> getSettingsChildItems(boolean isLoggedIn) throws JSONException {
        AccountMenuItem[] accountMenuItems = ConfigManager.getAccountMenuItems();
        List<AccountMenuItem> result = new ArrayList<>();
        for (int i = 0; i < accountMenuItems.length; i++) {
            if (accountMenuItems[i].getKey().equalsIgnoreCase("account_settings")) {
                if (accountMenuItems[i].getChildItemsList() != null && !accountMenuItems[i].getChildItemsList().isEmpty()) {
                    for(AccountMenuItem item : accountMenuItems[i].getChildItemsList()) {
                        if(!isLoggedIn && !item.isGuestAccessible()) {
                            continue;
                        }
                        result.add(item);
                    }
                }
                break;
            }
        }
        return result;
    }
}
