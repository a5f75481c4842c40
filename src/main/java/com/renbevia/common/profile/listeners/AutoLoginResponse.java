package com.renbevia.common.profile.listeners;

/**
 * Single callback that passes a String result to its implementer through responce.
 */
public interface AutoLoginResponse {
    void responce(String res);
}
