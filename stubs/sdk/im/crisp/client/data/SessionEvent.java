/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.data.SessionEvent: one event of the
 * user's session, queued by Crisp.pushSessionEvent until the chat is active. No caller reads any
 * of its members, so it carries none.
 */
package im.crisp.client.data;

import java.io.Serializable;

public final class SessionEvent implements Serializable {
}
