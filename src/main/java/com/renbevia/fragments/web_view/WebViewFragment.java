/*
 * Hosts a casino game in a WebView and surrounds it with a balance strip, three tool checkboxes
 * (jackpot, tournament, recommended), responsible-gambling badges, a favourite toggle and a
 * hold-to-trigger panic button. On view creation the presenter is asked to build the game URL and
 * look up jackpots, and the tournament presenter is handed the main-thread handler for leaderboard
 * data. Tool visibility lives in int fields so refreshViews can reapply it after the constraint
 * state switches on rotation. Checking a tool disables the other two and adds its panel over the
 * game; unchecking it or pressing back re-enables them and pops the panel. Balance callbacks are
 * posted to the handler so the text views change only on the main thread.
 */
package com.renbevia.fragments.web_view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.CasinoGameActivity;
import com.renbevia.R;
import com.renbevia.base.Backable;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.activities.ContactAsActivity;
import com.renbevia.common.profile.activities.ResponsibleGamingActivity;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.config.ConfigManager;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.fragments.account.listeners.OnPanicableListener;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.fragments.jackpot.JackpotContainerFragment;
import com.renbevia.fragments.jackpot.fragments.JackpotSubDetailsFragment;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.leaderboard.LeaderboardFragment;
import com.renbevia.fragments.tournament.tournament_more.TournamentMoreFragment;
import com.renbevia.fragments.web_view.presenter.IWebView;
import com.renbevia.fragments.web_view.presenter.WebViewPresenter;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.TopPlayerList;
import com.renbevia.utils.DialogUtils;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.HandlerMessageUtils;

import org.json.JSONException;

public final class WebViewFragment extends CasinoBaseFragment implements IWebView,
        View.OnClickListener,
        OnFragmentDetachListener,
        CasinoBaseFragment.OnBalanceUpdateListener,
        CasinoBaseFragment.OnBonusBalanceUpdateListener,
        OnConfigurationChangeListener,
        CompoundButton.OnCheckedChangeListener,
        Backable,
        OnFragmentResultListener<TopPlayerList>,
        OnPanicButtonClickListener,
        OnPanicableListener {

    /**
     * Bundle keys read in onCreate: GAME_ITEM holds the serialized GameItem and ARG_PARAM the game
     * mode string passed on to URL building.
     */
    private static final String GAME_ITEM = "game_item";
    private static final String ARG_PARAM = "param";

    /**
     * Both come from the arguments bundle; onCreateView dereferences gameItem without a null
     * check, so arguments must be set before the view is created.
     */
    private GameItem gameItem;
    private String gameMode;

    private WebViewPresenter webViewPresenter;
    private TournamentBasePresenter tournamentBasePresenter;
    private WebView webView;

    private TextView bonusBalanceTv;
    private TextView balanceTv;

    private CheckBox cbJackpot;
    private CheckBox cbTournament;
    private CheckBox cbRecommended;
    private CheckBox[] cbTools;
    private Group groupAds;

    /**
     * Badge images that open external responsible-gambling links; their click listeners are
     * attached only when haveGamblingCommition is true.
     */
    private ImageView camblingCommissionIv;
    private ImageView gamStopIv;
    private ImageView gambleAwareIv;
    private ImageView ibasIv;

    private ConstraintLayout panicButtonLayout;

    /**
     * Root constraint layout whose loaded state file defines the landscape and portrait states
     * used by setOrientation.
     */
    private ConstraintLayout wvRoot;
    /**
     * Kept as View visibility constants so refreshViews can pass them straight to setVisibility;
     * both start GONE and are only ever raised to VISIBLE.
     */
    private int isVisibleJackpot = View.GONE;
    private int isVisibleLeaderboard = View.GONE;
    /**
     * Read from configuration in onCreateView; it stays false if reading the key throws.
     */
    private boolean haveGamblingCommition = false;
    /**
     * Tool panels are cached while their box is checked and set to null when the tool closes, so
     * the next opening builds a fresh one.
     */
    private JackpotContainerFragment jackpotContainerFragment;
    private LeaderboardFragment leaderboardFragment;
    /**
     * Told about this fragment's detachment with a null tag in onDetach.
     */
    private TournamentMoreFragment.OnFragmentDetachListener onFragmentDetachListener;
    private CheckBox webViewFavoriteCb;
    /**
     * Latest leaderboard data, filled by the handler message or by a non-null result from the
     * leaderboard panel, and handed to each new LeaderboardFragment.
     */
    private TopPlayerList topPlayerList;

    private long activeTime;
    private long millisInFuture;
    private long touchDownTime;
    private CountDownTimer countDownTimerWebView;


    /**
     * The detach listener is kept in a plain field, not in the arguments bundle; this overload
     * sets no arguments.
     */
    public static WebViewFragment newInstance(TournamentMoreFragment.OnFragmentDetachListener listener) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.onFragmentDetachListener = listener;
        return fragment;
    }

    /**
     * Same as the one-argument factory but also attaches args, which onCreate reads for the game
     * item and mode.
     */
    public static WebViewFragment newInstance(TournamentMoreFragment.OnFragmentDetachListener listener, Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.onFragmentDetachListener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Main-looper handler that applies balance and leaderboard updates on the UI thread; the
     * message kind is read from the bundle's STATE key, not from msg.what.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            int type = data.getInt(HandlerMsgKeyType.STATE);
            switch (type) {
                case HandlerMsgType.BALANCE_UPDATED:
                    String balance = msg.getData().getString(HandlerMsgKeyType.STRING_VALUE);
                    if (balance != null) {
                        // A space and the user's currency follow the amount, so "12.50" with
                        // currency "EUR" shows "12.50 EUR"; a null value leaves the text
                        // unchanged.
                        balanceTv.setText(balance.concat(" ").concat(getUser().getUserCurrency()));
                    }
                    break;
                case HandlerMsgType.BONUS_BALANCE_UPDATED:
                    String bonusBalance = msg.getData().getString(HandlerMsgKeyType.STRING_VALUE);
                    if (bonusBalance != null) {
                        // The bonus balance is shown as received, with no currency appended.
                        bonusBalanceTv.setText(bonusBalance);
                    }
                    break;
                case HandlerMsgType.DRAW_WEB_VIEW_LEADERBOARD:
                    cbTournament.setVisibility(View.VISIBLE);
                    // Storing the visibility as well keeps the tournament box visible after
                    // refreshViews runs on rotation; the list is cached for when the tournament
                    // panel opens.
                    isVisibleLeaderboard = View.VISIBLE;
                    topPlayerList = (TopPlayerList) data.getSerializable(HandlerMsgKeyType.SERIALIZABLE);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as back, configuration and balance listener on the base class;
        // onDetach undoes the configuration and balance registrations.
        setOnBackPressedListener(this);
        setHasOptionsMenu(true);
        addOnConfigurationChangeListener(this);
        // Arguments are absent when the fragment comes from the one-argument factory, leaving both
        // fields null.
        if (getArguments() != null) {
            gameItem = (GameItem) getArguments().getSerializable(GAME_ITEM);
            gameMode = getArguments().getString(ARG_PARAM);
        }
        setOnBalanceUpdateListener(this);
        setOnBonusBalanceUpdateListener(this);
        setOnBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first layout follows the current orientation; later rotations reported through
        // onConfigurationChanged switch constraint states instead.
        View view = inflater.inflate(isLandscapeOrientation() ? R.layout.fragment_web_view_land : R.layout.fragment_web_view, container, false);
        initFindViews(view);
        // Must come after initFindViews, which assigns the panicButtonLayout this attaches to.
        panicButtonTouch();
        setOnLoginLogoutClickListener(this);
        updatePanicButton();
        // Loads the state definitions that setOrientation switches between.
        wvRoot.loadLayoutDescription(R.xml.web_view_constraint_layout_states);
        // Presenters are created once per fragment instance and reused if the view is created
        // again.
        if (webViewPresenter == null) {
            webViewPresenter = new WebViewPresenter(this, getSwarmLocale());
        }
        if (tournamentBasePresenter == null) {
            tournamentBasePresenter = new TournamentBasePresenter();
        }

        // Asks the presenter for the game URL built from the external game id, game mode and the
        // user's auth token.
        webViewPresenter.generateWebViewUrl(getBetActivity(), gameItem.getExtearnalGameId(),
                gameMode, getUser().getUserAuthToken());
        // Array order matches the closeTools indexes: 1 jackpot, 2 tournament, 3 recommended.
        cbTools = new CheckBox[]{cbJackpot, cbTournament, cbRecommended};
        for (CheckBox cb : cbTools) {
            cb.setOnCheckedChangeListener(this);
        }
        // The configuration flag must be read before refreshViews, which decides badge visibility
        // from it.
        initGamblingCommition();
        initJackpot();
        // Leaderboard data is requested only for logged-in casino users; otherwise the tournament
        // box stays GONE.
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            initLeaderboard();
        }
        initFavourite();
        refreshViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to the WebView so the game page resumes along with the
        // screen.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause so the WebView pauses its page work while the fragment is not in the
        // foreground.
        webView.onPause();
    }

    private void initFindViews(View view) {
        cbJackpot = view.findViewById(R.id.cb_jackpot);
        cbTournament = view.findViewById(R.id.cb_tournament);
        cbRecommended = view.findViewById(R.id.cb_recommended);
        bonusBalanceTv = view.findViewById(R.id.bonus_balance_tv);
        balanceTv = view.findViewById(R.id.balance_tv);
        groupAds = view.findViewById(R.id.group_ads);
        camblingCommissionIv = view.findViewById(R.id.cambling_commission_iv);
        gamStopIv = view.findViewById(R.id.gam_stop_iv);
        gambleAwareIv = view.findViewById(R.id.gamble_aware_iv);
        ibasIv = view.findViewById(R.id.ibas_iv);
        webView = view.findViewById(R.id.web_view);
        webViewFavoriteCb = view.findViewById(R.id.web_view_favorite_cb);
        wvRoot = view.findViewById(R.id.wv_root);

        panicButtonLayout = view.findViewById(R.id.panic_button_layout);
    }

    /**
     * Acts only when configuration enables a panic button, then shows it only for logged-in casino
     * users; when it is disabled the inflated visibility is left alone, and a configuration read
     * error is just printed.
     */
    private void updatePanicButton() {
        try {
            if (ConfigManager.havePanicButton()) {
                if (!UserCommonManager.isUserLogeIn(requireActivity(), UserCommonType.Casino)) {
                    panicButtonLayout.setVisibility(View.GONE);
                } else {
                    panicButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Holding the panic button for 3 seconds requests self exclusion
    private void panicButtonTouch() {
        // The listener consumes every event: ACTION_DOWN schedules the self-exclusion request and
        // ACTION_UP or ACTION_CANCEL removes it, so releasing early sends nothing.
        this.panicButtonLayout.setOnTouchListener(new View.OnTouchListener() {
            private Handler handler;
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    webViewPresenter.setClientSelfExclusion(WebViewFragment.this);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // A new Handler per press, bound to the looper of the thread delivering
                        // touches, which is the UI thread.
                        handler = new Handler();
                        handler.postDelayed(run, 3000);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(run);
                        break;
                }
                // Returning true keeps the later UP and CANCEL events coming to this listener so
                // the pending request can be cancelled.
                return true;
            }
        });
    }


    private void initGamblingCommition() {
        try {
            // Boolean.parseBoolean yields true only for "true" in any letter case; null or any
            // other text gives false.
            haveGamblingCommition = Boolean.parseBoolean(ConfigUtil.get("haveGamblingCommission"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        // Signals the detach with a null tag, then unregisters the configuration and balance
        // listeners so updates stop reaching a detached fragment.
        super.onDetach();
        if (onFragmentDetachListener != null) {
            onFragmentDetachListener.onFragmentDetached(null);
        }
        removeConfigurationChangeListener(this);
        setOnBalanceUpdateListener(null);
        setOnBonusBalanceUpdateListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, destroyed and nulled once; the null check makes a repeated
        // onDestroy harmless, and a running countdown timer is cancelled too.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (countDownTimerWebView != null) {
            countDownTimerWebView.cancel();
            countDownTimerWebView = null;
        }
    }

    private void initRealityCheck() {
        try {
            if (gameMode.equalsIgnoreCase("real") && (Boolean) ConfigUtils.getInstance()
                    .getMainJson().get("haveRealityCheck")) {
                activeTime = UserInformation.getInstance().getUserInformationJson()
                        .get("active_time_in_casino").getAsInt() * 1000;
                millisInFuture = DataController.getInstance().getUserActiveTime();
                if (activeTime > 0) {
                    if (DataController.getInstance().getSelectedTimeRealityCheck() != activeTime) {
                        DataController.getInstance().setSelectedTimeRealityCheck(activeTime);
                        millisInFuture = activeTime;
                    }
                    countDownTimerWebView = new CountDownTimer(millisInFuture, 1000) {
                        public void onTick(long millisUntilFinished) {
                            DataController.getInstance().setUserActiveTime(millisUntilFinished);
                        }

                        public void onFinish() {
                            showRealityCheckDialog();
                        }
                    }.start();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isHaveJackpot(boolean isVisible) {
        if (isVisible) {
            getBetActivity().runOnUiThread(() -> cbJackpot.setVisibility(View.VISIBLE));
            isVisibleJackpot = View.VISIBLE;
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // One ACTION_VIEW intent is shared; each badge sets its own link string resource and
        // starts it, while a balance click only acts for logged-in casino users.
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        if (viewId == R.id.balance_tv) {
            if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
                ballanceClicked(getClass().getName());
            }

        } else if (viewId == R.id.cambling_commission_iv) {
            intent.setData(Uri.parse(getString(R.string.gambling_commission_link)));
            startActivity(intent);

        } else if (viewId == R.id.gam_stop_iv) {
            intent.setData(Uri.parse(getString(R.string.gam_stop_link)));
            startActivity(intent);

        } else if (viewId == R.id.gamble_aware_iv) {
            intent.setData(Uri.parse(getString(R.string.gamble_aware_link)));
            startActivity(intent);

        } else if (viewId == R.id.ibas_iv) {
            intent.setData(Uri.parse(getString(R.string.ibas_link)));
            startActivity(intent);

        }
    }

    @Override
    public void onBalanceUpdated(String balance) {
        // Balance callbacks may come from any thread, so the value is wrapped in a message and
        // applied by the main-looper handler.
        handler.sendMessage(HandlerMessageUtils.createMessage(balance, HandlerMsgType.BALANCE_UPDATED));
    }

    @Override
    public void onBonusBalanceUpdated(String bonusBalance) {
        handler.sendMessage(HandlerMessageUtils.createMessage(bonusBalance, HandlerMsgType.BONUS_BALANCE_UPDATED));
    }

    @Override
    public void onConfigurationChanged(boolean isLandscapeOrientation) {
        // Rotation changes only the constraint state and then reapplies visibilities through
        // setOrientation.
        setOrientation(isLandscapeOrientation);
    }

    @Override
    public void onFragmentDetached(String tag) {
        // A null tag is ignored; any named detach unchecks and re-enables every checked tool.
        if (isNull(tag)) {
            return;
        }
        resetTools();
    }

    @Override
    public void initWebView(String webViewUrl) {
        // The presenter configures the WebView before the URL is loaded, and third-party cookies
        // are then allowed for this WebView only.
        webViewPresenter.setupWebView(webView);
        webView.loadUrl(webViewUrl);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    private void initFavourite() {
        // The box starts checked when isFavoriteGame finds the game id; the listener is attached
        // after setChecked so this initial state adds or removes nothing.
        boolean isFavorite = isFavoriteGame(gameItem.getId()) != null;
        webViewFavoriteCb.setChecked(isFavorite);
        webViewFavoriteCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Programmatic changes are ignored; only a user tap updates the favourites.
            if (!buttonView.isPressed()) return;

            if (isChecked) {
                addGameItemToFavorite(gameItem);
            } else {
                removeGameItemFromFavorite(gameItem);
            }
        });
    }

    @Override
    public void handleUnknownError() {
        // Any unknown error reported by the presenter simply leaves this screen.
        goBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user taps act here, so resetTools' programmatic setChecked(false) never re-runs the
        // close logic below.
        if (!compoundButton.isPressed()) return;

        int viewId = compoundButton.getId();
        if (viewId == R.id.cb_jackpot) {
            if (isChecked) {
                // Disables the tournament and recommended boxes so only one tool panel is open at
                // a time.
                closeTools(1);
                if (jackpotContainerFragment == null) {
                    jackpotContainerFragment = JackpotContainerFragment.newInstance(2, this);
                }
                addFragment(jackpotContainerFragment, R.id.web_view_container);
            } else {
                FragmentManager fragmentManager = getBetActivity().getSupportFragmentManager();
                // Looks up the fragment tagged with the top back-stack entry's name; if jackpot
                // sub-details are on top they are popped first so the next goBack removes the
                // jackpot container. The back stack must be non-empty, or getBackStackEntryAt(-1)
                // throws.
                String currentBackStackName = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                Fragment currentFragment = fragmentManager.findFragmentByTag(currentBackStackName);
                if (currentFragment instanceof JackpotSubDetailsFragment) {
                    goBack();
                }
                openTools();
                goBack();
                jackpotContainerFragment = null;
            }
        } else if (viewId == R.id.cb_tournament) {
            if (isChecked) {
                closeTools(2);
                // A new leaderboard panel gets the game id, the cached player list and this
                // fragment as result listener, so its results flow back into topPlayerList.
                if (leaderboardFragment == null) {
                    leaderboardFragment = LeaderboardFragment.newInstance(2);
                    leaderboardFragment.setGameExternalId(gameItem.getExtearnalGameId());
                    leaderboardFragment.setTopPlayerList(topPlayerList);
                    leaderboardFragment.setResultListener(this);
                }
                addFragment(leaderboardFragment, R.id.web_view_container);
            } else {
                openTools();
                goBack();
                leaderboardFragment = null;
            }
        } else if (viewId == R.id.cb_recommended) {
            if (isChecked) {
                // The recommended tool only locks the other two boxes; it adds no panel, so
                // unchecking it just re-enables them.
                closeTools(3);
            } else {
                openTools();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a tool open, back re-enables the boxes, pops the top entry, unchecks every tool and
        // drops both cached panels; otherwise it leaves the screen.
        if (hasOpenedTool()) {
            openTools();
            goBack();
            resetTools();
            jackpotContainerFragment = null;
            leaderboardFragment = null;
        } else {
            goBack();
        }
    }

    private void closeTools(int index) {
        // Disables the two boxes other than the one picked by index; any index other than 1, 2 or
        // 3 does nothing.
        switch (index) {
            case 1:
                cbTournament.setEnabled(false);
                cbRecommended.setEnabled(false);
                break;
            case 2:
                cbJackpot.setEnabled(false);
                cbRecommended.setEnabled(false);
                break;
            case 3:
                cbJackpot.setEnabled(false);
                cbTournament.setEnabled(false);
                break;
        }
    }

    private boolean hasOpenedTool() {
        // True as soon as any tool box is checked; false for none.
        for (CheckBox cb : cbTools) {
            if (cb.isChecked()) return true;
        }
        return false;
    }

    private void openTools() {
        for (CheckBox cb : cbTools) {
            cb.setEnabled(true);
        }
    }

    /**
     * Only checked boxes are touched; because the change is not a press, onCheckedChanged returns
     * early and no panel is popped here.
     */
    private void resetTools() {
        for (CheckBox cb : cbTools) {
            if (cb.isChecked()) {
                cb.setChecked(false);
                cb.setEnabled(true);
            }
        }
    }

    private void initJackpot() {
        // The jackpot lookup result comes back through the isHaveJackpot callback.
        webViewPresenter.getJackpotsIdListByGame(getBetActivity(), gameItem.getExtearnalGameId(), getUser(), 0, 3);
    }

    private void initLeaderboard() {
        // The handler is passed so the leaderboard result can arrive as a
        // DRAW_WEB_VIEW_LEADERBOARD message.
        tournamentBasePresenter.getTopPlayerList(getBetActivity(), gameItem.getExtearnalGameId(), handler);
    }

    private void setOrientation(boolean isLandscapeOrientation) {
        if (isLandscapeOrientation) {
            // Switches to the state from the loaded state file; refreshViews follows because
            // constraint states can carry their own view visibilities.
            wvRoot.setState(R.id.landscape_web_view, 0, 0);
        } else {
            wvRoot.setState(R.id.portriet_web_view, 0, 0);
        }
        refreshViews();
    }

    private void refreshViews() {
        // Reapplies the stored tool visibilities, the badge group and the panic button, then shows
        // the user's balance and bonus balance only for logged-in casino users.
        cbJackpot.setVisibility(isVisibleJackpot);
        cbTournament.setVisibility(isVisibleLeaderboard);
        if (haveGamblingCommition) {
            groupAds.setVisibility(View.VISIBLE);
            camblingCommissionIv.setOnClickListener(this);
            gamStopIv.setOnClickListener(this);
            gambleAwareIv.setOnClickListener(this);
            ibasIv.setOnClickListener(this);
        } else {
            groupAds.setVisibility(View.GONE);
        }
        updatePanicButton();
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            balanceTv.setVisibility(View.VISIBLE);
            bonusBalanceTv.setVisibility(View.VISIBLE);
            balanceTv.setText(getUser().getUserBalanceAndCurrency());
            bonusBalanceTv.setText(getUser().getUserBonusBalanceAndCurrency());
        } else {
            balanceTv.setVisibility(View.GONE);
            bonusBalanceTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentResult(TopPlayerList result) {
        // A null result is ignored so the cached player list is kept.
        if (result != null) {
            this.topPlayerList = result;
        }
    }

    private void showRealityCheckDialog() {
        DialogUtils.showRealityCheckDialog(getActivity(), new DialogUtils.OnRealityCheckDialogListener() {
            @Override
            public void onResponsibleGambling() {
                WebViewFragment.this.startActivity(new Intent(WebViewFragment.this.getActivity(),
                        ResponsibleGamingActivity.class));
            }

            @Override
            public void onContactUs() {
                startActivity(new Intent(getActivity(), ContactAsActivity.class));
            }

            @Override
            public void onLogOut() {
                logOut(CasinoPageType.NON_HAS_BACK);
                goBack();
            }

            @Override
            public void onRemainLoggedIn() {
                DataController.getInstance().setUserActiveTime(activeTime);
                countDownTimerWebView.start();
            }
        });
    }

    @Override
    public void selfExclusionSuccess() {
        // The presenter may report from a background thread; after confirmation the user is logged
        // out, the panic button hidden, and CasinoGameActivity started in a new task that clears
        // the existing one.
        requireActivity().runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(requireActivity(),
                    getString(com.renbevia.common.R.string.successful_key),
                    getString(com.renbevia.common.R.string.self_exclusion_key),
                    null, v -> {
                        logOut(CasinoPageType.NON);
                        updatePanicButton();
                        Intent intent = new Intent(getActivity(), CasinoGameActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    });
        });
    }

    @Override
    public void selfExclusionFailed(String errorMsg) {
        // On failure only the error message is shown; the dialog has no confirm action.
        requireActivity().runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(requireActivity(),
                    getString(R.string.error), errorMsg,
                    null, null);
        });
    }

    @Override
    public void onPanicableEnable() {
        // Both enabling and disabling just reapply the login-dependent panic button visibility.
        updatePanicButton();
    }

    @Override
    public void onPanicableDisable() {
        updatePanicButton();
    }
}
