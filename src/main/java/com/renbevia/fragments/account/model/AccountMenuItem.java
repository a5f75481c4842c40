/*
 * Gson model of one account menu entry, built on SettingsItem. It can hold a web page URL or deep
 * link, nested child entries, and display flags.
 */
package com.renbevia.fragments.account.model;

import com.renbevia.seettings.model.SettingsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountMenuItem extends SettingsItem {

    @SerializedName("key")
    private String key;
    @SerializedName("webPageUrl")
    private String webPageUrl;
    @SerializedName("deepLink")
    private String deepLink;
    /**
     * Entries of the same type, so menus can nest to any depth. Null when the key is absent.
     */
    @SerializedName("childItemsList")
    private List<AccountMenuItem> childItemsList;
    /**
     * Missing in the JSON means false. AccountPresenter hides such entries from logged-out users.
     */
    @SerializedName("guestAccessible")
    private boolean guestAccessible;
    @SerializedName("groupType")
    private boolean groupType;
    @SerializedName("simpleText")
    private boolean simpleText;

    public String getKey() {
        return key;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public List<AccountMenuItem> getChildItemsList() {
        return childItemsList;
    }

    public boolean isGuestAccessible() {
        return guestAccessible;
    }

    public boolean isGroupType() {
        return groupType;
    }

    public boolean isSimpleText() {
        return simpleText;
    }
}
