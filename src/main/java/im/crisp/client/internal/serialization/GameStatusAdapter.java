/*
 * Converts GameStatus to and from a JSON field that holds either false, the string "default", or
 * null. Serialization maps each recognised constant to its marker value. Deserialization accepts
 * only those two markers plus JSON null, and rejects anything else with JsonParseException.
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

import im.crisp.client.internal.entity.Session;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link Session.State.GameStatus}.
 */
public final class GameStatusAdapter implements JsonDeserializer<Session.State.GameStatus>, JsonSerializer<Session.State.GameStatus> {
    private static final String DEFAULT_VALUE = "default";

    @Override
    public JsonElement serialize(Session.State.GameStatus src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        // ALREADY_PLAYED_OR_DECLINED writes false and POSSIBLE writes "default". Any other
        // constant falls through to JSON null.
        switch (src) {
            case ALREADY_PLAYED_OR_DECLINED:
                return new JsonPrimitive(false);

            case POSSIBLE:
                return new JsonPrimitive(DEFAULT_VALUE);
        }

        return JsonNull.INSTANCE;
    }

    @Override
    public Session.State.GameStatus deserialize(JsonElement json,
                                                Type type,
                                                JsonDeserializationContext context) {
        // A JSON null maps to a null status instead of an error.
        if (json.isJsonNull()) {
            return null;
        }

        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();

            // Only false and the exact string "default" are recognised. For example, true or
            // "Default" falls through to the throw at the end.
            if (primitive.isBoolean()) {
                if (!json.getAsBoolean()) {
                    return Session.State.GameStatus.ALREADY_PLAYED_OR_DECLINED;
                }
            } else if (primitive.isString()) {
                if (DEFAULT_VALUE.equals(json.getAsString())) {
                    return Session.State.GameStatus.POSSIBLE;
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }

        // The message names the element's Java class (for example JsonPrimitive), not the
        // offending value.
        throw new JsonParseException("game field: expected false boolean, default String or null, found " + json.getClass());
    }
}
