/*
 * Loading overlay inflated from loader_view. start() fades it in from 0.7 to full opacity over
 * ANIM_DURATION ms and starts a rotate animation on each of two child views; end() fades it to
 * transparent and then hides it. The isStarting flag turns repeated start or end calls into
 * no-ops, and it lets a start that arrives during a fade-out keep the view shown.
 */
package com.renbevia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.renbevia.R;

public class Loader extends LinearLayout {


    Context context;
    private View content;
    private View loginIn;
    private View loginOut;
    final int ANIM_DURATION = 500;
    private boolean isStarting;

    /**
     * Two-argument constructor, the one the framework calls when the view is declared in an XML
     * layout.
     */
    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public boolean isStarting() {
        return isStarting;
    }

    private void init() {
        inflate(getContext(), R.layout.loader_view, this);
        content = findViewById(R.id.load_content);
        loginIn = findViewById(R.id.login_in);
        loginOut = findViewById(R.id.login_out);
    }

    public void start() {
        if (isStarting) return;

        isStarting = true;
        setAlpha(0.7f);
        setVisibility(VISIBLE);
        // Clearing the listener keeps a hide listener left behind by end() from firing at the
        // close of this fade-in.
        animate()
                .alpha(1.0f)
                .setDuration(ANIM_DURATION)
                .setListener(null);

        Animation rotateLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_animation_left);
        Animation rotateRight = AnimationUtils.loadAnimation(context, R.anim.rotate_animation_right);
        loginIn.startAnimation(rotateLeft);
        loginOut.startAnimation(rotateRight);
    }

    public void end() {
        if (!isStarting) return;

        isStarting = false;
        animate()
                .alpha(0.0f)
                .setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onAnimationEnd also runs when the fade-out is cancelled by a new
                        // start(); the flag check keeps the view visible in that case.
                        if (!isStarting) setVisibility(GONE);
                    }
                });
    }
}
