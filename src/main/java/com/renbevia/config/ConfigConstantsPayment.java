/*
 * Holds the main balance key for the payment section in an open, source-only @StringDef
 * annotation.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsPayment {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonPaymentValueKey.HAVE_MAIN_BALANCE
    }, open = true)
    public @interface ConfigJsonPaymentValueKey {
        String HAVE_MAIN_BALANCE = "haveMainBalance";
    }


}
