/*
 * Declares the "registration" key. Its nested annotation shares a simple name with the one in
 * ConfigConstantsRegistration, so refer to it through this outer class.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsMainRegistration {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonRegistrationValueKey.REGISTRATION
    }, open = true)
    public @interface ConfigJsonRegistrationValueKey {
        String REGISTRATION = "registration";
    }
}
