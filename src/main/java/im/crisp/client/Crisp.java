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

    private static String e;
    private static Context f;
    private static String g;
    private static String h;
    private static boolean i;
    private static String j;
    private static Company k;
    private static String l_2;
    private static String m;
    private static String n;
    private static String s;

    private final static HashMap<String, Boolean> o;
    private final static HashMap<String, Integer> p;
    private final static HashMap<String, String> q;
    private final static ArrayList<SessionEvent> r;

    static {
        o = new HashMap<>();
        p = new HashMap<>();
        q = new HashMap<>();
        r = new ArrayList<>();
    }

    public static String a() {
        return e;
    }

    static void a(Context packageContext) {
        f = packageContext;
    }

    public static void runOnMainThread(Runnable action) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(action);
    }

    public static Context getAppContext() {
        return f;
    }

    public static void c() {
        if (j != null) {
            setUserAvatar(j);
        }
        if (k != null) {
            setUserCompany(k);
        }
        if (l_2 != null) {
            setUserEmail(l_2);
        }
        if (m != null) {
            setUserNickname(m);
        }
        if (n != null) {
            setUserPhone(n);
        }
        if (!o.isEmpty() || !p.isEmpty() || !q.isEmpty()) {
            e();
        }
        if (!r.isEmpty()) {
            f();
        }
        if (s != null) {
            setSessionSegment(s);
        }
    }

    /**
     * Configures the SDK with the given website identifier.
     *
     * @param packageContext A context.
     * @param websiteId      Crisp website identifier.
     */
    public static void configure(Context packageContext, String websiteId) {
        if (SessionState.isActive()) {
            g = websiteId;
            return;
        }

        if (e == null) {
            DataCache cache = DataCache.getInstance(packageContext);
            SettingsEvent settings = cache.getSettings();
            e = settings != null ? settings.getCacheKey() : null;
        }

        boolean websiteChanged = (e == null || !e.equals(websiteId));

        e = websiteId;

        SessionState.onConfigured(websiteChanged);

        if (h != null) {
            setTokenID(h);
            h = null;
        }

        if (websiteChanged) {
            resetChatSession(packageContext);
            i = false;
        }
    }

    static void d() {
        AudioPlayer playerInstance = AudioPlayer.getInstance();
        playerInstance.release();
        if (g != null) {
            configure(f, g);
            g = null;
        }
        if (h != null) {
            setTokenID(h);
            h = null;
        }
        if (i) {
            resetChatSession(f);
            i = false;
        }
        a((Context) null);
    }

    private static void e() {
        Notifier notifier = Notifier.getInstance();
        if (notifier.setSessionData(o, p, q)) {
            o.clear();
            p.clear();
            q.clear();
        }
    }

    private static void f() {
        Notifier notifier = Notifier.getInstance();
        notifier.pushSessionEvents(r);
        r.clear();
    }

    public static void pushSessionEvent(SessionEvent event) {
        if (!SessionState.isActive()) {
            r.add(event);
            return;
        }
        Notifier notifier = Notifier.getInstance();
        notifier.pushSessionEvents(new ArrayList<>(Collections.singleton(event)));
    }

    /**
     * Clears the cached session data and all pending user and session values.
     *
     * @param packageContext A context.
     */
    public static void resetChatSession(Context packageContext) {
        if (SessionState.isActive()) {
            i = true;
            return;
        }
        DataCache cache = DataCache.getInstance(packageContext);
        cache.clearSession();
        ImageCache imageCache = ImageCache.getInstance(packageContext);
        imageCache.clearWebsiteAvatar();

        j = null;
        k = null;
        l_2 = null;
        m = null;
        n = null;
        o.clear();
        p.clear();
        q.clear();
        r.clear();
        s = null;
    }

    /**
     * Sets a boolean session value.
     *
     * @param key   The data key.
     * @param value A boolean value.
     */
    public static void setSessionBool(String key, boolean value) {
        if (!SessionState.isActive()) {
            o.put(key, value);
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
            p.put(key, value);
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
            s = segment;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        if (notifier.setSessionSegments(new ArrayList<>(Collections.singleton(segment)))) {
            s = null;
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
            q.put(key, value);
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
        if (!SessionState.isActive() && e != null) {
            SessionState status = SessionState.getInstance();
            status.setTokenId(tokenId);
            return;
        }
        h = tokenId;
    }

    /**
     * Updates the avatar of the user.
     *
     * @param urlString URL of the user's avatar.
     * @return false if the URL is not valid, true otherwise.
     */
    public static boolean setUserAvatar(String urlString) {
        URL url = StringUtils.toUrl(urlString);
        if (url == null) {
            return false;
        }
        if (SessionState.isActive()) {
            Notifier notifier = Notifier.getInstance();
            if (!notifier.setUserAvatar(url)) {
                return true;
            }
            urlString = null;
        }
        j = urlString;
        return true;
    }

    /**
     * Sets the user's company information.
     *
     * @param company The company information.
     */
    public static void setUserCompany(Company company) {
        if (!SessionState.isActive()) {
            k = company;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        if (notifier.setUserCompany(company)) {
            k = null;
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
            if (!notifier.setUserEmail(email)) {
                return true;
            }
            email = null;
        }
        l_2 = email;
        return true;
    }

    /**
     * Updates the nickname of the user.
     *
     * @param nickname A string nickname.
     */
    public static void setUserNickname(String nickname) {
        if (!SessionState.isActive()) {
            m = nickname;
            return;
        }
        Notifier notifier = Notifier.getInstance();
        if (notifier.setUserNickname(nickname)) {
            m = null;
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
            if (!notifier.setUserPhone(phone)) {
                return true;
            }
            phone = null;
        }
        n = phone;
        return true;
    }

}
