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

    void addFragmentAsDialog(Fragment fragment, boolean isFullScreen);

    void hideViewPager(boolean withToolbar);

    void showViewPager(boolean withToolbar);

    void showDialogPanel();

    void hideDialogPanel();

    CasinoBaseFragment.OnDialogContainerCloseListener getOnDialogContainerCloseLIstener();

    void setOnDialogContainerCloseListener(CasinoBaseFragment.OnDialogContainerCloseListener onDialogContainerCloseListener);

    void onBalanceClickListener(String url);

    void logOut(int provider);

    User getUser_2();
}
