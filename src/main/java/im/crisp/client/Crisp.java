/*
 * Static entry point that holds the configured website ID and the application context. User and
 * session values go to the Notifier while the session is active and wait in pending fields while
 * it is not. configure and resetChatSession work the other way: they are deferred while the
 * session is active, and d replays them when the chat activity is destroyed. c replays pending
 * user and session values through the public setters. resetChatSession drops every pending value,
 * and configure triggers it whenever the website ID differs from the last known one or none is
 * known.
 */
package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.cache.ImageCache;
import im.crisp.client.internal.data.Notifier;
import im.crisp.client.internal.data.SessionState;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.utils.AudioPlayer;
import im.crisp.client.internal.utils.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class Crisp {

    public static final String a = "Crisp";
    public static final boolean b_3 = false;
    public static final boolean c = false;
    public static final boolean d = false;

    /**
     * Returned by a(); ChatActivity refuses to start while it is null.
     */
    private static String configuredWebsiteId;
    private static Context appContext;
    /**
     * Website ID passed to configure during an active session; d applies it later.
     */
    private static String pendingWebsiteId;
    /**
     * Token held until a website ID is configured and the session is inactive; configure and d
     * apply it.
     */
    private static String pendingTokenId;
    /**
     * Set when resetChatSession is called during an active session; d performs the reset later.
     */
    private static boolean pendingSessionReset;
    /**
     * User and session values set while the session is inactive; c replays them and
     * resetChatSession clears them.
     */
    private static String pendingUserAvatar;
    private static Company pendingUserCompany;
    private static String pendingUserEmail;
    private static String pendingUserNickname;
    private static String pendingUserPhone;
    private static String pendingSessionSegment;

    /**
     * A second put for the same key overwrites the first, whereas pendingSessionEvents keeps every
     * event in order, duplicates included.
     */
    private final static HashMap<String, Boolean> pendingSessionBools;
    private final static HashMap<String, Integer> pendingSessionInts;
    private final static HashMap<String, String> pendingSessionStrings;
    private final static ArrayList<SessionEvent> pendingSessionEvents;

    static {
        pendingSessionBools = new HashMap<>();
        pendingSessionInts = new HashMap<>();
        pendingSessionStrings = new HashMap<>();
        pendingSessionEvents = new ArrayList<>();
    }

    /**
     * Null means no website ID is known yet; ChatActivity asserts on this before showing the chat.
     */
    public static String a() {
        return configuredWebsiteId;
    }

    /**
     * Set by ChatActivity in onCreate and cleared by d, so getAppContext returns null once d has
     * run, until it is set again.
     */
    static void a(Context packageContext) {
        appContext = packageContext;
    }

    /**
     * Posts even when the caller is already on the main thread, so the action always runs later,
     * never inline; each call makes a new Handler.
     */
    public static void runOnMainThread(Runnable action) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(action);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Replays user fields first, then keyed data, then events, then the segment; if the session is
     * still inactive, each setter just stores the same value again.
     */
    public static void c() {
        if (pendingUserAvatar != null) {
            setUserAvatar(pendingUserAvatar);
        }
        if (pendingUserCompany != null) {
            setUserCompany(pendingUserCompany);
        }
        if (pendingUserEmail != null) {
            setUserEmail(pendingUserEmail);
        }
        if (pendingUserNickname != null) {
            setUserNickname(pendingUserNickname);
        }
        if (pendingUserPhone != null) {
            setUserPhone(pendingUserPhone);
        }
        // Data is flushed if any of the three maps has entries.
        if (!pendingSessionBools.isEmpty() || !pendingSessionInts.isEmpty() || !pendingSessionStrings.isEmpty()) {
            flushSessionData();
        }
        if (!pendingSessionEvents.isEmpty()) {
            flushSessionEvents();
        }
        if (pendingSessionSegment != null) {
            setSessionSegment(pendingSessionSegment);
        }
    }

    /**
     * Configures the SDK with the given website identifier.
     *
     * @param packageContext A context.
     * @param websiteId      Crisp website identifier.
     */
    public static void configure(Context packageContext, String websiteId) {
        // During an active session the ID is only recorded, and d calls configure again once the
        // chat activity is destroyed.
        if (SessionState.isActive()) {
            pendingWebsiteId = websiteId;
            return;
        }

        // With no ID in memory, for example after a process restart, the cache key of the stored
        // settings is taken as the last used ID.
        if (configuredWebsiteId == null) {
            DataCache cache = DataCache.getInstance(packageContext);
            SettingsEvent settings = cache.getSettings();
            configuredWebsiteId = settings != null ? settings.getCacheKey() : null;
        }

        // Example: a cached key "a1" with websiteId "a1" gives false and keeps the session;
        // websiteId "b2", or nothing cached, gives true.
        boolean websiteChanged = (configuredWebsiteId == null || !configuredWebsiteId.equals(websiteId));

        configuredWebsiteId = websiteId;

        SessionState.onConfigured(websiteChanged);

        // The website ID is now set and the session is inactive, so setTokenID applies the token
        // directly instead of storing it again.
        if (pendingTokenId != null) {
            setTokenID(pendingTokenId);
            pendingTokenId = null;
        }

        // The session is inactive here, so resetChatSession clears the caches at once; any
        // deferred reset is then dropped as already done.
        if (websiteChanged) {
            resetChatSession(packageContext);
            pendingSessionReset = false;
        }
    }

    /**
     * Runs from ChatActivity.onDestroy; configure and resetChatSession use appContext, so the
     * context is cleared only after the deferred calls.
     */
    static void d() {
        AudioPlayer playerInstance = AudioPlayer.getInstance();
        playerInstance.release();
        if (pendingWebsiteId != null) {
            configure(appContext, pendingWebsiteId);
            pendingWebsiteId = null;
        }
        if (pendingTokenId != null) {
            setTokenID(pendingTokenId);
            pendingTokenId = null;
        }
        if (pendingSessionReset) {
            resetChatSession(appContext);
            pendingSessionReset = false;
        }
        a((Context) null);
    }

    private static void flushSessionData() {
        Notifier notifier = Notifier.getInstance();
        // The maps are cleared only when the Notifier accepts the data; otherwise they stay for
        // the next call of c.
        if (notifier.setSessionData(pendingSessionBools, pendingSessionInts, pendingSessionStrings)) {
            pendingSessionBools.clear();
            pendingSessionInts.clear();
            pendingSessionStrings.clear();
        }
    }

    private static void flushSessionEvents() {
        Notifier notifier = Notifier.getInstance();
        notifier.pushSessionEvents(pendingSessionEvents);
        // The queue is cleared right after the push, so nothing is kept for a retry.
        pendingSessionEvents.clear();
    }

    public static void pushSessionEvent(SessionEvent event) {
        if (!SessionState.isActive()) {
            pendingSessionEvents.add(event);
            return;
        }
        Notifier notifier = Notifier.getInstance();
        // A single live event is wrapped in a one-element list to fit the batch call.
        notifier.pushSessionEvents(new ArrayList<>(Collections.singleton(event)));
    }

    /**
     * Clears the cached session data and all pending user and session values.
     *
     * @param packageContext A context.
     */
    public static void resetChatSession(Context packageContext) {
        // While the session is active nothing is cleared; the flag makes d run the reset later.
        if (SessionState.isActive()) {
            pendingSessionReset = true;
            return;
        }
        DataCache cache = DataCache.getInstance(packageContext);
        cache.clearSession();
        ImageCache imageCache = ImageCache.getInstance(packageContext);
        imageCache.clearWebsiteAvatar();

        // Pending values are dropped as well, so c replays nothing from the old session.
        pendingUserAvatar = null;
        pendingUserCompany = null;
        pendingUserEmail = null;
        pendingUserNickname = null;
        pendingUserPhone = null;
        pendingSessionBools.clear();
        pendingSessionInts.clear();
        pendingSessionStrings.clear();
        pendingSessionEvents.clear();
        pendingSessionSegment = null;
    }

    /**
     * Sets a boolean session value.
     *
     * @param key   The data key.
     * @param value A boolean value.
     */
    public static void setSessionBool(String key, boolean value) {
        if (!SessionState.isActive()) {
            pendingSessionBools.put(key, value);
            return;
        }
        Notifier notifier = Notifier.getInstance();
        notifier.setSessionBool(key, value);
    }

    /**
     * Sets an integer session value.
     *
     * @param key   The data key.
     * @param value An integer value.
     */
    public static void setSessionInt(String key, int value) {
        if (!SessionState.isActive()) {
            pendingSessionInts.put(key, value);
            return;
        }
        Notifier notifier = Notifier.getInstance();
        notifier.setSessionInt(key, value);
    }

    /**
     * Sets the segment of this session.
     *
     * @param segment A segment name (e.g., "vip").
     */
    public static void setSessionSegment(String segment) {
        if (!SessionState.isActive()) {
            pendingSessionSegment = segment;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        // Pending is cleared only when the Notifier accepts the segment; on failure any earlier
        // pending segment stays.
        if (notifier.setSessionSegments(new ArrayList<>(Collections.singleton(segment)))) {
            pendingSessionSegment = null;
        }
    }

    /**
     * Sets a string session value.
     *
     * @param key   The data key.
     * @param value A string value.
     */
    public static void setSessionString(String key, String value) {
        if (!SessionState.isActive()) {
            pendingSessionStrings.put(key, value);
            return;
        }
        Notifier notifier = Notifier.getInstance();
        notifier.setSessionString(key, value);
    }

    /**
     * Sets the token ID; it is kept until the SDK is configured and idle.
     *
     * @param tokenId A string unique identifier.
     */
    public static void setTokenID(String tokenId) {
        // This needs both a configured website ID and an inactive session; otherwise the token
        // waits in pendingTokenId, replacing any earlier one.
        if (!SessionState.isActive() && configuredWebsiteId != null) {
            SessionState status = SessionState.getInstance();
            status.setTokenId(tokenId);
            return;
        }
        pendingTokenId = tokenId;
    }

    /**
     * Updates the avatar of the user.
     *
     * @param urlString URL of the user's avatar.
     * @return false if the URL is not valid, true otherwise.
     */
    public static boolean setUserAvatar(String urlString) {
        URL url = StringUtils.toUrl(urlString);
        // An invalid URL returns false and leaves the pending avatar untouched.
        if (url == null) {
            return false;
        }
        if (SessionState.isActive()) {
            Notifier notifier = Notifier.getInstance();
            // If the Notifier refuses, true is still returned and the pending avatar is left
            // unchanged; on success the pending value is cleared.
            if (!notifier.setUserAvatar(url)) {
                return true;
            }
            urlString = null;
        }
        pendingUserAvatar = urlString;
        return true;
    }

    /**
     * Sets the user's company information.
     *
     * @param company The company information.
     */
    public static void setUserCompany(Company company) {
        if (!SessionState.isActive()) {
            pendingUserCompany = company;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        // The pending company is cleared only when the Notifier accepts it.
        if (notifier.setUserCompany(company)) {
            pendingUserCompany = null;
        }
    }

    /**
     * Updates the email of the user.
     *
     * @param email A string email address.
     * @return false if the email address is not valid, true otherwise.
     */
    public static boolean setUserEmail(String email) {
        if (!StringUtils.isEmailValid(email)) {
            return false;
        }
        if (SessionState.isActive()) {
            Notifier notifier = Notifier.getInstance();
            // Same as for the avatar: a refusal still returns true and leaves the pending email as
            // it was.
            if (!notifier.setUserEmail(email)) {
                return true;
            }
            email = null;
        }
        pendingUserEmail = email;
        return true;
    }

    /**
     * Updates the nickname of the user.
     *
     * @param nickname A string nickname.
     */
    public static void setUserNickname(String nickname) {
        if (!SessionState.isActive()) {
            pendingUserNickname = nickname;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        // The pending nickname is cleared only when the Notifier accepts it.
        if (notifier.setUserNickname(nickname)) {
            pendingUserNickname = null;
        }
    }

    /**
     * Updates the phone number of the user.
     *
     * @param phone A string phone number.
     * @return false if the phone number is not valid, true otherwise.
     */
    public static boolean setUserPhone(String phone) {
        if (!StringUtils.isPhoneValid(phone)) {
            return false;
        }
        if (SessionState.isActive()) {
            Notifier notifier = Notifier.getInstance();
            // A refusal still returns true and keeps the earlier pending phone; success clears it.
            if (!notifier.setUserPhone(phone)) {
                return true;
            }
            phone = null;
        }
        pendingUserPhone = phone;
        return true;
    }

}
