/*
 * Adapts AudioModule.provideSystemStreamVolume to Factory<Integer>, pairing the module with a
 * Provider<AudioManager> that is queried anew on each get().
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioModule_ProvideSystemStreamVolumeFactory implements Factory<Integer> {
  private final AudioModule module;

  private final Provider<AudioManager> audioManagerProvider;

  public AudioModule_ProvideSystemStreamVolumeFactory(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Integer get() {
    // Reads the live system stream volume. When the provider yields a null manager, the module
    // gives 0 instead of throwing.
    return provideSystemStreamVolume(module, audioManagerProvider.get());
  }

  public static AudioModule_ProvideSystemStreamVolumeFactory create(AudioModule module,
      Provider<AudioManager> audioManagerProvider) {
    return new AudioModule_ProvideSystemStreamVolumeFactory(module, audioManagerProvider);
  }

  public static int provideSystemStreamVolume(AudioModule instance, AudioManager audioManager) {
    return instance.provideSystemStreamVolume(audioManager);
  }
}
