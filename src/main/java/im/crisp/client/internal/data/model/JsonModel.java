package im.crisp.client.internal.data.model;

import im.crisp.client.internal.serialization.GsonProvider;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents base class, for json models
 */
public abstract class JsonModel implements Serializable {

    /**
     * The name of this event.
     */
    protected transient String eventName;

    /**
     * Parses event from json object.
     *
     * @param jsonObject The event json object representation.
     * @param eventType  The event type.
     * @return The parsed event.
     */
    public static <T> T fromJson(JSONObject jsonObject, Class<T> eventType) {
        // jsonObject must be non-null. Parsing goes through its string form. The transient
        // eventName is set only by the target's constructor.
        return GsonProvider.getGson().fromJson(jsonObject.toString(), eventType);
    }

    /**
     * Gets the name of this event.
     *
     * @return The name of this event.
     */
    public final String getEventName() {
        // Comes from the subclass constructor, never from JSON.
        return eventName;
    }

    /**
     * Converts event to its json object representation.
     *
     * @return The event as a json object.
     */
    public JSONObject toJsonObject() {
        try {
            // eventName is transient, so it is left out of the produced JSON.
            String json = GsonProvider.getGson().toJson(this);
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check for null.
            return null;
        }
    }

    /**
     * Converts event to its raw json object representation.
     *
     * @return The event as a JSON object.
     */
    public JSONObject toRawJsonObject() {
        try {
            // Uses the pretty Gson instance. Parsing back into a JSONObject discards the
            // formatting.
            String rawJson = GsonProvider.getPrettyGson().toJson(this);
            return new JSONObject(rawJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so callers must handle null.
        return null;
    }
}
