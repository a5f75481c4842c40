/*
 * Int tool-mode constants with source-only retention; NOT_CHECKED (-1) sits below the three real
 * modes 0 to 2.
 */
package com.renbevia.fragments.web_view.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebViewToolMode {

    int NOT_CHECKED = -1;

    int TOURNAMENT = 0;

    int JACKPOT = 1;

    int RECOMMENDED = 2;
}
