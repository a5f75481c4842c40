package com.renbevia.common.profile.listeners;

/**
 * Socket callback that reports a success without data, or a backend error message.
 */
public interface SwarmSocketListener {

    void swarmSuccess();
    void swarmBackendError(String errorMessage);
}
