/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.SessionStatus:
 * the status of the session (SessionJoinedEvent's "status"). No caller reads any of its members, so it carries none.
 */
package im.crisp.client.internal.entity;

public final class SessionStatus {
}
