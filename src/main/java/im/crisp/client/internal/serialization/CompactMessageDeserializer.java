/*
 * Builds a MessageSentEvent from a message JSON object by reading each field and then choosing how
 * to parse "content" from the message type. A text message takes its content from a bare JSON
 * string. Every other type hands the "content" object to the class that MessageType.TYPE_TO_CLASS
 * maps it to. Absent flags default to false and an absent preview to null. Tree-access errors are
 * rethrown as JsonParseException.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Message.MessageSender;
import im.crisp.client.internal.model.Message.MessageType;
import im.crisp.client.internal.model.User;
import im.crisp.client.internal.model.content.Content;
import im.crisp.client.internal.model.content.TextContent;
import im.crisp.client.internal.data.event.MessageSentEvent;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class CompactMessageDeserializer implements JsonDeserializer<MessageSentEvent> {
    @Override
    public MessageSentEvent deserialize(final JsonElement json,
                                        Type typeOfT,
                                        JsonDeserializationContext context) {
        try {
            JsonObject root = json.getAsJsonObject();

            // A fingerprint given as a non-numeric string raises NumberFormatException, which the
            // catch at the end wraps.
            long fingerprint = root.getAsJsonPrimitive("fingerprint").getAsLong();
            MessageSender from = context.deserialize(root.getAsJsonPrimitive("from"), MessageSender.class);
            // Optional flag: it is false when the key is absent. When present it must be a boolean
            // primitive, otherwise the resulting exception is wrapped below.
            boolean isMe = root.has("is_me") && root.getAsJsonPrimitive("is_me").getAsBoolean();
            Message.MessageOrigin origin = context.deserialize(root.getAsJsonPrimitive("origin"), Message.MessageOrigin.class);
            // Absent preview yields null, not an empty list.
            List<String> preview = root.has("preview") ? context.deserialize(root.getAsJsonArray("preview"), Message.PREVIEW_LIST_TYPE) : null;
            boolean read = root.has("read") && root.getAsJsonPrimitive("read").getAsBoolean();
            Date timestamp = context.deserialize(root.getAsJsonPrimitive("timestamp"), Date.class);
            User user = context.deserialize(root.getAsJsonObject("user"), User.class);
            MessageType type = context.deserialize(root.getAsJsonPrimitive("type"), MessageType.class);

            // A type with no mapped content class stops parsing here. The JsonParseException
            // thrown below is caught and wrapped again by the catch at the end.
            Class <? extends Content> contentType = MessageType.TYPE_TO_CLASS.get(type);
            if (contentType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found " + type);
            }

            JsonElement contentJSON = root.get("content");
            Content content = null;

            // Text content must be a JSON string. A text message whose content is an object or
            // number leaves content null, which yields a null event below rather than an error.
            if (type == MessageType.TEXT) {
                if (contentJSON.isJsonPrimitive() && contentJSON.getAsJsonPrimitive().isString()) {
                    String text = contentJSON.getAsString();
                    content = new TextContent(text);
                }
            } else {
                // Non-text content must be a JSON object. A primitive here makes getAsJsonObject
                // throw IllegalStateException, which becomes JsonParseException.
                content = context.deserialize(contentJSON.getAsJsonObject(), contentType);
            }

            // A null event, not an exception, signals unusable content, so callers of Gson must
            // expect null for such messages.
            if (content == null) {
                return null;
            }

            return new MessageSentEvent(content, fingerprint, from, isMe, origin, preview, timestamp, type, read, user);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
