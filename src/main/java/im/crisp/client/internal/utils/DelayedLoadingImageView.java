/*
 * Image view that defers fetching a URL image until it is measured. setImageURL clears the image,
 * stores the URL and requests layout; onMeasure then asks ImageCache to load a preview into this
 * view. It keeps asking on each measure until setDrawable or setBitmap marks it loaded.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import im.crisp.client.internal.cache.ImageCache;

import java.net.URL;

public class DelayedLoadingImageView extends AppCompatImageView {

	private URL imageUrl;
	/**
	 * Stays false until an image is set, so every measure pass with a URL requests the load again.
	 */
	protected boolean loaded;

	public DelayedLoadingImageView(Context context) {
		super(context);
		init(context);
	}

	public DelayedLoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DelayedLoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		this.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Load URL image.
		if (imageUrl != null && !loaded) {
			ImageCache.getInstance().loadPreview(this, imageUrl);
		}
	}

	public final void setDrawable(Drawable drawable) {
		this.setImageDrawable(drawable);
		this.loaded = true;
	}

	public void setBitmap(Bitmap bitmap) {
		this.setImageBitmap(bitmap);
		this.loaded = true;
	}

	public final void setImageURL(URL url) {
		this.setImageDrawable(null);
		this.imageUrl = url;
		// Resetting this before requestLayout makes the coming onMeasure load the new URL.
		this.loaded = false;
		requestLayout();
	}

}
