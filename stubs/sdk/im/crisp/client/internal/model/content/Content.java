/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.Content: the
 * content of a chat message, one subclass per message type (Message.MessageType.TYPE_TO_CLASS).
 */
package im.crisp.client.internal.model.content;

import java.io.Serializable;

public abstract class Content implements Serializable {
}
