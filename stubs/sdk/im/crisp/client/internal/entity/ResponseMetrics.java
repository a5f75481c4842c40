/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.ResponseMetrics:
 * the operators' response times (SessionJoinedEvent's "response_metrics"). No caller reads any of its members, so it carries none.
 */
package im.crisp.client.internal.entity;

public final class ResponseMetrics {
}
