/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.Session: the visitor's
 * session as stored on the server (SessionJoinedEvent's storage): how the visitor's contact is
 * asked for (State.ContactMethod, read by IdentityTypeAdapter from "identity") and whether the
 * session is open, initiated and the chat available. persist() saves the cached session again.
 * The wire names of the other fields are not written anywhere in the tree; Gson reads them under
 * their Java names.
 */
package im.crisp.client.internal.entity;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.data.event.SessionJoinedEvent;

public final class Session {

    @SerializedName("identity")
    private State.ContactMethod contactMethod;
    private boolean contactRequired;
    private boolean sessionOpen;
    private boolean sessionInitiated;
    private boolean chatAvailable;

    public boolean isContactDefined() {
        return contactMethod != null;
    }

    public void update(boolean required, State.ContactMethod contactMethod) {
        this.contactRequired = required;
        this.contactMethod = contactMethod;
    }

    public State.ContactMethod getContactMethod() {
        return contactMethod;
    }

    public boolean isSessionOpen() {
        return sessionOpen;
    }

    public boolean isSessionInitiated() {
        return sessionInitiated;
    }

    public boolean isChatAvailable() {
        return chatAvailable;
    }

    public void reset() {
        contactMethod = null;
        contactRequired = false;
        sessionOpen = false;
        sessionInitiated = false;
    }

    public void persist() {
        DataCache cache = DataCache.getInstance();
        SessionJoinedEvent session = cache.getSession();
        if (session != null) {
            cache.saveSession(session);
        }
    }

    public static final class State {

        private State() {
        }

        /** How the visitor's contact is asked for (IdentityTypeAdapter). */
        public enum ContactMethod {
            PROVIDED_OR_NOT_REQUIRED,
            UNDECIDED,
            EMAIL,
            PHONE
        }

        /** The session's game status (GameStatusAdapter). */
        public enum GameStatus {
            ALREADY_PLAYED_OR_DECLINED,
            POSSIBLE
        }
    }
}
