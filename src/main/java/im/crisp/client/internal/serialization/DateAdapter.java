/*
 * Registered in GsonProvider for Date, so every Date field read or written through that Gson
 * passes through these two methods as a plain JSON number.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Type adapter for {@link Date}.
 *
 * Dates are represented as the number of milliseconds since 01/01/1970.
 */
public final class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Example: a Date 1500 ms after the epoch serializes to the JSON number 1500, with no time
        // zone or formatting involved.
        long epochMillis = src.getTime();

        return new JsonPrimitive(epochMillis);
    }

    @Override
    public Date deserialize(JsonElement json,
                                   Type type,
                                   JsonDeserializationContext context) {
        try {
            // Any element that getAsLong accepts works, including a JSON string of digits such as
            // "1500". A ClassCastException during conversion is rewrapped as JsonParseException.
            long epochMillis = json.getAsLong();

            return new Date(epochMillis);
        } catch (ClassCastException e) {
            throw new JsonParseException(e);
        }
    }

}
