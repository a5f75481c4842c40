/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.utils.ScaledBitmapDrawable: a
 * bitmap drawn over the drawable's bounds with rounded corners of the given radius in dp; a
 * negative radius draws it as a circle (the avatars). CORNER_RADIUS (dp) and PREVIEW_HEIGHT (px)
 * are what ImageCache uses for link previews.
 */
package im.crisp.client.internal.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ScaledBitmapDrawable extends Drawable {

    public static final float CORNER_RADIUS = 8f;
    public static final int PREVIEW_HEIGHT = Math.round(160 * Resources.getSystem().getDisplayMetrics().density);

    private final Bitmap bitmap;
    private final float cornerRadiusDp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();

    public ScaledBitmapDrawable(Bitmap bitmap, float cornerRadiusDp) {
        this.bitmap = bitmap;
        this.cornerRadiusDp = cornerRadiusDp;
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (rect.isEmpty()) {
            return;
        }
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
        paint.getShader().setLocalMatrix(matrix);
        float radius = cornerRadiusDp < 0
                ? Math.min(rect.width(), rect.height()) / 2f
                : cornerRadiusDp * Resources.getSystem().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
