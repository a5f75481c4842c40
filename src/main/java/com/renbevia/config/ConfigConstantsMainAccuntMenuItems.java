/*
 * Holds the single account menu items key in an open, source-only @StringDef annotation for lint
 * checks on String values.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsMainAccuntMenuItems {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonAcacountMenuItemsKey.ACCOUNT_MENU_ITEMS
    }, open = true)
    public @interface ConfigJsonAcacountMenuItemsKey {
        String ACCOUNT_MENU_ITEMS = "accountMenuItem";
    }
}
