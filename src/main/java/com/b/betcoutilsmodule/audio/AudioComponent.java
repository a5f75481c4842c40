/*
 * Declares the Dagger component that fills AudioUtil's injected fields using AudioModule's
 * bindings.
 */
package com.b.betcoutilsmodule.audio;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AudioModule.class)
interface AudioComponent {
  void inject(AudioUtil audioUtil);
}
