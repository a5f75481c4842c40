/*
 * Supplies main screen data from config and the current user. The constructor reads the tournament
 * and cashier flags once. getViewPagerFragments then relies on those flags both to choose
 * fragments and to show or hide bottom navigation items. Currency, jackpot URL and site id are
 * read from config on each call, and each falls back to a default when the read throws
 * JSONException.
 */
package com.renbevia.presenter;

import androidx.fragment.app.Fragment;

import com.renbevia.CasinoGameActivity;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigManager;
import com.renbevia.config.ConfigUtil;
import com.renbevia.fragments.cashier.CashierCasinoFragment;
import com.renbevia.fragments.casino.CasinoFragment;
import com.renbevia.fragments.favorite.FavoriteFragment;
import com.renbevia.fragments.tournament.tournament_main.TournamentCasinoBaseFragment;
import com.renbevia.fragments.winners.WinnersCasinoBaseFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class MainInteractor implements IMainInteractor {
    private boolean hasTournament;
    /**
     * The defaults decide what happens if a config read fails: the cashier menu item stays visible
     * and the tournament tab is left out.
     */
    private boolean hasCashir = true;
    private CasinoGameActivity activity;

    MainInteractor(CasinoGameActivity activity) {
        this.activity = activity;
        // Both flags must be loaded here, before getViewPagerFragments reads them.
        getTournament();
        getCashir();
    }

    @Override
    public boolean hasTournament() {
        return hasTournament;
    }

    @Override
    public List<Fragment> getViewPagerFragments(BottomNavigationView bottomNavigationView) {
        // An anonymous ArrayList subclass with an initializer block, so the menu visibility
        // changes run while the list is being built. Fragment order is casino, optional
        // tournament, winners, cashier, favorite, giving 5 fragments with a tournament and 4
        // without.
        return new ArrayList<Fragment>() {
            {
                add(CasinoFragment.newInstance());
                if (hasTournament) {
                    // Only makes menu item 1 visible; with no tournament, this code leaves the
                    // item untouched.
                    bottomNavigationView.getMenu().getItem(1).setVisible(true);
                    add(TournamentCasinoBaseFragment.newInstance(false, null, 2));
                }
                if (!hasCashir) {
                    // Only menu item 3 is hidden. The cashier fragment is still added below, at
                    // list position 3 with a tournament or 2 without.
                    bottomNavigationView.getMenu().getItem(3).setVisible(false);
                }
                add(WinnersCasinoBaseFragment.newInstance());
                add(CashierCasinoFragment.newInstance());
                add(FavoriteFragment.newInstance());
            }
        };
    }

    @Override
    public String getCurrency() {
        String userCurrency;
        // A logged-in casino user's own currency wins. Otherwise the configured defaultCurrency is
        // used, and the empty string is returned if that read fails.
        if (UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino)) {
            userCurrency = activity.getUser_2().getUserCurrency();
        } else {
            try {
                userCurrency = ConfigUtil.get("defaultCurrency");
            } catch (JSONException e) {
                e.printStackTrace();
                userCurrency = "";
            }
        }
        return userCurrency;
    }


    @Override
    public String getJackpotUrl() {
        try {
            // Returns null when the config read throws, so callers must handle a missing URL.
            return ConfigUtil.get("jackpot_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getSiteId() {
        try {
            // Only JSONException is caught and turns into 0. A value that is not numeric makes
            // parseInt throw NumberFormatException to the caller.
            return Integer.parseInt(ConfigUtil.get("site_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void getTournament() {
        try {
            // parseBoolean is true only for "true" in any letter case. Any other value, including
            // null, gives false. If the read throws, the default false is kept.
            hasTournament = Boolean.parseBoolean(ConfigUtil.get("haveTournament"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getCashir() {
        try {
            // On JSONException, hasCashir keeps its default of true.
            hasCashir = ConfigManager.haveCashir();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
