/*
 * setState picks one of four states: DEFAULT enables the button and restores its starting text,
 * PROGRESS disables it, clears the text and, in indeterminate mode only, spins an arc, while
 * COMPLETE and FINISHED disable it and show fixed strings. A ValueAnimator feeds the arc's start
 * angle to onDraw, and it is cancelled on every state change and on detach.
 */
package com.renbevia.utils.views.circular_indicator_button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.renbevia.R;

/**
 * Join button that shows a spinning indicator while the request is in progress
 * and the result once it is done.
 */
public class BetCoCircularIndicatorButton extends AppCompatButton {

    public enum State {
        DEFAULT,
        PROGRESS,
        COMPLETE,
        FINISHED
    }

    private static final long ANIMATION_DURATION = 250L;
    private static final long PROGRESS_ROTATION_DURATION = 1000L;
    private static final float PROGRESS_SWEEP_ANGLE = 270f;

    /**
     * Captured once in the constructor, so later setText calls do not change what DEFAULT
     * restores.
     */
    private final CharSequence defaultText;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressBounds = new RectF();
    private State state = State.DEFAULT;
    private boolean indeterminateProgressMode;
    private ValueAnimator progressAnimator;
    private float progressStartAngle;

    public BetCoCircularIndicatorButton(Context context) {
        this(context, null);
    }

    public BetCoCircularIndicatorButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public BetCoCircularIndicatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultText = getText();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke of 2 dp, converted to pixels with the screen density.
        progressPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    /**
     * Must be true before switching to PROGRESS; otherwise no animator starts and onDraw draws no
     * arc.
     */
    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public void setState(State state, boolean animate) {
        // A null state is treated as DEFAULT instead of failing in the switch.
        if (state == null) {
            state = State.DEFAULT;
        }
        this.state = state;
        // Stopping first means at most one animator runs, and leaving PROGRESS always halts the
        // spin.
        stopProgress();
        switch (state) {
            case DEFAULT:
                setEnabled(true);
                setText(defaultText);
                break;
            case PROGRESS:
                setEnabled(false);
                setText(null);
                startProgress();
                break;
            case COMPLETE:
                setEnabled(false);
                setText(R.string.joined);
                break;
            case FINISHED:
                setEnabled(false);
                setText(R.string.finished);
                break;
        }
        // Fades in from fully transparent over 250 ms.
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
        invalidate();
    }

    private void startProgress() {
        if (!indeterminateProgressMode) {
            return;
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 360f);
        progressAnimator.setDuration(PROGRESS_ROTATION_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // One 0 to 360 degree turn per second with no easing, repeated until cancelled, so the arc
        // spins at a steady rate.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(animation -> {
            progressStartAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }

    private void stopProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == State.PROGRESS && indeterminateProgressMode) {
            // The arc's diameter is half the smaller side, centered in the view. Example: a 200 x
            // 80 button gives size 40 and radius 20, so the arc bounds are 80..120 across and
            // 20..60 down.
            float size = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = size / 2f;
            progressBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Takes the current text color so the arc matches the text in every color state.
            progressPaint.setColor(getCurrentTextColor());
            canvas.drawArc(progressBounds, progressStartAngle, PROGRESS_SWEEP_ANGLE, false, progressPaint);
        }
    }
}
