/*
 * Adapts AudioModule.provideMusicStreamVolume to Factory<Integer>. Each get() takes an
 * AudioManager from the injected provider and asks the module for the current music stream volume.
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioModule_ProvideMusicStreamVolumeFactory implements Factory<Integer> {
  private final AudioModule module;

  private final Provider<AudioManager> audioManagerProvider;

  public AudioModule_ProvideMusicStreamVolumeFactory(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Integer get() {
    // The int result is boxed here. A null manager gives 0, never a null Integer.
    return provideMusicStreamVolume(module, audioManagerProvider.get());
  }

  public static AudioModule_ProvideMusicStreamVolumeFactory create(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    return new AudioModule_ProvideMusicStreamVolumeFactory(module, audioManagerProvider);
  }

  public static int provideMusicStreamVolume(AudioModule instance, AudioManager audioManager) {
    return instance.provideMusicStreamVolume(audioManager);
  }
}
