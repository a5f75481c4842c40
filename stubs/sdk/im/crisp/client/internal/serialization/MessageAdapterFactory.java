/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.serialization.MessageAdapterFactory:
 * a Gson TypeAdapterFactory registered by GsonProvider. It writes a Message in the shape the wire
 * and MessageDeserializer read (a message:sent payload, a text's content as a plain string), so
 * that a cached session's messages read back and a message can be sent; reading is left to
 * MessageDeserializer.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import im.crisp.client.internal.data.event.MessageSentEvent;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.content.TextContent;

import java.io.IOException;

public final class MessageAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != Message.class) {
            return null;
        }
        TypeAdapter<T> reader = gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new TypeAdapter<Message>() {
            @Override
            public void write(JsonWriter out, Message message) throws IOException {
                if (message == null) {
                    out.nullValue();
                    return;
                }
                JsonObject json = gson.toJsonTree(MessageSentEvent.fromMessage(message)).getAsJsonObject();
                if (message.getContent() instanceof TextContent) {
                    json.addProperty("content", ((TextContent) message.getContent()).getText());
                }
                gson.toJson(json, out);
            }

            @Override
            public Message read(JsonReader in) throws IOException {
                return (Message) reader.read(in);
            }
        };
    }
}
