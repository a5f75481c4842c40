/*
 * Callbacks for settings actions, which SettingsAdapter invokes for language taps and the audio
 * and start-game toggles.
 */
package com.renbevia.seettings.listeners;

public interface OnSettingsClickListener {
    void onLanguageClicked();
    void onAudioCheckeChanged(boolean isChecked);
    void onItemClickStartGameCheckeChanged(boolean isChecked);

    void onPlayDemoCheckeChanged(boolean isChecked);
}
