package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.entity.ChannelSettings;
import im.crisp.client.internal.data.Channels;
import im.crisp.client.internal.model.Operator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * This class represents received settings event
 */
public final class SettingsEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "settings";

    /**
     * The settings key
     */
    public static final String SETTINGS_KEY = "settings";

    /**
     * Channels.
     */
    @SerializedName(value = "channels")
    public Channels channels;

    /**
     * Domain.
     */
    @SerializedName(value = "domain")
    public String domain;

    /**
     * Mailer domain.
     */
    @SerializedName(value = "mailer")
    public String mailer;

    /**
     * Whether website is online or not.
     */
    @SerializedName(value = "online")
    public boolean online;

    /**
     * Operators.
     */
    @SerializedName(value = "operators")
    public List<Operator> operators;

    /**
     * Settings.
     */
    @SerializedName(value = "settings")
    public ChannelSettings settings;

    /**
     * Trial.
     */
    @SerializedName(value = "trial")
    public boolean trial;

    /**
     * Website.
     */
    @SerializedName(value = "website")
    public String website;

    /**
     * Cache key.
     */
    private String cacheKey;

    /**
     * Public constructor.
     */
    public SettingsEvent() {
        // Sets the transient event name, which readObject also restores.
        eventName = EVENT_NAME;
    }

    /**
     * Sets the cache key to the current event.
     *
     * @param key The cache key.
     */
    public final void setCacheKey(String key) {
        // cacheKey is neither transient nor annotated, so Gson writes it under the key "cacheKey".
        // That is how it survives writeObject and readObject.
        cacheKey = key;
    }

    /**
     * Gets the cache key.
     *
     * @return The cache key.
     */
    public final String getCacheKey() {
        return cacheKey;
    }

    /* Serializable */

    /**
     * Reads object.
     *
     * @param inputStream Object input stream content
     */
    private void readObject(ObjectInputStream inputStream) throws IOException {
        // Extract plain json values from stream
        String stream = inputStream.readUTF();

        // Parse stream to the model
        SettingsEvent event = GsonProvider.getGson().fromJson(stream, SettingsEvent.class);

        // Set extracted values to current model
        eventName = EVENT_NAME;
        // Every field written by writeObject must be copied here. A field left out comes back as
        // its default after deserialization. The stored JSON string is bounded by writeUTF's
        // 65535-byte limit.
        this.channels = event.channels;
        this.domain = event.domain;
        this.mailer = event.mailer;
        this.online = event.online;
        this.operators = event.operators;
        this.settings = event.settings;
        this.trial = event.trial;
        this.website = event.website;
        // Restored from the "cacheKey" JSON member written by writeObject.
        this.cacheKey = event.cacheKey;
    }

    /**
     * Writes the object
     *
     * @param outputStream Object output stream content
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        // Parse model to json
        String json = GsonProvider.getGson().toJson(this);

        // Write json to stream
        outputStream.writeUTF(json);
    }
}
