/*
 * Declares the available languages key as a constant inside an open, source-retained @StringDef
 * annotation. The value is camelCase.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsMainAvailableLanguages {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonAvailableLanguagesValueKey.AVAILABLE_LANGAUGES
    }, open = true)
    public @interface ConfigJsonAvailableLanguagesValueKey {
        String AVAILABLE_LANGAUGES = "availableLanguages";
    }
}
