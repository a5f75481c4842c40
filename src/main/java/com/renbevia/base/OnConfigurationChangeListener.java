/*
 * Callback told whether the screen is in landscape after a configuration change.
 */
package com.renbevia.base;

public interface OnConfigurationChangeListener {

   void onConfigurationChanged(boolean isLandscape);
}
