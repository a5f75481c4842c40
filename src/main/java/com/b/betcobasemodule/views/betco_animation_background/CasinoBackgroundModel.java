/*
 * Holds one bitmap and moves it back and forth inside a rectangular region of the screen, one step
 * per axis each time its position is read. The constructor picks the region from the type. FIRST
 * covers the upper left, SECOND the lower left, and THIRD the right third at full height. Each
 * region may reach half a bitmap past the screen edge. getX and getY advance and bounce the
 * position as side effects, so each must be read exactly once per frame to keep the speed steady.
 */
package com.b.betcobasemodule.views.betco_animation_background;

import android.graphics.Bitmap;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CasinoBackgroundModel {
    private float x = 0;
    private float y = 0;

    /**
     * Step added on each read; it starts at 1 on x and -1 on y and flips sign at every bounce.
     */
    private float moveX;
    private float moveY;

    private Bitmap bitmap;

    private int rootWidthStart;
    private int rootWidthEnd;

    private int rootHeightStart;
    private int rootHeightEnd;

    @IntDef({ConfigBackgroundModelType.FIRST,
            ConfigBackgroundModelType.SECOND,
            ConfigBackgroundModelType.THIRD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigBackgroundModelType {

        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
    }

    public static CasinoBackgroundModel newInstance(Bitmap bitmap,
                                                    int rootHeight,
                                                    int rootWidth,
                                                    @ConfigBackgroundModelType int type) {
        return new CasinoBackgroundModel(bitmap, rootHeight, rootWidth, type);
    }

    private CasinoBackgroundModel(Bitmap bitmap, int rootHeight, int rootWidth, @ConfigBackgroundModelType int type) {
        this.bitmap = bitmap;
        moveX = 1;
        moveY = -1;
        // Each type bounces within its own region of the screen
        switch (type) {
            case ConfigBackgroundModelType.FIRST:
                // Example: a 200-pixel-wide bitmap on a 1080-wide screen gets start -100 and end
                // 720; getX clamps at end minus width, so x stays between -100 and 520.
                rootWidthStart = bitmap.getWidth() / 2 * -1;
                rootWidthEnd = rootWidth / 3 * 2;
                rootHeightStart = bitmap.getHeight() / 2 * -1;
                rootHeightEnd = rootHeight / 2;
                break;
            case ConfigBackgroundModelType.SECOND:
                rootWidthStart = bitmap.getWidth() / 2 * -1;
                rootWidthEnd = rootWidth / 3 * 2;
                rootHeightStart = rootHeight / 2;
                rootHeightEnd = rootHeight + bitmap.getHeight() / 2;
                break;
            // As the last case, it needs no break; a type outside these three matches no case and
            // leaves all four bounds at 0.
            case ConfigBackgroundModelType.THIRD:
                rootWidthStart = rootWidth / 3 * 2;
                rootWidthEnd = rootWidth + bitmap.getWidth() / 2;
                rootHeightStart = bitmap.getHeight() / 2 * -1;
                rootHeightEnd = rootHeight + bitmap.getHeight() / 2;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        this.x += moveX;
        // Compares against end minus width, so the bitmap's right edge, not its left, stops at
        // rootWidthEnd before the direction reverses.
        if (this.x > rootWidthEnd - bitmap.getWidth()) {
            this.x = rootWidthEnd - bitmap.getWidth();
            moveX = -moveX;
        }

        if (this.x < rootWidthStart) {
            this.x = rootWidthStart;
            moveX = -moveX;
        }

        return this.x;
    }

    public float getY() {
        this.y += moveY;
        if ((this.y + bitmap.getHeight()) >= rootHeightEnd) {
            this.y = rootHeightEnd - bitmap.getHeight();
            moveY = -moveY;
        }

        // For SECOND, whose top bound is half the screen height, the first read moves y from 0 to
        // -1, which clamps to that bound and flips moveY to +1.
        if (this.y < rootHeightStart) {
            this.y = rootHeightStart;
            moveY = -moveY;
        }

        return this.y;
    }
}
