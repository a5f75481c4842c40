package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;
import im.crisp.client.internal.model.content.Animation;

import java.util.Date;
import java.util.List;

/**
 * This class represents animation listing event.
 */
public final class AnimationListedEvent extends ErrorResponse {

    /**
     * Event name.
     */
    public static final String EVENT_NAME = "media:animation:listed";

    /**
     * Response date.
     */
    @SerializedName("id")
    private Date date;

    /**
     * Animation results.
     */
    @SerializedName("results")
    private List<Animation> results;

    /**
     * Private constructor.
     */
    private AnimationListedEvent() {
        // eventName is transient, so Gson never fills it from JSON. Gson calls this no-arg
        // constructor, and that is what gives parsed instances their name.
        eventName = EVENT_NAME;
    }

    /**
     * Gets animation results.
     *
     * @return The animation results.
     */
    public List<Animation> getResults() {
        // Null when the payload has no "results" key.
        return results;
    }

}
