/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.Message: one chat
 * message. It is the single class for the tree's several message names (chat.ChatMessage in
 * DataCache, entity.Message in the events, model.Message in the deserializers): the values read
 * from the wire (the deserializers' ten constructor arguments) plus the local display and
 * delivery state that DataCache keeps with each cached message. The fingerprint is the message id.
 * (MessageAdapter shows this class too: the display state there is the same local state.)
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import im.crisp.client.internal.model.content.Animation;
import im.crisp.client.internal.model.content.AudioContent;
import im.crisp.client.internal.model.content.FieldContent;
import im.crisp.client.internal.model.content.FileContent;
import im.crisp.client.internal.model.content.PickerContent;
import im.crisp.client.internal.model.content.Content;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.TextContent;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Message implements Serializable {

    public static final Type PREVIEW_LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    private final Content content;
    private final long fingerprint;
    private final MessageSender from;
    private final boolean isMe;
    private final MessageOrigin origin;
    private final List<String> preview;
    private final Date timestamp;
    private final MessageType type;
    private boolean read;
    private final User user;

    // local state, kept with the cached message
    private boolean senderHintVisible = true;
    private boolean newSenderBlock;
    private boolean acknowledged;
    private boolean sending;
    private boolean sent = true;

    public Message(Content content, long fingerprint, MessageSender from, boolean isMe, MessageOrigin origin,
                   List<String> preview, Date timestamp, MessageType type, boolean read, User user) {
        this.content = content;
        this.fingerprint = fingerprint;
        this.from = from;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
    }

    public Content getContent() {
        return content;
    }

    public boolean hasMessageContent() {
        return content instanceof MessageContent;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public long getMessageId() {
        return fingerprint;
    }

    public long getId() {
        return fingerprint;
    }

    public MessageSender getSender() {
        return from;
    }

    public boolean isFromOperator() {
        return from == MessageSender.OPERATOR;
    }

    public boolean isFromUser() {
        return from == MessageSender.USER;
    }

    /** An operator message that no operator wrote. */
    public boolean isFromBot() {
        return from == MessageSender.OPERATOR && user == null;
    }

    /** The writer's fingerprint: for an operator message, the operator's id. */
    public String getUserId() {
        return user != null ? user.getFingerprint() : null;
    }

    /** Written on this device. */
    public boolean isLocal() {
        return isMe;
    }

    public boolean isDelivered() {
        return sent;
    }

    public boolean isMe() {
        return isMe;
    }

    public MessageOrigin getOrigin() {
        return origin;
    }

    public List<String> getPreview() {
        return preview;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public MessageType getMessageType() {
        return type;
    }

    public MessageType getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isUnread() {
        return !read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public User getUser() {
        return user;
    }

    public void setSenderHintVisible(boolean senderHintVisible) {
        this.senderHintVisible = senderHintVisible;
    }

    /** The last message of its writer's block shows the avatar and the status. */
    public boolean isAvatarVisible() {
        return senderHintVisible;
    }

    public boolean isStatusVisible() {
        return senderHintVisible;
    }

    public boolean hasTopMargin() {
        return newSenderBlock;
    }

    public void setNewSenderBlock(boolean newSenderBlock) {
        this.newSenderBlock = newSenderBlock;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /** Not yet sent (a message built from the wire has been). */
    public boolean isPending() {
        return !sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    /** Who wrote the message ("from"). */
    public enum MessageSender {
        @SerializedName("user") USER,
        @SerializedName("operator") OPERATOR
    }

    /** Where the message came from ("origin"), kept as the wire's string (MessageOriginAdapter). */
    public static final class MessageOrigin implements Serializable {

        private final String value;

        public MessageOrigin(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The message type ("type"): the six the deserializers name. */
    public enum MessageType {
        @SerializedName("text") TEXT,
        @SerializedName("file") FILE,
        @SerializedName("animation") ANIMATION,
        @SerializedName("audio") AUDIO,
        @SerializedName("picker") PICKER,
        @SerializedName("field") FIELD;

        /** The content class of each type. */
        public static final Map<MessageType, Class<? extends Content>> TYPE_TO_CLASS = new EnumMap<>(MessageType.class);

        static {
            TYPE_TO_CLASS.put(TEXT, TextContent.class);
            TYPE_TO_CLASS.put(FILE, FileContent.class);
            TYPE_TO_CLASS.put(ANIMATION, Animation.class);
            TYPE_TO_CLASS.put(AUDIO, AudioContent.class);
            TYPE_TO_CLASS.put(PICKER, PickerContent.class);
            TYPE_TO_CLASS.put(FIELD, FieldContent.class);
        }
    }
}
