package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

/**
 * This class represents storage sync update event.
 */
public final class StorageSyncUpdateEvent extends ErrorResponse {

    /**
     * Event name.
     */
    public static final String EVENT_NAME = "storage:sync:update";

    /**
     * The sync request ray.
     */
    @SerializedName("ray")
    private String ray;

    /**
     * Private constructor.
     */
    private StorageSyncUpdateEvent() {
        // Gson runs this private constructor, which sets the transient event name.
        eventName = EVENT_NAME;
    }

}
