/*
 * Public entry point for debug toasts: each get call builds its own ToastComponent from the
 * Application and injects a ToastProvider, and the t methods forward to it only while the shared
 * debug flag is on.
 */
package com.b.betcoutilsmodule.debug.toast;

import android.app.Application;

import com.b.betcoutilsmodule.debug.DebugUtilBase;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public final class ToastUtils extends DebugUtilBase {
    @Inject
    ToastProvider provider;

    private ToastUtils(Application application){
        // Injection runs inside the constructor, so provider is already set when get returns.
        DaggerToastComponent.builder().toastModule(new ToastModule(application)).build().inject(this);
    }

    public static ToastUtils get(Application application){
        return new ToastUtils(application);
    }

    public void t(String message){
       if (IS_DEBUG_MODE){
           provider.t(message);
       }
    }

    public void t(int text){
        if (IS_DEBUG_MODE){
            provider.t(text);
        }
    }

    public void t(String message, int duration){
        if (IS_DEBUG_MODE){
            provider.t(message, duration);
        }
    }
}
