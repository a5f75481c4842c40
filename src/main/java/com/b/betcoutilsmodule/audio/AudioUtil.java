/*
 * Public entry point for reading and setting the music, ring and system stream volumes. The
 * constructor builds a component around a new AudioModule and injects the provider field, so every
 * get() call creates a fresh instance and graph. Reads go to the live AudioManager. Only when it
 * is null do they return the stored snapshot values, and in that case writes are skipped.
 */
package com.b.betcoutilsmodule.audio;

import android.app.Application;
import android.media.AudioManager;

import javax.inject.Inject;

public final class AudioUtil {
    @Inject
    AudioProvider provider;

    /**
     * Injection must finish here, because every public method dereferences provider without a null
     * check.
     */
    private AudioUtil(Application application) {
        DaggerAudioComponent.builder()
                .audioModule(new AudioModule(application))
                .build()
                .inject(this);

    }
    public static AudioUtil get(Application application) {
        return new AudioUtil(application);
    }
    public int getMusicStreamVolume(){
        // With no manager, the snapshot value is 0 as set by the module, so callers get 0 rather
        // than an exception.
        if (provider.getAudioManager() == null)
            return provider.getMusicStreamVolume();
        return provider.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getRingStreamVolume(){
        if (provider.getAudioManager() == null)
            return provider.getRingStreamVolume();
        return provider.getAudioManager().getStreamVolume(AudioManager.STREAM_RING);
    }

    public int getSystemStreamVolume(){
        if (provider.getAudioManager() == null)
            return provider.getSystemStreamVolume();
        return provider.getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    /**
     * The volume is passed as given. The platform defines the valid index range for each stream.
     */
    public void setMusicStreamVolume(int volume){
        if (provider.getAudioManager() == null)
            return;
        // Flags 0 change the volume silently, without showing system volume UI or playing a sound.
        provider.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
    }


    public void setRingStreamVolume(int volume){
        if (provider.getAudioManager() == null)
            return;
        provider.getAudioManager().setStreamVolume(AudioManager.STREAM_RING,volume,0);
    }


    public void setSystemStreamVolume(int volume){
        if (provider.getAudioManager() == null)
            return;
        provider.getAudioManager().setStreamVolume(AudioManager.STREAM_SYSTEM,volume,0);
    }



}
