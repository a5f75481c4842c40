/*
 * Marker interface for the settings presenter; it declares no methods.
 */
package com.renbevia.seettings.presenter;

interface ISettingsPresenter {

}
