package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.data.event.m;
import im.crisp.client.internal.d.b_2;
import im.crisp.client.internal.utils.b;
import im.crisp.client.internal.utils.l;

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

    public static void a(Runnable action) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(action);
    }

    public static Context b() {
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
        if (im.crisp.client.internal.d.a_2.b()) {
            g = websiteId;
            return;
        }

        if (e == null) {
            im.crisp.client.internal.a.a_2 cache = im.crisp.client.internal.a.a_2.a(packageContext);
            m settings = cache.b();
            e = settings != null ? settings.e() : null;
        }

        boolean websiteChanged = (e == null || !e.equals(websiteId));

        e = websiteId;

        im.crisp.client.internal.d.a_2.a(websiteChanged);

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
        b playerInstance = b.a();
        playerInstance.b();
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
        b_2 notifier = b_2.c();
        if (notifier.a(o, p, q)) {
            o.clear();
            p.clear();
            q.clear();
        }
    }

    private static void f() {
        b_2 notifier = b_2.c();
        notifier.b(r);
        r.clear();
    }

    public static void pushSessionEvent(SessionEvent event) {
        if (!im.crisp.client.internal.d.a_2.b()) {
            r.add(event);
            return;
        }
        b_2 notifier = b_2.c();
        notifier.b(new ArrayList<>(Collections.singleton(event)));
    }

    /**
     * Clears the cached session data and all pending user and session values.
     *
     * @param packageContext A context.
     */
    public static void resetChatSession(Context packageContext) {
        if (im.crisp.client.internal.d.a_2.b()) {
            i = true;
            return;
        }
        im.crisp.client.internal.a.a_2 cache = im.crisp.client.internal.a.a_2.a(packageContext);
        cache.d();
        im.crisp.client.internal.a.b imageCache = im.crisp.client.internal.a.b.a(packageContext);
        imageCache.c();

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
        if (!im.crisp.client.internal.d.a_2.b()) {
            o.put(key, value);
            return;
        }
        b_2 notifier = b_2.c();
        notifier.b(key, value);
    }

    /**
     * Sets an integer session value.
     *
     * @param key   The data key.
     * @param value An integer value.
     */
    public static void setSessionInt(String key, int value) {
        if (!im.crisp.client.internal.d.a_2.b()) {
            p.put(key, value);
            return;
        }
        b_2 notifier = b_2.c();
        notifier.a(key, value);
    }

    /**
     * Sets the segment of this session.
     *
     * @param segment A segment name (e.g., "vip").
     */
    public static void setSessionSegment(String segment) {
        if (!im.crisp.client.internal.d.a_2.b()) {
            s = segment;
            return;
        }
        b_2 notifier = b_2.c();
        if (notifier.a(new ArrayList<>(Collections.singleton(segment)))) {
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
        if (!im.crisp.client.internal.d.a_2.b()) {
            q.put(key, value);
            return;
        }
        b_2 notifier = b_2.c();
        notifier.a(key, value);
    }

    /**
     * Sets the token ID; it is kept until the SDK is configured and idle.
     *
     * @param tokenId A string unique identifier.
     */
    public static void setTokenID(String tokenId) {
        if (!im.crisp.client.internal.d.a_2.b() && e != null) {
            im.crisp.client.internal.d.a_2 status = im.crisp.client.internal.d.a_2.a();
            status.a(tokenId);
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
        URL url = l.c(urlString);
        if (url == null) {
            return false;
        }
        if (im.crisp.client.internal.d.a_2.b()) {
            b_2 notifier = b_2.c();
            if (!notifier.a(url)) {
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
        if (!im.crisp.client.internal.d.a_2.b()) {
            k = company;
            return;
        }
        b_2 notifier = b_2.c();
        if (notifier.a(company)) {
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
        if (!l.e(email)) {
            return false;
        }
        if (im.crisp.client.internal.d.a_2.b()) {
            b_2 notifier = b_2.c();
            if (!notifier.a(email)) {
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
        if (!im.crisp.client.internal.d.a_2.b()) {
            m = nickname;
            return;
        }
        b_2 notifier = b_2.c();
        if (notifier.b(nickname)) {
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
        if (!l.f(phone)) {
            return false;
        }
        if (im.crisp.client.internal.d.a_2.b()) {
            b_2 notifier = b_2.c();
            if (!notifier.c(phone)) {
                return true;
            }
            phone = null;
        }
        n = phone;
        return true;
    }

}
