/*
 * Stand-in for the missing Crisp SDK class
 * im.crisp.client.internal.network.request.avatar.AvatarDownloader: fetches the avatar of an
 * operator or of the website for ImageCache. Where avatars are served from is not written
 * anywhere in the tree, so there is nothing to fetch: every request ends in callback.onError,
 * and ImageCache keeps its placeholder.
 */
package im.crisp.client.internal.network.request.avatar;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;

public final class AvatarDownloader {

    private AvatarDownloader() {
    }

    public static void downloadOperatorAvatar(Callback callback, String operatorId) {
        callback.onError(new FileNotFoundException("No avatar source for operator " + operatorId));
    }

    public static void downloadWebsiteAvatar(Callback callback) {
        callback.onError(new FileNotFoundException("No avatar source for the website"));
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onError(Throwable e);
    }
}
