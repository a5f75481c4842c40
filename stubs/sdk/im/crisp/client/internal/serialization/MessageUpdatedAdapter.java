/*
 * Stand-in for the missing Crisp SDK class
 * im.crisp.client.internal.serialization.MessageUpdatedAdapter: reads a "message:updated" event,
 * its "fingerprint" and its "content". The event does not say the message type, so only a string
 * content (a text) can be told apart; any other content is left null.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.event.MessageUpdatedEvent;
import im.crisp.client.internal.model.content.Content;
import im.crisp.client.internal.model.content.TextContent;

import java.lang.reflect.Type;

public final class MessageUpdatedAdapter implements JsonDeserializer<MessageUpdatedEvent> {

    @Override
    public MessageUpdatedEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            JsonObject root = json.getAsJsonObject();
            long fingerprint = root.getAsJsonPrimitive("fingerprint").getAsLong();
            JsonElement contentJSON = root.get("content");
            Content content = null;
            if (contentJSON != null && contentJSON.isJsonPrimitive() && contentJSON.getAsJsonPrimitive().isString()) {
                content = new TextContent(contentJSON.getAsString());
            }
            return new MessageUpdatedEvent(fingerprint, content);
        } catch (IllegalStateException | ClassCastException | NullPointerException | NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
