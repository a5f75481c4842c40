/*
 * Backs a fragment pager with a list of casino fragments: the pager asks for the page count and
 * for each page by index, and both answers come straight from the list given at construction.
 */
package com.renbevia.fragments.jackpot.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renbevia.fragments.base.CasinoBaseFragment;

import java.util.List;

public final class JackpotViewPagerAdapter<T extends CasinoBaseFragment> extends FragmentStatePagerAdapter {
	private final List<T> mFragmentList;

	public JackpotViewPagerAdapter(FragmentManager fm, List<T> fragmentList) {
		super(fm);
		this.mFragmentList = fragmentList;
	}

	@Override
	public T  getItem(int position) {
		return  mFragmentList.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentList.size();
	}
}
