package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

/**
 * This class represents users available event.
 */
public final class WebsiteUsersAvailableEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "website:users:available";

    /**
     * User Availability
     */
    @SerializedName("available")
    private boolean available;

    /**
     * Public constructor.
     */
    public WebsiteUsersAvailableEvent(boolean available) {
        // There is no no-arg constructor. If Gson builds this class from JSON, this constructor
        // does not run and eventName stays null.
        eventName = EVENT_NAME;
        this.available = available;
    }

    /**
     * Get user availability.
     *
     * @return User Availability.
     */
    public final boolean getAvailable() {
        // Only reflects the constructor argument or the parsed "available" value, defaulting to
        // false.
        return available;
    }
}
