/*
 * Open-mode strings for games; REAL also adds the session token to the launch URL.
 */
package com.renbevia.fragments.web_view.enums;

public @interface CasinoGameViewType {
   String FUN = "fun";
   String REAL = "real";
}
