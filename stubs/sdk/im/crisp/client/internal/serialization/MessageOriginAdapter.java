/*
 * Stand-in for the missing Crisp SDK class
 * im.crisp.client.internal.serialization.MessageOriginAdapter: reads and writes a message's
 * "origin" as the JSON string it is on the wire, kept unchanged in Message.MessageOrigin.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;

public final class MessageOriginAdapter implements JsonDeserializer<Message.MessageOrigin>, JsonSerializer<Message.MessageOrigin> {

    @Override
    public JsonElement serialize(Message.MessageOrigin src, Type typeOfSrc, JsonSerializationContext context) {
        return src.getValue() != null ? new JsonPrimitive(src.getValue()) : JsonNull.INSTANCE;
    }

    @Override
    public Message.MessageOrigin deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("origin field: expected String, found " + json);
        }
        return new Message.MessageOrigin(json.getAsString());
    }
}
