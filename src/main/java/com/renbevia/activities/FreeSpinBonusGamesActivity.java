/*
 * Screen listing the games a free-spin bonus applies to. onCreate reads the gameIds extra from the
 * launching intent and asks the presenter for those games. The presenter answers through
 * onGamesByExternalIdSuccess, which fills a two-column grid. Tapping a game hides the grid and
 * adds a details fragment into mainContainer. The home button and back key undo this by popping
 * the back stack and restoring visibility by hand, so any new navigation path must keep the grid,
 * the container and the back stack in step.
 */
package com.renbevia.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.CasinoGameActivity;
import com.renbevia.R;
import com.renbevia.adapters.GameRecyclerViewAdapter;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.enums.ActionBarTitleType;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.game_details.GameDetailsFragment;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.User;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.presenter.FreeSpinBonusGamesPresenter;
import com.renbevia.utils.ActionBarUtils;
import com.renbevia.utils.requests.RequestsManager;

public class FreeSpinBonusGamesActivity extends CasinoGameActivity
        implements RequestsManager.OnGamesByExternalIdResponseListener,
        OnConfigurationChangeListener,
        OnGameClickListener,
        OnFragmentResultListener {

    private RecyclerView rvGames;
    private FrameLayout mainContainer;
    private FreeSpinBonusGamesPresenter freeSpinBonusGamesPresenter;
    private String gameIds;
    private GameRecyclerViewAdapter gameRecyclerViewAdapter;
    /**
     * Layout key handed to the adapter, chosen by orientation. It is read only when the adapter is
     * built, so a later change leaves an adapter already on the grid untouched.
     */
    private String gameItemType;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_spin_bonus_games);
        rvGames = findViewById(R.id.rv_free_spin_bonus_games);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar so that getSupportActionBar() returns the bar backed by
        // this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_ic));
        // NON_HAS_BACK maps to an empty title with the up button shown; see setToolbarTitle.
        setToolbarTitle(CasinoPageType.NON_HAS_BACK);
        mainContainer = findViewById(R.id.main_container);
        freeSpinBonusGamesPresenter = new FreeSpinBonusGamesPresenter(this);
        gameIds = getIntent().getStringExtra("gameIds");
        // The grid stays empty until onGamesByExternalIdSuccess delivers the games.
        freeSpinBonusGamesPresenter.getGamesByExternalIds(gameIds, getSwarmLocale());
        // gameItemType has to be set before onGamesByExternalIdSuccess builds the adapter with it.
        setConfiguration();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the details container visible, home closes the details page and brings the grid
        // back; otherwise it leaves the screen.
        if (item.getItemId() == android.R.id.home) {
            if (mainContainer.getVisibility() == View.VISIBLE) {
                getSupportFragmentManager().popBackStack();
                rvGames.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
            } else
                finish();
        }
        // Runs for every item, including home after either branch, and its return value is what
        // the menu system receives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same orientation-to-key mapping as onConfigurationChanged, applied once at creation.
     */
    private void setConfiguration() {
        if (isLandscapeOrientation())
            gameItemType = "search_more_favorite_land";
        else
            gameItemType = "search_more_favorite_port";
    }

    @Override
    public void onGamesByExternalIdSuccess(BaseGameItem gamesDto) {
        // Passing this as the listener routes taps on grid items to onGameClicked.
        gameRecyclerViewAdapter = new GameRecyclerViewAdapter(gamesDto.getGameItems(), gameItemType, true, this);
        rvGames.setAdapter(gameRecyclerViewAdapter);
        // Always two columns; only the item layout key depends on orientation.
        rvGames.setLayoutManager(new GridLayoutManager(this, 2));
    }


    @Override
    public void hideLoader() {

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void showViewPager(boolean withBottomNavigationPanel) {

    }

    @Override
    public void showDialogPanel() {

    }

    @Override
    public void hideDialogPanel() {

    }

    @Override
    public void onBalanceClickListener(String fragmentTag) {

    }

    @Override
    public void hideViewPager(boolean withBottomNavigationPanel) {

    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean isDisplay) {

    }

    @Override
    public void hideActionBar() {

    }

    @Override
    public void logOut(int type) {

    }

    /**
     * Updates only the stored key; the grid changes layout only when a new adapter is created.
     */
    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        if (isLandscape)
            gameItemType = "search_more_favorite_land";
        else
            gameItemType = "search_more_favorite_port";
    }

    @Override
    public void onGameClicked(GameItem gameItem) {
        GameDetailsFragment gameDetailsFragment = GameDetailsFragment.newInstance(this, ResultListenerPath.CASINO);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_item", gameItem);

        gameDetailsFragment.setArguments(bundle);

        // INVISIBLE rather than GONE keeps the grid's layout space while it is hidden behind the
        // details container.
        rvGames.setVisibility(View.INVISIBLE);
        mainContainer.setVisibility(View.VISIBLE);

        // Home and back both pop the back stack to return to the grid, so they rely on this add
        // being recorded there.
        addFragment(gameDetailsFragment, R.id.main_container);
    }

    @Override
    public void onFragmentResult(Object data) {
        // Only shows the grid again; mainContainer keeps its current visibility.
        if (!isNull(rvGames)) {
            rvGames.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setToolbarTitle(int titleType) {
        // Posted to the UI thread so that callers on other threads can still update the toolbar.
        runOnUiThread(() -> {
            if (titleType == CasinoPageType.NON) {
                buildEmptyTitleOnToolbar(false);
            } else if (titleType == CasinoPageType.NON_HAS_BACK) {
                buildEmptyTitleOnToolbar(true);
            } else {
                // Any other type shows the balances when a casino user is logged in, else an empty
                // title without the up button.
                isUserLogininSetToolbarValue();
            }
        });
    }

    @Override
    public void setToolbarTitle(final ActionBarTitleType titleType, final String subTitle) {

    }

    private void isUserLogininSetToolbarValue() {
        if (UserCommonManager.isUserLogeIn(this, UserCommonType.Casino)) {
            User user = getUser_2();
            // The title gets the main balance with currency and the subtitle the bonus balance
            // with currency.
            buildTitleAndSubTitleOnToolbar(user.getUserBalanceAndCurrency(), user.getUserBonusBalanceAndCurrency());
        } else {
            buildEmptyTitleOnToolbar(false);
        }
    }

    private void buildTitleAndSubTitleOnToolbar(final String title, final String subTitle) {
        ActionBarUtils.setActionBarTitleAndSubTitleColorsSizes(this, title, subTitle);
    }

    private void buildEmptyTitleOnToolbar(boolean isDisplayUp) {
        ActionBarUtils.setActionBarEmptyTitlesAndHomeButtonState(this, isDisplayUp);
    }

    @Override
    public void onBackPressed() {
        // With one entry, the details page is popped and the grid returns. With two entries,
        // popping leaves one fragment in the container, so the grid stays hidden. With zero or
        // more than two, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
            rvGames.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            getSupportFragmentManager().popBackStack();
            rvGames.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
        } else finish();
    }


}
