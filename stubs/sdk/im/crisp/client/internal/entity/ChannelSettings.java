/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.entity.ChannelSettings: the
 * chatbox settings of the website (SettingsEvent's "settings"): whether the chat is enabled,
 * whether the visitor must leave a contact and through which channels. The wire names of its
 * fields are not written anywhere in the tree; Gson reads the fields below under their Java names.
 */
package im.crisp.client.internal.entity;

import java.util.EnumSet;

public final class ChannelSettings {

    private boolean chatEnabled;
    private boolean contactRequired;
    private EnumSet<Channel> contactFields;

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isContactRequired() {
        return contactRequired;
    }

    public EnumSet<Channel> getContactFields() {
        return contactFields != null ? contactFields : EnumSet.noneOf(Channel.class);
    }

    /** A contact channel the visitor can be asked for. */
    public enum Channel {
        EMAIL,
        PHONE
    }
}
