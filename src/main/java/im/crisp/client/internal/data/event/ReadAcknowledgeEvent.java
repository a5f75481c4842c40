package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.model.Message.MessageOrigin;

import java.util.List;

/**
 * This class represents a read acknowledge event.
 */
public final class ReadAcknowledgeEvent extends ErrorResponse {

    /**
     * The web socket event name.
     */
    public static final String EVENT_NAME = "message:acknowledge:read:send";

    /**
     * Website id
     */
    @SerializedName("website_id")
    private String websiteId;

    /**
     * Message origin
     */
    @SerializedName("origin")
    private MessageOrigin origin;

    /**
     * Fingerprints to be flagged as "read"
     */
    @SerializedName("fingerprints")
    private List<Long> fingerprints;

    /**
     * Private constructor.
     */
    private ReadAcknowledgeEvent() {
        // Private: instances come only from Gson, which runs this constructor and so sets the
        // event name.
        eventName = EVENT_NAME;
    }

    /* Getters */

    /**
     * Gets the fingerprints list.
     *
     * @return The fingerprints list.
     */
    public final List<Long> getFingerprints() {
        // Null when the payload has no "fingerprints" list.
        return fingerprints;
    }

}
