package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.User;
import im.crisp.client.internal.model.content.Content;
import im.crisp.client.internal.model.Message.MessageOrigin;
import im.crisp.client.internal.model.Message.MessageSender;
import im.crisp.client.internal.model.Message.MessageType;

import java.util.Date;
import java.util.List;

/**
 * Sent message event.
 */
public final class MessageSentEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "message:sent";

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
     * The request origin.
     */
    @SerializedName("origin")
    private MessageOrigin origin;

    /**
     * The message previews.
     */
    @SerializedName("preview")
    private List<String> preview;

    /**
     * The message sent date.
     */
    @SerializedName("timestamp")
    private Date timestamp;

    /**
     * The message sender.
     */
    @SerializedName("from")
    private MessageSender sender;

    /**
     * Whether the message was posted by the visitor.
     */
    @SerializedName("is_me")
    private boolean isMe;

    /**
     * The message type.
     */
    @SerializedName("type")
    private MessageType messageType;

    /**
     * Whether the message was read.
     */
    @SerializedName("read")
    private boolean read;

    /**
     * If from user, the visitor who sent it.
     */
    @SerializedName("user")
    private User user;

    /**
     * Public constructor.
     */
    public MessageSentEvent() {
        // Public for fromMessage and Gson. Sets the transient event name.
        eventName = EVENT_NAME;
    }

    /**
     * Main constructor.
     *
     * @param content     The content of the message.
     * @param fingerprint The fingerprint of the message.
     * @param sender      Sender of the message.
     * @param isMe        Is message from current device.
     * @param origin      Message origin.
     * @param preview     The message preview.
     * @param timestamp   The timestamp of the message.
     * @param messageType The sent message type.
     * @param read        Flag that indicates if the message was read.
     * @param user        The user who sent the message.
     */
    public MessageSentEvent(Content content, long fingerprint, MessageSender sender, boolean isMe,
            MessageOrigin origin, List<String> preview, Date timestamp, MessageType messageType,
            boolean read, User user) {
        // Delegates to the no-arg constructor so eventName is always set, even for events built
        // from code.
        this();

        this.content = content;
        this.fingerprint = fingerprint;
        this.sender = sender;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.read = read;
        this.user = user;
    }

    /**
     * Creates message sent event from message item.
     *
     * @param message The message to be transformed.
     * @return The created event.
     */
    public static MessageSentEvent fromMessage(Message message) {
        // message must be non-null. Order must match this class's constructor. isMe and read share
        // a type, so a swap compiles silently and exchanges the flags.
        return new MessageSentEvent(
                message.getContent(),
                message.getFingerprint(),
                message.getSender(),
                message.isMe(),
                message.getOrigin(),
                message.getPreview(),
                message.getTimestamp(),
                message.getMessageType(),
                message.isRead(),
                message.getUser());
    }

    /**
     * Gets the(message representation of the) event.
     *
     * @return The message.
     */
    public Message toMessage() {
        // Positional call into the Message constructor. Since isMe and read are both booleans,
        // reordering them would go unnoticed by the compiler.
        return new Message(
                content,
                fingerprint,
                sender,
                isMe,
                origin,
                preview,
                timestamp,
                messageType,
                read,
                user);
    }

}
