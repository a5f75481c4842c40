/*
 * Shows a tournament's games in a grid with a search field. Column count and item layout type
 * follow orientation: 2 in portrait and 6 in landscape, set in onCreateView and changed again in
 * onConfigurationChanged. onActivityCreated loads the result item's game list into gameItemList,
 * the full list that searches start from and that clearing a search restores. onCreateView must
 * run first, because the first updateTournamentGameItems call uses its layout manager and item
 * type. A game click opens GameDetailsFragment in the main container and hides the parent content
 * until onFragmentResult shows it again.
 */
package com.renbevia.fragments.tournament.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.tournament.games.presenter.ITournamentGamesView;
import com.renbevia.fragments.tournament.games.presenter.TournamentGamesPresenter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.utils.views.ItemDecorationGridLayout;

import java.util.ArrayList;
import java.util.List;

public final class TournamentGamesFragment extends TournamentMoreCasinoBaseFragment implements OnGameClickListener,
        ITournamentGamesView, OnFragmentResultListener, OnConfigurationChangeListener {
    /**
     * Argument key under which the clicked game is passed to GameDetailsFragment.
     */
    private static final String GAME_ITEM = "game_item";
    private static final int PORT_COUNT = 2;
    private static final int LAND_COUNT = 6;
    private GridLayoutManager layoutManager;
    private RecyclerView tournamentGamesRv;
    private TournamentGamesPresenter presenter;
    /**
     * Tells the adapter which item layout to use; it is kept in step with the span count.
     */
    private String gameItemType;
    private SearchView tournamentsSearchView;
    /**
     * Full, unfiltered game list; it starts empty, so a search before the data loads passes an
     * empty list.
     */
    private List<GameItem> gameItemList = new ArrayList<>();
    private GameRecyclerViewAdapter adapterGames;

    public static TournamentGamesFragment newInstance() {
        return new TournamentGamesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for orientation callbacks; onDetach passes null in place of this listener.
        addOnConfigurationChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_games, container, false);
        initFindViews(view);

        // Kept across view recreation so an existing presenter is reused.
        if (presenter == null) {
            presenter = new TournamentGamesPresenter(this);
        }

        if (isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), LAND_COUNT);
            gameItemType = "tournament_games_land";
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), PORT_COUNT);
            gameItemType = "tournament_games_port";
        }

        // ORing the flag into the current options keeps the other IME flags; the keyboard then
        // never switches to the full-screen extract editor in landscape.
        int options = tournamentsSearchView.getImeOptions();
        tournamentsSearchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        initSearchView();

        return view;
    }

    private void initFindViews(View view) {
        tournamentsSearchView = view.findViewById(R.id.tournaments_search_view);
        tournamentGamesRv = view.findViewById(R.id.tournament_games_rv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a result item or game list the grid gets no adapter, and gameItemList keeps its
        // current value.
        if (getResultItem() == null || getResultItem().getTournamentGameList() == null)
            return;

        gameItemList = getResultItem().getTournamentGameList();
        updateTournamentGameItems(getResultItem().getTournamentGameList());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        addOnConfigurationChangeListener(null);
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        // This fragment is passed as the result listener, and its onFragmentResult undoes the
        // hideParentContent call below.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.TOURNAMENT_GAMES);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GAME_ITEM, gameItem);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.main_container);
        hideParentContent();
    }

    @Override
    public void updateTournamentGameItems(List<GameItem> tournamentGameItems) {
        // The first call wires the layout manager, decoration and adapter; later calls only swap
        // the adapter's items.
        if (adapterGames == null) {
            tournamentGamesRv.setLayoutManager(layoutManager);
            adapterGames = new GameRecyclerViewAdapter(tournamentGameItems, gameItemType,
                    false, this);
            // The spacing decoration is added only on this first call, so repeated updates don't
            // stack offsets; it takes the span count current at that moment.
            tournamentGamesRv.addItemDecoration(new ItemDecorationGridLayout(getResources().getDimensionPixelSize(R.dimen.game_item_defoult_items_offset),
                    layoutManager.getSpanCount()));
            tournamentGamesRv.setAdapter(adapterGames);
        } else {
            adapterGames.updateItems(tournamentGameItems);
            tournamentGamesRv.scrollBy(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // Updates the span count and item type even before the adapter exists, so a later first
        // load uses the new orientation.
        if (isLandscape) {
            layoutManager.setSpanCount(LAND_COUNT);
            gameItemType = "tournament_games_land";
        } else {
            layoutManager.setSpanCount(PORT_COUNT);
            gameItemType = "tournament_games_port";
        }
        // The adapter is told about the rotation only once both the list and the adapter exist,
        // because this callback can come before any data is loaded.
        if (!isNull(tournamentGamesRv) && !isNull(adapterGames)) {
            adapterGames.notifyWhenRotateScreen(gameItemType);
            tournamentGamesRv.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onFragmentResult(Object object) {
        // Brings back the parent content hidden in onGameClicked when the details screen reports
        // back.
        showParentContent();
    }

    private void initSearchView() {
        // An unlimited max width lets the search field take the full available width.
        tournamentsSearchView.setMaxWidth(Integer.MAX_VALUE);
        tournamentsSearchView.setQueryHint(getResources().getString(R.string.search));
        tournamentsSearchView.setFocusable(true);
        // Both calls keep the field expanded instead of collapsing to an icon.
        tournamentsSearchView.setIconifiedByDefault(false);
        tournamentsSearchView.setIconified(false);

        ImageView searchIcon = tournamentsSearchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Zero-size layout params hide the magnifier icon while leaving it in the view tree.
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        // Resource id 0 removes the search plate's background.
        tournamentsSearchView.findViewById(R.id.search_plate).setBackgroundResource(0);


        ImageView closeButton = tournamentsSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.menu_close_ic);
        // Clears the text, keeps the field expanded and restores the full unfiltered list.
        closeButton.setOnClickListener(view -> {
            tournamentsSearchView.setQuery("", true);
            tournamentsSearchView.setIconified(false);
            updateTournamentGameItems(gameItemList);
        });

        // Both methods return false, so SearchView keeps its default handling; filtering is done
        // by the editor action listener below.
        tournamentsSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                tournamentsSearchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        tournamentsSearchView.clearFocus();
        EditText editText = tournamentsSearchView.findViewById(androidx.appcompat.R.id.search_src_text);

        // Only IME_ACTION_SEARCH is consumed. The text is trimmed first, so "  slots " searches
        // for "slots" through the presenter over the full list. Text of only spaces becomes empty
        // and restores the full list. Any other action returns false and is left to the default
        // handling.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String searchedString = editText.getText().toString().trim();
                if (searchedString.length() > 0) {
                    presenter.searchGame(gameItemList, searchedString);
                    tournamentsSearchView.clearFocus();
                } else {
                    updateTournamentGameItems(gameItemList);
                    tournamentsSearchView.clearFocus();
                }
                return true;
            }
            return false;
        });
    }
}
