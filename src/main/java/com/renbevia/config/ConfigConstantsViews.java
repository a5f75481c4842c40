/*
 * Holds the "settings" key of the views section in an open @StringDef annotation that is dropped
 * after compilation.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsViews {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonViewsValueKey.SETTINGS
    }, open = true)
    public @interface ConfigJsonViewsValueKey {
        String SETTINGS = "settings";
    }


}
