/*
 * Overlay loader built from a layout: start() fades it in and spins two child views in opposite
 * directions, and end() fades it out and then hides it. The isStarting flag is state shared by
 * both calls. It makes each call a no-op when repeated, and it lets a start() issued during the
 * fade-out keep the view on screen.
 */
package com.renbevia.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.renbevia.common.R;

public class LoaderViewUserCommon extends LinearLayout {
    /**
     * Duration in milliseconds, used for both the fade-in and the fade-out.
     */
    final int ANIM_DURATION = 500;
    Context context;
    private View content;
    private View loginIn;
    private View loginOut;
    private boolean isStarting;

    /**
     * This is the only constructor, so the view can only be created with an AttributeSet, such as
     * from XML layout inflation.
     */
    public LoaderViewUserCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public boolean isStarting() {
        return isStarting;
    }

    /**
     * Inflates the layout into this view and caches the children that start() animates.
     */
    private void init() {
        inflate(getContext(), R.layout.loader_view_usercommon, this);
        content = findViewById(R.id.load_content);
        loginIn = findViewById(R.id.login_in);
        loginOut = findViewById(R.id.login_out);
    }

    public void start() {
        if (isStarting) {
            return;
        }
        isStarting = true;
        // Starting from 0.7 alpha instead of 0 makes the loader appear almost at once, then reach
        // full opacity over 500 ms.
        setAlpha(0.7f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f)
                .setDuration(ANIM_DURATION)
                .setListener(null);
        Animation animLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_animation_left_usercommon);
        Animation animRight = AnimationUtils.loadAnimation(context, R.anim.rotate_animation_right_usercommon);
        loginIn.startAnimation(animLeft);
        loginOut.startAnimation(animRight);
    }

    public void end() {
        if (!isStarting) {
            return;
        }
        isStarting = false;
        animate().alpha(0f)
                .setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Checks the flag again so the loader is not hidden if start() ran before
                        // the fade-out finished.
                        if (!isStarting) setVisibility(View.GONE);
                    }
                });
    }
}
