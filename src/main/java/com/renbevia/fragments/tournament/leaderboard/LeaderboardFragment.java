/*
 * Shows a tournament leaderboard in a RecyclerView backed by LeaderboardAdapter, and shows the
 * current user's points below it. The list reaches updateLeaderboardResult in three ways: from the
 * inherited resultItem once the activity is created, from the list given to setTopPlayerList when
 * the type is not 1, and from TournamentBasePresenter requests whose replies arrive as messages on
 * a main-looper Handler. onCreateView builds the views and adapter, picks the layout by
 * leaderboardType, and starts a Timer that requests the list by gameExternalId every 15 seconds.
 * onDestroy cancels that Timer. The setters for the id, list and result listener are expected to
 * run before the view is built.
 */
package com.renbevia.fragments.tournament.leaderboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.base.Backable;
import com.renbevia.exceptions.BetCoCasinoNotValidValuesException;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.leaderboard.adapter.LeaderboardAdapter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.requests.tournament.CurrentPlayer;
import com.renbevia.models.requests.tournament.TopPlayerList;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;

import java.util.Timer;
import java.util.TimerTask;

public final class LeaderboardFragment extends TournamentMoreCasinoBaseFragment implements Backable, CasinoBaseFragment.OnPageUpdateListener {

    /**
     * Receives each list that arrives in a DRAW_WEB_VIEW_LEADERBOARD message. It is used there
     * without a null check, so setResultListener must run before the first timer reply.
     */
    private OnFragmentResultListener<TopPlayerList> onFragmentResultListener;
    private RecyclerView leaderboardRv;
    private LeaderboardAdapter adapter;
    private TextView currentPlayerPoints;
    private TournamentBasePresenter tournamentBasePresenter;
    private String gameExternalId;
    private ConstraintLayout root;
    private ConstraintLayout include;
    /**
     * Set by setTopPlayerList or replaced by each list from the timer's replies. It is drawn at
     * view creation only for types other than 1.
     */
    private TopPlayerList topPlayerList;
    /**
     * Layout mode: 1 hides the background and title and shows the include view; any other value
     * shows them and hides the include view.
     */
    private int leaderboardType;
    private View background;
    private TextView leaderboardTitle;
    /**
     * Created by startTimer each time the view is built and cancelled in onDestroy.
     */
    private Timer timer;


    public static LeaderboardFragment newInstance(int type) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        // Kept only in the field, not in the arguments bundle, so a fragment built through the
        // empty constructor has type 0 and takes the non-1 layout.
        fragment.leaderboardType = type;
        return fragment;
    }

    public LeaderboardFragment() {
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int stateKey = bundle.getInt(HandlerMsgKeyType.STATE);
            switch (stateKey) {
                case HandlerMsgType.DRAW_LEADERBOARD:
                    boolean leaderboard = bundle.getBoolean(HandlerMsgKeyType.BOOLEAN_VALUE);
                    // isAdded guards against a reply that lands after the fragment was detached.
                    if (leaderboard && isAdded()) drawTopPlayerList();
                    break;
                case HandlerMsgType.DRAW_WEB_VIEW_LEADERBOARD:
                    // The reply carries the whole list as a Serializable. If it is missing,
                    // topPlayerList becomes null and nothing is drawn or reported.
                    topPlayerList = (TopPlayerList) bundle.getSerializable(HandlerMsgKeyType.SERIALIZABLE);
                    if (topPlayerList != null) {
                        onFragmentResultListener.onFragmentResult(topPlayerList);
                        updateLeaderboardResult(topPlayerList);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    public void setGameExternalId(String gameExternalId) {
        // Null is rejected at once with BetCoCasinoNotValidValuesException; all three setters
        // share the same message text.
        if (gameExternalId == null) {
            throw new BetCoCasinoNotValidValuesException("gameExternalId/topPlayerList can not be null");
        }
        this.gameExternalId = gameExternalId;
    }

    public void setTopPlayerList(TopPlayerList topPlayerList) {
        if (topPlayerList == null) {
            throw new BetCoCasinoNotValidValuesException("gameExternalId/topPlayerList can not be null");
        }
        this.topPlayerList = topPlayerList;
    }


    public void setResultListener(OnFragmentResultListener<TopPlayerList> onResultListener) {
        if (onResultListener == null) {
            throw new BetCoCasinoNotValidValuesException("gameExternalId/topPlayerList can not be null");
        }
        this.onFragmentResultListener = onResultListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so that page updates from the base class call onUpdate, which
        // requests the leaderboard again.
        setOnPageUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        initFindViews(v);
        createAdapterAndSetToRecyclerView();
        openCloseViewsByLeaderboardType();
        // Kept across view rebuilds, so only the first onCreateView creates the presenter.
        if (tournamentBasePresenter == null) {
            tournamentBasePresenter = new TournamentBasePresenter();
        }
        // Started after the presenter exists, since each timer tick dereferences it.
        getTopPlayerListEveryTenSecond();
        return v;
    }

    private void initFindViews(View v) {
        root = v.findViewById(R.id.root);
        background = v.findViewById(R.id.background);
        leaderboardTitle = v.findViewById(R.id.leaderboard_title);
        currentPlayerPoints = v.findViewById(R.id.current_player_points_tv);
        include = v.findViewById(R.id.include);
        leaderboardRv = v.findViewById(R.id.leaderboard_rv);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so the adapter exists by the time resultItem's list is drawn.
        drawTopPlayerList();
    }

    @Override
    public void onUpdate() {
        // Needs resultItem to be set, since its id is read without a check.
        getTournamentTopPlayerList();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops further timer ticks from requesting data for a destroyed
        // fragment.
        stopTimer();
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void createAdapterAndSetToRecyclerView() {
        // The adapter gets the user id so it can label that user's row with a string instead of
        // the raw id.
        adapter = new LeaderboardAdapter(getUser().getUserId());
        leaderboardRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
        leaderboardRv.setHasFixedSize(true);
        leaderboardRv.setAdapter(adapter);
    }


    /**
     * Shows the leaderboard already held by the result item, or requests it if there is none.
     */
    private void drawTopPlayerList() {
        // Without a result item there is neither a stored list to show nor an id to request one
        // with.
        if (resultItem == null) {
            return;
        }
        if (isExistLeaderbord()) {
            updateLeaderboardResult(resultItem.getTopPlayerList());
        } else {
            getTournamentTopPlayerList();
        }
    }


    private void updateLeaderboardResult(TopPlayerList result) {
        // Null is ignored, so an unset topPlayerList leaves the list empty.
        if (result == null) {
            return;
        }
        adapter.updateTopPlayerList(result.getTopPlayerList());

        /*set current player point*/
        CurrentPlayer currentPlayer = result.getCurrentPlayer();
        if (currentPlayer != null) {
            float playerAmount = currentPlayer.getAmount();
            // The points line appears only for a positive amount while the fragment is added,
            // because getString needs an attached fragment. Otherwise the view is left as it was.
            // For an amount of 250.5 the text is the label, a space and 250.5. A whole amount such
            // as 300 prints here as 300.0.
            if (playerAmount > 0 && isAdded()) {
                currentPlayerPoints.setVisibility(View.VISIBLE);
                currentPlayerPoints.setText(String.format(getString(R.string.leaderboard_current_user_name) + " %s", playerAmount));
            }
        }
    }

    private void getTournamentTopPlayerList() {
        // The reply comes back through handler; the presenter decides which message state it
        // carries.
        tournamentBasePresenter.getTournamentLeaderboard(getBetActivity(), resultItem.getId(), handler);
    }

    private boolean isExistLeaderbord() {
        if (resultItem == null) {
            return false;
        }
        // True only when the result item holds a list object and that object's inner list has at
        // least one entry.
        return !isNull(resultItem.getTopPlayerList()) && resultItem.getTopPlayerList().getTopPlayerList().size() != 0;
    }

    private void getTopPlayerListEveryTenSecond() {
        startTimer();
    }

    private void startTimer() {
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreateView. Each post therefore moves the request from the Timer's background thread
        // onto the main thread.
        final Handler handlerTimer = new Handler();
        this.timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handlerTimer.post(() -> tournamentBasePresenter.getTopPlayerList(getBetActivity(), gameExternalId, handler));
            }
        };
        // The first run comes 15 s after the view is built, then every 15 s. gameExternalId is
        // read on each run, so a later setGameExternalId takes effect on the next tick.
        this.timer.schedule(doAsynchronousTask, 15000L, 15000L); //execute in every 15000 ms
    }

    private void stopTimer() {
        if (timer != null) {
            // cancel stops future runs and purge drops the cancelled task from the queue. The null
            // check covers a fragment whose view was never created.
            timer.cancel();
            timer.purge();
        }
    }

    private void openCloseViewsByLeaderboardType() {
        if (leaderboardType == 1) {
            root.setBackground(null);
            background.setVisibility(View.GONE);
            leaderboardTitle.setVisibility(View.GONE);
            include.setVisibility(View.VISIBLE);
            // Width is set to MATCH_PARENT before clone so the ConstraintSet copies it; applyTo
            // then rewrites the layout params from the set.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leaderboardRv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            leaderboardRv.setLayoutParams(layoutParams);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            // Places the list 16 px below the include view and stretches it between the start and
            // end edges.
            constraintSet.connect(R.id.leaderboard_rv, ConstraintSet.TOP, R.id.include, ConstraintSet.BOTTOM, 16);
            constraintSet.connect(R.id.leaderboard_rv, ConstraintSet.START, R.id.parent, ConstraintSet.START, 0);
            constraintSet.connect(R.id.leaderboard_rv, ConstraintSet.END, R.id.parent, ConstraintSet.END, 0);
            constraintSet.applyTo(root);
        } else {
            root.setBackgroundColor(getResources().getColor(R.color.web_view_background));
            background.setVisibility(View.VISIBLE);
            leaderboardTitle.setVisibility(View.VISIBLE);
            include.setVisibility(View.GONE);
            // Only this branch draws, at view creation, the list passed through setTopPlayerList.
            updateLeaderboardResult(topPlayerList);
        }
    }
}
