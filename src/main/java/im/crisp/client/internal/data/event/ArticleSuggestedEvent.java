package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

import java.util.Date;
import java.util.List;

/**
 * This class represents received article suggested event.
 */
public final class ArticleSuggestedEvent extends ErrorResponse {

    /**
     * Event name.
     */
    public static final String EVENT_NAME = "helpdesk:article:suggested";

    /**
     * Received date.
     */
    @SerializedName("id")
    private Date date;

    /**
     * Search suggestion.
     */
    @SerializedName("suggest")
    private SuggestQuery suggest;

    /**
     * Suggested article slugs.
     */
    @SerializedName("results")
    private List<String> results;

    /**
     * Private constructor.
     */
    private ArticleSuggestedEvent() {
        // Gson uses this private constructor, and it is the only place the transient event name
        // gets set.
        eventName = EVENT_NAME;
    }

    /**
     * Gets suggested article slugs.
     *
     * @return The suggested article slugs.
     */
    public List<String> getResults() {
        // May be null or empty, so prefer getFirstResult when only one slug is needed.
        return results;
    }

    /**
     * Gets first suggested article slug.
     *
     * @return The first suggested article slug, or {@code null} if none.
     */
    public String getFirstResult() {
        // Null-safe: ["a", "b"] gives "a", while a null or empty list gives null. This avoids an
        // IndexOutOfBoundsException on an empty result.
        return results == null || results.isEmpty() ? null : results.get(0);
    }

    /**********************************************/
    /************* INNER CLASSES *****************/
    /********************************************/

    /**
     * Represents suggested article query.
     */
    private static final class SuggestQuery {

        /**
         * Suggested article query locale.
         */
        @SerializedName("locale")
        private String locale;

        /**
         * Suggested article query.
         */
        @SerializedName("part")
        private String part;

        /**
         * Suggested article query result limit.
         */
        @SerializedName("limit")
        private int limit;

    }

}
