/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.MessageContent:
 * the kind of content that DataCache collects from its messages (Message.hasMessageContent()).
 * No caller reads any of its members.
 */
package im.crisp.client.internal.model.content;

public abstract class MessageContent extends Content {
}
