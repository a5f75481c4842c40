/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.serialization.UserAdapter:
 * reads and writes a message's "user" field by field (a plain Gson), null when absent.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.User;

import java.lang.reflect.Type;

public final class UserAdapter implements JsonDeserializer<User>, JsonSerializer<User> {

    private static final Gson PLAIN = new Gson();

    @Override
    public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {
        return PLAIN.toJsonTree(src);
    }

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return PLAIN.fromJson(json, User.class);
    }
}
