/*
 * Supplies the platform AudioManager and the current system, ring and music stream volumes as
 * Dagger bindings. Each volume carries a @Named qualifier so that the three int bindings stay
 * distinct. Each volume method returns 0 when the AudioManager is null.
 */
package com.b.betcoutilsmodule.audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.b.betcoutilsmodule.base.BaseUtilModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
class AudioModule extends BaseUtilModule {

    AudioModule(Application application) {
        super(application);
    }

    /**
     * These are qualifier keys shared with AudioProvider's constructor. Both sides must use the
     * same string, or Dagger cannot match the int binding.
     */
    static final String SYSTEM_STREAM_VOLUME = "system_stream_volume";
    static final String RING_STREAM_VOLUME = "ring_stream_volume";
    static final String MUSIC_STREAM_VOLUME = "music_stream_volume";

    @Provides
    AudioManager provideAudioManager(){
        // getSystemService can return null, so every consumer of this binding checks for null
        // before use.
        return (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    @Named(SYSTEM_STREAM_VOLUME)
    @Provides
    int provideSystemStreamVolume(AudioManager audioManager){
        return  audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) : 0;
    };

    @Named(RING_STREAM_VOLUME)
    @Provides
    int provideRingStreamVolume(AudioManager audioManager){
        return  audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_RING) : 0;
    };

    @Named(MUSIC_STREAM_VOLUME)
    @Provides
    int provideMusicStreamVolume(AudioManager audioManager){
        return  audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    };

    /**
     * Sets the music volume with flags 0, so no volume UI or sound is shown. It does nothing when
     * the manager is null.
     */
    void setMusicStreamVolume(AudioManager audioManager,@Named(MUSIC_STREAM_VOLUME) int volume){
        if (audioManager == null)
            return;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
    }

}
