/*
 * Empty abstract base type for the entries of the settings list.
 */
package com.renbevia.seettings.model;

public abstract class SettingsItem {
}
