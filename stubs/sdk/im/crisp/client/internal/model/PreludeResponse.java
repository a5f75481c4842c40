/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.PreludeResponse: the
 * answer to the website's prelude request (SettingsClient): whether the chat socket is enabled,
 * and the fingerprint of the current settings, which the settings request then asks for.
 */
package im.crisp.client.internal.model;

public final class PreludeResponse {

    public boolean socketEnabled;

    public long fingerprint;
}
