/*
 * Stand-in for the missing Crisp SDK class ImageViewHolder: an image file message, shown as the
 * picture.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.View;

import im.crisp.client.R;
import im.crisp.client.internal.cache.ImageCache;
import im.crisp.client.internal.utils.DelayedLoadingImageView;
import im.crisp.client.internal.utils.SystemInfo;

import java.net.URL;

final class ImageViewHolder extends MessageViewHolder {

    static final int WIDTH = (int) SystemInfo.dpToPx(200);
    static final int HEIGHT = (int) SystemInfo.dpToPx(150);
    static final int MARGIN_HORIZONTAL = (int) SystemInfo.dpToPx(8);
    static final int MARGIN_VERTICAL = (int) SystemInfo.dpToPx(4);

    private final Context context;
    private final DelayedLoadingImageView image;

    ImageViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        image = itemView.findViewById(R.id.crisp_message_image);
    }

    void bind(URL url) {
        ImageCache.getInstance(context).loadPreview(image, url);
    }
}
