/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.ui.adapter.gallery.GalleryPage:
 * one page of the image gallery, an image view that ImageCache fills with the full picture
 * (DelayedLoadingImageView.setBitmap).
 */
package im.crisp.client.internal.ui.adapter.gallery;

import android.content.Context;
import android.util.AttributeSet;

import im.crisp.client.internal.utils.DelayedLoadingImageView;

public final class GalleryPage extends DelayedLoadingImageView {

    public GalleryPage(Context context) {
        super(context);
    }

    public GalleryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
