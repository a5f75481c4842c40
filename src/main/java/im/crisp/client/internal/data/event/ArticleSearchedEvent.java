package im.crisp.client.internal.data.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.model.ErrorResponse;

import java.util.Date;
import java.util.List;

/**
 * This class represents received article searched event.
 */
public final class ArticleSearchedEvent extends ErrorResponse {

    /**
     * Event name.
     */
    public static final String EVENT_NAME = "helpdesk:article:searched";

    /**
     * Received date.
     */
    @SerializedName("id")
    private Date date;

    /**
     * Search query.
     */
    @SerializedName("search")
    private SearchQuery search;

    /**
     * Published article results.
     */
    @SerializedName("results")
    private List<Article> results;

    /**
     * Private constructor.
     */
    private ArticleSearchedEvent() {
        // Sets the transient event name, because deserialization never reads it from the payload.
        eventName = EVENT_NAME;
    }

    /**
     * Gets published article results.
     *
     * @return The published article results.
     */
    public List<Article> getResults() {
        // Null when "results" is absent and empty when the server found nothing, so callers must
        // handle both cases.
        return results;
    }

    /**********************************************/
    /************* INNER CLASSES *****************/
    /********************************************/

    /**
     * Represents search query.
     */
    private static final class SearchQuery {

        /**
         * Search query locale.
         */
        @SerializedName("locale")
        private String locale;

        /**
         * Search query.
         */
        @SerializedName("query")
        private String query;

        /**
         * Search query result limit.
         */
        @SerializedName("limit")
        private int limit;

    }

    /**
     * Represents article query result.
     */
    public static final class Article {

        /**
         * Article locale.
         */
        @SerializedName("locale")
        private String locale;

        /**
         * Article slug.
         */
        @SerializedName("slug")
        private String slug;

        /**
         * Article title.
         */
        @SerializedName("title")
        private String title;

        /* Getters */

        /**
         * Gets the article locale.
         *
         * @return The article locale.
         */
        public final String getLocale() {
            // Like the other getters here, this returns null when the key is missing from the
            // result object.
            return locale;
        }

        /**
         * Gets the article slug.
         *
         * @return The article slug.
         */
        public final String getSlug() {
            return slug;
        }

        /**
         * Gets the article title.
         *
         * @return The article title.
         */
        public final String getTitle() {
            return title;
        }

    }
}
