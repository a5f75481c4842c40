/*
 * Static helpers that change an activity's window. They remove the title and set fullscreen, swap
 * the action bar background, enter sticky immersive mode and read the orientation. They keep no
 * state and act only on the activity passed in.
 */
package com.renbevia.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;

public final class ActivityUtils {
    /**
     * requestWindowFeature must run before the content view is set, so this belongs early in
     * onCreate. Passing FLAG_FULLSCREEN as both value and mask turns that one flag on and leaves
     * the others unchanged.
     */
    public static void setFullScreen(@NotNull AppCompatActivity context) {
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setActionBarBackground(@NotNull AppCompatActivity context,
                                              @DrawableRes int backgroundId) {
        // A theme without an action bar makes getSupportActionBar return null; in that case
        // nothing changes.
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setBackgroundDrawable(
                    context.getResources().getDrawable(backgroundId)
            );
        }
    }

    /**
     * Uses the same flag set as hideSystemUI. With IMMERSIVE_STICKY, a swipe shows the bars
     * briefly and they hide again without app code. The call replaces, rather than merges with,
     * the flags already on the decor view.
     */
    public static void hideBottomBar(@NotNull Activity context) {
        context.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    public static void hideSystemUI(@NotNull Activity context) {
        context.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * Reads the configuration at call time; any orientation value other than landscape, including
     * undefined, returns false.
     */
    public static boolean isLandscape(@NotNull Activity context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


}
