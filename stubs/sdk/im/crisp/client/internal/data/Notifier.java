/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.Notifier (the class that
 * Crisp.java's obfuscated im.crisp.client.internal.d.b_2 stands for, and the copy's
 * events.Notifier and notifier.Notifier): the chat's dispatcher. The realtime connection
 * (RealtimeClient) hands it what the server sends and it tells the chat screen's listeners; the
 * screen's actions (send, search, answer a picker...) go out through it. The user and session
 * setters write the values into the cached session (DataCache.getSession(), saved back to the
 * cache) and send them on the connection, answering whether there was a session to write to.
 */
package im.crisp.client.internal.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.event.AnimationListedEvent;
import im.crisp.client.internal.data.event.ArticleSearchedEvent;
import im.crisp.client.internal.data.event.ArticleSuggestedEvent;
import im.crisp.client.internal.data.event.BucketUploadEvent;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.model.content.Content;
import im.crisp.client.internal.model.content.FileContent;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.TextContent;
import im.crisp.client.internal.network.RealtimeClient;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.utils.ActivityHolder;
import im.crisp.client.internal.utils.ComparableWeakReference;
import im.crisp.client.internal.utils.SmileyProvider;
import im.crisp.client.internal.utils.SystemInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public final class Notifier {

    /** What the chat screen is told; each part listens to what it shows. */
    public interface Listener {
        default void onConnected() {
        }

        default void onDisconnected() {
        }

        default void onReset() {
        }

        default void onConnectionChanged(boolean isConnected) {
        }

        default void onError(Throwable throwable) {
        }

        default void onCleared() {
        }

        default void onSettingsUpdated(SettingsEvent payload) {
        }

        default void onSmileysLoaded(SmileyProvider provider) {
        }

        default void onAnimationsChanged(Animation animation) {
        }

        default void onMessageSent(Message message) {
        }

        default void onMessagesRemoved(List<Long> fingerprints) {
        }

        default void onMessageRead(Message message) {
        }

        default void onMessageStatusChanged(Message message) {
        }

        default void onMessageAdded(Message message) {
        }

        default void onMessageChanged(Message message) {
        }

        default void onMessageDeleted(Message message) {
        }

        default void onMessageContentChanged(MessageContent content) {
        }

        default void onArticleSearched(ArticleSearchedEvent event) {
        }

        default void onArticleSuggested(ArticleSuggestedEvent event) {
        }

        default void onAnimationListed(AnimationListedEvent animation) {
        }

        default void onChannelUpdated(ChannelSettings.Channel channel) {
        }

        default void onBucketUploaded(BucketUploadEvent event) {
        }

        default void onSessionJoined(SessionJoinedEvent session) {
        }

        /** The smileys and GIFs panel is shown or hidden (MediaSelectionFragment's background closes it). */
        default void onMediaSelectionVisibilityChanged(boolean visible) {
        }
    }

    private static Notifier instance;

    private final List<ComparableWeakReference<Listener>> listeners = new ArrayList<>();

    private Notifier() {
    }

    public static synchronized Notifier getInstance() {
        if (instance == null) {
            instance = new Notifier();
        }
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(new ComparableWeakReference<>(listener));
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(new ComparableWeakReference<>(listener));
    }

    /** Tells every listener still alive. */
    public void dispatch(Consumer<Listener> event) {
        List<Listener> alive = new ArrayList<>();
        synchronized (this) {
            for (ComparableWeakReference<Listener> reference : listeners) {
                Listener listener = reference.get();
                if (listener != null) {
                    alive.add(listener);
                }
            }
        }
        for (Listener listener : alive) {
            event.accept(listener);
        }
    }

    public void dispatchMessageUpdated(Message message) {
        dispatch(listener -> listener.onMessageChanged(message));
    }

    public void setMediaSelectionVisible(boolean visible) {
        dispatch(listener -> listener.onMediaSelectionVisibilityChanged(visible));
    }

    /** Sends a text the user typed: kept as not yet delivered until the server says it has it. */
    public void sendMessage(String text) {
        Date now = new Date();
        Message message = new Message(new TextContent(SmileyProvider.getSmiledString(text).toString()), SystemInfo.generateId(now),
                Message.MessageSender.USER, true, new Message.MessageOrigin("chat"), null, now, Message.MessageType.TEXT, false, null);
        message.setSent(false);
        message.setSending(true);
        if (DataCache.getInstance().addMessage(message)) {
            dispatch(listener -> listener.onMessageSent(message));
        }
        resendMessage(message);
    }

    public void resendMessage(Message message) {
        RealtimeClient.emit("message:send", GsonProvider.getGson().toJsonTree(message).getAsJsonObject());
    }

    /** An operator's message is on the screen: it is read. */
    public void markMessageDisplayed(Message message) {
        if (message.isFromOperator() && message.isUnread()
                && DataCache.getInstance().markMessagesRead(Collections.singletonList(message.getFingerprint()))) {
            JsonArray fingerprints = new JsonArray();
            fingerprints.add(message.getFingerprint());
            JsonObject data = new JsonObject();
            data.add("fingerprints", fingerprints);
            RealtimeClient.emit("message:acknowledge:read:received", data);
            dispatch(listener -> listener.onMessageRead(message));
        }
    }

    /** The user answered a message (a picker's choice, a field's value). */
    public void updateMessageContent(long fingerprint, Content content) {
        JsonObject data = new JsonObject();
        data.addProperty("fingerprint", fingerprint);
        data.add("content", GsonProvider.getGson().toJsonTree(content));
        RealtimeClient.emit("message:update", data);
    }

    public void openFile(FileContent file) {
        Activity activity = ActivityHolder.getInstance().get();
        if (activity != null && file.getUrl() != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl().toString())));
        }
    }

    public void searchHelpdesk(String query) {
        JsonObject search = new JsonObject();
        search.addProperty("locale", Locale.getDefault().getLanguage());
        search.addProperty("query", query);
        search.addProperty("limit", 10);
        JsonObject data = new JsonObject();
        data.addProperty("id", System.currentTimeMillis());
        data.add("search", search);
        RealtimeClient.emit("helpdesk:article:search", data);
    }

    public boolean setSessionData(HashMap<String, Boolean> booleans, HashMap<String, Integer> integers,
                                  HashMap<String, String> strings) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        JsonObject data = new JsonObject();
        data.add("data", session.mergeProperties(booleans, integers, strings));
        RealtimeClient.emit("session:set_data", data);
        return DataCache.getInstance().saveSession(session);
    }

    public void setSessionBool(String key, boolean value) {
        HashMap<String, Boolean> booleans = new HashMap<>();
        booleans.put(key, value);
        setSessionData(booleans, null, null);
    }

    public void setSessionInt(String key, int value) {
        HashMap<String, Integer> integers = new HashMap<>();
        integers.put(key, value);
        setSessionData(null, integers, null);
    }

    public void setSessionString(String key, String value) {
        HashMap<String, String> strings = new HashMap<>();
        strings.put(key, value);
        setSessionData(null, null, strings);
    }

    public void pushSessionEvents(ArrayList<SessionEvent> events) {
        // SessionEvent carries nothing in this build: there is nothing to send
    }

    public boolean setSessionSegments(ArrayList<String> segments) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setSegments(segments);
        JsonObject data = new JsonObject();
        data.add("segments", GsonProvider.getGson().toJsonTree(segments));
        RealtimeClient.emit("session:set_segments", data);
        return DataCache.getInstance().saveSession(session);
    }

    public boolean setUserAvatar(URL avatar) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setUrl(avatar);
        emitUser("avatar", avatar.toString());
        return DataCache.getInstance().saveSession(session);
    }

    public boolean setUserCompany(Company company) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setCompany(company);
        return DataCache.getInstance().saveSession(session);
    }

    public boolean setUserEmail(String email) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setEmail(email);
        emitUser("email", email);
        return true;
    }

    public boolean setUserNickname(String nickname) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setName(nickname);
        emitUser("nickname", nickname);
        return true;
    }

    public boolean setUserPhone(String phone) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setPhone(phone);
        emitUser("phone", phone);
        return DataCache.getInstance().saveSession(session);
    }

    private static void emitUser(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        RealtimeClient.emit("session:set_" + key, data);
    }
}
