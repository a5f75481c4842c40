/*
 * Implements AudioComponent by building the graph inline. It keeps the AudioModule supplied by its
 * Builder, and on inject it constructs an AudioProvider and stores it in the AudioUtil. Nothing is
 * cached, so each inject call performs fresh AudioManager lookups and volume reads.
 */
package com.b.betcoutilsmodule.audio;

import dagger.internal.Preconditions;

final class DaggerAudioComponent implements AudioComponent {
  private final AudioModule audioModule;

  private DaggerAudioComponent(AudioModule audioModuleParam) {

    this.audioModule = audioModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private int getMusicStreamVolume() {
    return audioModule.provideMusicStreamVolume(audioModule.provideAudioManager());
  }

  private int getRingStreamVolume() {
    return audioModule.provideRingStreamVolume(audioModule.provideAudioManager());
  }

  private int getSystemStreamVolume() {
    return audioModule.provideSystemStreamVolume(audioModule.provideAudioManager());
  }

  private AudioProvider getAudioProvider() {
    // provideAudioManager runs four times here: once for the provider's own manager and once
    // inside each of the three volume reads.
    return new AudioProvider(audioModule.provideAudioManager(), getMusicStreamVolume(), getRingStreamVolume(), getSystemStreamVolume());
  }

  @Override
  public void inject(AudioUtil audioUtil) {
    injectAudioUtil(audioUtil);
  }

  private AudioUtil injectAudioUtil(AudioUtil instance) {
    AudioUtil_MembersInjector.injectProvider(instance, getAudioProvider());
    return instance;
  }

  static final class Builder {
    private AudioModule audioModule;

    private Builder() {
    }

    public Builder audioModule(AudioModule audioModule) {
      this.audioModule = Preconditions.checkNotNull(audioModule);
      return this;
    }

    public AudioComponent build() {
      // A module must be set before build(), or build() throws IllegalStateException. Calling
      // audioModule(null) throws NullPointerException earlier.
      Preconditions.checkBuilderRequirement(audioModule, AudioModule.class);
      return new DaggerAudioComponent(audioModule);
    }
  }
}
