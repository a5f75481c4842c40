/*
 * Shows the games of one category in a grid and loads them page by page through
 * MoreGamesPresenter. The first page replaces the grid, and later pages are appended whenever
 * EndlessScrollListener reports that the list end is near. The category arrives in the arguments
 * as a CasinoItem and is registered in the shared FilterManager under FilterPath.MORE_GAMES before
 * any view exists. The filter screen edits that state, and its result triggers a reload from
 * offset 0 when the filter changed. The isReloading flag decides whether an answer replaces or
 * extends the list. Rotation only changes the span count and the item layout name, so the loaded
 * games are kept.
 */
package com.renbevia.fragments.more_games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.filter.FilterConteinerFragment;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.more_games.presenter.IMoreGamesView;
import com.renbevia.fragments.more_games.presenter.MoreGamesPresenter;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.utils.views.tools.EndlessScrollListener;

import java.util.ArrayList;

/**
 * All games of one category, loaded page by page while the user scrolls.
 */
public final class MoreGamesFragment extends CasinoBaseFragment implements IMoreGamesView,
        OnGameClickListener, OnConfigurationChangeListener, OnFragmentResultListener, View.OnClickListener {

    /**
     * Argument key under which the clicked game is passed to GameDetailsFragment.
     */
    private static final String GAME_ITEM = "game_item";
    private static final String CASINO_ITEM = "casino_item";
    /**
     * Grid columns in landscape (5) and portrait (2); onCreateView and onConfigurationChanged make
     * the same choice.
     */
    private static final int LAND_COUNT = 5;
    private static final int PORT_COUNT = 2;

    private ImageView ivBack;
    private ImageView moreGamesFilterIv;
    private TextView moreGamesTitleTv;
    private RecyclerView moreGamesRv;
    private GridLayoutManager layoutManager;
    private GameRecyclerViewAdapter adapter;
    private EndlessScrollListener endlessScrollListener;
    private MoreGamesPresenter presenter;
    /**
     * Layout name handed to the adapter; always set together with the span count.
     */
    private String gameItemType;

    private CasinoItem casinoItem;
    private OnFragmentDetachListener onFragmentDetachListener;
    /**
     * False for the first loads; set to true once a filter change triggers a reload, and passed to
     * the presenter with every page requested after that.
     */
    private boolean fromMoreGames;
    /**
     * True from a reload request until an answer is applied; while it is set, an answer replaces
     * the list instead of being appended.
     */
    private boolean isReloading;

    public static MoreGamesFragment newInstance(CasinoItem casinoItem, OnFragmentDetachListener onFragmentDetachListener) {
        MoreGamesFragment fragment = new MoreGamesFragment();
        Bundle args = new Bundle();
        args.putSerializable(CASINO_ITEM, casinoItem);
        fragment.setArguments(args);
        // The listener is kept in a field rather than in the arguments, so a fragment recreated by
        // the system has none and onDetach then skips the callback.
        fragment.onFragmentDetachListener = onFragmentDetachListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        addOnConfigurationChangeListener(this);
        // The category id read here sets up the MORE_GAMES filter: providers chosen earlier are
        // cleared, this category is selected, and it is set as the blocked category in
        // FilterManager.
        casinoItem = (CasinoItem) requireArguments().getSerializable(CASINO_ITEM);
        FilterManager filterManager = FilterManager.getInstance();
        String categoryId = casinoItem.getCategory().getId();
        filterManager.clearSelectedProviders(FilterPath.MORE_GAMES);
        filterManager.addSelectedCategory(FilterPath.MORE_GAMES, categoryId);
        filterManager.setBlockedMoreCategory(categoryId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_games, container, false);
        initFindViews(view);
        hideActionBar();
        hideViewPager(true);
        ivBack.setOnClickListener(this);
        moreGamesFilterIv.setOnClickListener(this);
        moreGamesTitleTv.setText(casinoItem.getCategory().getTitle());
        // Landscape gives 5 columns and the land layout name; portrait gives 2 columns and the
        // port one.
        if (isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), LAND_COUNT);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), PORT_COUNT);
            gameItemType = "search_more_favorite_port";
        }
        moreGamesRv.setLayoutManager(layoutManager);
        adapter = new GameRecyclerViewAdapter(new ArrayList<>(), gameItemType, false, this);
        moreGamesRv.setAdapter(adapter);
        // Near the end of the list the next page starts at the number of games already shown; for
        // example, after 40 games the offset is 40. The page number the listener passes is not
        // used.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadGames(adapter.getItemCount());
            }
        };
        moreGamesRv.addOnScrollListener(endlessScrollListener);
        // The presenter is kept when the view is rebuilt, so only the first onCreateView creates
        // one.
        if (presenter == null) {
            presenter = new MoreGamesPresenter(this, getSwarmLocale());
        }
        // Each new view starts from offset 0 because its adapter begins empty.
        reloadGames();
        return view;
    }

    private void initFindViews(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        moreGamesFilterIv = view.findViewById(R.id.more_games_filter_iv);
        moreGamesTitleTv = view.findViewById(R.id.more_games_title_tv);
        moreGamesRv = view.findViewById(R.id.more_games_rv);
    }

    private void reloadGames() {
        isReloading = true;
        showLoader();
        loadGames(0);
    }

    private void loadGames(int offset) {
        presenter.getFilteredGamesByCategory(getBetActivity(), fromMoreGames, offset);
    }

    @Override
    public void addGameModelToMoreGamesAdapter(BaseGameItem baseGameItem) {
        // A missing adapter, page or game list is ignored.
        if (adapter == null || baseGameItem == null || baseGameItem.getGameItems() == null) {
            return;
        }
        if (isReloading) {
            isReloading = false;
            // The new ArrayList gives the adapter its own copy; the first page of a reload
            // replaces what was shown and the grid scrolls back to the top.
            adapter.updateItems(new ArrayList<>(baseGameItem.getGameItems()));
            moreGamesRv.scrollToPosition(0);
            hideLoader();
        } else {
            // Later pages are appended after the games already shown.
            adapter.addItems(baseGameItem.getGameItems());
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            goBack();
        } else if (viewId == R.id.more_games_filter_iv) {
            // The filter screen gets this fragment as its result listener and answers through
            // onFragmentResult.
            addFragment(FilterConteinerFragment.newInstance(FilterPath.MORE_GAMES, this),
                    R.id.full_screen_container);
        }
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.MORE_GAMES);
        Bundle args = new Bundle();
        args.putSerializable(GAME_ITEM, gameItem);
        fragment.setArguments(args);
        addFragment(fragment, R.id.main_container);
    }

    @Override
    public void onFragmentResult(Object result) {
        // Any returning screen gets the action bar and view pager hidden again for this screen.
        hideActionBar();
        hideViewPager(true);
        // Reloads only when the result comes from the casino filter and FilterManager reports a
        // change for MORE_GAMES; other results just restore the bars.
        if (result == ResultListenerPath.CASINO_FILTER
                && FilterManager.getInstance().mustUpdate(FilterPath.MORE_GAMES)) {
            fromMoreGames = true;
            reloadGames();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        if (isLandscape) {
            // The layout manager keeps its items and only the column count changes; the adapter
            // then redraws with the new layout name.
            layoutManager.setSpanCount(LAND_COUNT);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager.setSpanCount(PORT_COUNT);
            gameItemType = "search_more_favorite_port";
        }
        if (!isNull(adapter)) {
            adapter.notifyWhenRotateScreen(gameItemType);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Empties the menu so no options show over this screen.
        menu.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreate.
        removeConfigurationChangeListener(this);
        if (!isNull(onFragmentDetachListener)) {
            // Tells the opener this fragment is gone, passing null as the result.
            onFragmentDetachListener.onFragmentDetached(null);
        }
    }
}
