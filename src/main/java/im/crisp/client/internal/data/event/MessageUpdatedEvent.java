package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.content.Content;

/**
 * Updated message event.
 */
public class MessageUpdatedEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "message:updated";

    /**
     * Message content.
     */
    @SerializedName("content")
    private Content content;

    /**
     * Message fingerprint.
     */
    @SerializedName("fingerprint")
    private long fingerprint;

    /**
     * Public constructor.
     */
    public MessageUpdatedEvent() {
        // Sets the transient event name for both Gson and the main constructor.
        eventName = EVENT_NAME;
    }

    /**
     * Main constructor.
     *
     * @param fingerprint The fingerprint of the message.
     * @param content     The content of the message.
     */
    public MessageUpdatedEvent(long fingerprint, Content content) {
        // Ensures eventName is set. Note that fingerprint comes first here, unlike the field
        // order.
        this();

        this.content = content;
        this.fingerprint = fingerprint;
    }

    /**
     * Creates message updated event from message item.
     *
     * @param message The message to be transformed.
     * @return The created event.
     */
    public static MessageUpdatedEvent fromMessage(Message message) {
        // message must be non-null. Only fingerprint and content are carried, and every other
        // message property is dropped.
        return new MessageUpdatedEvent(message.getFingerprint(), message.getContent());
    }

    /**
     * Gets the content.
     *
     * @return The content of message.
     */
    public final Content getContent() {
        return content;
    }

    /**
     * Gets the fingerprint.
     *
     * @return The fingerprint of message.
     */
    public final long getFingerprint() {
        // 0 when the payload has no "fingerprint", because the field is a primitive long.
        return fingerprint;
    }

}
