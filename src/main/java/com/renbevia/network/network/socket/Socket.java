/*
 * Wraps an OkHttp WebSocket with a state machine, an outbound queue for messages sent before the
 * connection opens, and automatic reconnection with growing delays. Socket.Builder checks the URL
 * and configures the client, and connect() opens the socket. The inner WebSocketListener drives
 * the State values, hands each text frame to the ResponseParser, and on failure schedules
 * reconnect() on the main Looper. The parser must be set before the overloads that take a listener
 * are used, and every state change reaches OnStateChangeListener through changeState.
 */
package com.renbevia.network.network.socket;

import static com.renbevia.network.network.socket.State.*;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

public final class Socket implements SocketListener {

    private static final String CLOSE_REASON = "End of session";
    private static final String TAG = Socket.class.getCanonicalName();

    /**
     * Caps the exponent of the backoff, so the delay stops growing at 64 seconds once seven
     * attempts have been made.
     */
    private static final int MAX_COLLISION = 7;

    /**
     * Null until the first connect() and again after terminate() or a reconnect, which makes the
     * next connect() build a fresh socket.
     */
    private RealWebSocket realWebSocket;
    private Request request;
    /**
     * Messages passed to sendOnOpen while the socket is not OPEN wait here until onOpen drains
     * them in order.
     */
    private Queue<String> sendOnOpenMessagesQueue;
    private Handler delayedReconnection;

    private int reconnectionAttempts;
    /**
     * Volatile because OkHttp's callback thread and the main-thread reconnect task both write it,
     * while callers read it through getState and sendOnOpen.
     */
    @State
    private volatile int state = CLOSED;

    private boolean skipOnFailure;

    private ResponseParser parser;
    private OnStateChangeListener onStateChangeListener;


    private OkHttpClient.Builder httpClient;

    public Socket(Request request, OkHttpClient.Builder httpClient) {
        this.request = request;
        this.httpClient = httpClient;
        sendOnOpenMessagesQueue = new LinkedList<>();
        delayedReconnection = new Handler(Looper.getMainLooper());
    }

    public Socket connect() {
        if (httpClient == null) {
            throw new IllegalStateException(
                    "Make sure to use Socket.Builder before using Socket#connect.");
        }

        // The first call creates the socket, and OkHttp starts connecting as soon as newWebSocket
        // returns.
        if (realWebSocket == null) {
            realWebSocket = (RealWebSocket) httpClient.build().newWebSocket(request, webSocketListener);
            changeState(OPENING);
            return this;
        }

        // An existing socket is reconnected only from CLOSED; in any other state the call returns
        // without effect.
        if (state == CLOSED) {
            realWebSocket.connect(httpClient.build());
            changeState(OPENING);
        }
        return this;
    }

    private void changeState(@State int newState) {
        state = newState;

        // Reading the field once means a listener replaced between the null check and the call
        // cannot cause a null dereference.
        OnStateChangeListener stateChangeListener = onStateChangeListener;
        if (stateChangeListener != null) {
            stateChangeListener.onChange(this, newState);
        }
    }

    public void close() {
        if (realWebSocket != null) {
            realWebSocket.close(1000, CLOSE_REASON);
        }
    }

    public void close(int code, String reason) {
        if (realWebSocket != null) {
            realWebSocket.close(code, reason);
        }
    }

    public void terminate() {
        if (realWebSocket != null) {
            // cancel drops the connection at once, without a close handshake, and clearing the
            // field lets connect() start over.
            realWebSocket.cancel();
            realWebSocket = null;
        }
    }

    @Override
    public boolean send(String jsonToSend) {
        // TextUtils.isEmpty is true for both null and "", so either one throws.
        if (TextUtils.isEmpty(jsonToSend)) {
            throw new NullPointerException("jsonToSend can't be null.");
        }
        Log.d(TAG, "sent data :" + jsonToSend + " STATE: " + getState());

        // Returns false when no socket exists yet; unlike sendOnOpen, this queues nothing.
        return realWebSocket != null && realWebSocket.send(jsonToSend);
    }

    @Override
    public boolean sendOnOpen(String jsonToSend) {
        if (TextUtils.isEmpty(jsonToSend)) {
            throw new NullPointerException("jsonToSend can't be null.");
        }

        if (state != OPEN) {
            Log.d(TAG, "add to queue data :" + jsonToSend);
            sendOnOpenMessagesQueue.add(jsonToSend);
            return false;
        } else {
            Log.d(TAG, "sent data :" + jsonToSend);
            return realWebSocket.send(jsonToSend);
        }
    }

    @Override
    public <T extends BetCoResponsePacket, E, K> boolean sendOnOpen(
            String rid, String jsonToSend,
            OnEventListener<T, E, K> listener) {
        // The listener is registered before the message is sent, so a reply that arrives quickly
        // still finds it in the parser.
        Objects.requireNonNull(parser, "parser can't be null");
        parser.registerListener(rid, listener);
        return sendOnOpen(jsonToSend);
    }

    @Override
    public <T extends BetCoResponsePacket, E, K> boolean send(
            String rid, String jsonToSend,
            OnEventListener<T, E, K> listener) {
        Objects.requireNonNull(parser, "parser can't be null");
        parser.registerListener(rid, listener);
        return send(jsonToSend);
    }

    @State
    public int getState() {
        return state;
    }

    private WebSocketListener webSocketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d(TAG, "webSocketListener  onOpen()");

            // A successful open resets the backoff, so the next failure waits 0 ms again.
            reconnectionAttempts = 0;

            String jsonToSend;
            // Drained through send rather than sendOnOpen: the state is not yet OPEN, so
            // sendOnOpen would re-queue each message and this loop would never end.
            while ((jsonToSend = sendOnOpenMessagesQueue.poll()) != null) {
                send(jsonToSend);
            }

            // OPEN is set only after the queued messages have been handed to the socket, so they
            // go out ahead of anything sent once the state reads OPEN.
            changeState(OPEN);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d(TAG, "TESTING LALALALA");

            Log.d(TAG, "webSocketListener  onMessage() : " + text);

            if (parser != null) {
                parser.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.i(TAG, "webSocketListener  onMessage() : " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.w(TAG, "webSocketListener  onClosing() code : " + code + "reason : " + reason);
            // Answers the peer's close with a normal close that echoes its reason.
            webSocket.close(1000, reason);
            changeState(CLOSING);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.w(TAG, "webSocketListener  onClosed() code : " + code + "reason : " + reason);
            // Reaching CLOSED is what lets a later connect() reopen the existing socket.
            changeState(CLOSED);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.w(TAG, "webSocketListener  onFailure() code : " + t.getMessage());
            changeState(CONNECT_ERROR);

            if (skipOnFailure) {
                return;
            }

            reconnect();
        }
    };

    private void reconnect() {
        // Proceeds only from CONNECT_ERROR, the state that onFailure sets just before calling
        // this.
        if (state != CONNECT_ERROR) {
            return;
        }

        changeState(RECONNECT_ATTEMPT);

        if (realWebSocket != null) {
            realWebSocket.cancel();
            realWebSocket = null;
        }

        // The delay in seconds is round((2^n - 1) / 2), with n the attempt count capped at seven:
        // n = 0 gives 0, n = 1 gives round(0.5) = 1, n = 3 gives round(3.5) = 4, and n = 7 gives
        // round(63.5) = 64. The result is then converted to milliseconds.
        int collisionCount = reconnectionAttempts > MAX_COLLISION ? MAX_COLLISION : reconnectionAttempts;

        // IN SECONDS
        double reconnectDelay = Math.round((Math.pow(2, collisionCount) - 1) / 2);
        // IN MILLIS
        reconnectDelay *= 1000;

        // drop any reconnection that is still pending
        delayedReconnection.removeCallbacksAndMessages(null);

        // The task runs on the main Looper, and incrementing the count before connect() makes the
        // next failure wait longer.
        delayedReconnection.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(RECONNECTING);
                reconnectionAttempts++;
                connect();
            }
        }, (long) reconnectDelay);
    }

    @Override
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    public ResponseParser getParser() {
        return parser;
    }

    public static class Builder {
        private Request.Builder request;
        private OkHttpClient.Builder httpClient;

        private Builder(Request.Builder request) {
            this.request = request;
            httpClient = new OkHttpClient.Builder();
        }

        public static Builder with(String wsUrl) {
            if (!wsUrl.regionMatches(true, 0, "ws:", 0, 3)
                    && !wsUrl.regionMatches(true, 0, "wss:", 0, 4)) {
                throw new IllegalArgumentException(
                        "web socket url must start with ws or wss, passed url is " + wsUrl);
            }
            return new Builder(new Request.Builder().url(wsUrl));
        }

        public Builder setPingInterval(long interval, TimeUnit unit) {
            httpClient.pingInterval(interval, unit);
            return this;
        }

        public Builder addHeader(String header, String value) {
            request.addHeader(header, value);
            return this;
        }

        public Builder setLoggingLevel(HttpLoggingInterceptor.Level level) {
            httpClient.addInterceptor(new HttpLoggingInterceptor().setLevel(level));
            return this;
        }

        public Socket build() {
            // The OkHttpClient.Builder itself is handed over, and Socket builds a new client from
            // it on each connect().
            return new Socket(request.build(), httpClient);
        }
    }
}
