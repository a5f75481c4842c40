/*
 * Maps ContactMethod to a JSON value that is false or one of three strings, and back. Both
 * directions use the same pairs, so each constant round-trips: UNDECIDED with "default",
 * PROVIDED_OR_NOT_REQUIRED with false, EMAIL with "email", and PHONE with "phone". Any other JSON
 * value is rejected with JsonParseException.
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
 * Type adapter for {@link Session.State.ContactMethod}
 */
public final class IdentityTypeAdapter implements JsonDeserializer<Session.State.ContactMethod>, JsonSerializer<Session.State.ContactMethod> {
    /**
     * This literal matches GameStatusAdapter's marker, but the two constants are separate, so
     * changing one does not change the other.
     */
    private static final String UNDECIDED_VALUE = "default";
    private static final String EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @Override
    public JsonElement serialize(Session.State.ContactMethod src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        // Constants not listed here serialize as JSON null. The deserializer never produces such
        // constants.
        switch (src) {
            case UNDECIDED:
                return new JsonPrimitive(UNDECIDED_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new JsonPrimitive(false);
            case EMAIL:
                return new JsonPrimitive(EMAIL_VALUE);
            case PHONE:
                return new JsonPrimitive(PHONE_VALUE);
        }

        return JsonNull.INSTANCE;
    }

    @Override
    public Session.State.ContactMethod deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();

            // Only false is accepted among booleans. For example, true falls through to the throw
            // at the end.
            if (primitive.isBoolean()) {
                if (!json.getAsBoolean()) {
                    return Session.State.ContactMethod.PROVIDED_OR_NOT_REQUIRED;
                }
            } else if (primitive.isString()) {
                String identity = json.getAsString();

                // The match is exact and case-sensitive. For example, "Email" matches no case and
                // ends in the final JsonParseException.
                switch (identity) {
                    case UNDECIDED_VALUE:
                        return Session.State.ContactMethod.UNDECIDED;
                    case EMAIL_VALUE:
                        return Session.State.ContactMethod.EMAIL;
                    case PHONE_VALUE:
                        return Session.State.ContactMethod.PHONE;
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }

        throw new JsonParseException("identity field: expected false boolean or String, found " + json.getClass());
    }
}
