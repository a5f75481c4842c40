/*
 * Annotation type used only as a holder for three settings key strings.
 */
package com.renbevia.seettings;

public @interface CustomSettingsKey {
    String APP_LANGUAGE = "app_language";
    String AUDIO = "audio";
    String ON_ITEM_CLICK_START_GAME = "on_item_click_start_game";
}
