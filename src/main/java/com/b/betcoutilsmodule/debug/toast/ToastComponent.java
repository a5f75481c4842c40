/*
 * Singleton Dagger component over ToastModule whose only entry point fills the injected fields of
 * a ToastUtils.
 */
package com.b.betcoutilsmodule.debug.toast;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ToastModule.class)
interface ToastComponent {
    void inject(ToastUtils toastUtils);
}
