/*
 * View side of AccountPresenter that receives the filtered menu entries to show.
 */
package com.renbevia.fragments.account.presenter;

import com.renbevia.fragments.account.model.AccountMenuItem;

import java.util.List;

public interface IAccountView {
    void drawAccountMenuItemsAdapter(List<AccountMenuItem> menuItems);
}
