package com.renbevia.common.profile.listeners;

/**
 * Generic socket callback that delivers typed success data, or a backend error message.
 */
public  interface SwarmSocketListenerWithParams<T>{
    void swarmSuccess(T data);
    void swarmBackendError(String errorMessage);
}
