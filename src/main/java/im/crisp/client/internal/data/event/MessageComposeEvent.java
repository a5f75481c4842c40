package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

import java.util.Date;

/**
 * This class represents user compose receive event.
 */
public class MessageComposeEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "message:compose:received";

    /**
     * The event compose type:
     * - Start typing
     * - Stop typing
     */
    @SerializedName("type")
    private ComposeType composeType;

    /**
     * Compose timestamp.
     */
    @SerializedName("timestamp")
    private Date timestamp;

    /**
     * Private constructor.
     */
    private MessageComposeEvent() {
        // Gson calls this private constructor, which sets the transient event name.
        eventName = EVENT_NAME;
    }

    /* Getters */

    /**
     * Gets compose type.
     *
     * @return The compose type.
     */
    public final ComposeType getComposeType() {
        // Gson maps a "type" other than "start" or "stop" to null, as it does when the key is
        // missing, so callers must handle null.
        return composeType;
    }

    /* Enums */

    /**
     * Type of operator typing
     */
    public enum ComposeType {

        /**
         * Typing started
         */
        @SerializedName("start")
        START,

        /**
         * Typing stopped
         */
        @SerializedName("stop")
        STOP
    }
}
