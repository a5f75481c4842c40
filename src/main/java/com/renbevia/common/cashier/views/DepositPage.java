/*
 * Builds the deposit screen's tabs from a JSON object: each entry in its "pages" array with type
 * "deposit_tab" or "deposit_status_tab" becomes a DepositFragment or DepositStatusFragment. Each
 * title comes from a string resource named in the entry. The fragments are placed in a ViewPager
 * through a FragmentPagerAdapter, and a TabLayout is linked to that pager and given the fragments'
 * titles.
 */
package com.renbevia.common.cashier.views;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.cashier.fragments.DepositFragment;
import com.renbevia.common.cashier.fragments.DepositStatusFragment;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.views.BasePage;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositPage extends BasePage {
    private ActionClickListener actionClickListener;

    public DepositPage(ActionClickListener actionClickListener, OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
        this.actionClickListener = actionClickListener;
    }

    @Override
    public DepositPage buildPage(Context context, JSONObject obj) {
        // The context must be an Activity and, at the adapter step, a FragmentActivity; otherwise
        // the casts throw ClassCastException.
        LinearLayout layoutHolder = ((Activity) context).findViewById(R.id.main_container);
        ViewPager pager = layoutHolder.findViewById(R.id.viewpager);
        TabLayout tabLayout = layoutHolder.findViewById(R.id.tabLayout);
        JSONArray array = null;
        try {
            array = obj.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a "pages" array the method returns null instead of this, and the pager is left
        // untouched.
        if (array == null)
            return null;

        List<Fragment> list = new ArrayList<>();


        JSONObject curObject;

        for (int i = 0; i < array.length(); i++) {
            curObject = null;
            try {
                curObject = array.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Entries that are not JSON objects are skipped.
            if (curObject == null)
                continue;

            // The type is matched ignoring case; any other type adds no tab.
            if ("deposit_tab".equalsIgnoreCase(curObject.optString("type"))) {
                DepositFragment depositFragment = DepositFragment.newInstance();
                // The title is the name of a string resource in the app package, with
                // "INVALID_FIELD" used when no title is given. getIdentifier returns 0 for an
                // unknown name, and getString then throws.
                depositFragment.setTitle(context.getString(context.getResources().getIdentifier(curObject.optString("title", "INVALID_FIELD"), "string", context.getPackageName())));
                list.add(depositFragment);
            } else if ("deposit_status_tab".equalsIgnoreCase(curObject.optString("type"))) {
                DepositStatusFragment depositSatusFragment = DepositStatusFragment.newInstance();
                depositSatusFragment.setTitle(context.getString(context.getResources().getIdentifier(curObject.optString("title", "INVALID_FIELD"), "string", context.getPackageName())));
                list.add(depositSatusFragment);
            }

        }
        FragmentPagerAdapter adptr = new com.renbevia.common.profile.adapters.FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), list);
        pager.setAdapter(adptr);
        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager creates one tab per adapter page in list order, so index i lines up
        // with list.get(i); this loop then replaces each tab's text with its fragment's title.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DepositFragment)
                tabLayout.getTabAt(i).setText(((DepositFragment) list.get(i)).getTitle());
            else if (list.get(i) instanceof DepositStatusFragment)
                tabLayout.getTabAt(i).setText(((DepositStatusFragment) list.get(i)).getTitle());
        }
        return this;
    }
}
