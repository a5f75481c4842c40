/*
 * Hosts the settings screen by adding SettingsFragment to the main container, passing this
 * activity to the fragment's factory. onFragmentResult hands a Boolean back to the caller and
 * closes the screen. Volume key presses go to notifyKeyPressedToAll, and logout requests go to a
 * listener set from outside.
 */
package com.renbevia.seettings;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renbevia.R;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.fragments.settings.SettingsFragment;
import com.renbevia.listeners.OnFragmentResultListener;

public final class SettingsCasinoActivity extends BaseCasinoAppActivity implements OnFragmentResultListener<Boolean> {

    /**
     * Intent extra key under which onFragmentResult returns the fragment's Boolean to the calling
     * activity.
     */
    public static final String MUST_UPDATE_KEY = "must_update_key";

    /**
     * Set through setLogoutListnener and read by logout(), so it must be set before any logout
     * call or that call throws.
     */
    private LogoutListener logoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        addFragment(SettingsFragment.newInstance(this), R.id.main_container);
        defaultBackgroundColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void setLogoutListnener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void logoutError() {
    }

    @Override
    public void logout() {
        logoutListener.logout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            notifyKeyPressedToAll(keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            notifyKeyPressedToAll(keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFragmentResult(Boolean value) {
        // The result is RESULT_OK with the Boolean under MUST_UPDATE_KEY, and finish() delivers it
        // to the caller.
        Intent intent = new Intent();
        intent.putExtra(MUST_UPDATE_KEY, value);
        setResult(RESULT_OK, intent);
        finish();
    }

}
