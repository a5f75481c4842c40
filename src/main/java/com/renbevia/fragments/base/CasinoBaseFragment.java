/*
 * Casino fragment base bound to BaseCasinoGameActivity. Nearly all of it forwards toolbar, view
 * pager, dialog panel, balance, favorites and logout calls to the host through getBetActivity(),
 * so every method needs the fragment to be attached. The page-update listener is the only one the
 * fragment keeps itself; the other listeners are stored by the host. The nested interfaces are the
 * callbacks the host fires for jackpot, balance, bonus balance, dialog close and pager updates.
 */
package com.renbevia.fragments.base;

import androidx.fragment.app.Fragment;

import com.renbevia.CasinoGameActivity;
import com.renbevia.base.BaseCasinoGameActivity;
import com.renbevia.enums.ActionBarTitleType;
import com.renbevia.fragments.account.listeners.OnPanicableListener;
import com.renbevia.models.User;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public abstract class CasinoBaseFragment extends BaseFragment<BaseCasinoGameActivity> {

    /**
     * Kept on the fragment itself, unlike the listeners below, which are passed to the host.
     */
    private OnPageUpdateListener onPageUpdateListener;

    public OnPageUpdateListener getOnPageUpdateListener() {
        return onPageUpdateListener;
    }

    public void setOnPageUpdateListener(OnPageUpdateListener onPageUpdateListener) {
        this.onPageUpdateListener = onPageUpdateListener;
    }

    public void setOnJackpotUpdateListener(OnJackpotUpdateListener onJackpotUpdateListener) {
        // The listener is registered on the host activity, which does the calling back; this
        // fragment keeps no reference.
        getBetActivity().setOnJackpotUpdateListener(onJackpotUpdateListener);
    }

    public void setOnBalanceUpdateListener(OnBalanceUpdateListener onBalanceUpdateListener) {
        getBetActivity().setOnBalanceUpdateListener(onBalanceUpdateListener);
    }

    public void setOnBonusBalanceUpdateListener(OnBonusBalanceUpdateListener onBonusBalanceUpdateListener) {
        getBetActivity().setOnBonusBalanceUpdateListener(onBonusBalanceUpdateListener);
    }

    public void setOnDialogContainerCloseListener(OnDialogContainerCloseListener onDialogContainerCloseListener) {
        getBetActivity().setOnDialogContainerCloseListener(onDialogContainerCloseListener);
    }

    public void setOnViewPagerUpdateListener(OnViewPagerUpdateListener onViewPagerUpdateListener) {
        getBetActivity().setOnViewPagerUpdateListener(onViewPagerUpdateListener);
    }

    public void setOnFavoriteViewPagerUpdateListener(OnFavoriteViewPagerUpdateListener onFavoriteViewPagerUpdateListener) {
        getBetActivity().setOnFavoriteViewPagerUpdateListener(onFavoriteViewPagerUpdateListener);
    }

    /**
     * Returns the host's own list of favorite pager listeners.
     */
    public List<OnFavoriteViewPagerUpdateListener> getOnFavoriteViewPagerUpdateListeners() {
        return getBetActivity().getOnFavoriteViewPagerUpdateListeners();
    }

    /**
     * Despite its name, this adds an OnPanicableListener to the host's login/logout listeners. It
     * only adds, so repeated calls register more listeners.
     */
    public void setOnLoginLogoutClickListener(OnPanicableListener onPanicableListener) {
        // Only a CasinoGameActivity host accepts such listeners; with any other host the call does
        // nothing.
        if (getBetActivity() instanceof CasinoGameActivity) {
            ((CasinoGameActivity) getBetActivity()).addOnLoginLogoutListener(onPanicableListener);
        }
    }

    public void setToolbarTitle(int toolbarTitle) {
        getBetActivity().setToolbarTitle(toolbarTitle);
    }

    public void setToolbarTitle(ActionBarTitleType actionBarTitleType, String title) {
        getBetActivity().setToolbarTitle(actionBarTitleType, title);
    }

    public void hideActionBar() {
        getBetActivity().hideActionBar();
    }

    public void hideViewPager(boolean withBottomNavigationPanel) {
        // The flag tells the host whether the bottom navigation panel is hidden too; showViewPager
        // takes the same flag.
        getBetActivity().hideViewPager(withBottomNavigationPanel);
    }

    public void showViewPager(boolean withBottomNavigationPanel) {
        getBetActivity().showViewPager(withBottomNavigationPanel);
    }

    public void addFragmentAsDialog(Fragment fragment, boolean isWithAlphaAnimation) {
        // The host shows the fragment in its dialog panel, faded in when the flag is true;
        // hideDialogPanel closes it.
        getBetActivity().addFragmentAsDialog(fragment, isWithAlphaAnimation);
    }

    public void hideDialogPanel() {
        getBetActivity().hideDialogPanel();
    }

    public void setDisplayHomeAsUpEnabled(boolean isDisplayHomeEnabled) {
        getBetActivity().setDisplayHomeAsUpEnabled(isDisplayHomeEnabled);
    }

    public void ballanceClicked(String fragmentTag) {
        // The tag of the calling fragment goes to the host's balance click handler.
        getBetActivity().onBalanceClickListener(fragmentTag);
    }

    public void logOut(int type) {
        // The type is passed to the host unchanged.
        getBetActivity().logOut(type);
    }

    public User getUser() {
        // Reads the user from the host's getUser_2().
        return getBetActivity().getUser_2();
    }

    public void addGameItemToFavorite(GameItem gameItem) {
        getBetActivity().addGameItemToFavorite(gameItem);
    }

    public void removeGameItemFromFavorite(GameItem gameItem) {
        getBetActivity().removeGameItemFromFavorite(gameItem);
    }

    public GameItem isFavoriteGame(int gameId) {
        // Returns the host's GameItem for this id rather than a boolean.
        return getBetActivity().isFavoriteGame(gameId);
    }

    public List<GameItem> getFavoriteGames() {
        return getBetActivity().getFavoriteGames();
    }

    public void addTournamentItemToFavorite(ResultItem resultItem) {
        getBetActivity().addTournamentItemToFavorite(resultItem);
    }

    public void removeTournamentItemFromFavorite(ResultItem resultItem) {
        getBetActivity().removeTournamentItemFromFavorite(resultItem);
    }

    public ResultItem isFavoriteTournament(int tournamentId) {
        // Works like isFavoriteGame but for tournaments, returning the host's ResultItem for the
        // id.
        return getBetActivity().isFavoriteTournament(tournamentId);
    }

    public interface OnDialogContainerCloseListener {
        /**
         * Fired by the host when its dialog panel closes.
         */
        void OnDialogPanelClosed();
    }

    public interface OnJackpotUpdateListener {
        void onJackpotUpdated();
    }

    public interface OnBalanceUpdateListener {
        /**
         * The balance arrives as a String, already formatted by the host.
         */
        void onBalanceUpdated(String balance);
    }

    public interface OnBonusBalanceUpdateListener {
        void onBonusBalanceUpdated(String bonusBalance);
    }

    public interface OnViewPagerUpdateListener {
        void onFragmentUpdate();
    }

    public interface OnFavoriteViewPagerUpdateListener {
        void onFavoriteUpdate();
    }

    public interface OnPageUpdateListener {
        void onUpdate();
    }
}
