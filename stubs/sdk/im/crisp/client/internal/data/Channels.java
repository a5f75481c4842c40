/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.Channels: the website's
 * channels (SettingsEvent's "channels"; the tree's entity.Channels is the same thing). No caller
 * in this build reads any of its members, so it carries none.
 */
package im.crisp.client.internal.data;

public final class Channels {
}
