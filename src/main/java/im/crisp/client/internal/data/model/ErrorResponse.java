package im.crisp.client.internal.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base for events. error stays null unless the payload has an "error" key.
 */
public abstract class ErrorResponse extends JsonModel {

    /**
     * Error type
     */
    @SerializedName("error")
    protected String error;

    /**
     * Gets error string.
     *
     * @return The error string.
     */
    public String getError() {
        // Subclasses may override this. SessionErrorEvent derives it from "type".
        return error;
    }

}
