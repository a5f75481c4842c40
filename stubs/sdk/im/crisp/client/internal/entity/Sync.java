/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.Sync: the messages to
 * bring the client up to date (SessionJoinedEvent's "sync"). The wire name of its field is not
 * written anywhere in the tree; Gson reads it under its Java name.
 */
package im.crisp.client.internal.entity;

import im.crisp.client.internal.model.Message;

import java.util.List;

public final class Sync {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
