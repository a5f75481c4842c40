/*
 * Contract for building the settings list shown for a given activity.
 */
package com.renbevia.seettings.presenter;

import android.app.Activity;

import com.renbevia.seettings.model.SettingsResponseItem;

import java.util.List;

interface ISettingsInteractor {

    List<SettingsResponseItem> getSettings(Activity activity);

}
