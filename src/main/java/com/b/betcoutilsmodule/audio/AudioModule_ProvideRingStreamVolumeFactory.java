/*
 * Adapts AudioModule.provideRingStreamVolume to Factory<Integer>, pairing the module with a
 * Provider<AudioManager> that is resolved on every get().
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioModule_ProvideRingStreamVolumeFactory implements Factory<Integer> {
  private final AudioModule module;

  private final Provider<AudioManager> audioManagerProvider;

  public AudioModule_ProvideRingStreamVolumeFactory(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Integer get() {
    // The volume is read at call time and not cached, so two get() calls can differ if the user
    // changed the ring volume in between.
    return provideRingStreamVolume(module, audioManagerProvider.get());
  }

  public static AudioModule_ProvideRingStreamVolumeFactory create(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    return new AudioModule_ProvideRingStreamVolumeFactory(module, audioManagerProvider);
  }

  public static int provideRingStreamVolume(AudioModule instance, AudioManager audioManager) {
    return instance.provideRingStreamVolume(audioManager);
  }
}
