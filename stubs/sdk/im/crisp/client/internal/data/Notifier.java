/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.Notifier (the class that
 * Crisp.java's obfuscated im.crisp.client.internal.d.b_2 stands for): the chat's dispatcher.
 * This build has no realtime connection and no chat screen, so nothing is sent and there are no
 * listeners: the user and session setters write the values into the cached session
 * (DataCache.getSession(), saved back to the cache) and answer whether there was one to write to;
 * session events have nowhere to go and are dropped.
 */
package im.crisp.client.internal.data;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.event.SessionJoinedEvent;
import im.crisp.client.internal.model.Message;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public final class Notifier {

    private static Notifier instance;

    private Notifier() {
    }

    public static synchronized Notifier getInstance() {
        if (instance == null) {
            instance = new Notifier();
        }
        return instance;
    }

    public void dispatchMessageUpdated(Message message) {
        // no listeners in this build
    }

    public boolean setSessionData(HashMap<String, Boolean> booleans, HashMap<String, Integer> integers,
                                  HashMap<String, String> strings) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.mergeProperties(booleans, integers, strings);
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
        // no connection to send them over in this build
    }

    public boolean setSessionSegments(ArrayList<String> segments) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setSegments(segments);
        return DataCache.getInstance().saveSession(session);
    }

    public boolean setUserAvatar(URL avatar) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setUrl(avatar);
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
        return true;
    }

    public boolean setUserNickname(String nickname) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setName(nickname);
        return true;
    }

    public boolean setUserPhone(String phone) {
        SessionJoinedEvent session = DataCache.getInstance().getSession();
        if (session == null) {
            return false;
        }
        session.setPhone(phone);
        return DataCache.getInstance().saveSession(session);
    }
}
