package com.renbevia.common.profile.activities;

import android.view.View;

import com.renbevia.common.base.UserCommonBaseActivity;
import com.renbevia.common.cashier.interfaces.IConfigureBackground;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.LogoutUpdateListnener;
import com.renbevia.common.profile.presenters.BaseProfilePresenter;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.views.LoaderViewUserCommon;

import org.json.JSONObject;

/**
 * Base of the user-common screens (profile, cashier, bonuses, promotions): a loader that can be started
 * and stopped from any thread, the configured background, immersive full screen and the presenter the
 * profile screens keep.
 */
public abstract class BaseActivity extends UserCommonBaseActivity
        implements LoaderStartStopListener, IConfigureBackground, LogoutUpdateListnener {

    /**
     * Hides the navigation and status bars and lets the layout run behind them. The sticky flag
     * lets a swipe show the bars only briefly.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    protected BaseProfilePresenter presenter;

    private LoaderViewUserCommon loaderView;

    /**
     * Until a loader is set, startLoader and stopLoader do nothing.
     */
    public void setLoader(LoaderViewUserCommon loader) {
        this.loaderView = loader;
    }

    @Override
    public void startLoader() {
        if (loaderView != null) {
            // runOnUiThread runs at once when the caller is already on the UI thread and otherwise
            // posts the call, so network callbacks may use it.
            runOnUiThread(() -> loaderView.start());
        }
    }

    @Override
    public void stopLoader() {
        if (loaderView != null) {
            runOnUiThread(() -> loaderView.end());
        }
    }

    /** Animated default background, or the plain background colour when the config's {@code main.background.hasDefaultBackground} is false. */
    @Override
    public void configureBackground() {
        // The animation is the default. Only an explicit false switches to the colour, so a
        // missing section or key keeps the animation.
        boolean hasDefaultBackground = true;
        try {
            JSONObject mainJson = ConfigUtils.getInstance().getMainJson();
            JSONObject background = mainJson == null ? null : mainJson.optJSONObject("background");
            if (background != null) {
                hasDefaultBackground = background.optBoolean("hasDefaultBackground", true);
            }
        } catch (RuntimeException e) {
            // no configuration loaded yet: keep the default background
        }
        if (hasDefaultBackground) {
            defaultBackgroundAnimation();
        } else {
            defaultBackgroundColor();
        }
    }

    /** Immersive sticky full screen, set again whenever the system bars come back. */
    public void hideSystemUI() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // The flags are applied again whenever the fullscreen bit has been cleared, which
            // means the bars came back.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
            }
        });
    }

    /** Called after the user was logged out elsewhere; screens that show user data override it. */
    @Override
    public void logoutUpdate() {
    }
}
