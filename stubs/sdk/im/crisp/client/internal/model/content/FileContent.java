/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.model.content.FileContent:
 * the content of a "file" message: the file's name, URL and MIME type; an image is shown as a
 * picture, any other file as its name.
 */
package im.crisp.client.internal.model.content;

import java.net.URL;

public final class FileContent extends Content {

    private String name;
    private URL url;
    private String type;

    public String getName() {
        return name;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isImage() {
        return type != null && type.startsWith("image/");
    }
}
