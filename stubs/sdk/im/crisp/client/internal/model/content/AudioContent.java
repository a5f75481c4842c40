/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.AudioContent:
 * the content of an "audio" message: the recording's URL and its length in seconds.
 */
package im.crisp.client.internal.model.content;

import java.net.URL;

public final class AudioContent extends Content {

    private URL url;
    private int duration;

    public URL getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
