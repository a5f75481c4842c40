/*
 * Keeps the fragment-facing callbacks for casino game screens on top of the favorites activity.
 * The dialog-close, jackpot, balance and bonus-balance listeners are single values that their
 * setters replace. The view-pager and favorite view-pager listeners accumulate in lists. The class
 * also opens fragments as dialogs in the dialog container and exposes the shared user from
 * DataController.
 */
package com.renbevia.base;

import androidx.fragment.app.Fragment;

import com.renbevia.R;
import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.models.User;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCasinoGameActivity extends FavoriteCasinoActivity implements OnCasinoCommunicationChangeListener {
    private CasinoBaseFragment.OnDialogContainerCloseListener onDialogContainerCloseListener;
    private CasinoBaseFragment.OnJackpotUpdateListener onJackpotUpdateListener;
    private CasinoBaseFragment.OnBalanceUpdateListener onBalanceUpdateListener;
    private CasinoBaseFragment.OnBonusBalanceUpdateListener onBonusBalanceUpdateListener;
    /**
     * The set methods append to these lists without removing or de-duplicating. The getters return
     * the lists themselves, so callers see and can change the same instances.
     */
    private List<CasinoBaseFragment.OnViewPagerUpdateListener> onViewPagerUpdateListeners = new ArrayList<>();
    private List<CasinoBaseFragment.OnFavoriteViewPagerUpdateListener> onFavoriteViewPagerUpdateListeners = new ArrayList<>();
    private boolean isWithAlphaAnimation;

    public List<CasinoBaseFragment.OnFavoriteViewPagerUpdateListener> getOnFavoriteViewPagerUpdateListeners() {
        return onFavoriteViewPagerUpdateListeners;
    }

    /**
     * Appends rather than replaces, despite the set prefix; the same listener added twice appears
     * twice.
     */
    public void setOnFavoriteViewPagerUpdateListener(CasinoBaseFragment.OnFavoriteViewPagerUpdateListener drawerItemListener) {
        this.onFavoriteViewPagerUpdateListeners.add(drawerItemListener);
    }

    public CasinoBaseFragment.OnDialogContainerCloseListener getOnDialogContainerCloseListener() {
        return onDialogContainerCloseListener;
    }

    @Override
    public void setOnDialogContainerCloseListener(CasinoBaseFragment.OnDialogContainerCloseListener onDialogContainerCloseListener) {
        this.onDialogContainerCloseListener = onDialogContainerCloseListener;
    }

    public CasinoBaseFragment.OnBalanceUpdateListener getOnBalanceUpdateListener() {
        return onBalanceUpdateListener;
    }

    public void setOnBalanceUpdateListener(CasinoBaseFragment.OnBalanceUpdateListener onBalanceUpdateListener) {
        this.onBalanceUpdateListener = onBalanceUpdateListener;
    }

    public CasinoBaseFragment.OnBonusBalanceUpdateListener getOnBonusBalanceUpdateListener() {
        return onBonusBalanceUpdateListener;
    }

    public void setOnBonusBalanceUpdateListener(CasinoBaseFragment.OnBonusBalanceUpdateListener onBonusBalanceUpdateListener) {
        this.onBonusBalanceUpdateListener = onBonusBalanceUpdateListener;
    }

    public CasinoBaseFragment.OnJackpotUpdateListener getOnJackpotUpdateListener() {
        return onJackpotUpdateListener;
    }

    public void setOnJackpotUpdateListener(CasinoBaseFragment.OnJackpotUpdateListener onJackpotUpdateListener) {
        this.onJackpotUpdateListener = onJackpotUpdateListener;
    }

    public List<CasinoBaseFragment.OnViewPagerUpdateListener> getOnViewPagerUpdateListeners() {
        return onViewPagerUpdateListeners;
    }

    public void setOnViewPagerUpdateListener(CasinoBaseFragment.OnViewPagerUpdateListener drawerItemListener) {
        this.onViewPagerUpdateListeners.add(drawerItemListener);
    }


    /**
     * Reads the user from the DataController singleton on every call.
     */
    @Override
    public User getUser_2() {
        return DataController.getInstance().getUser();
    }

    /**
     * Returns the same field as getOnDialogContainerCloseListener.
     */
    @Override
    public CasinoBaseFragment.OnDialogContainerCloseListener getOnDialogContainerCloseLIstener() {
        return onDialogContainerCloseListener;
    }

    /**
     * The alpha flag is stored before the fragment is added. The fragment goes into
     * R.id.dialog_container, tagged with its class's simple name, so two fragments of one class
     * share a tag.
     */
    @Override
    public void addFragmentAsDialog(Fragment fragment, boolean withAlphaAnimation) {
        setWithAlphaAnimation(withAlphaAnimation);
        addFragment(fragment, R.id.dialog_container, fragment.getClass().getSimpleName());
    }

    public boolean isWithAlphaAnimation() {
        return isWithAlphaAnimation;
    }

    public void setWithAlphaAnimation(boolean withAlphaAnimation) {
        isWithAlphaAnimation = withAlphaAnimation;
    }
}
