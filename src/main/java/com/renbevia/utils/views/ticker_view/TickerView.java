/*
 * The slide starts the view one full height below its place through translationY and animates to
 * zero with the configured duration and interpolator, 350 ms linear by default.
 */
package com.renbevia.utils.views.ticker_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that rolls its new value in when the value changes.
 */
public class TickerView extends AppCompatTextView {

    private long animationDuration = 350L;
    private Interpolator animationInterpolator = new LinearInterpolator();
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationInterpolator(Interpolator animationInterpolator) {
        this.animationInterpolator = animationInterpolator;
    }

    public void setText(String text) {
        // Compared before setting, because afterwards getText would already equal the new text.
        boolean changed = !String.valueOf(getText()).equals(text);
        super.setText(text);
        // A height of 0 means the view is not laid out yet, so the text is set with no slide.
        if (!changed || getHeight() == 0) {
            return;
        }
        // Cancelling a running slide first keeps two animators from fighting over translationY.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getHeight(), 0f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(animationInterpolator);
        animator.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));
        animator.start();
    }
}
