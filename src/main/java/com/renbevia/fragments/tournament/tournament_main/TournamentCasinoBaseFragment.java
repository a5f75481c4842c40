/*
 * Drives the tournament list screen. On creation the presenter is asked for tournaments, and a
 * `DRAW_ADAPTER` message on the main-thread handler redraws the list from the tournament manager
 * held by `DataController`. Joining sets the tournament's button state to `PROGRESS` and refreshes
 * the row. A later `TOURNAMENT_JOINED` message sets `COMPLETE` and refreshes the row again. The
 * fragment also sets the toolbar and menu, picks the column count from orientation and container
 * type, and runs a hold-to-trigger panic button that requests self-exclusion. It opens the
 * account, tournament detail and game detail screens from their listeners.
 */
package com.renbevia.fragments.tournament.tournament_main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigManager;
import com.renbevia.controllers.data.DataController;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.account.AccountFragment;
import com.renbevia.fragments.account.listeners.OnPanicableListener;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.casino.listeners.OnPanicButtonClickListener;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.tournament.tournament_main.adapters.TournamentMainAdapter;
import com.renbevia.fragments.tournament.tournament_main.listeners.OnMainTournamentClickListener;
import com.renbevia.fragments.tournament.tournament_main.presenter.ITournamentMainView;
import com.renbevia.fragments.tournament.tournament_main.presenter.TournamentMainPresenter;
import com.renbevia.fragments.tournament.tournament_more.TournamentMoreFragment;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.DateParser;
import com.renbevia.utils.DialogUtils;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.views.RecyclerItemOffsetDecoration;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public final class TournamentCasinoBaseFragment extends CasinoBaseFragment
                                                implements ITournamentMainView,
                                                            CasinoBaseFragment.OnPageUpdateListener,
                                                            CasinoBaseFragment.OnViewPagerUpdateListener,
                                                            OnFragmentResultListener,
                                                            OnFragmentDetachListener,
                                                            OnMainTournamentClickListener,
                                                            OnGameClickListener,
                                                            OnConfigurationChangeListener,
                                                            OnPanicButtonClickListener,
                                                            OnPanicableListener {


    /**
     * Argument key under which the clicked game is handed to `GameDetailsFragment`.
     */
    private final static String GAME_ITEM = "game_item";
    /**
     * Argument key for the background flag, written in `newInstance` and read back in `onCreate`.
     */
    private final static String HAS_BC_KEY = "has_background_key";
    private GridLayoutManager layoutManager;
    private ConstraintLayout clTournaments;
    private boolean haveBackground;
    private TextView tournamentsExistTv;
    private RecyclerView rvTournaments;
    private TournamentMainAdapter tournamentMainAdapter;
    private TournamentMainPresenter presenter;
    private ConstraintLayout panicButtonLayout;
    /**
     * Set only by `newInstance`, not stored in the arguments bundle. `onDetach` calls it with this
     * fragment's tag.
     */
    private TournamentMoreFragment.OnFragmentDetachListener onFragmentDetachListener;
    /**
     * Set only by `newInstance`. The value 2 allows two columns in landscape, and any other value
     * gives one column.
     */
    private int tournamentContainerType;
    private long touchDownTime;

    /**
     * Runs on the main looper, so the list and adapter calls below happen on the UI thread. Each
     * message is dispatched by the int stored under the `STATE` key.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.getData().getInt(HandlerMsgKeyType.STATE)) {
                case HandlerMsgType.DRAW_ADAPTER:
                    // Always reads the current values from the tournament manager rather than a
                    // list carried in the message.
                    drawAdapter(DataController.getInstance().getTournamentManager().getValues());
                    break;

                case HandlerMsgType.TOURNAMENT_JOINED:
                    // `ARG_1` is the tournament id, which keys the button state. `ARG_2` is the
                    // adapter position of the row to refresh.
                    int arg1 = msg.getData().getInt(HandlerMsgKeyType.ARG_1);
                    int botMost = msg.getData().getInt(HandlerMsgKeyType.ARG_2);
                    DataController.getInstance().getTournamentManager().setState(arg1, BetCoCircularIndicatorButton.State.COMPLETE);
                    tournamentMainAdapter.notifyItemChanged(botMost);
                    break;

                case HandlerMsgType.TOURNAMENT_GAMES:
                    // Only rebinds the row at this position. The data for that row is expected to
                    // be updated elsewhere already.
                    int position = msg.getData().getInt(HandlerMsgKeyType.INT_VALUE);
                    tournamentMainAdapter.notifyItemChanged(position);
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public static TournamentCasinoBaseFragment newInstance(boolean hasBackground,
                                                           TournamentMoreFragment.OnFragmentDetachListener onFragmentDetachListener,
                                                           int tournamentContainerType) {
        TournamentCasinoBaseFragment fragment = new TournamentCasinoBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAS_BC_KEY, hasBackground);
        fragment.setArguments(bundle);
        fragment.onFragmentDetachListener = onFragmentDetachListener;
        fragment.tournamentContainerType = tournamentContainerType;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per instance and receives the handler, so its messages
        // reach `handleMessage`. The tournament list is still requested on every `onCreate`.
        if (presenter == null) {
            presenter = new TournamentMainPresenter(handler, getLocalePref());
        }
        presenter.getTournamentList(getBetActivity());
        setHasOptionsMenu(true);
        setOnViewPagerUpdateListener(this);
        setOnPageUpdateListener(this);
        addOnConfigurationChangeListener(this);
        setToolbarTitle(CasinoPageType.TABS);
        // With no arguments, `haveBackground` keeps its default of false.
        if (getArguments() != null) {
            haveBackground = getArguments().getBoolean(HAS_BC_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tournament, container, false);
        initFindViews(view);
        setOnLoginLogoutClickListener(this);
        updatePanicButton();
        panicButtonTouch();

        // With a background requested, the container becomes transparent and is resized to
        // wrap-content width and match-parent height, with all margins zero.
        if (haveBackground) {
            clTournaments.setBackgroundResource(R.color.web_view_background_transparent);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0,0,0);
            clTournaments.setLayoutParams(params);
        }

        // Two columns only for container type 2 in landscape, otherwise one.
        // `onConfigurationChanged` applies the same rule later.
        if (tournamentContainerType == 2 && isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), 2);
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), 1);
        }
        rvTournaments.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, so the menu and toolbar title are set again whenever this page
        // comes back to the foreground.
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
    }

    private void initFindViews(View view) {
        rvTournaments = view.findViewById(R.id.rv_tournaments);
        tournamentsExistTv = view.findViewById(R.id.tournaments_exist_tv);
        clTournaments = view.findViewById(R.id.cl_tournaments);
        panicButtonLayout = view.findViewById(R.id.panic_button_layout);
    }


    private void updatePanicButton() {
        try {
            // Visibility changes only when the config has a panic button; otherwise the layout
            // keeps its inflated visibility. The button is visible only for a user logged in to
            // casino. A `JSONException` from the config check is printed and leaves visibility
            // unchanged.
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

    @SuppressLint("ClickableViewAccessibility")
    private void panicButtonTouch() {
        // Hold-to-trigger. `ACTION_DOWN` schedules self-exclusion 3000 ms later, and `ACTION_UP`
        // or `ACTION_CANCEL` removes it. So a 2-second hold does nothing, while holding for 3
        // seconds sends the request.
        panicButtonLayout.setOnTouchListener(new View.OnTouchListener() {
            private Handler handler;
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    presenter.setClientSelfExclusion(TournamentCasinoBaseFragment.this);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press creates a new `Handler` on the touch thread's looper, which
                        // is where the delayed runnable runs.
                        handler = new Handler();
                        handler.postDelayed(run, 3000);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(run);
                        break;
                }
                // Consumes every event so that this view keeps receiving the up and cancel events
                // that cancel the timer.
                return true;
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears existing items before inflating, so the casino menu is not added on top of
        // another menu.
        menu.clear();
        inflater.inflate(R.menu.menu_casino_fragment, menu);
        // Search and filter stay in the inflated menu but are hidden on this page.
        menu.findItem(R.id.search).setVisible(false);
        menu.findItem(R.id.filter_casino).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.search) {
            return true;
        }
        if (itemId == R.id.user) {
            // The account screen opens as a dialog with the action bar and view pager hidden.
            // `this` is passed to it as the listener.
            hideActionBar();
            hideViewPager(true);
            addFragmentAsDialog(AccountFragment.newInstance(this), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void drawAdapter(List<ResultItem> resultItemList) {
        // A null or empty list shows the empty-state text and leaves any existing adapter and rows
        // as they were.
        if (!isNull(resultItemList) && !resultItemList.isEmpty()) {
            tournamentsExistTv.setVisibility(View.GONE);
            // The first non-empty list creates the adapter and adds the offset decoration. Later
            // lists go through `updateItems`, so the decoration is added only once.
            if (tournamentMainAdapter == null) {
                tournamentMainAdapter = new TournamentMainAdapter(resultItemList, this, this);
                rvTournaments.addItemDecoration(new RecyclerItemOffsetDecoration(getBetActivity(),
                        R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset,
                        R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset));
            } else {
                tournamentMainAdapter.updateItems(resultItemList);
            }
            // Attached on every non-empty draw, including the first one, which is when the adapter
            // is created.
            rvTournaments.setAdapter(tournamentMainAdapter);
        } else {
            tournamentsExistTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdate() {
        // Records whether the adapter exists yet, since the list may not have been drawn before an
        // update arrives.
        boolean isNull = isNull(tournamentMainAdapter);

        // For a logged-in casino user, the rows are cleared and the list is fetched again.
        // Otherwise the existing rows are only rebound, with no request sent.
        if (UserCommonManager.isUserLogeIn(getActivity(), UserCommonType.Casino)) {
            if (!isNull) {
                tournamentMainAdapter.clearItems();
            }
            presenter.getTournamentList(getBetActivity());
        } else if (!isNull) {
            tournamentMainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops pending handler messages and posted callbacks, including the delayed refresh from
        // `onFragmentUpdate`, so none of them run after detach.
        handler.removeCallbacksAndMessages(null);
        if (!isNull(onFragmentDetachListener)) {
            onFragmentDetachListener.onFragmentDetached(getTag());
        }
    }


    @Override
    public void onMoreClicked(ResultItem resultItem, int containerType, int position) {
        try {
            // Details open only when `checkIfLast` returns false for the end date. An end date
            // that fails to parse is printed, and nothing opens.
            if (!DateParser.checkIfLast(resultItem.getEndDate())) {
                // Opens in the full-screen container, passing both container types, this fragment
                // as listener, and the row position.
                addFragment(TournamentMoreFragment.newInstance(resultItem, containerType, tournamentContainerType, this, position),
                        R.id.full_screen_container);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinTournamentClicked(int tournamentId, int position) {
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            // `PROGRESS` is set and the row rebound before the request is sent, so the button
            // changes at once. The `TOURNAMENT_JOINED` message later sets `COMPLETE` for the same
            // tournament id.
            DataController.getInstance().getTournamentManager().setState(tournamentId, BetCoCircularIndicatorButton.State.PROGRESS);
            tournamentMainAdapter.notifyItemChanged(position);
            presenter.joinTournament(getBetActivity(), handler, tournamentId, position);
        } else {
            // A user who is not logged in is sent to sign-in instead, and no button state changes.
            signIn(getActivity(), true);
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLandscapeOrientation) {
        // Guards against configuration changes that arrive before `onCreateView` has built the
        // layout manager and list.
        if (!isNull(layoutManager) && !isNull(rvTournaments)) {
            if (isLandscapeOrientation && tournamentContainerType == 2) {
                layoutManager.setSpanCount(2);
            } else {
                layoutManager.setSpanCount(1);
            }
            rvTournaments.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        // Replaces the main container, with this fragment as result listener and `TOURNAMENT_BASE`
        // as the result path.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.TOURNAMENT_BASE);
        Bundle bundle = new Bundle();
        // Passed as a `Serializable` under `GAME_ITEM` in the arguments bundle.
        bundle.putSerializable(GAME_ITEM, gameItem);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.main_container);
    }

    @Override
    public void onFragmentResult(Object obj) {
        // Restores the menu, view pager and tab title when another screen hands a result back.
        setHasOptionsMenu(true);
        showViewPager(true);
        setToolbarTitle(CasinoPageType.TABS);
        // Only an `Integer` result refreshes a row, used as its adapter position. Any other object
        // just restores the toolbar and pager.
        if (obj instanceof Integer) {
            int position = (int) obj;
            tournamentMainAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFragmentDetached(String fragmentTag) {
        setToolbarTitle(CasinoPageType.TABS);
    }


    @Override
    public void selfExclusionSuccess() {
        // Posted to the UI thread so the dialog is shown there whichever thread calls this method.
        requireActivity().runOnUiThread(() -> DialogUtils.showConfirmationDialog(requireActivity(),
                getString(com.renbevia.common.R.string.successful_key),
                getString(com.renbevia.common.R.string.self_exclusion_key),
                null,
                v -> {
                    // Confirming the success dialog logs the user out and hides the panic button.
                    logOut(CasinoPageType.NON);
                    panicButtonLayout.setVisibility(View.GONE);
                }));
    }

    @Override
    public void selfExclusionFailed(String errorMessage) {
        // No click action is given, so closing the error dialog changes nothing else.
        requireActivity().runOnUiThread(() -> DialogUtils.showConfirmationDialog(requireActivity(),
                getString(R.string.error),
                errorMessage,
                null,
                null));
    }

    @Override
    public void onPanicableEnable() {
        // Enabling and disabling both recheck visibility from the config and the login state.
        updatePanicButton();
    }

    @Override
    public void onPanicableDisable() {
        updatePanicButton();
    }

    @Override
    public void onFragmentUpdate() {
        // Waits 2000 ms before refreshing. Because the refresh goes through the handler,
        // `onDetach` cancels it if the fragment detaches first.
        handler.postDelayed(() -> onUpdate(), 2000);
    }
}
