/*
 * Shows one tournament's details: a header with prize fund, title and a live countdown, a join
 * button, a favorite checkbox, and tabbed pages in a ViewPager. newInstance supplies the item, the
 * starting tab and the host type. onViewCreated binds views, has the presenter build the tabs,
 * fills the header and asks for prizes. Presenter results come back as Messages on a main-thread
 * Handler, which updates the join state or refreshes pages. Two Timers run in the background: a
 * one-second countdown to the end date, and a 20-second leaderboard poll that stops in onStop and
 * restarts in onResume. onDetach cancels both timers.
 */
package com.renbevia.fragments.tournament.tournament_more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.R;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.tournament.games.TournamentGamesFragment;
import com.renbevia.fragments.tournament.tournament_main.enums.TournamentContainerType;
import com.renbevia.fragments.tournament.tournament_more.adapters.TournamentMorePagerAdapter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.fragments.tournament.tournament_more.presenter.ITournamentMoreView;
import com.renbevia.fragments.tournament.tournament_more.presenter.TournamentMorePresenter;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.requests.tournament.DetailsBannerImagesItem;
import com.renbevia.models.requests.tournament.ImagesItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.DateParser;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.KeyboardUtils;
import com.renbevia.utils.string.StringUtil;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class TournamentMoreFragment
        extends CasinoBaseFragment
        implements ITournamentMoreView,
        TournamentMoreCasinoBaseFragment.OnTournamentMoreCommunicationListener, OnConfigurationChangeListener, View.OnClickListener {

    private TabLayout tournamentMoreTabLayout;
    private ViewPager tournamentMoreVp;
    private BetCoCircularIndicatorButton btnJoin;
    private ResultItem resultItem;
    private TournamentMorePresenter presenter;
    private TournamentMorePagerAdapter adapter;
    /**
     * Index of the tab to open first, handed to drawTabViewPager.
     */
    private int tournamentTab;
    private MotionLayout root;
    private ConstraintLayout layoutBackground;
    private ImageView ivBackground;
    private TextView prizeFundTournamentTv;
    private TextView tournamentTitle;
    private TextView termTournamentTv;
    /**
     * Countdown timer started by recalculationDate; it cancels itself once the presenter reports
     * the end.
     */
    private Timer timerEndTournament;
    /**
     * Leaderboard poll timer; null means no poll is running, which getTopPlayer checks.
     */
    private Timer timerGetTopPlayer;
    private ImageView ivBack;
    /**
     * Zero countdown text shown once the tournament has ended.
     */
    private String finishedTournamentTime;
    /**
     * List row index from the opener, sent with joinTournament and returned through
     * onFragmentResultListener in onDetach; it stays 0 when the three-argument newInstance is
     * used.
     */
    private int position;
    /**
     * Holds a TournamentContainerType value; only TOURNAMENT makes onDetach call showViewPager.
     */
    private int tournamentContainerType;
    private OnFragmentResultListener<Integer> onFragmentResultListener;
    private CheckBox tournamentViewFavoriteCb;
    /**
     * Bound to the main looper, so views can be changed here even when the presenter posts from
     * other threads. onDetach sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            // The message kind is read from the bundle's STATE key, not from msg.what.
            switch (bundle.getInt(HandlerMsgKeyType.STATE)) {

                case HandlerMsgType.TOURNAMENT_JOINED:
                    // The joined tournament id arrives in ARG_1. Both the shared manager and the
                    // button move to COMPLETE, so the stored state matches what is shown.
                    int id = bundle.getInt(HandlerMsgKeyType.ARG_1);

                    DataController.getInstance().getTournamentManager().setState(id, BetCoCircularIndicatorButton.State.COMPLETE);
                    btnJoin.setState(BetCoCircularIndicatorButton.State.COMPLETE, true);
                    break;
                case HandlerMsgType.DRAW_PRIZES:
                    // Refreshes only when the payload flag is true and the fragment is still
                    // added; prizes refresh pages 2 and 3, and the leaderboard refreshes page 3.
                    if (bundle.getBoolean(HandlerMsgKeyType.BOOLEAN_VALUE)) {
                        if (isAdded()) {
                            updateFragments(2);
                            updateFragments(3);
                        }
                    }
                    break;
                case HandlerMsgType.DRAW_LEADERBOARD:
                    if (bundle.getBoolean(HandlerMsgKeyType.BOOLEAN_VALUE)) {
                        if (isAdded()) {
                            updateFragments(3);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    /**
     * Fields are assigned directly, not through an arguments Bundle. With this overload, position
     * stays 0 and no result listener is set.
     */
    public static TournamentMoreFragment newInstance(ResultItem resultItem, int tournamentTab, int tournamentContainerType) {
        LogUtils.d("TournamentMoreFragment cons1");
        TournamentMoreFragment tournamentMoreFragment = new TournamentMoreFragment();
        tournamentMoreFragment.resultItem = resultItem;
        tournamentMoreFragment.tournamentTab = tournamentTab;
        tournamentMoreFragment.tournamentContainerType = tournamentContainerType;
        return tournamentMoreFragment;
    }

    /**
     * Same as the overload above, and it also records the row position and a listener that
     * receives that position on detach.
     */
    public static TournamentMoreFragment newInstance(ResultItem resultItem, int tournamentTab, int tournamentContainerType, OnFragmentResultListener<Integer> onFragmentResultListener, int position) {
        LogUtils.d("TournamentMoreFragment cons2");
        TournamentMoreFragment tournamentMoreFragment = new TournamentMoreFragment();
        tournamentMoreFragment.resultItem = resultItem;
        tournamentMoreFragment.tournamentTab = tournamentTab;
        tournamentMoreFragment.tournamentContainerType = tournamentContainerType;
        tournamentMoreFragment.onFragmentResultListener = onFragmentResultListener;
        tournamentMoreFragment.position = position;
        return tournamentMoreFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for orientation changes so onConfigurationChanged can reload the background
        // image.
        addOnConfigurationChangeListener(this);
        hideKeyboard();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tournament_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFindViews(view);
        ivBack.setOnClickListener(this);
        btnJoin.setOnClickListener(this);
        // The presenter survives view re-creation, so it is built only on the first onViewCreated.
        if (presenter == null) {
            presenter = new TournamentMorePresenter(this);
        }
        btnJoin.setIndeterminateProgressMode(true);
        String[] titleArray = getResources().getStringArray(R.array.tournaments_tab_titles);
        presenter.drawTabViewPager(tournamentMoreTabLayout, tournamentMoreVp, tournamentTab, titleArray);
        setListeners();
        // initTournamentData calls resultItem.getId, so resultItem must be non-null by this point.
        initTournamentData(resultItem);
        presenter.getTournamentPrizes(getBetActivity(), resultItem.getId(), handler);
        // onDetach undoes this with showViewPager only when the container type is TOURNAMENT.
        hideViewPager(true);
    }

    private void initFindViews(View view) {
        btnJoin = view.findViewById(R.id.btn_join);
        tournamentMoreVp = view.findViewById(R.id.tournament_more_vp);
        tournamentMoreTabLayout = view.findViewById(R.id.tournament_more_tab_layout);
        tournamentViewFavoriteCb = view.findViewById(R.id.tournament_view_favorite_cb);
        root = view.findViewById(R.id.root_tournament);
        layoutBackground = view.findViewById(R.id.layout_background);
        prizeFundTournamentTv = view.findViewById(R.id.prize_fund_tournament_tv);
        tournamentTitle = view.findViewById(R.id.tournament_title);
        termTournamentTv = view.findViewById(R.id.term_tournament_tv);
        ivBack = view.findViewById(R.id.iv_back);
        ivBackground = view.findViewById(R.id.background_layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the background once the activity exists, because setImageToBackground needs
        // getBetActivity to be non-null.
        setImageToBackground(isLandscapeOrientation());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the leaderboard poll after onStop cleared it; if the poll is already running,
        // the null check in getTopPlayer makes this do nothing.
        getTopPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        timerGetTopPlayer.cancel();
        // cleared so that onResume can start polling again
        timerGetTopPlayer = null;
    }

    /**
     * Loads the first image of the first details banner into ivBackground with fitCenter. A
     * missing list, item or URL, or a null activity, leaves the background unchanged.
     */
    private void setImageToBackground(boolean isConfiguration) {
        if (!isNull(resultItem)) {
            List<DetailsBannerImagesItem> detailsBannerImagesItemList = resultItem.getDetailsBannerImages();
            if (!isNull(detailsBannerImagesItemList) && !detailsBannerImagesItemList.isEmpty()) {
                List<ImagesItem> imagesItemList = detailsBannerImagesItemList.get(0).getImages();
                if (!isNull(imagesItemList) && !imagesItemList.isEmpty()) {
                    ImagesItem imagesItem = imagesItemList.get(0);
                    if (!isNull(imagesItem) && !isNull(imagesItem.getImageUrl()) && getBetActivity() != null)
                        Glide.with(getBetActivity()).load(imagesItem.getImageUrl()).fitCenter().into(ivBackground);
                }
            }
        } else
            LogUtils.d(getClass(), "resultItem is null !!! ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (tournamentContainerType == TournamentContainerType.TOURNAMENT) {
            showViewPager(true);
        }
        // Reports the row position back so the opener can refresh that row.
        if (onFragmentResultListener != null) {
            onFragmentResultListener.onFragmentResult(position);
        }
        if (timerEndTournament != null) {
            timerEndTournament.cancel();
        }
        timerEndTournament = null;
        if (timerGetTopPlayer != null) {
            timerGetTopPlayer.cancel();
        }
        timerGetTopPlayer = null;
        handler = null;
        KeyboardUtils.hideKeyboard(getBetActivity());
    }

    private void setListeners() {

        // Swipes move the tab strip here; the tab listener below keeps the pager in step when a
        // tab is tapped.
        tournamentMoreVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tournamentMoreTabLayout));

        tournamentMoreTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectTabLayout(tab);
                // adapter is set in drawViewPagerAdapter, which must have run before any tab is
                // selected. Pages without an update listener are not refreshed.
                if (adapter.getItem(tab.getPosition()).getOnPageUpdateListener() != null)
                    adapter.getItem(tab.getPosition()).getOnPageUpdateListener().onUpdate();
                KeyboardUtils.hideKeyboard(getBetActivity());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public <T extends TournamentMoreCasinoBaseFragment> void drawViewPagerAdapter(List<T> fragments) {
        // Every page receives the current resultItem before the adapter is attached. Only
        // TournamentGamesFragment pages get this fragment as their communication listener.
        adapter = new TournamentMorePagerAdapter(getChildFragmentManager(), fragments);

        for (T fragment : fragments) {

            if (fragment instanceof TournamentGamesFragment) {
                ((TournamentGamesFragment) fragment).setOnTournamentMoreCommunicationListener(this);
            }
            fragment.setResultItem(resultItem);
        }
        tournamentMoreVp.setAdapter(adapter);
    }

    private void mSelectTabLayout(TabLayout.Tab tab) {

        int position = tab.getPosition();
        tournamentMoreVp.setCurrentItem(position);
    }

    @Override
    public void hideAllContent() {
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAllContent() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        setImageToBackground(isLandscape);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            goBack();
        } else if (viewId == R.id.btn_join) {
            // For a logged-in casino user, the state is set to PROGRESS in both the manager and
            // the button before the join request is sent; success comes back as TOURNAMENT_JOINED.
            // Other users are sent to sign in.
            if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
                DataController.getInstance().getTournamentManager().setState(resultItem.getId(), BetCoCircularIndicatorButton.State.PROGRESS);
                btnJoin.setState(BetCoCircularIndicatorButton.State.PROGRESS, false);
                presenter.joinTournament(getBetActivity(), handler, resultItem.getId(), position);
            } else {
                signIn(getActivity(), true);
            }
        }
    }

    private void initTournamentData(ResultItem resultItem) {
        // A non-null lookup result marks the tournament as a favorite.
        boolean isFavorite = isFavoriteTournament(resultItem.getId()) != null;
        tournamentViewFavoriteCb.setChecked(isFavorite);

        tournamentViewFavoriteCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Only a user press changes favorites, so calls to setChecked from code neither add
            // nor remove the item.
            if (!compoundButton.isPressed()) {
                return;
            }
            if (isChecked) {
                addTournamentItemToFavorite(resultItem);
            } else {
                removeTournamentItemFromFavorite(resultItem);
            }
        });
        // Joins "0" with the day, hour, minute and second labels, separated by " : ", to make the
        // text for an ended tournament.
        finishedTournamentTime = "0".concat(getResources().getString(R.string.day)).concat(" : ").
                concat("0").concat(getResources().getString(R.string.hour)).concat(" : ")
                .concat("0").concat(getResources().getString(R.string.minute)).concat(" : ")
                .concat("0").concat(getResources().getString(R.string.second));

        // The button state comes from the shared manager, so a join already in progress or
        // completed shows here too.
        btnJoin.setState(DataController.getInstance().getTournamentManager().getState(resultItem.getId()), false);
        // The prize fund is formatted by numberWithDots and followed by a space and the currency
        // id.
        prizeFundTournamentTv.setText(StringUtil.numberWithDots(resultItem.getPrizeFund()).concat(" ").concat(resultItem.getCurrencyId()));
        tournamentTitle.setText(resultItem.getName());

        // Only unfinished tournaments get a countdown; finished ones show the zero text at once.
        if (DataController.getInstance().getTournamentManager().getState(resultItem.getId()) != BetCoCircularIndicatorButton.State.FINISHED) {
            recalculationDate();
        } else {
            termTournamentTv.setText(finishedTournamentTime);
        }
        // Starts the leaderboard poll, so the later onResume call finds it already running.
        getTopPlayer();
    }

    private void recalculationDate() {
        timerEndTournament = new Timer();
        // The first tick runs at once, then every 1000 ms, on the Timer's own thread, so every
        // view change goes through runOnUiThread.
        timerEndTournament.schedule(new TimerTask() {
            @Override
            public void run() {

                String difference = presenter.calcDifferenceTwoDates(getActivity(), DateParser.dateFormatter(resultItem.getEndDate(), true));
                // The presenter returns the remaining-time text, or "finish" once the end date has
                // passed; in that case the zero text and the FINISHED state are shown and the
                // timer cancels itself.
                if (!difference.equals("finish")) {
                    getBetActivity().runOnUiThread(() -> termTournamentTv.setText(difference));
                } else {
                    getBetActivity().runOnUiThread(() -> termTournamentTv.setText(finishedTournamentTime));
                    getBetActivity().runOnUiThread(() -> btnJoin.setState(BetCoCircularIndicatorButton.State.FINISHED, true));
                    timerEndTournament.cancel();
                }
            }
        }, 0, 1000);
    }

    private void getTopPlayer() {
        // The null check keeps a single poll, even though both initTournamentData and onResume
        // call this method.
        if (timerGetTopPlayer == null) {
            timerGetTopPlayer = new Timer();
            // The first request is sent after 20000 ms, then every 20000 ms. Ticks while the
            // fragment is not added are skipped, and responses come back through handler.
            timerGetTopPlayer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isAdded()) {
                        presenter.getTournamentLeaderboard(getBetActivity(), resultItem.getId(), handler);
                    }
                }
            }, 20000, 20000);
        }
    }

    /**
     * Calls the update listener of the page at index 0 to 4; any other index does nothing. That
     * page's listener must be non-null here.
     */
    private void updateFragments(int position) {
        switch (position) {
            case 0:
                adapter.getItem(0).getOnPageUpdateListener().onUpdate();
                break;
            case 1:
                adapter.getItem(1).getOnPageUpdateListener().onUpdate();
                break;
            case 2:
                adapter.getItem(2).getOnPageUpdateListener().onUpdate();
                break;
            case 3:
                adapter.getItem(3).getOnPageUpdateListener().onUpdate();
                break;
            case 4:
                adapter.getItem(4).getOnPageUpdateListener().onUpdate();
                break;
            default:
                break;
        }
    }

    public interface OnFragmentDetachListener {
        void onFragmentDetached(String id);
    }
}
