/*
 * Reads the game from the fragment arguments and the result listener from newInstance, draws the
 * game, and opens it in a web view. The game opens on a button tap, or right after the view is
 * created when the start-on-click setting is on. The web view is stacked on top with this fragment
 * as its detach listener, so onFragmentDetached runs when it closes and restores the hidden bars
 * and the favourite checkbox. When this fragment itself detaches, it reports its
 * ResultListenerPath to the listener it was built with.
 */
package com.renbevia.fragments.game_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbevia.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.tournament.tournament_more.TournamentMoreFragment;
import com.renbevia.fragments.web_view.WebViewFragment;
import com.renbevia.fragments.web_view.enums.CasinoGameViewType;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.games.Types;
import com.renbevia.seettings.manager.SettingsManager;
import com.renbevia.utils.GlideUtils;

/**
 * Shows the chosen game with its play (real money), demo and favourite buttons
 * and opens the game in {@link WebViewFragment}.
 */
public final class GameDetailsFragment extends CasinoBaseFragment implements View.OnClickListener,
        TournamentMoreFragment.OnFragmentDetachListener {

    /**
     * Argument key for the serialized GameItem. Callers such as MoreGamesFragment must use the
     * same string, and openGame reuses it for the web view's arguments.
     */
    private static final String GAME_ITEM = "game_item";
    /**
     * Argument key that carries the CasinoGameViewType mode string to the web view.
     */
    private static final String ARG_PARAM = "param";

    private ImageView ivBack;
    private ImageView gameDetailsIv;
    private TextView gameDetailsNameTv;
    private TextView gameDetailsProviderTv;
    private Button btnPlayReal;
    private Button btnPlayDemo;
    private CheckBox gameDetailsFavoriteCb;

    private GameItem gameItem;
    private OnFragmentResultListener onFragmentResultListener;
    private ResultListenerPath resultListenerPath;
    /**
     * Set when the automatic start fires, so onViewCreated opens the game at most once per
     * fragment instance.
     */
    private boolean isGameStartedOnItemClick;

    /**
     * The listener and path live only in fields, not in arguments; the game must be supplied
     * afterwards with setArguments under GAME_ITEM.
     */
    public static GameDetailsFragment newInstance(OnFragmentResultListener onFragmentResultListener,
                                                  ResultListenerPath resultListenerPath) {
        GameDetailsFragment fragment = new GameDetailsFragment();
        fragment.onFragmentResultListener = onFragmentResultListener;
        fragment.resultListenerPath = resultListenerPath;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is enabled so that onCreateOptionsMenu can clear the host's items while
        // this screen shows.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            gameItem = (GameItem) getArguments().getSerializable(GAME_ITEM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_details, container, false);
        initFindViews(view);
        hideActionBar();
        hideViewPager(true);
        ivBack.setOnClickListener(this);
        btnPlayReal.setOnClickListener(this);
        btnPlayDemo.setOnClickListener(this);
        drawGameItem();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Auto-start needs a game and the start-on-click setting. For example, a logged-in user
        // with the demo setting off, playing a game whose types report realMode 1, gets REAL; the
        // same user on a game with realMode 0 gets FUN.
        if (!isGameStartedOnItemClick && gameItem != null
                && SettingsManager.isStartGameOnItemClick(getBetActivity())) {
            isGameStartedOnItemClick = true;
            if (SettingsManager.isPlayDemo(getBetActivity()) || !isUserLoggedIn() || !hasRealMode()) {
                openGame(CasinoGameViewType.FUN);
            } else {
                openGame(CasinoGameViewType.REAL);
            }
        }
    }

    private void initFindViews(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        gameDetailsIv = view.findViewById(R.id.game_details_iv);
        gameDetailsNameTv = view.findViewById(R.id.game_details_name_tv);
        gameDetailsProviderTv = view.findViewById(R.id.game_details_provider_tv);
        btnPlayReal = view.findViewById(R.id.btn_play_real);
        btnPlayDemo = view.findViewById(R.id.btn_play_demo);
        gameDetailsFavoriteCb = view.findViewById(R.id.game_details_favorite_cb);
    }

    private void drawGameItem() {
        if (gameItem == null) {
            return;
        }
        int radius = getResources().getDimensionPixelSize(R.dimen._6dp);
        GlideUtils.setIcon(gameDetailsIv, gameItem.getRealIcon(), radius);
        gameDetailsNameTv.setText(gameItem.getName());
        // Falls back to the raw provider value when no provider title is set.
        gameDetailsProviderTv.setText(gameItem.getProviderTitle() != null
                ? gameItem.getProviderTitle() : gameItem.getProvider());
        // hasRealMode and hasFunMode treat missing types as both modes offered, so both buttons
        // show in that case.
        btnPlayReal.setVisibility(hasRealMode() ? View.VISIBLE : View.GONE);
        btnPlayDemo.setVisibility(hasFunMode() ? View.VISIBLE : View.GONE);
        updateFavorite();
        gameDetailsFavoriteCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the user's own presses change favourites. setChecked from updateFavorite, as
            // after the web view closes, also fires this listener and is ignored here.
            if (!buttonView.isPressed()) return;

            if (isChecked) {
                addGameItemToFavorite(gameItem);
            } else {
                removeGameItemFromFavorite(gameItem);
            }
        });
    }

    private void updateFavorite() {
        if (gameItem != null && gameDetailsFavoriteCb != null) {
            // Any non-null result from isFavoriteGame counts as a favourite.
            gameDetailsFavoriteCb.setChecked(isFavoriteGame(gameItem.getId()) != null);
        }
    }

    private boolean hasRealMode() {
        Types types = gameItem.getTypes();
        // A mode is offered only when its flag equals 1; a null Types object counts as offering
        // both modes.
        return types == null || types.getRealMode() == 1;
    }

    private boolean hasFunMode() {
        Types types = gameItem.getTypes();
        return types == null || types.getFunMode() == 1;
    }

    private boolean isUserLoggedIn() {
        return UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino);
    }

    /**
     * Bundles the game and the mode under the shared keys and stacks the web view in
     * main_container. Passing this fragment makes onFragmentDetached fire when the web view goes
     * away.
     */
    private void openGame(String gameMode) {
        Bundle args = new Bundle();
        args.putSerializable(GAME_ITEM, gameItem);
        args.putString(ARG_PARAM, gameMode);
        addFragment(WebViewFragment.newInstance(this, args), R.id.main_container,
                WebViewFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            goBack();
        } else if (viewId == R.id.btn_play_real) {
            // Real-money play needs a casino login; otherwise the sign-in flow starts and no game
            // is opened.
            if (isUserLoggedIn()) {
                openGame(CasinoGameViewType.REAL);
            } else {
                signIn(getBetActivity(), true);
            }
        } else if (viewId == R.id.btn_play_demo) {
            openGame(CasinoGameViewType.FUN);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears any menu items the host activity inflated.
        menu.clear();
    }

    @Override
    public void onFragmentDetached(String id) {
        hideActionBar();
        hideViewPager(true);
        updateFavorite();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the path given to newInstance, for example MORE_GAMES, to the caller's
        // onFragmentResult.
        if (onFragmentResultListener != null) {
            onFragmentResultListener.onFragmentResult(resultListenerPath);
        }
    }
}
