/*
 * Contract a host screen implements so fragments can drive shared chrome: the toolbar title and up
 * button, the action bar, the view pager with its bottom navigation panel, and a dialog panel that
 * fragments can be added to. It also keeps one dialog close listener through a get and set pair,
 * routes balance clicks and logout, and supplies the current user.
 */
package com.renbevia.base;

import androidx.fragment.app.Fragment;

import com.renbevia.enums.ActionBarTitleType;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.models.User;

public interface OnCasinoCommunicationChangeListener {

    void setDisplayHomeAsUpEnabled(boolean isDisplayHomeEnabled);

    void setToolbarTitle(int toolbarTitle);

    void setToolbarTitle(ActionBarTitleType actionBarTitleType, String title);

    void hideActionBar();

    void addFragmentAsDialog(Fragment fragment, boolean isWithAlphaAnimation);

    void hideViewPager(boolean withBottomNavigationPanel);

    void showViewPager(boolean withBottomNavigationPanel);

    void showDialogPanel();

    void hideDialogPanel();

    CasinoBaseFragment.OnDialogContainerCloseListener getOnDialogContainerCloseLIstener();

    void setOnDialogContainerCloseListener(CasinoBaseFragment.OnDialogContainerCloseListener onDialogContainerCloseListener);

    void onBalanceClickListener(String fragmentTag);

    void logOut(int type);

    User getUser_2();
}
