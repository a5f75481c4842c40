/*
 * Holds the key for the default background setting, wrapped in an open, source-only @StringDef
 * annotation that lint uses to check annotated strings.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsMainBackground {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonBackground.HAS_DEFAULT_BACKGROUND
    }, open = true)
    public @interface ConfigJsonBackground {
        String HAS_DEFAULT_BACKGROUND = "hasDefaultBackground";

    }
}
