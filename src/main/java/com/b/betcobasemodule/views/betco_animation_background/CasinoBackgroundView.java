/*
 * Full-screen decorative animation that builds three bouncing image models sized to the display
 * and redraws them continuously. init decodes three drawables and gives each model a different
 * region type, using the display size rather than the view's own size. Each onDraw reads every
 * model's position once, which advances it, then calls invalidate so another frame follows without
 * a timer.
 */
package com.b.betcobasemodule.views.betco_animation_background;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.b.betcobasemodule.R;

public class CasinoBackgroundView extends View {
    private CasinoBackgroundModel[] bitmaps = new CasinoBackgroundModel[3];

    public CasinoBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public CasinoBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        bitmaps[0] = CasinoBackgroundModel.newInstance(BitmapFactory.decodeResource(context.getResources(), R.drawable.figure_1), displayHeight, displayWidth, CasinoBackgroundModel.ConfigBackgroundModelType.FIRST);
        bitmaps[1] = CasinoBackgroundModel.newInstance(BitmapFactory.decodeResource(context.getResources(), R.drawable.figure_2), displayHeight, displayWidth, CasinoBackgroundModel.ConfigBackgroundModelType.SECOND);
        bitmaps[2] = CasinoBackgroundModel.newInstance(BitmapFactory.decodeResource(context.getResources(), R.drawable.figure_3), displayHeight, displayWidth, CasinoBackgroundModel.ConfigBackgroundModelType.THIRD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The getX and getY calls both advance the model, so each frame moves every image one unit
        // on each axis.
        canvas.drawBitmap(bitmaps[0].getBitmap(), bitmaps[0].getX(), bitmaps[0].getY(), null);
        canvas.drawBitmap(bitmaps[1].getBitmap(), bitmaps[1].getX(), bitmaps[1].getY(), null);
        canvas.drawBitmap(bitmaps[2].getBitmap(), bitmaps[2].getX(), bitmaps[2].getY(), null);

        invalidate();
    }
}
