/*
 * Callback the presenter uses to hand the screen the fragments for its pager.
 */
package com.renbevia.fragments.tournament.tournament_more.presenter;

import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;

import java.util.List;

public interface ITournamentMoreView {

    <T extends TournamentMoreCasinoBaseFragment> void drawViewPagerAdapter(List<T> fragmentList);

}
