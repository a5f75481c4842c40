/*
 * Runs a search screen in one of three modes set by the searchType argument: mode 1 asks
 * SearchPresenter for games page by page, mode 2 filters the favorite games locally and mode 3
 * filters the favorite tournaments locally. The search key on the keyboard picks the path, and
 * results reach updateSearchGames or updateSearchTournaments. These build the shared
 * RecyclerView's adapter on the first batch, append on later batches, then show or hide the
 * empty-result text. The column count and the game item type string come from orientation and
 * mode, first in onViewCreated and again on each configuration change. The scroll listener wraps
 * the layout manager, so setListeners must run after that manager exists.
 */
package com.renbevia.fragments.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.base.Backable;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.controllers.data.DataController;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnFavoriteItemDeleteListener;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.search.presenter.ISearchView;
import com.renbevia.fragments.search.presenter.SearchPresenter;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.tournament_main.adapters.TournamentMainAdapter;
import com.renbevia.fragments.tournament.tournament_main.listeners.OnMainTournamentClickListener;
import com.renbevia.fragments.tournament.tournament_more.TournamentMoreFragment;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;
import com.renbevia.utils.KeyboardUtils;
import com.renbevia.utils.views.RecyclerItemOffsetDecoration;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;
import com.renbevia.utils.views.tools.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and as the listener for game clicks, favorite deletes, tournament
 * actions, filtering, rotation, child fragment results and back presses, so most callbacks on this
 * screen arrive here.
 */
public class SearchFragment extends CasinoBaseFragment implements ISearchView,
        OnGameClickListener, OnFavoriteItemDeleteListener, OnMainTournamentClickListener,
        Filterable, OnConfigurationChangeListener, OnFragmentResultListener, Backable {
    /**
     * Bundle key that carries the clicked game to GameDetailsFragment.
     */
    private static final String KEY_GAME_ITEM = "game_item";
    /**
     * Argument key for searchType, read back in onCreate.
     */
    private static final String KEY_SEARCH_TYPE = "search_type";
    /**
     * Assigned directly by newInstance rather than kept in the argument bundle, so onDetach checks
     * it for null before use.
     */
    private OnFragmentDetachListener onFragmentDetachListener;
    /**
     * Built in setListeners around layoutManager and attached to the recycler only when the first
     * adapter is created.
     */
    private EndlessScrollListener endlessScrollListener;
    /**
     * Null until the first tournament results are published; created lazily by
     * updateSearchTournaments.
     */
    private TournamentMainAdapter adapterTournaments;
    /**
     * Null until the first game results arrive; created lazily by updateSearchGames.
     */
    private GameRecyclerViewAdapter adapterGames;
    /**
     * One recycler shows either games or tournaments, depending on searchType.
     */
    private RecyclerView searchGamesRv;
    private TextView searchItemExistTv;
    private GridLayoutManager layoutManager;
    private SearchView searchView;
    private ImageView backSearch;
    private ConstraintLayout root;
    private SearchPresenter presenter;
    private TournamentBasePresenter tournamentPresenter;
    /**
     * Last trimmed query that was submitted; loadNextData reuses it so later pages match the
     * first.
     */
    private String searchedText = "";

    //1-search games, 2-favorite games, 3-favorite tournaments
    private int searchType;

    /**
     * Default landscape and portrait column counts; mode 3 lowers them to 2 and 1.
     */
    private int LAND_COUNT_GAMES = 5;
    private int PORT_COUNT_GAMES = 2;

    /**
     * Passed to GameRecyclerViewAdapter and to notifyWhenRotateScreen so game cells match the
     * current orientation.
     */
    private String gameItemType;

    /**
     * searchType goes into the arguments so it is read back in onCreate; the detach listener is
     * only held in the field.
     */
    public static SearchFragment newInstance(int searchType, OnFragmentDetachListener onFragmentDetachListener) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        fragment.onFragmentDetachListener = onFragmentDetachListener;
        return fragment;
    }

    /**
     * Bound to the main looper so joinTournament can report back and the adapter is touched on the
     * UI thread. ARG_1 is the tournament index and ARG_2 the adapter row. On TOURNAMENT_JOINED the
     * row is marked COMPLETE and redrawn; other states get default handling.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            int state = msg.getData().getInt(HandlerMsgKeyType.STATE);
            int tourIndex = msg.getData().getInt(HandlerMsgKeyType.ARG_1);
            int pos = msg.getData().getInt(HandlerMsgKeyType.ARG_2);
            if (state == HandlerMsgType.TOURNAMENT_JOINED) {
                DataController.getInstance().getTournamentManager().setState(tourIndex, BetCoCircularIndicatorButton.State.COMPLETE);
                adapterTournaments.notifyItemChanged(pos);
            } else {
                super.handleMessage(msg);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through newInstance.
        searchType = requireArguments().getInt(KEY_SEARCH_TYPE);
        setHasOptionsMenu(true);
        hideActionBar();
        // Registers for orientation callbacks, which arrive in onConfigurationChanged.
        addOnConfigurationChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so the menu and action bar stay in this state whenever the
        // fragment becomes visible again.
        setHasOptionsMenu(true);
        hideActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFindViews(view);
        // Presenters are created once and survive view recreation.
        if (presenter == null) {
            presenter = new SearchPresenter(this);
        }
        if (tournamentPresenter == null) {
            tournamentPresenter = new TournamentBasePresenter();
        }
        // The tournament mode uses fewer, wider columns than the game modes.
        if (searchType == 3) {
            LAND_COUNT_GAMES = 2;
            PORT_COUNT_GAMES = 1;
        }
        // For example, a game search in portrait gets a 2-column grid with the port item type.
        if (isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), LAND_COUNT_GAMES);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), PORT_COUNT_GAMES);
            gameItemType = "search_more_favorite_port";
        }
        int imeOptions = searchView.getImeOptions();
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen editor, which
        // matters mostly in landscape.
        searchView.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        initSearchView();
        // Must follow the layoutManager assignment above, because the EndlessScrollListener is
        // built around that instance.
        setListeners();
        setOnBackPressedListener(this);
        backSearch.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
            goBack();
        });
        // Paired with showViewPager in onDetach.
        hideViewPager(true);
    }

    private void initFindViews(View view) {
        searchView = view.findViewById(R.id.search_view);
        root = view.findViewById(R.id.root_search);
        backSearch = view.findViewById(R.id.back_search);
        searchGamesRv = view.findViewById(R.id.search_games_rv);
        searchItemExistTv = view.findViewById(R.id.search_item_exist_tv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the hideViewPager call made in onViewCreated.
        showViewPager(true);
        KeyboardUtils.hideKeyboard(getBetActivity());
        if (!isNull(onFragmentDetachListener)) {
            onFragmentDetachListener.onFragmentDetached(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item so no host menu entries show over the search bar.
        menu.clear();
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        // Passes this as the result listener; the details screen reports back through
        // onFragmentResult.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.SEARCH);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GAME_ITEM, gameItem);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.main_container);
        // The search root stays hidden while the details fragment fills main_container;
        // onFragmentResult shows it again.
        root.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter. Mode 1 passes no delete listener, so remote results
     * can't be removed, while the favorite modes pass this. Later calls append, which is how
     * paging grows the list. If the recycler is missing, the adapter stays null and checkEmptyText
     * shows the empty text.
     */
    @Override
    public void updateSearchGames(List<GameItem> gameItems) {
        if (adapterGames == null) {
            if (!isNull(searchGamesRv)) {
                if (searchType == 1) {
                    adapterGames = new GameRecyclerViewAdapter(gameItems, gameItemType, false, this, null);
                } else {
                    adapterGames = new GameRecyclerViewAdapter(gameItems, gameItemType, false, this, this);
                }
                // Attached only once, together with the first adapter, so later batches don't
                // stack scroll listeners.
                searchGamesRv.addOnScrollListener(endlessScrollListener);
                searchGamesRv.setLayoutManager(layoutManager);
                searchGamesRv.setAdapter(adapterGames);
            }
        } else {
            adapterGames.addItems(gameItems);
        }
        checkEmptyText();
    }

    /**
     * Only filtering in mode 3 calls this. The item decoration is added only when the adapter is
     * first created, so repeated searches don't pile up offsets.
     */
    private void updateSearchTournaments(List<ResultItem> resultItemList) {
        if (adapterTournaments == null) {
            if (!isNull(searchGamesRv)) {
                searchGamesRv.setLayoutManager(layoutManager);
                searchGamesRv.addItemDecoration(new RecyclerItemOffsetDecoration(getBetActivity(), R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset, R.dimen.game_item_defoult_items_offset));
                searchGamesRv.addOnScrollListener(endlessScrollListener);
                // This fragment serves every listener role the tournament adapter takes.
                adapterTournaments = new TournamentMainAdapter(resultItemList, this, this, this);
                searchGamesRv.setAdapter(adapterTournaments);
            }
        } else {
            adapterTournaments.addItems(resultItemList);
        }
        checkEmptyText();
    }

    private void setListeners() {
        // onLoadMore fires as scrolling nears the end of the list, which asks for the next page.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextData();
            }
        };
    }

    /**
     * Only mode 1 pages. The offset is the current item count: after 20 items, the next request
     * starts at 20. adapterGames exists here because the scroll listener is attached together with
     * it.
     */
    private void loadNextData() {
        if (searchType == 1) {
            presenter.getSearchGames(getBetActivity(), adapterGames.getItemCount(), searchedText);
        }
    }

    private void initSearchView() {
        // Lifts the default width cap so the field spans the whole bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        searchView.setFocusable(true);
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        ImageView magImage = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Zero-size layout params hide the magnifier icon while keeping it in the layout.
        magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        View searchPlate = searchView.findViewById(R.id.search_plate);
        // Removes the plate background, which drops the default underline.
        searchPlate.setBackgroundResource(0);
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.menu_close_ic);
        closeBtn.setOnClickListener(v -> {
            // Clears the text and keeps the field expanded instead of collapsing it to an icon.
            searchView.setQuery("", true);
            searchView.setIconified(false);
        });
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Whitespace is trimmed; an empty query starts no search but still consumes the
                // action.
                searchedText = searchEditText.getText().toString().trim();
                if (searchedText.length() > 0) {
                    searchView.clearFocus();
                    switch (searchType) {
                        case 1:
                            // A new remote search clears old results and starts at offset 0.
                            clearAdapter();
                            presenter.getSearchGames(getBetActivity(), 0, searchedText);
                            break;
                        case 2:
                            // Favorite modes filter data already on the device instead of calling
                            // the presenter.
                            getFilter().filter(searchedText);
                            break;
                        case 3:
                            getFilter().filter(searchedText);
                            break;
                        default:
                            break;
                    }
                }
                // Returning true consumes the search action, so the default editor handling
                // doesn't run.
                return true;
            }
            return false;
        });
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread. The match is a case-insensitive substring
        // test on the name, and modes 0 and 1 leave values null.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String textToSearch = constraint.toString();
                FilterResults filterResults = new FilterResults();
                ArrayList<ResultItem> filterListTournaments;
                ArrayList<GameItem> filterListGames;
                switch (searchType) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        filterListGames = new ArrayList<>();
                        for (GameItem gameItem : getFavoriteGames()) {
                            // For example, the query "ro" matches a game named "Euro Roulette",
                            // because both sides are lowercased.
                            if ((gameItem.getName().toLowerCase()).contains(textToSearch.toLowerCase())) {
                                filterListGames.add(gameItem);
                            }
                        }
                        filterResults.values = filterListGames;
                        break;
                    case 3:
                        filterListTournaments = new ArrayList<>();
                        // Favorite tournaments come from the tournament manager, not from the
                        // adapter.
                        for (ResultItem resultItem : DataController.getInstance().getTournamentManager().getFavoriteValues(getBetActivity())) {
                            if ((resultItem.getName().toLowerCase()).contains(textToSearch.toLowerCase())) {
                                filterListTournaments.add(resultItem);
                            }
                        }
                        filterResults.values = filterListTournaments;
                        break;
                    default:
                        break;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                switch (searchType) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // Clearing first and then calling the update makes the filtered list
                        // replace the old one rather than add to it.
                        clearAdapter();
                        updateSearchGames((ArrayList<GameItem>) results.values);
                        break;
                    case 3:
                        clearAdapter();
                        updateSearchTournaments((ArrayList<ResultItem>) results.values);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // The counts are derived again from the mode here, so rotation doesn't depend on their
        // previous values.
        if (searchType == 3) {
            LAND_COUNT_GAMES = 2;
            PORT_COUNT_GAMES = 1;
        } else {
            LAND_COUNT_GAMES = 5;
            PORT_COUNT_GAMES = 2;
        }
        if (isLandscape) {
            // The span count changes on the shared layoutManager instance, so any list already
            // using it follows the new column count.
            layoutManager.setSpanCount(LAND_COUNT_GAMES);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager.setSpanCount(PORT_COUNT_GAMES);
            gameItemType = "search_more_favorite_port";
        }
        // Runs only once a game adapter exists; mode 3 skips the game cell refresh because its
        // rows are tournaments.
        if (!isNull(searchGamesRv) && !isNull(adapterGames)) {
            if (searchType != 3) {
                adapterGames.notifyWhenRotateScreen(gameItemType);
            }
            searchGamesRv.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onFragmentResult(Object object) {
        // Undoes the hiding done in onGameClicked once the details screen returns.
        root.setVisibility(View.VISIBLE);
        setDisplayHomeAsUpEnabled(false);
        searchView.clearFocus();
    }

    @Override
    public void onMoreClicked(ResultItem item, int achievementCount, int memberCount) {
        // The value 3 is passed to TournamentMoreFragment as a fixed argument.
        TournamentMoreFragment fragment = TournamentMoreFragment.newInstance(item, achievementCount, 3);
        addFragment(fragment, R.id.full_screen_container);
    }

    @Override
    public void onJoinTournamentClicked(int index, int adapterPosition) {
        // Only logged-in casino users can join; others are sent to sign-in.
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            // The row shows PROGRESS right away; the handler later switches it to COMPLETE when
            // the join is confirmed.
            DataController.getInstance()
                    .getTournamentManager().setState(index, BetCoCircularIndicatorButton.State.PROGRESS);
            adapterTournaments.notifyItemChanged(adapterPosition);
            tournamentPresenter.joinTournament(getBetActivity(), handler, index, adapterPosition);
        } else {
            signIn(getActivity(), true);
        }
    }


    @Override
    public <T> void onFavoriteItemDeleteClicked(T object, int position) {
        try {
            // its game item
            GameItem gameItem = (GameItem) object;
            removeGameItemFromFavorite(gameItem);
            adapterGames.removeItem(gameItem, position);
        } catch (ClassCastException e) {
        }
        try {
            // its turnaments item
            ResultItem tournamentItem = (ResultItem) object;
            removeTournamentItemFromFavorite(tournamentItem);
            adapterTournaments.removeItem(tournamentItem, position);
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the back arrow in the search bar.
        KeyboardUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
        goBack();
    }

    /**
     * Mode 3 checks the tournament adapter; every other mode checks the game adapter.
     */
    private void checkEmptyText() {
        if (searchType == 3) {
            checkAdapterItems(adapterTournaments);
        } else {
            checkAdapterItems(adapterGames);
        }
    }

    /**
     * A missing adapter counts as empty, so the empty text shows before any results arrive.
     */
    private void checkAdapterItems(RecyclerView.Adapter adapter) {
        if (isNull(adapter)) {
            searchItemExistTv.setVisibility(View.VISIBLE);
        } else {
            if (adapter.getItemCount() == 0) {
                searchItemExistTv.setVisibility(View.VISIBLE);
            } else {
                searchItemExistTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tournament adapter is cleared only in mode 3, while the game adapter is cleared whenever
     * it holds items. Empty adapters are left untouched.
     */
    private void clearAdapter() {
        if (searchType == 3) {
            if (adapterTournaments != null && adapterTournaments.getItemCount() != 0) {
                adapterTournaments.clearItems();
            }
        }
        if (!isNull(adapterGames) && adapterGames.getItemCount() != 0) {
            adapterGames.clearItems();
        }
    }
}
