/*
 * Source-retained IntDef for the screen that started a login; CasinoUserCommonManager gives only
 * WELCOME_VIEW special handling.
 */
package com.renbevia.login;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {LoginFrom.WELCOME_VIEW,
        LoginFrom.NOT_WELCOME_VIEW})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginFrom {
    int WELCOME_VIEW = 1, NOT_WELCOME_VIEW = 2;
}
