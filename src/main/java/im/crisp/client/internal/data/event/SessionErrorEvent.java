package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

/**
 * This class represents a session error event.
 */
public final class SessionErrorEvent extends ErrorResponse {

    /**
     * The web socket event name.
     */
    public static final String EVENT_NAME = "session:error";

    /**
     * The session error message type.
     */
    @SerializedName("type")
    private String type;

    /**
     * The session error message value.
     */
    @SerializedName("value")
    private String value;

    /**
     * Public constructor.
     */
    public SessionErrorEvent() {
        // Sets the transient event name used to identify this event.
        eventName = EVENT_NAME;
    }

    /**
     * Gets error string.
     *
     * @return The error string.
     */
    @Override
    public String getError() {
        // Replaces any parsed "error" value with "type". The result is null when "type" is
        // missing, even if "error" was present. "value" is never returned.
        error = type;
        return error;
    }

}
