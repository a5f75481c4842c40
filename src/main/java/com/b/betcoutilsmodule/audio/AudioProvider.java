/*
 * Holds one AudioManager and the three stream volumes read when the object was built. The volume
 * getters therefore return a snapshot that does not follow later volume changes. AudioUtil uses
 * these snapshot values only when the manager is null, and the module sets them to 0 in that case.
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import javax.inject.Inject;
import javax.inject.Named;

class AudioProvider {

    private AudioManager audioManager;
    private int systemStreamVolume;
    private int ringStreamVolume;
    private int musicStreamVolume;

    /**
     * Parameters come in the order music, ring, system, which differs from the field order.
     * Positional callers must keep to this order.
     */
    @Inject
    AudioProvider(AudioManager audioManager, @Named(AudioModule.MUSIC_STREAM_VOLUME) int musicStreamVolume,
                  @Named(AudioModule.RING_STREAM_VOLUME) int ringStreamVolume,
                  @Named(AudioModule.SYSTEM_STREAM_VOLUME) int systemStreamVolume) {
        this.musicStreamVolume = musicStreamVolume;
        this.ringStreamVolume = ringStreamVolume;
        this.systemStreamVolume = systemStreamVolume;
        this.audioManager = audioManager;
    }


    AudioManager getAudioManager() {
        return audioManager;
    }

    int getMusicStreamVolume() {
        return musicStreamVolume;
    }

    int getRingStreamVolume() {
        return ringStreamVolume;
    }

    int getSystemStreamVolume() {
        return systemStreamVolume;
    }
}
