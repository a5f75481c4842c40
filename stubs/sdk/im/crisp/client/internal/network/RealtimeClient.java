/*
 * Stand-in for the missing Crisp SDK class that ChatActivity's obfuscated
 * im.crisp.client.internal.d.b.b_2 stands for: the chat's realtime connection, started when the
 * chat screen shows and stopped when it hides. It loads the website settings (SettingsClient),
 * opens a websocket to the relay, creates or joins the visitor's session, and hands what the
 * server sends to DataCache and the Notifier's listeners. Each frame, both ways, is a JSON object
 * {"event": name, "data": payload}, with the event names and payloads of the copy's data.event
 * classes.
 */
package im.crisp.client.internal.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import im.crisp.client.Crisp;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.SessionState;
import im.crisp.client.internal.data.event.ArticleSearchedEvent;
import im.crisp.client.internal.data.event.ArticleSuggestedEvent;
import im.crisp.client.internal.data.event.MessageReceivedEvent;
import im.crisp.client.internal.data.event.MessageSentEvent;
import im.crisp.client.internal.data.event.ReadAcknowledgeEvent;
import im.crisp.client.internal.data.event.SessionCreatedEvent;
import im.crisp.client.internal.data.event.SessionErrorEvent;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.data.network.ClientConfig;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.network.settings.SettingsClient;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.utils.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class RealtimeClient {

    private static final String TAG = "CrispRealtime";
    private static final String RELAY_URL = "wss://relay.crisp.chat/";

    private static boolean started;
    private static WebSocket socket;

    private RealtimeClient() {
    }

    /** The chat screen shows: settings first, then the connection. */
    public static void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        SettingsClient.loadPrelude(new SettingsClient.SettingsListener() {
            @Override
            public void onSettingsLoaded(SettingsEvent settings) {
                DataCache.getInstance().saveSettings(settings);
                Notifier.getInstance().dispatch(listener -> listener.onSettingsUpdated(settings));
                if (started) {
                    connect(settings.getCacheKey());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "settings", e);
                started = false;
                Notifier.getInstance().dispatch(listener -> listener.onError(e));
            }
        });
    }

    /** The chat screen hides: the session stays cached for the next time. */
    public static void stop(Context context) {
        WebSocket closing = socket;
        started = false;
        socket = null;
        SessionState.setActive(false);
        if (closing != null) {
            closing.close(1000, null);
            Notifier.getInstance().dispatch(Notifier.Listener::onDisconnected);
        }
    }

    private static void connect(String websiteId) {
        socket = ClientConfig.getHttpClient().newWebSocket(new Request.Builder().url(RELAY_URL).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Crisp.runOnMainThread(() -> openSession(websiteId));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Crisp.runOnMainThread(() -> receive(webSocket, text));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "relay", t);
                Crisp.runOnMainThread(() -> {
                    if (socket == webSocket) {
                        started = false;
                        socket = null;
                        SessionState.setActive(false);
                        Notifier.getInstance().dispatch(listener -> listener.onError(t));
                        Notifier.getInstance().dispatch(Notifier.Listener::onDisconnected);
                    }
                });
            }
        });
    }

    /** Joins the cached session, or asks for a new one. */
    private static void openSession(String websiteId) {
        SessionJoinedEvent cached = DataCache.getInstance().getSession();
        JsonObject data = new JsonObject();
        data.addProperty("website_id", websiteId);
        if (cached != null) {
            data.addProperty("session_id", cached.getSessionId());
            emit("session:join", data);
        } else {
            data.addProperty("token_id", SessionState.getInstance().getTokenId());
            data.addProperty("useragent", SystemInfo.getUserAgent());
            data.add("locales", GsonProvider.getGson().toJsonTree(SystemInfo.getLocales2()));
            data.addProperty("timezone", SystemInfo.getTimezoneOffsetMinutes());
            emit("session:create", data);
        }
    }

    public static void emit(String event, JsonObject data) {
        WebSocket open = socket;
        if (open == null) {
            return;
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        open.send(frame.toString());
    }

    private static void receive(WebSocket from, String text) {
        if (from != socket) {
            return;
        }
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        JsonObject data = frame.getAsJsonObject("data");
        Notifier notifier = Notifier.getInstance();
        DataCache cache = DataCache.getInstance();
        switch (frame.get("event").getAsString()) {
            case SessionCreatedEvent.EVENT_NAME: {
                JsonObject join = new JsonObject();
                join.addProperty("session_id", GsonProvider.getGson().fromJson(data, SessionCreatedEvent.class).getSessionId());
                emit("session:join", join);
                break;
            }
            case SessionJoinedEvent.EVENT_NAME: {
                SessionJoinedEvent session = GsonProvider.getGson().fromJson(data, SessionJoinedEvent.class);
                cache.saveSession(session);
                List<Message> stored = new ArrayList<>(session.getStoredMessages());
                stored.addAll(session.getSyncedMessages());
                for (Message message : stored) {
                    if (cache.addMessage(message)) {
                        notifier.dispatch(listener -> listener.onMessageAdded(message));
                    }
                }
                SessionState.setActive(true);
                notifier.dispatch(listener -> listener.onSessionJoined(session));
                notifier.dispatch(Notifier.Listener::onConnected);
                Crisp.c();
                break;
            }
            case SessionErrorEvent.EVENT_NAME: {
                SessionErrorEvent error = GsonProvider.getGson().fromJson(data, SessionErrorEvent.class);
                if (!SessionState.isActive() && cache.getSession() != null) {
                    // the cached session is gone from the server: start a new one
                    cache.clearSession();
                    openSession(Crisp.a());
                } else {
                    notifier.dispatch(listener -> listener.onError(new IllegalStateException(error.getError())));
                }
                break;
            }
            case MessageSentEvent.EVENT_NAME: {
                Message sent = GsonProvider.getGson().fromJson(data, MessageSentEvent.class).toMessage();
                Message delivered = cache.hasMessage(sent.getFingerprint()) ? cache.acknowledgeMessage(sent, false) : null;
                if (delivered != null) {
                    notifier.dispatch(listener -> listener.onMessageStatusChanged(delivered));
                } else if (cache.addMessage(sent)) {
                    notifier.dispatch(listener -> listener.onMessageAdded(sent));
                }
                break;
            }
            case MessageReceivedEvent.EVENT_NAME: {
                Message received = GsonProvider.getGson().fromJson(data, MessageReceivedEvent.class).toMessage();
                if (cache.addMessage(received)) {
                    notifier.dispatch(listener -> listener.onMessageAdded(received));
                }
                break;
            }
            case ReadAcknowledgeEvent.EVENT_NAME: {
                List<Long> fingerprints = GsonProvider.getGson().fromJson(data, ReadAcknowledgeEvent.class).getFingerprints();
                if (cache.markMessagesRead(fingerprints)) {
                    for (Message read : cache.getMessages(fingerprints)) {
                        notifier.dispatch(listener -> listener.onMessageRead(read));
                    }
                }
                break;
            }
            case ArticleSearchedEvent.EVENT_NAME: {
                ArticleSearchedEvent found = GsonProvider.getGson().fromJson(data, ArticleSearchedEvent.class);
                notifier.dispatch(listener -> listener.onArticleSearched(found));
                break;
            }
            case ArticleSuggestedEvent.EVENT_NAME: {
                ArticleSuggestedEvent suggested = GsonProvider.getGson().fromJson(data, ArticleSuggestedEvent.class);
                notifier.dispatch(listener -> listener.onArticleSuggested(suggested));
                break;
            }
            default:
                Log.d(TAG, "not handled: " + frame.get("event"));
        }
    }
}
