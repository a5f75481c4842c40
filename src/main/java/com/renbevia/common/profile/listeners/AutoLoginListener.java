/*
 * Single callback that delivers an auto-login error message as a String.
 */
package com.renbevia.common.profile.listeners;

public interface AutoLoginListener {
    void onAutoLoginError(String error);
}
