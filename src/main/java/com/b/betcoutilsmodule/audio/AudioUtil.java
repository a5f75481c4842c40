package com.b.betcoutilsmodule.audio;

import android.app.Application;
import android.media.AudioManager;

import javax.inject.Inject;

public final class AudioUtil {
    @Inject
    AudioProvider provider;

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
        return provider.getMusicStreamVolume();
    }

    public int getRingStreamVolume(){
        return provider.getRingStreamVolume();
    }

    public int getSystemStreamVolume(){
        return provider.getSystemStreamVolume();
    }

    public void setMusicStreamVolume(int volume){
        if (provider.getAudioManager() == null)
            return;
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
