/*
 * Routes incoming socket text to OnEventListener instances kept in a map keyed by request id or
 * sub id, while subclasses decide how the id, sub id and data object are pulled out of a message.
 * Socket calls onMessage for each text frame. A rid of "0" marks an unsolicited push whose data
 * keys are sub ids; any other rid is a reply to the request its listener was registered under.
 */
package com.renbevia.network.network.socket;

import android.text.TextUtils;

import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class ResponseParser {


    private static final String RID_ZERO = "0";
    protected HashMap<String, OnEventListener> listeners = new HashMap<>();

    public <T extends BetCoResponsePacket, E, K> void registerListener(
            String id,
            OnEventListener<T, E, K> listener) {
        // Registering under a key that is already present replaces the previous listener.
        listeners.put(id, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    void onMessage(String message) {

        // A null or empty id ends processing, so messages without an id reach no listener.
        String idInResponse = parseWithLogic(message);

        if (!TextUtils.isEmpty(idInResponse)) {
            if (!idInResponse.equals(RID_ZERO)) {
                OnEventListener listener = listeners.get(idInResponse);
                if (listener != null) {

                    String subid = parseSubIdWithLogic(message);

                    if (subid != null && !subid.isEmpty()) {
                        // The listener moves from its request id to the returned sub id, so that
                        // later pushes keyed by that sub id find it.
                        listeners.put(subid, listeners.get(idInResponse));
                        listeners.remove(idInResponse);

                        if (listener.remove()) {
                            listeners.remove(idInResponse);
                        }
                    }
                }

            } else {

                JSONObject jsonObject = parseDataWithLogic(message.trim());
                if (jsonObject == null) {
                    return;
                }

                // Each key of the data object is tried as a sub id, so a push that names two
                // subscriptions is delivered to both listeners, each receiving the whole message.
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    OnEventListener listener = listeners.get(key);
                    if (listener != null) {
                        listener.handleSubidEvent(message, key);
                    }
                }
            }
        }
    }

    protected abstract String parseWithLogic(String message);

    protected abstract String parseSubIdWithLogic(String message);

    protected abstract JSONObject parseDataWithLogic(String message);

    public void remove(String id) {
        listeners.remove(id);
    }

    private String getRid(String message) {
        return null;
    }
}
