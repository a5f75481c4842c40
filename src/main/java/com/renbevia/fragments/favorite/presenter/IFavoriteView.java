/*
 * Callback through which the presenter hands the view the pager fragments to install.
 */
package com.renbevia.fragments.favorite.presenter;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IFavoriteView {
    void drawViewPagerAdapter(List<Fragment> fragments);
}
