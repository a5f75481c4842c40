/*
 * Declares the default currency key. Its annotation shares a simple name with the one in
 * ConfigConstantsMainRegistration, so qualify it by this outer class.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsRegistration {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonRegistrationValueKey.DEFAULT_CURRENCY
    }, open = true)
    public @interface ConfigJsonRegistrationValueKey {
        String DEFAULT_CURRENCY = "defaultCurrency";
    }
}
