package com.renbevia.common.profile.listeners;

/**
 * Single no-argument callback that its implementer receives through firstCall.
 */
public interface UserFirstCallListener {
    void firstCall();
}
