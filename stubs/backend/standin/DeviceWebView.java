/*
 * Part of the Device stand-in (the phone's host under Robolectric): Robolectric's WebView keeps the URLs it is
 * given to load but drops a page posted with postUrl; this keeps that post so that Device can send it, as a
 * phone's WebView engine does, and hand the server's redirect to the page's WebViewClient.
 */
package standin;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {
    private String postedUrl;
    private byte[] postedData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedData = postData;
    }

    /** The page posted since the last call, as {url, data}, or null. */
    Object[] takePost() {
        if (postedUrl == null) {
            return null;
        }
        Object[] post = {postedUrl, postedData};
        postedUrl = null;
        postedData = null;
        return post;
    }
}
