/*
 * Hosts the main casino screen: a tab pager driven by a bottom navigation bar, a toolbar that
 * shows the balance, a dialog panel that slides up from the bottom, and a loader. On creation it
 * copies the signed-in user from the launching intent into the shared user object and registers
 * itself for balance, bonus and logout callbacks. It then asks MainPresenter to build the lobby
 * tabs and connect to jackpot updates; the presenter answers through the IMainView methods such as
 * drawViewPagerAdapter and openLobby. The hasTournament flag comes from the presenter and shifts
 * tab indexes when the tournament tab is absent. Loader calls pass through a main-looper handler,
 * and onActivityResult dispatches the results of child screens.
 */
package com.renbevia;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LayoutDirection;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.b.betcobasemodule.views.creator.SnackbarFactory;
import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.b.betcoutilsmodule.prefs.PrefsUtils;
import com.renbevia.activities.FreeSpinBonusGamesActivity;
import com.renbevia.base.Backable;
import com.renbevia.base.BaseCasinoGameActivity;
import com.renbevia.base.OnNetworkStateChangeListener;
import com.renbevia.common.BalanceUpdateListener;
import com.renbevia.common.BonusBalanceUpdateListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.bonuses.activities.BonusesMainActivity;
import com.renbevia.common.cashier.fragments.CashierFragment;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.LoginActivity;
import com.renbevia.config.ConfigManager;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;
import com.renbevia.enums.ActionBarTitleType;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.NotificationRoutsEnum;
import com.renbevia.fragments.account.adapter.AccountRecyclerAdapter;
import com.renbevia.fragments.account.listeners.OnPanicableListener;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.web_view.WebViewFragment;
import com.renbevia.fragments.winners.Constants;
import com.renbevia.game.luckywheel.LuckyWheelWebViewActivity;
import com.renbevia.listeners.GameClickListener;
import com.renbevia.listeners.OnUserLimitsListener;
import com.renbevia.models.User;
import com.renbevia.models.UserLimits;
import com.renbevia.presenter.IMainView;
import com.renbevia.presenter.MainPresenter;
import com.renbevia.utils.ActionBarUtils;
import com.renbevia.utils.DialogUtils;
import com.renbevia.utils.Loader;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Implements many callback interfaces so that the presenter, the user information singleton, the
 * network monitor and the snackbar can all call back into this single activity.
 */
public class CasinoGameActivity extends BaseCasinoGameActivity implements IMainView, View.OnTouchListener,
        OnNetworkStateChangeListener, SnackbarFactory.SnackBarCallBack, BalanceUpdateListener,
        BonusBalanceUpdateListener, LogoutListener, OnUserLimitsListener {

    /**
     * Preference key. When it is true at creation, the activity calls connectToSwarm and clears
     * the flag. onActivityResult sets it just before recreate().
     */
    public static final String MUST_RECREATE = "must_recreate";
    /**
     * Duration in milliseconds of the slide animations that show and hide the dialog panel.
     */
    public static final int DIALOG_PANEL_SWIPE_DURATION = 250;

    /**
     * Message codes for the loader handler; only the message's what field is read.
     */
    private static final int SHOW_LOADER_KEY = 1;
    private static final int HIDE_LOADER_KEY = 2;
    /**
     * Intent extra that holds a notification route key. setupNotificationRoutes reads it once and
     * then removes it.
     */
    private static final String NOTIFICATION_ROUTS = "notification_routes";

    private static final String DEEPLINK_PREFIX = "app://";

    private ViewPager tabsViewPager;
    private BottomNavigationViewPagerAdapter bottomNavigationViewPagerAdapter;
    private Toolbar toolbar;
    private BottomNavigationView bottomNavigationView;
    private Loader loadingView;
    private FrameLayout dialogContainer;
    private MainPresenter presenter;
    /**
     * Offset between the panel's top and the finger's raw Y, captured on ACTION_DOWN. Adding it to
     * later raw Y values keeps the panel from jumping under the finger.
     */
    private float dY;
    /**
     * Screen height in pixels, set in setDisplaySizes. It is both the drag range used for the
     * alpha value and, halved, the snap threshold on release.
     */
    private int deviceHeight;
    private GameClickListener gameClickListener;
    /**
     * Stays true until the presenter reports otherwise. When it is false, every bottom menu order
     * after the first is lowered by one to match the pager index.
     */
    private boolean hasTournament = true;
    private ConstraintLayout root;

    public void setOnGameClickListener(GameClickListener gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    /**
     * Notified with enable on login and disable on logout. Listeners are never removed here.
     */
    private List<OnPanicableListener> onPanicableListeners = new ArrayList<>();

    /**
     * Appends to a plain list, so adding the same listener twice makes it notified twice.
     */
    public void addOnLoginLogoutListener(OnPanicableListener onPanicableListener) {
        this.onPanicableListeners.add(onPanicableListener);
    }

    /**
     * Step order matters. Views must be found before setSupportActionBar and setViewDirection use
     * them. The presenter must exist before setUserInfo, which may call presenter.getUserLimits.
     * Display sizes are stored early so that later panel animations can read the screen height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casino_game);
        hideSystemUI();
        initFindViews();
        setSupportActionBar(toolbar);
        setDisplaySizes();
        // A recreate triggered from onActivityResult leaves this flag set, so the new instance
        // reconnects once and clears the flag.
        if (PrefsUtils.getBoolean(this, MUST_RECREATE)) {
            connectToSwarm();
            PrefsUtils.putValue(this, MUST_RECREATE, false);
        }
        toolbar.setClickable(true);
        setOnNetworkStateChangeListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_ic));
        }

        // A fresh instance always has a null presenter; the guard keeps any presenter that already
        // exists.
        if (presenter == null) {
            presenter = new MainPresenter(this, this);
        }
        presenter.setOnUserLimitsListener(this);
        // The answer arrives later through the hasTournament(boolean) callback, which updates the
        // field that setListeners reads.
        presenter.hasTournament();

        UserInformation.getInstance().setBalanceUpdate(this);
        UserInformation.getInstance().setBonusBalanceUpdateListener(this);
        UserInformation.getInstance().setLogoutListnener(this);
        presenter.configureOpenAppInOneClick(this);
        setUserInfo();
        presenter.openLobby();
        presenter.connectToJackpot();
        presenter.getJackpotList();
        addSnackbarCallBack(this);
        configureBackground();
        setViewDirection();
        setupNotificationRoutes();
    }

    /**
     * If reading the background config throws, the default of true keeps the animated background.
     */
    private void configureBackground() {
        boolean hasDefaultBackground = true;
        try {
            hasDefaultBackground = ConfigManager.getBackground().hasDefaultBackground;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hasDefaultBackground) {
            defaultBackgroundAnimation();
        } else {
            defaultBackgroundColor();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the page whose update listener sits at
        // index 3 is refreshed.
        updateBottomNavigationTab(3);
    }

    /**
     * Puts the window into sticky immersive mode. The listener re-applies the same flags whenever
     * the system clears the fullscreen bit, so the bars hide again after the user reveals them.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener
                (visibility -> {
                    // A zero FULLSCREEN bit means the status bar has come back.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                });
    }

    private void initFindViews() {
        toolbar = findViewById(R.id.toolbar);
        loadingView = findViewById(R.id.loading_view);
        tabsViewPager = findViewById(R.id.tabs_view_pager);

        // Consuming every touch disables swiping between pages, so pages change only through the
        // bottom navigation.
        tabsViewPager.setOnTouchListener((v, event) -> true);

        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        dialogContainer = findViewById(R.id.dialog_container);
        // The activity's own onTouch handles dragging the dialog panel up and down.
        dialogContainer.setOnTouchListener(this);
        root = findViewById(R.id.root);
    }

    /**
     * Runs only when the intent carries USER_TOKEN. Missing string extras become null on the user,
     * numeric extras default to 0 and booleans default to false. A USER_ID that is not numeric
     * makes Long.parseLong throw NumberFormatException.
     */
    private void setUserInfo() {
        Intent intent = getIntent();
        if (intent.getStringExtra("USER_TOKEN") != null) {
            User user = getUser_2();
            try {
                if (ConfigManager.haveInfoPopupAfterLogin()) {
                    presenter.getUserLimits();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (intent.getStringExtra("USER_ID") != null) {
                user.setUserId(Long.parseLong(intent.getStringExtra("USER_ID")));
            }
            user.setUserName(intent.getStringExtra("USER_NAME"));
            user.setUserAuthToken(intent.getStringExtra("USER_TOKEN"));
            user.setUserBalance(intent.getStringExtra("USER_BALANCE"));
            user.setUserBonusBalance(intent.getDoubleExtra("USER_BONUS_BALANCE", 0));
            user.setCasinoBonus(intent.getDoubleExtra("CASINO_BONUS", 0));
            user.setCasinoBonusWin(intent.getDoubleExtra("CASINO_BONUS_WIN", 0));
            user.setFrozenBalance(intent.getDoubleExtra("FROZEN_BALANCE", 0));
            user.setUserCurrency(intent.getStringExtra("USER_CURRENCY"));
            user.setVerified(intent.getBooleanExtra("USER_VERIFY", false));
            user.setUserTimeOuted(intent.getBooleanExtra("IS_USER_EXCLUDE", false));
        }
    }

    /**
     * Stores the window size in the DataController singleton; hideDialogPanel later slides the
     * panel to the stored height.
     */
    private void setDisplaySizes() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DataController.getInstance().setWidthPx(metrics.widthPixels);
        DataController.getInstance().setHeightPx(metrics.heightPixels);
        deviceHeight = metrics.heightPixels;
    }

    /**
     * A menu item's order becomes the pager index. Without a tournament, every order other than 0
     * drops by one; for example, an item with order 2 opens page 1.
     */
    private void setListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    int id = item.getItemId();
                    int order = item.getOrder();
                    if (!hasTournament && order != 0) {
                        order -= 1;
                    }
                    if (id == R.id.action_casino) {
                        tabsViewPager.setCurrentItem(order);
                        return true;
                    } else if (id == R.id.action_tournament) {
                        tabsViewPager.setCurrentItem(order);
                        return true;
                    } else if (id == R.id.action_winners) {
                        tabsViewPager.setCurrentItem(order);
                        return true;
                    } else if (id == R.id.action_cashier) {
                        tabsViewPager.setCurrentItem(order);
                        // The cashier and favorites items also refresh their page each time they
                        // are selected.
                        updateBottomNavigationTab(order);
                        return true;
                    } else if (id == R.id.action_favorites) {
                        tabsViewPager.setCurrentItem(order);
                        updateBottomNavigationTab(order);
                        return true;
                    }
                    // Returning false for an unknown id leaves that item unselected.
                    return false;
                });
    }

    /**
     * tabId indexes the page update listeners registered in the base class. The call is skipped
     * when the list is null or empty or the entry is null. A non-empty list must hold more than
     * tabId entries, or get throws.
     */
    private void updateBottomNavigationTab(int tabId) {
        List<CasinoBaseFragment.OnViewPagerUpdateListener> onViewPagerUpdateListeners = getOnViewPagerUpdateListeners();
        if (onViewPagerUpdateListeners != null && onViewPagerUpdateListeners.size() > 0
                && onViewPagerUpdateListeners.get(tabId) != null) {
            onViewPagerUpdateListeners.get(tabId).onFragmentUpdate();
        }
    }

    /**
     * Setting the offscreen limit to the fragment count keeps every page alive, so each page keeps
     * its state and its update listener.
     */
    @Override
    public void drawViewPagerAdapter(List<Fragment> fragments) {
        bottomNavigationViewPagerAdapter = new BottomNavigationViewPagerAdapter(getSupportFragmentManager(),
                fragments);
        tabsViewPager.setOffscreenPageLimit(fragments.size());
        tabsViewPager.setAdapter(bottomNavigationViewPagerAdapter);

        // A Handler built without a looper binds to the calling thread's looper. Two seconds after
        // the pages are drawn, page index 3 is refreshed.
        new Handler().postDelayed(() -> updateBottomNavigationTab(3), 2000);
    }

    @Override
    public void hasTournament(boolean hasTournament) {
        this.hasTournament = hasTournament;
    }

    /**
     * The presenter may call this off the main thread. Tabs are drawn first and the navigation
     * listener is attached afterwards.
     */
    @Override
    public void openLobby() {
        runOnUiThread(
                () -> {
                    presenter.drawTabViewPager(getBaseContext(), bottomNavigationView);
                    setListeners();
                });
    }

    /**
     * Handles the fragment back stack first. If the top fragment is Backable, the registered back
     * listener handles the press; otherwise the top entry is popped. With an empty stack, back
     * returns to the first tab. On the first tab, a logged-in user's task moves to the background
     * instead of finishing.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            // The top entry's name is used as a tag, so this lookup finds a fragment only if it
            // was added with a tag equal to its back stack name.
            final String fragmentTag = fragmentManager.getBackStackEntryAt(count - 1).getName();
            final Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment instanceof Backable) {
                getOnBackPressedListener().onBackPressed();
            } else {
                goBack();
            }
        } else {
            if (tabsViewPager.getCurrentItem() != 0) {
                tabsViewPager.setCurrentItem(0);
                bottomNavigationView.getMenu().getItem(0).setChecked(true);
            } else {
                if (UserCommonManager.isUserLogeIn(this, UserCommonType.Casino)) {
                    moveTaskToBack(true);
                } else {
                    super.onBackPressed();
                    finish();
                }
            }
        }
    }

    @Override
    public void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * A null tag does nothing. A tag equal to the web view fragment's class name opens the cashier
     * full-screen. Any other tag selects bottom item 3, which fires the navigation listener.
     */
    @Override
    public void onBalanceClickListener(String fragmentTag) {
        if (fragmentTag == null) {
            return;
        }
        if (!isNull(fragmentTag) && fragmentTag.equals(WebViewFragment.class.getName())) {
            addFragment(CashierFragment.newInstance(true), R.id.full_screen_container);
        } else {
            MenuItem item = bottomNavigationView.getMenu().getItem(3);
            bottomNavigationView.setSelectedItemId(item.getItemId());
        }
    }

    @Override
    public void hideActionBar() {
        buildEmptyTitleOnToolbar(false);
    }

    @Override
    public void setToolbarTitle(ActionBarTitleType type, String title) {
        buildTitleOnToolbar(type, title);
    }

    /**
     * Runs on the UI thread. NON shows an empty title without a back button, NON_HAS_BACK shows an
     * empty title with one, and any other type shows the balance when the user is logged in.
     */
    @Override
    public void setToolbarTitle(int type) {
        runOnUiThread(() -> {
            if (type == CasinoPageType.NON) {
                buildEmptyTitleOnToolbar(false);
            } else if (type == CasinoPageType.NON_HAS_BACK) {
                buildEmptyTitleOnToolbar(true);
            } else {
                isUserLogininSetToolbarValue();
            }
        });
    }

    @Override
    public void showViewPager(boolean withBottomNavigationPanel) {
        if (withBottomNavigationPanel) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
        tabsViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewPager(boolean withBottomNavigationPanel) {
        if (withBottomNavigationPanel) {
            bottomNavigationView.setVisibility(View.GONE);
        }
        tabsViewPager.setVisibility(View.GONE);
    }

    /**
     * Alpha is set to 1 at once while the panel slides to y 0. The pager is hidden by alpha only
     * after the slide ends, and only in alpha animation mode.
     */
    @Override
    public void showDialogPanel() {
        dialogContainer.setVisibility(View.VISIBLE);
        dialogContainer.animate().y(0).withEndAction(
                () -> {
                    if (isWithAlphaAnimation()) {
                        tabsViewPager.setAlpha(0);
                    }
                }
        ).setDuration(DIALOG_PANEL_SWIPE_DURATION).start();
        dialogContainer.setAlpha(1);
    }

    /**
     * Closes the panel instantly before another screen opens. The pager's alpha is always restored
     * and the close listener is still notified.
     */
    private void hideDialogPanelWithoutAnimation() {
        this.dialogContainer.setVisibility(View.GONE);
        tabsViewPager.setAlpha(1);
        if (getOnDialogContainerCloseLIstener() != null) {
            getOnDialogContainerCloseLIstener().OnDialogPanelClosed();
        }
    }

    /**
     * Slides the panel down to the stored screen height, then hides it and notifies the close
     * listener. It also clears the alpha animation flag, so the next dialog runs without it unless
     * that dialog asks for it.
     */
    @Override
    public void hideDialogPanel() {
        dialogContainer.setVisibility(View.VISIBLE);
        dialogContainer.animate().y((float) DataController.getInstance().getHeightPx())
                .withEndAction(() -> {
                    if (isWithAlphaAnimation()) {
                        tabsViewPager.setAlpha(1f);
                    }
                    dialogContainer.setVisibility(View.GONE);
                    if (getOnDialogContainerCloseLIstener() != null) {
                        getOnDialogContainerCloseLIstener().OnDialogPanelClosed();
                    }
                    setWithAlphaAnimation(false);
                })
                .setDuration(DIALOG_PANEL_SWIPE_DURATION)
                .start();
    }

    /**
     * In alpha mode the pager is made visible but fully transparent, so it can fade in while the
     * panel is dragged down.
     */
    @Override
    public void addFragmentAsDialog(Fragment fragment, boolean isWithAlphaAnimation) {
        super.addFragmentAsDialog(fragment, isWithAlphaAnimation);
        if (isWithAlphaAnimation) {
            tabsViewPager.setAlpha(0);
            tabsViewPager.setVisibility(View.VISIBLE);
        }
        showDialogPanel();
    }

    /**
     * Worked example: deviceHeight is 2000 and the panel is at y 0. Pressing at raw Y 300 sets dY
     * to -300. Moving to raw Y 800 gives y 500, a panel alpha of 0.75 and a pager alpha of 0.25.
     * Releasing there (500 < 1000) snaps the panel back up; releasing at raw Y 1400 (1100) hides
     * it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dY = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY() + dY;
                // Drags that would lift the panel above the top of the screen are ignored.
                if ((event.getRawY() + dY) < 0) {
                    break;
                }
                float alpha = (deviceHeight - y) / deviceHeight;
                dialogContainer.setAlpha(alpha);
                if (isWithAlphaAnimation()) {
                    tabsViewPager.setAlpha(1 - alpha);
                }
                dialogContainer.animate()
                        .y(y)
                        .setDuration(0)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                if ((event.getRawY() + dY) < (deviceHeight / 2.0f)) {
                    showDialogPanel();
                } else {
                    hideDialogPanel();
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
        return true;
    }

    @Override
    public void addFragment(Fragment fragment, int containerId) {
        super.addFragment(fragment, containerId);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Posting to the main-looper handler lets the presenter call this from any thread.
     */
    @Override
    public void showLoader() {
        handler.sendEmptyMessage(SHOW_LOADER_KEY);
    }

    @Override
    public void hideLoader() {
        handler.sendEmptyMessage(HIDE_LOADER_KEY);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tells every registered page whether the new configuration is landscape.
        notifyConfigurationStateToAll(isLandscapeOrientation());
    }

    /**
     * Subscribes to the jackpot again as soon as the unsubscribe is reported, so an unsubscribe on
     * login or logout is followed by a new subscription.
     */
    @Override
    public void unSubscribeSuccessed() {
        presenter.subscribeToJackpot();
    }

    /**
     * The logout callback may arrive off the main thread, so the UI work runs on the UI thread.
     * haveEnterAsGuest may finish this activity and open the login screen, and the views are reset
     * either way. On error, only the loader is hidden.
     */
    @Override
    public void logOut(final int type) {
        LogoutListener logoutListener = new LogoutListener() {
            @Override
            public void logout() {
                runOnUiThread(() -> {
                    haveEnterAsGuest();
                    updateViewAfterLogout(type);
                });
            }

            @Override
            public void logoutError() {
                hideLoader();
            }
        };
        UserCommonManager.logOut(this, logoutListener, false);
    }

    /**
     * Resets tournament state, refreshes the pages, drops the jackpot subscription and resets the
     * toolbar. It then clears the user's identity and balances, closes the loader and panel, and
     * disables panic features in every listener.
     */
    private void updateViewAfterLogout(int type) {
        DataController.getInstance().getTournamentManager().reset();
        updateFragmentsAfterLoginLogout();
        disconnectToJecpot();
        setToolbarTitle(type);
        User user = getUser_2();
        user.setUserAuthToken(null);
        user.setUserId(0);
        user.setUserName(null);
        user.setUserBalance(null);
        user.setUserBonusBalance(null);
        user.setUserCurrency(null);
        hideLoader();
        hideDialogPanel();

        if (!onPanicableListeners.isEmpty()) {
            for (OnPanicableListener listener : onPanicableListeners) {
                listener.onPanicableDisable();
            }
        }
    }

    /**
     * Mirrors logout: panic features are enabled, user limits are fetched when the config asks for
     * an info popup, and the pages and jackpot subscription are refreshed.
     */
    @Override
    public void onLoginSuccess() {
        if (!onPanicableListeners.isEmpty()) {
            for (OnPanicableListener listener : onPanicableListeners) {
                listener.onPanicableEnable();
            }
        }
        try {
            if (ConfigManager.haveInfoPopupAfterLogin()) {
                presenter.getUserLimits();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateFragmentsAfterLoginLogout();
        disconnectToJecpot();
    }

    /**
     * Dispatches on resultCode; only the lucky wheel case also checks requestCode. A null data
     * returns early, so even RESULT_OK without data does not recreate the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                if (data.getBooleanExtra("must_update_key", false)) {
                    // The flag is saved before recreate so that the new instance reconnects in
                    // onCreate.
                    PrefsUtils.putValue(this, MUST_RECREATE, true);
                    recreate();
                }
                break;
            // Opens the free spin games screen and forwards the gameIds extra unchanged.
            case AccountRecyclerAdapter.BONUS_RESULT_CODE:
                String extras = data.getStringExtra("gameIds");
                Intent intent = new Intent(this, FreeSpinBonusGamesActivity.class);
                intent.putExtra("gameIds", extras);
                startActivity(intent);
                break;
            case LuckyWheelWebViewActivity.LUCKY_WHEEL_RESULT_CODE:
                // From the account screen, a tab_name extra opens the bonuses screen on that tab;
                // otherwise the returned game is launched. From the banner there is no panel to
                // close, so the game is launched directly.
                if (requestCode == Constants.LUCKY_WHEEL_REQUEST_CODE_FROM_ACCOUNT) {
                    if (data.hasExtra("tab_name")) {
                        hideDialogPanelWithoutAnimation();
                        Intent intentNew = new Intent(this, BonusesMainActivity.class);
                        intentNew.putExtra("tab_name", data.getStringExtra("tab_name"));
                        // BONUS_RESULT_CODE serves here as the request code. A bonuses screen that
                        // returns that result code reaches the free spin case above.
                        startActivityForResult(intentNew, AccountRecyclerAdapter.BONUS_RESULT_CODE);
                    } else {
                        hideDialogPanelWithoutAnimation();
                        // setOnGameClickListener must have been called before these results
                        // arrive, since gameClickListener is used without a null check.
                        gameClickListener.onGameClicked(data.getStringExtra("gameId"));
                    }
                } else if (requestCode == Constants.LUCKY_WHEEL_REQUEST_CODE_FROM_BANNER) {
                    gameClickListener.onGameClicked(data.getStringExtra("gameId"));
                }
                break;
            // The daily sprint result returns the user to the first bottom tab.
            case Constants.DAILY_SPRINT_RESULT_CODE:
                hideDialogPanelWithoutAnimation();
                MenuItem item = bottomNavigationView.getMenu().getItem(0);
                bottomNavigationView.setSelectedItemId(item.getItemId());
                break;
            case Constants.WONDER_CARDS_RESULT_CODE:
                hideDialogPanelWithoutAnimation();
                gameClickListener.onGameClicked(data.getStringExtra("gameId"));
                break;
        }
    }

    /**
     * Page indexes shift when the tournament page is absent. With it, pages 0, 1 and 3 are
     * refreshed; without it, pages 0 and 2 are, because index 3 becomes 2.
     */
    private void updateFragmentsAfterLoginLogout() {
        updateBottomNavigationTab(0);
        if (hasTournament) {
            updateBottomNavigationTab(1);
            updateBottomNavigationTab(3);
        } else {
            updateBottomNavigationTab(2);
        }
    }

    /**
     * Passes the same title type on to ActionBarUtils. Enum values not listed here leave the
     * toolbar unchanged.
     */
    private void buildTitleOnToolbar(ActionBarTitleType type, String text) {
        switch (type) {
            case TITLE:
                ActionBarUtils.setActionBarTitleAndColorAndSize(this, ActionBarTitleType.TITLE, text);
                break;
            case TITLE_WITH_SUBTITLE:
                ActionBarUtils.setActionBarTitleAndColorAndSize(this, ActionBarTitleType.TITLE_WITH_SUBTITLE, text);
                break;
            case SUBTITLE:
                ActionBarUtils.setActionBarTitleAndColorAndSize(this, ActionBarTitleType.SUBTITLE, text);
                break;
        }
    }

    private void buildTitleAndSubTitleOnToolbar(String title, String subTitle) {
        ActionBarUtils.setActionBarTitleAndSubTitleColorsSizes(this, title, subTitle);
    }

    private void buildEmptyTitleOnToolbar(boolean isHomeEnabled) {
        ActionBarUtils.setActionBarEmptyTitlesAndHomeButtonState(this, isHomeEnabled);
    }

    /**
     * When logged in, the title shows the balance with its currency and the subtitle shows the
     * bonus balance with its currency.
     */
    private void isUserLogininSetToolbarValue() {
        boolean isUserLogeIn;
        isUserLogeIn = UserCommonManager.isUserLogeIn(this, UserCommonType.Casino);
        if (isUserLogeIn) {
            User user = getUser_2();
            buildTitleAndSubTitleOnToolbar(user.getUserBalanceAndCurrency(), user.getUserBonusBalanceAndCurrency());
        } else {
            buildEmptyTitleOnToolbar(false);
        }
    }

    private void disconnectToJecpot() {
        presenter.unSubscribeToJackpot();
    }

    /**
     * When the network returns, the jackpot connection and subscription are rebuilt. When it
     * drops, a running loader is stopped.
     */
    @Override
    public void onNetworkStateChange(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            presenter.connectToJackpot();
            presenter.subscribeToJackpot();
        } else if (loadingView.isStarting()) {
            loadingView.end();
        }
    }

    /**
     * Forwards jackpot updates to the listener registered in the base class, if there is one.
     */
    @Override
    public void updateJackpot() {
        if (!isNull(getOnJackpotUpdateListener())) {
            if (getOnJackpotUpdateListener() != null) {
                getOnJackpotUpdateListener().onJackpotUpdated();
            }
        }
    }

    /**
     * INVISIBLE hides the bottom navigation while the snackbar shows but keeps its space in the
     * layout.
     */
    @Override
    public void onShown() {
        bottomNavigationView.setVisibility(View.INVISIBLE);
    }

    /**
     * The bottom navigation comes back only when the pager is shown and the dialog panel is not.
     */
    @Override
    public void onDismissed() {
        if (tabsViewPager.getVisibility() == View.VISIBLE && dialogContainer.getVisibility() != View.VISIBLE) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the haveMainBalance config is true, the casino balance is used, falling back to the
     * stored balance when it is empty; otherwise the user balance is used. If the config read
     * throws, the balance stored is the empty string. A null config value parses as false.
     */
    @Override
    public void balanceUpdate(String casinoBalance, String userBalance) {
        LogUtils.d("balanceUpdate: " + userBalance + " casinoBalance: " + casinoBalance);
        String balance = "";
        try {
            if (Boolean.parseBoolean(ConfigUtil.get("haveMainBalance"))) {
                balance = TextUtils.isEmpty(casinoBalance) ? getUser_2().getUserBalance() : casinoBalance;
            } else {
                balance = userBalance;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getUser_2().setUserBalance(balance);
        // Redraws the toolbar so that it shows the new balance.
        setToolbarTitle(CasinoPageType.TABS);

        if (getOnBalanceUpdateListener() != null) {
            LogUtils.d("balanceUpdate: getOnBalanceUpdateListener.onBalanceUpdated(s): " + balance);
            getOnBalanceUpdateListener().onBalanceUpdated(balance);
        } else {
            LogUtils.d("balanceUpdate: getOnBalanceUpdateListener isNull");
        }
    }

    @Override
    public void updateTotalBonusBalance(double totalBonusBalance) {

    }

    /**
     * Stores all three bonus values. A registered listener receives the formatted bonus balance;
     * otherwise the value is written to the toolbar subtitle.
     */
    @Override
    public void updateAllBonuses(double bonusBalance, double frozenBalance, double bonusWinBalance) {
        LogUtils.d("updateBonusBalance: \n bonusBalance-" + bonusBalance + " \nfrozenBalance-" + frozenBalance + " \nbonusWinBalance-" + bonusWinBalance);
        getUser_2().setFrozenBalance(frozenBalance);
        getUser_2().setCasinoBonusWin(bonusWinBalance);
        getUser_2().setUserBonusBalance(bonusBalance);
        if (getOnBonusBalanceUpdateListener() != null) {
            getOnBonusBalanceUpdateListener().onBonusBalanceUpdated(getUser_2().getUserBonusBalanceAndCurrency());
        } else {
            setToolbarTitle(ActionBarTitleType.SUBTITLE, getUser_2().getUserBonusBalanceAndCurrency());
            LogUtils.d("updateBonusBalance: getOnBonusBalanceUpdateListener isNull");
        }
    }

    /**
     * Called from UserInformation, possibly off the main thread. Using NON gives an empty toolbar
     * title after logout.
     */
    @Override
    public void logout() {
        runOnUiThread(() -> {
            haveEnterAsGuest();
            DataController.getInstance().getTournamentManager().reset();
            updateViewAfterLogout(CasinoPageType.NON);
        });
    }

    @Override
    public void logoutError() {

    }

    /**
     * Shows the fetched user limits in a dialog on the UI thread.
     */
    @Override
    public void onSwarmSuccess(UserLimits userLimits) {
        runOnUiThread(
                () -> DialogUtils.showUserLimitInfoDialog(this, userLimits));
    }

    @Override
    public void onSwarmFailed(String message) {

    }


    /**
     * When the config does not allow entering as a guest, this activity finishes and the login
     * screen opens with a cleared task. If the config read throws, the activity stays open.
     */
    private void haveEnterAsGuest() {
        try {
            if (!ConfigManager.haveEnterAsGuest()) {
                finish();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out the layout direction from a copy of the configuration with the stored locale set,
     * leaving the app's resources unchanged. Only the root view's direction is set.
     */
    private void setViewDirection() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(new Locale(getLocalePref()));
        if (configuration.getLayoutDirection() == LayoutDirection.RTL) {
            root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * The extra is removed because recreate() reuses the same intent. Without the removal, the
     * route would open again after every recreate.
     */
    private void setupNotificationRoutes() {
        String deepLink = getIntent().getStringExtra(NOTIFICATION_ROUTS);
        getIntent().removeExtra(NOTIFICATION_ROUTS);
        if (deepLink != null) {
            NotificationRoutsEnum notificationRoute =
                    NotificationRoutsEnum.getNotificationRout(deepLink);
            if (notificationRoute != null) {
                openUserCommonPage(notificationRoute.getDepLink());
            }
        }
    }

    /**
     * Builds the URI as the prefix, this app's package name, a slash and the route path, then
     * opens it with a view intent.
     */
    private void openUserCommonPage(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(DEEPLINK_PREFIX + getApplicationInfo().packageName + "/" + deepLink));
        startActivity(intent);
    }

    /**
     * Bound to the main looper, so the loader starts and ends on the UI thread whichever thread
     * sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_LOADER_KEY) {
                loadingView.start();
            } else if (msg.what == HIDE_LOADER_KEY) {
                loadingView.end();
            }
        }
    };
}
