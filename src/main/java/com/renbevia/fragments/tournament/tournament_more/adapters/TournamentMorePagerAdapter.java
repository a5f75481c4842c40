/*
 * Supplies a pager with fragments from a list given at construction; the list is kept by
 * reference, so its order sets page order and its size sets the page count.
 */
package com.renbevia.fragments.tournament.tournament_more.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;

import java.util.List;

public final class TournamentMorePagerAdapter<T extends TournamentMoreCasinoBaseFragment> extends FragmentStatePagerAdapter {
    private final List<T> mFragmentList;

    public TournamentMorePagerAdapter(FragmentManager manager, List<T> fragmentList) {
        super(manager);
        this.mFragmentList = fragmentList;
    }


    @NonNull
    @Override
    public T getItem(int position) {
        // The position must fall within the list, since get throws for any index at or past its
        // size.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
