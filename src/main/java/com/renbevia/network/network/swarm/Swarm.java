/*
 * Wraps a Socket, turns outgoing packets into JSON, and sends each response to the listener
 * registered under its request id. A caller must first call setUrl and then connect. connect
 * builds the socket and installs a parser, and every other method uses that socket. The parser
 * reads the request id and status code from each response, with key names chosen by socket type.
 * It then calls one of three listener callbacks: handleEvent for success, handleSwarmError when
 * the status code marks failure, and handleBackendError when a swarm response's data.result marks
 * failure.
 */
package com.renbevia.network.network.swarm;

import android.text.TextUtils;
import android.util.Log;

import com.renbevia.network.network.DefaultGsonBuilder;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.OnStateChangeListener;
import com.renbevia.network.network.socket.ResponseParser;
import com.renbevia.network.network.socket.Socket;
import com.renbevia.network.network.socket.SocketListener;
import com.renbevia.network.network.socket.SocketType;
import com.renbevia.network.network.swarm.model.packet.BetCoPacket;
import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Swarm implements SocketListener {

    /**
     * Holds a SocketType value; setUpParser compares it with CASINO to pick response keys and
     * success rules.
     */
    private int socketType;
    private static final String TAG = Swarm.class.getName();
    private String url;
    /**
     * Null until connect runs, so state, remove, the send methods and setOnStateChangeListener
     * need connect to be called first.
     */
    private Socket socket;


    public Swarm(int type) {
        socketType = type;
    }

    public void connect() {
        if (TextUtils.isEmpty(url))
            throw new IllegalStateException("please set socket url ..");

        // Each call builds a new Socket and replaces the previous one, with a fixed Origin header
        // and HTTP logging turned off.
        this.socket = Socket.Builder
                .with(url)
                .addHeader("Origin", "http://android.app")
                .setLoggingLevel(HttpLoggingInterceptor.Level.NONE)
                .build();
        this.socket.connect();

        // Installs the parser on the socket built just above, so a later connect leaves the old
        // socket's parser behind.
        setUpParser();
    }

    public int state() {
        return socket.getState();
    }


    public void remove(String requestId) {
        // The parser is present only after setUpParser has run; without this check, remove would
        // fail before then.
        if (this.socket.getParser() != null) {
            this.socket.getParser().remove(requestId);
        }
    }

    public <T extends BetCoResponsePacket, E, K, S extends BetCoPacket> boolean sendKt(S sendingPacket, OnEventListener<T, E, K> listener) {
        // Builds a new pretty-printing Gson on every call, unlike send, which reuses the shared
        // DefaultGsonBuilder instance.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        final String clientParameters = gson.toJson(sendingPacket);

        // The packet's rId becomes the key under which the listener waits for its response.
        return send(sendingPacket.getrId(), clientParameters, listener);
    }


    public <T extends BetCoResponsePacket, E, K, S extends BetCoPacket> boolean send(S sendingPacket, OnEventListener<T, E, K> listener) {
        Gson gson = DefaultGsonBuilder.getInstance().getGson();

        final String clientParameters = gson.toJson(sendingPacket);

        return send(sendingPacket.getrId(), clientParameters, listener);
    }

    public <T extends BetCoResponsePacket, E, K, S extends BetCoPacket> boolean sendOnOpen(S sendingPacket, OnEventListener<T, E, K> listener) {
        Gson gson = DefaultGsonBuilder.getInstance().getGson();

        final String clientParameters = gson.toJson(sendingPacket);

        return sendOnOpen(sendingPacket.getrId(), clientParameters, listener);
    }

    @Override
    public boolean sendOnOpen(String requestMsg) {
        return this.socket.send(requestMsg);
    }

    @Override
    public <T extends BetCoResponsePacket, E, K> boolean sendOnOpen(String requestId, String request, OnEventListener<T, E, K> onEventListeners) {
        return this.socket.send(requestId, request, onEventListeners);
    }

    @Override
    public <T extends BetCoResponsePacket, E, K> boolean send(String requestId, String request, OnEventListener<T, E, K> onEventListeners) {
        return this.socket.send(requestId, request, onEventListeners);
    }

    @Override
    public boolean send(String requestMsg) {
        return this.socket.send(requestMsg);
    }

    @Override
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.socket.setOnStateChangeListener(onStateChangeListener);
    }


    @SuppressWarnings("WeakerAccess")
    public Swarm setUrl(String s) {
        this.url = s;
        return this;
    }

    private void setUpParser() {
        // the casino socket uses different response keys
        final String rIdKey = socketType == SocketType.CASINO ? "RequestId" : "rid";
        final String codeKey = socketType == SocketType.CASINO ? "Status" : "code";
        final String dataKey = socketType == SocketType.CASINO ? "Data" : "data";
        this.socket.setParser(new ResponseParser() {
            @SuppressWarnings({"OptionalGetWithoutIsPresent", "unchecked"})
            @Override
            protected String parseWithLogic(String response) {
                String requestId = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString and getInt throw when a key is missing. If only the code key is
                    // missing, requestId is already set, so it is returned without any dispatch.
                    requestId = jsonObject.getString(rIdKey);
                    int code = jsonObject.getInt(codeKey);
                    if (!TextUtils.isEmpty(requestId)) {

                        OnEventListener listener = listeners.get(requestId);
                        if (listener != null) {

                            // Casino success is Status 1, and any other status goes to
                            // handleSwarmError. Swarm success is code 0, so the two types treat
                            // the same number oppositely.
                            if (socketType == SocketType.CASINO) {
                                if (code == 1) {
                                    listener.handleEvent(response, requestId);
                                } else {
                                    listener.handleSwarmError(response);
                                }
                            } else {
                                if (code == 0) {
                                    JSONObject dataObject = jsonObject.optJSONObject(dataKey);
                                    // With no data object or no result field, a code-0 reply
                                    // counts as success.
                                    if (dataObject != null && dataObject.has("result")) {
                                        //Handling it separately because result can be a String, Boolean or Integer
                                        if (dataObject.opt("result") instanceof String) {
                                            // A string result succeeds only for "0" or "OK" in any
                                            // case; for example,
                                            // {"rid":"5","code":0,"data":{"result":"ok"}} calls
                                            // handleEvent, while "-1" calls handleBackendError.
                                            if (dataObject.opt("result").equals("0") || ((String) dataObject.opt("result")).equalsIgnoreCase("OK")) {
                                                listener.handleEvent(response, requestId);
                                            } else {
                                                listener.handleBackendError(response);
                                            }
                                        } else if (dataObject.opt("result") instanceof Boolean) {
                                            boolean result = (Boolean) dataObject.opt("result");
                                            if (result)
                                                listener.handleEvent(response, requestId);
                                            else {
                                                listener.handleBackendError(response);
                                            }
                                        } else if (dataObject.opt("result") instanceof Integer) {
                                            // A numeric result such as 0 parses as Integer and
                                            // succeeds, while -1 goes to handleBackendError; other
                                            // types, such as a decimal or an object, fall through
                                            // to handleEvent.
                                            if ((Integer) dataObject.opt("result") == 0)
                                                listener.handleEvent(response, requestId);
                                            else {
                                                listener.handleBackendError(response);
                                            }
                                        } else {
                                            listener.handleEvent(response, requestId);
                                        }
                                    } else {
                                        listener.handleEvent(response, requestId);
                                    }
                                } else {
                                    listener.handleSwarmError(response);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "Json JSONException " + e.getMessage());
                }
                // Returns the id even when no listener was found, and returns null when the id key
                // was missing or the JSON was invalid.
                return requestId;
            }

            @Override
            protected String parseSubIdWithLogic(String response) {
                String thisSubId = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Always reads the lower-case "data" key, even for the casino type. A missing
                    // "subid" makes getString throw, and the exception is caught so the method
                    // returns null.
                    if (jsonObject.has("data")) {
                        JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                        thisSubId = jsonDataObject.getString("subid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return thisSubId;
            }

            @Override
            protected JSONObject parseDataWithLogic(String message) {
                JSONObject data;
                try {
                    // Surrounding whitespace is trimmed before parsing, and a missing or
                    // non-object "data" makes the method return null.
                    data = new JSONObject(message.trim()).getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                    data = null;
                }
                return data;
            }
        });
    }
}
