/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.model.upload.Upload: a
 * file upload in progress, cached by DataCache under its id until the upload URL is known.
 */
package im.crisp.client.internal.data.model.upload;

import java.io.Serializable;
import java.net.URL;

public final class Upload implements Serializable {

    private String id;
    private URL url;

    public String getId() {
        return id;
    }

    public void setUrl(URL url) {
        this.url = url;
    }
}
