/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.Storage: what the
 * server stored for the session (SessionJoinedEvent's "storage"): the session and its messages.
 * The wire names of its fields are not written anywhere in the tree; Gson reads them under their
 * Java names.
 */
package im.crisp.client.internal.entity;

import im.crisp.client.internal.model.Message;

import java.util.List;

public final class Storage {

    private Session session;
    private List<Message> messages;

    public Session getSession() {
        return session;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
