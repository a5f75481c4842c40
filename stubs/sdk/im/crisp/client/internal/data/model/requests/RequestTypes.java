/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.model.requests.RequestTypes:
 * the kinds of request that the chat sends over its realtime connection, each with the prefix of
 * its request id (SystemInfo.buildRequestId).
 */
package im.crisp.client.internal.data.model.requests;

public final class RequestTypes {

    private RequestTypes() {
    }

    public enum RequestType {
        HELPDESK_SEARCH("helpdesk_search");

        private final String value;

        RequestType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
