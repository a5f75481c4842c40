/*
 * Shows the user's favourite games as a grid, with two columns in portrait and five in landscape,
 * and keeps the grid in step with the favourites held by the base fragment. onCreate registers
 * this fragment for page-update, configuration-change and favourite-pager callbacks. Page and
 * favourite-pager updates both lead to onUpdate, which reloads getFavoriteGames into the adapter.
 * Deleting an item removes it from the stored favourites and then from the adapter, and each
 * refresh rechecks whether the empty-state text should show. Tapping a game opens its details in
 * the main container, and that screen's result restores the tabs and reloads the list.
 */
package com.renbevia.fragments.favorite.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnFavoriteItemDeleteListener;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;

public final class FavouriteGamesFragment extends CasinoBaseFragment implements OnGameClickListener,
        OnFavoriteItemDeleteListener, CasinoBaseFragment.OnPageUpdateListener, OnConfigurationChangeListener,
        OnFragmentResultListener, CasinoBaseFragment.OnFavoriteViewPagerUpdateListener {

    private RecyclerView favoriteGamesRv;

    private TextView favoriteGamesExistTv;

    private GridLayoutManager layoutManager;

    private GameRecyclerViewAdapter adapter;

    /**
     * Item layout key handed to the adapter, switching between the landscape and portrait
     * favourite styles; rotation sends the new value to the adapter.
     */
    private String gameItemType;

    /**
     * Grid column counts: five per row in landscape, two in portrait.
     */
    private static final int LAND_COUNT = 5;
    private static final int PORT_COUNT = 2;
    /**
     * Key under which onGameClicked stores the clicked game in the details fragment's arguments.
     */
    private static final String GAME_ITEM = "game_item";

    public FavouriteGamesFragment() {
    }

    public static FavouriteGamesFragment newInstance() {
        return new FavouriteGamesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, so callbacks can arrive before
        // onCreateView; onUpdate checks the adapter for null for that reason.
        setOnPageUpdateListener(this);
        addOnConfigurationChangeListener(this);
        setOnFavoriteViewPagerUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_games, container, false);
        initFindViews(rootView);
        // Orientation is read once at inflate time to pick the span count and item type; later
        // rotations go through onConfigurationChanged without rebuilding the view.
        if (isLandscapeOrientation()) {
            layoutManager = new GridLayoutManager(getBetActivity(), LAND_COUNT);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager = new GridLayoutManager(getBetActivity(), PORT_COUNT);
            gameItemType = "search_more_favorite_port";
        }
        favoriteGamesRv.setLayoutManager(layoutManager);
        // The adapter starts with the current favourites, and this fragment is passed twice
        // because it implements both the game-click and the favourite-delete listener.
        adapter = new GameRecyclerViewAdapter(getFavoriteGames(), gameItemType, false, this, this);
        favoriteGamesRv.setAdapter(adapter);
        // Must follow setAdapter, because checkEmptyText reads the adapter's item count.
        checkEmptyText();
        return rootView;
    }

    private void initFindViews(View rootView) {
        favoriteGamesRv = rootView.findViewById(R.id.favorite_games_rv);
        favoriteGamesExistTv = rootView.findViewById(R.id.favorite_games_exist_tv);
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // Span count and item type always change together, so rotating to landscape gives five
        // columns with the land item type, and rotating to portrait gives two with the port type.
        if (isLandscape) {
            layoutManager.setSpanCount(LAND_COUNT);
            gameItemType = "search_more_favorite_land";
        } else {
            layoutManager.setSpanCount(PORT_COUNT);
            gameItemType = "search_more_favorite_port";
        }
        if (!isNull(favoriteGamesRv) && !isNull(adapter)) {
            adapter.notifyWhenRotateScreen(gameItemType);
        }
        favoriteGamesRv.setLayoutManager(layoutManager);
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the configuration listener registration made in onCreate.
        removeConfigurationChangeListener(this);
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        // The details screen is given this fragment as its result listener and the favourite-games
        // path, so its result comes back to onFragmentResult here.
        GameDetailsFragment fragment = GameDetailsFragment.newInstance(this, ResultListenerPath.FAVORITE_GAMES);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GAME_ITEM, gameItem);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.main_container);
    }

    @Override
    public void addGameItemToFavorite(GameItem gameItem) {
        super.addGameItemToFavorite(gameItem);
    }

    @Override
    public void onUpdate() {
        // The adapter is null until onCreateView has run, so an early update is ignored; the view
        // loads the full favourites list when it is built anyway.
        if (adapter != null) {
            adapter.updateItems(getFavoriteGames());
            checkEmptyText();
        }
    }

    @Override
    public void onFragmentResult(Object data) {
        // Restores the tab title and the pager when returning from the details screen, then
        // reloads the list.
        setToolbarTitle(CasinoPageType.TABS);
        showViewPager(true);
        onUpdate();
    }

    @Override
    public <T> void onFavoriteItemDeleteClicked(T item, int itemPosition) {
        // The generic item is cast to GameItem; any other type throws ClassCastException.
        final GameItem gameItem = (GameItem) item;
        removeGameItemFromFavorite(gameItem);
        // Stored favourites change first, then the adapter drops the row at itemPosition, then the
        // empty text is rechecked, so removing the last game shows the empty message.
        adapter.removeItem(gameItem, itemPosition);
        checkEmptyText();

    }

    private void checkEmptyText() {
        // Returns early when the view has not been inflated yet.
        if (favoriteGamesExistTv == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            favoriteGamesExistTv.setVisibility(View.VISIBLE);
        } else {
            favoriteGamesExistTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavoriteUpdate() {
        // Favourite-pager updates reuse the same reload path as page updates.
        onUpdate();
    }

}
