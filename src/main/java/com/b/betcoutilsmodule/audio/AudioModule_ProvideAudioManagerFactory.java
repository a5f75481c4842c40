/*
 * Wraps AudioModule.provideAudioManager as a Factory, so each get() does a fresh system-service
 * lookup through the module. The static helper lets callers get the same result without creating a
 * factory object.
 */
package com.b.betcoutilsmodule.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

public final class AudioModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AudioModule module;

  public AudioModule_ProvideAudioManagerFactory(AudioModule module) {
    this.module = module;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module);
  }

  public static AudioModule_ProvideAudioManagerFactory create(AudioModule module) {
    return new AudioModule_ProvideAudioManagerFactory(module);
  }

  public static AudioManager provideAudioManager(AudioModule instance) {
    return instance.provideAudioManager();
  }
}
