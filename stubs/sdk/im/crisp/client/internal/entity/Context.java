/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.Context:
 * the context of the session (SessionJoinedEvent's "context"). No caller reads any of its members, so it carries none.
 */
package im.crisp.client.internal.entity;

public final class Context {
}
