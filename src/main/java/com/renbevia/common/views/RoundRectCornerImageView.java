/*
 * Image view that clips all of its drawing to a rounded rectangle covering the whole view. The
 * corner radius is fixed, and the clip is applied before the image view draws its content.
 */
package com.renbevia.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {

    /**
     * Used as both the x and y corner radius. The value is in canvas pixels, not dp, so the
     * visible rounding changes with screen density.
     */
    private float radius = 40.0f;
    private Path path;
    private RectF rect;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a size change is
        // picked up on the next draw.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Reset clears the previous frame's rectangle, so shapes do not build up in the path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
