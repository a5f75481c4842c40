/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.Animation: the
 * content of an "animation" message, a GIF that ImageCache downloads from its URL.
 */
package im.crisp.client.internal.model.content;

import java.net.URL;

public final class Animation extends Content {

    private URL url;

    public URL getUrl() {
        return url;
    }
}
