/*
 * Builds AudioProvider instances from four providers: one for the manager and one for each named
 * volume. Every get() calls all four providers again, so nothing is cached and the volumes reflect
 * that moment. create() and newInstance() are static entry points; newInstance() takes values that
 * are already resolved.
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioProvider_Factory implements Factory<AudioProvider> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Integer> musicStreamVolumeProvider;

  private final Provider<Integer> ringStreamVolumeProvider;

  private final Provider<Integer> systemStreamVolumeProvider;

  public AudioProvider_Factory(Provider<AudioManager> audioManagerProvider,
      Provider<Integer> musicStreamVolumeProvider, Provider<Integer> ringStreamVolumeProvider,
      Provider<Integer> systemStreamVolumeProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.musicStreamVolumeProvider = musicStreamVolumeProvider;
    this.ringStreamVolumeProvider = ringStreamVolumeProvider;
    this.systemStreamVolumeProvider = systemStreamVolumeProvider;
  }

  @Override
  public AudioProvider get() {
    // The Integer values are unboxed into the int parameters. The argument order music, ring,
    // system must match AudioProvider's constructor, or the volumes end up in the wrong fields.
    return newInstance(audioManagerProvider.get(), musicStreamVolumeProvider.get(), ringStreamVolumeProvider.get(), systemStreamVolumeProvider.get());
  }

  public static AudioProvider_Factory create(Provider<AudioManager> audioManagerProvider,
      Provider<Integer> musicStreamVolumeProvider, Provider<Integer> ringStreamVolumeProvider,
      Provider<Integer> systemStreamVolumeProvider) {
    return new AudioProvider_Factory(audioManagerProvider, musicStreamVolumeProvider, ringStreamVolumeProvider, systemStreamVolumeProvider);
  }

  /**
   * Passes the values straight to the constructor. For example, newInstance(am, 7, 5, 3) yields
   * getMusicStreamVolume() 7, getRingStreamVolume() 5 and getSystemStreamVolume() 3.
   */
  public static AudioProvider newInstance(AudioManager audioManager, int musicStreamVolume,
      int ringStreamVolume, int systemStreamVolume) {
    return new AudioProvider(audioManager, musicStreamVolume, ringStreamVolume, systemStreamVolume);
  }
}
