/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.data.Company: the user's company, as
 * handed to Crisp.setUserCompany and kept in the session (SessionJoinedEvent's "company"). No
 * caller reads any of its members, so it carries none.
 */
package im.crisp.client.data;

import java.io.Serializable;

public final class Company implements Serializable {
}
