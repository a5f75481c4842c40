/*
 * Lists the user's favourite tournaments, reading them from the tournament manager in
 * DataController and reloading them on page-update and favourite-pager callbacks. To join, the
 * user must be logged in. The tournament's button is then marked in progress and
 * TournamentBasePresenter is asked to join, given the main-thread handler, which on a joined
 * message marks the button complete and redraws that row. Deleting removes the tournament from the
 * stored favourites, then from the adapter, and updates the empty text. Game taps open the game
 * details, and "more" taps add a full-screen tournament list.
 */
package com.renbevia.fragments.favorite.tournaments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.controllers.data.DataController;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnFavoriteItemDeleteListener;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.tournament_main.adapters.TournamentMainAdapter;
import com.renbevia.fragments.tournament.tournament_main.listeners.OnMainTournamentClickListener;
import com.renbevia.fragments.tournament.tournament_more.TournamentMoreFragment;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.views.RecyclerItemOffsetDecoration;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;

public final class FavouriteTournamentFragment extends CasinoBaseFragment implements CasinoBaseFragment.OnPageUpdateListener,
        OnGameClickListener, OnFragmentResultListener,
        OnConfigurationChangeListener, OnMainTournamentClickListener, OnFavoriteItemDeleteListener, CasinoBaseFragment.OnFavoriteViewPagerUpdateListener {

    private RecyclerView favoriteTournamentRv;

    private TextView favoriteTournamentsExistTv;

    private GridLayoutManager layoutManager;

    /**
     * Never reassigned in this class, so it is always 2 and only orientation decides the column
     * count.
     */
    private int tournamentContainerType = 2;

    private TournamentMainAdapter adapter;

    private static final String GAME_ITEM = "game_item";

    /**
     * Created lazily in onCreateView and kept across view rebuilds; onJoinTournamentClicked
     * depends on it existing.
     */
    private TournamentBasePresenter presenter;

    public FavouriteTournamentFragment() {
    }

    public static FavouriteTournamentFragment newInstance() {
        return new FavouriteTournamentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnPageUpdateListener(this);
        addOnConfigurationChangeListener(this);
        setOnFavoriteViewPagerUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite_tournament, container, false);
        initFindViews(rootView);
        // Example: landscape with container type 2 gives two columns, and portrait gives one.
        if (tournamentContainerType == 2 && isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), 2);
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), 1);
        }
        if (presenter == null) {
            presenter = new TournamentBasePresenter();
        }
        favoriteTournamentRv.setLayoutManager(layoutManager);
        adapter = new TournamentMainAdapter(
                DataController.getInstance().getTournamentManager().getFavoriteValues(getBetActivity()), this, this, this);
        // The same offset dimension is applied on all four sides of each item.
        favoriteTournamentRv.addItemDecoration(new RecyclerItemOffsetDecoration(getBetActivity(),
                R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset,
                R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset));
        favoriteTournamentRv.setAdapter(adapter);
        // Must follow adapter creation, because checkEmptyText reads the adapter's item count.
        checkEmptyText();
        return rootView;
    }

    private void initFindViews(View rootView) {
        favoriteTournamentRv = rootView.findViewById(R.id.favorite_tournament_rv);
        favoriteTournamentsExistTv = rootView.findViewById(R.id.favorite_tournaments_exist_tv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeConfigurationChangeListener(this);
    }

    @Override
    public void onUpdate() {
        // The adapter is null before onCreateView, so an early update is skipped; the list loads
        // in full when the view is built.
        if (adapter != null) {
            adapter.updateItems(DataController.getInstance().getTournamentManager().getFavoriteValues(getBetActivity()));
            checkEmptyText();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // Skipped when the view has not been built, since there is no grid to resize yet.
        if (!isNull(layoutManager) && !isNull(favoriteTournamentRv)) {
            // Same rule as in onCreateView: two columns only in landscape with container type 2,
            // otherwise one.
            if (isLandscape && tournamentContainerType == 2) {
                layoutManager.setSpanCount(2);
            } else {
                layoutManager.setSpanCount(1);
            }
            favoriteTournamentRv.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onMoreClicked(ResultItem item, int tournamentPosition, int moduleLocation) {
        // Opens the full-screen tournament list over the current screen, passing the tapped
        // tournament and its position.
        addFragment(TournamentMoreFragment.newInstance(item, tournamentPosition, 2), R.id.full_screen_container);
    }

    @Override
    public void onJoinTournamentClicked(int tournamentPosition, int adapterPosition) {
        // A user who is not logged in is sent to sign in instead of joining.
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            // The button is set to PROGRESS and the row redrawn before the request goes out, so
            // feedback shows at once; the handler later sets COMPLETE for the same positions.
            DataController.getInstance().getTournamentManager().setState(tournamentPosition, BetCoCircularIndicatorButton.State.PROGRESS);
            adapter.notifyItemChanged(adapterPosition);
            // The handler reads the tournament position and adapter position back from the
            // message's ARG_1 and ARG_2 values.
            presenter.joinTournament(getBetActivity(), handler, tournamentPosition, adapterPosition);
        } else {
            signIn(getActivity(), true);
        }
    }

    /**
     * Removes the tournament from favorites and updates the list.
     */
    @Override
    public <T> void onFavoriteItemDeleteClicked(T item, int itemPosition) {
        // The generic item is cast to ResultItem; any other type throws ClassCastException.
        final ResultItem resultItem = (ResultItem) item;
        // Stored favourites change before the adapter row is removed, and the empty text is
        // rechecked last, so deleting the final tournament shows the empty message.
        removeTournamentItemFromFavorite(resultItem);
        adapter.removeItem(resultItem, itemPosition);
        checkEmptyText();
    }

    /**
     * @param gameItem is selected game.
     *                 <p>
     *                 Opens selected game in {@link GameDetailsFragment}.
     */
    @Override
    public void onGameClicked(GameItem gameItem) {
        // The favourite-tournaments path and this fragment as listener route the details screen's
        // result back to onFragmentResult here.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.FAVORITE_TOURNAMENTS);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GAME_ITEM, gameItem);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.main_container);
    }

    @Override
    public void onFragmentResult(Object data) {
        // When the details screen returns, turns this fragment's options menu back on and restores
        // the pager and the tab title.
        setHasOptionsMenu(true);
        showViewPager(true);
        setToolbarTitle(CasinoPageType.TABS);
    }

    /**
     * Shows the empty text when the tournament list is empty.
     */
    private void checkEmptyText() {
        // Callers reach this only after onCreateView has set both the adapter and the text view,
        // since neither is null-checked here.
        if (adapter.getItemCount() == 0) {
            favoriteTournamentsExistTv.setVisibility(View.VISIBLE);
        } else {
            favoriteTournamentsExistTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavoriteUpdate() {
        // Favourite-pager updates reuse the same reload path as page updates.
        onUpdate();
    }

    // State 5 marks a finished join request; the tournament is then shown as complete.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper's thread, so the adapter can be redrawn here whichever thread
        // sent the message.
        @Override
        public void handleMessage(Message msg) {
            // Messages whose STATE value is not TOURNAMENT_JOINED fall back to the default Handler
            // behaviour and change nothing.
            if (msg.getData().getInt(HandlerMsgKeyType.STATE) != HandlerMsgType.TOURNAMENT_JOINED) {
                super.handleMessage(msg);
            } else {
                // ARG_1 is the tournament's index in the manager and ARG_2 is the adapter row,
                // matching the order of the arguments given to joinTournament.
                final int tournamentPosition = msg.getData().getInt(HandlerMsgKeyType.ARG_1);
                final int adapterPosition = msg.getData().getInt(HandlerMsgKeyType.ARG_2);
                // The manager's state is updated before the row is redrawn, so the redraw shows
                // the completed state.
                DataController.getInstance().getTournamentManager().setState(tournamentPosition, BetCoCircularIndicatorButton.State.COMPLETE);
                adapter.notifyItemChanged(adapterPosition);
            }
        }
    };
}
