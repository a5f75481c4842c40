/*
 * View side of the filter container, given the page fragments to build its pager adapter.
 */
package com.renbevia.fragments.filter.presenter;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IFilterConteinerView {
    void drawViewPagerAdapter(List<Fragment> fragmentList);
}
