package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

import java.net.URL;

/**
 * Event carrying a generated upload URL pair and size policy. The getters below tolerate a missing
 * "policy" or "url" object instead of throwing.
 */
public class BucketUploadEvent extends ErrorResponse {

    /**
     * The event name.
     */
    public static final String EVENT_NAME = "bucket:url:upload:generated";

    /**
     * The upload type.
     */
    @SerializedName("type")
    private String type;

    /**
     * Upload sender.
     */
    @SerializedName("from")
    private String from;

    /**
     * Upload ID.
     */
    @SerializedName("id")
    private String uploadId;

    /**
     * Upload identifier.
     */
    @SerializedName("identifier")
    private String identifier;

    /**
     * Upload policy.
     */
    @SerializedName("policy")
    private Policy policy;

    /**
     * Upload URL addresses.
     */
    @SerializedName("url")
    private Urls url;

    /**
     * Private constructor.
     */
    private BucketUploadEvent() {
        // The event name is transient, so it must be set here rather than parsed.
        eventName = EVENT_NAME;
    }

    /**
     * Gets upload ID.
     *
     * @return The upload id
     */
    public final String getUploadId() {
        return uploadId;
    }

    /**
     * Gets the upload size limit.
     *
     * @return The size limit
     */
    public final int getSizeLimit() {
        // Returns 0 both when "policy" is absent and when "size_limit" is missing or zero. Callers
        // cannot tell these cases apart.
        return (policy != null) ? policy.sizeLimit : 0;
    }

    /**
     * Gets the upload resource URL.
     *
     * @return The upload resource URL
     */
    public final URL getResource() {
        // Null when either the "url" object or its "resource" key is absent.
        return (url != null) ? url.resource : null;
    }

    /**
     * Gets the upload signed URL.
     *
     * @return The upload signed URL
     */
    public final URL getSigned() {
        // Null when either the "url" object or its "signed" key is absent.
        return (url != null) ? url.signed : null;
    }

    /**
     * Checks whether this event contains a signed URL.
     *
     * @return The upload signed presence status
     */
    public final boolean hasSigned() {
        // False in both cases, whether the whole "url" object is missing or only "signed" is.
        return getSigned() != null;
    }

    /**
     * This class represents upload policy.
     */
    private static final class Policy {

        /**
         * Size limit.
         */
        @SerializedName("size_limit")
        private int sizeLimit;
    }

    /**
     * This class represents upload URLs.
     */
    private static final class Urls {

        /**
         * Resource URL
         */
        @SerializedName("resource")
        private URL resource;

        /**
         * Signed URL.
         */
        @SerializedName("signed")
        private URL signed;
    }

}
