/*
 * Turns the first group of the configured cashier menu into a list of menu items and pushes it to
 * the view. drawCashierMenuItems walks cashier, then cashier, then groups[0] in the view
 * configuration. createList converts each entry of that group's group_items array with Gson, and
 * the finished list goes to the view in one call.
 */
package com.renbevia.common.cashier.presenters;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.cashier.interfaces.ICashierPresenter;
import com.renbevia.common.cashier.interfaces.ICashierView;
import com.renbevia.common.cashier.model.CashierMenuItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CashierPresenter implements ICashierPresenter {

    private ICashierView iCashierView;

    public CashierPresenter(ICashierView iCashierView) {
        this.iCashierView = iCashierView;
    }

    @Override
    public void drawCashierMenuItems() {
        JSONObject cashierPage = null;
        try {
            cashierPage = ConfigParser.getInstance().getViewJsonByKey("cashier")
                    .getJSONObject("cashier").getJSONArray("groups").getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only printed, so a missing cashier object, groups array or
        // first group ends here as an IllegalStateException.
        if (cashierPage == null) {
            throw new IllegalStateException("main views json can\u2019t be null");
        }

        iCashierView.drawCashierMenuItemsAdapter(createList(cashierPage));
    }

    private List<CashierMenuItem> createList(JSONObject cashierPage) {
        List<CashierMenuItem> items = new ArrayList<>();
        try {
            JSONArray itemsJsonArray = cashierPage.getJSONArray("group_items");
            for (int i = 0; i < itemsJsonArray.length(); i++) {
                CashierMenuItem item = new Gson().fromJson(itemsJsonArray.get(i).toString(), CashierMenuItem.class);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
