package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

/**
 * This class represents session created event.
 */
public final class SessionCreatedEvent extends ErrorResponse {

    /**
     * The web socket event name.
     */
    public static final String EVENT_NAME = "session:created";

    /**
     * The session id.
     */
    @SerializedName("session_id")
    private String sessionId;

    /**
     * Public constructor.
     */
    public SessionCreatedEvent() {
        // Sets the transient event name, which is never read from JSON.
        eventName = EVENT_NAME;
    }

    /**
     * Gets the session id.
     *
     * @return The session id
     */
    public final String getSessionId() {
        // Null when the payload lacks "session_id".
        return sessionId;
    }

}
