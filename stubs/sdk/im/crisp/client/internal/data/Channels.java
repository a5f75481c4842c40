/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.Channels: the website's
 * channels (SettingsEvent's "channels"; the tree's entity.Channels is the same thing). The
 * helpdesk dialog uses the website channel: its URL (where the helpdesk articles are) and opening
 * it. The wire names of its fields are not written anywhere in the tree; Gson reads them under
 * their Java names.
 */
package im.crisp.client.internal.data;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public final class Channels implements Serializable {

    private Website website;

    /** The website channel; with orDefault, an empty one when the website has none. */
    public Website getWebsite(boolean orDefault) {
        return website != null || !orDefault ? website : new Website();
    }

    public static final class Website implements Serializable {

        private String url;

        public Uri getUrl() {
            return url != null ? Uri.parse(url) : null;
        }

        /** Opens the website in the browser. */
        public void open(FragmentActivity activity) {
            if (url != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }
}
