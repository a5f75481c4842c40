/*
 * Turns raw JSON from the socket into typed callbacks. A subclass fixes the response type T and
 * the error types E and K as concrete type arguments, and the constructor captures them by
 * reflection. The final handle methods then parse the JSON with the shared Gson and pass the
 * result to the overridable publish or error hooks. ResponseParser stores these listeners by
 * request or sub id and calls remove() to decide whether to drop one.
 */
package com.renbevia.network.network.socket;

import com.renbevia.network.network.DefaultGsonBuilder;
import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class OnEventListener<T extends BetCoResponsePacket, E, K> {

    private static final String RID_ZERO = "0";
    private Type responseType;
    private Type swarmErrorType;
    private Type backendErrorType;
    private boolean removeAfterCall;

    public OnEventListener() {
        // Requires the runtime class to extend OnEventListener directly with concrete type
        // arguments, for example as an anonymous subclass; otherwise the cast to ParameterizedType
        // fails, or indexes 0 to 2 yield type variables that Gson cannot bind.
        responseType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        swarmErrorType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        backendErrorType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[2];
        removeAfterCall = true;
    }

    public OnEventListener(boolean removeAfterCall) {
        responseType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        swarmErrorType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        backendErrorType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[2];
        this.removeAfterCall = removeAfterCall;
    }

    /**
     * Parse errors and exceptions thrown by publishEvent are caught and printed, so a bad payload
     * does not propagate to the caller.
     */
    public final void handleEvent(final String json, String subId) {
        try {
            T response = DefaultGsonBuilder.getInstance().getGson()
                    .fromJson(json, responseType);
            publishEvent(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the whole message as a generic JsonObject rather than the typed T, so subscription
     * pushes reach publishSubidEvent without needing a target class.
     */
    public final void handleSubidEvent(String json, String subId) {
        try {

            publishSubidEvent(DefaultGsonBuilder.getInstance().getGson().fromJson(json, JsonObject.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void publishEvent(T t) {
    }

    public void publishSubidEvent(JsonObject jsonObject) {

    }

    /**
     * Unlike handleEvent, this catches no exception, so malformed error JSON throws to the caller.
     */
    public final void handleSwarmError(String json) {
        E error = DefaultGsonBuilder.getInstance().getGson()
                .fromJson(json, swarmErrorType);
        onSwarmError(error);
    }

    public final void handleBackendError(String json) {
        K error = DefaultGsonBuilder.getInstance().getGson()
                .fromJson(json, backendErrorType);
        onBackendError(error);
    }

    public void onSwarmError(E error) {
    }

    public void onBackendError(K error) {
    }

    public boolean remove() {
        return removeAfterCall;
    }

}
