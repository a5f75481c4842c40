/*
 * Builds the withdrawal screen from JSON. Entries of "pages" with type withdraw_tab or
 * withdraw_status_tab become a WithdrawFragment or a WithdrawStatusFragment, titled from a named
 * string resource. The fragments fill a ViewPager linked to the TabLayout in the activity's main
 * container. No fragment is kept in a field, so nothing in this class reaches the fragments after
 * buildPage returns.
 */
package com.renbevia.common.cashier.views;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.cashier.fragments.WithdrawFragment;
import com.renbevia.common.cashier.fragments.WithdrawStatusFragment;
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

public class WithdrawPage extends BasePage {

    @SuppressWarnings("unused")
    private ActionClickListener actionClickListener;

    public WithdrawPage(ActionClickListener actionClickListener, OnItemClickListener itemClickListener) {
        super(itemClickListener);
        this.actionClickListener = actionClickListener;
    }

    @Override
    public WithdrawPage buildPage(Context context, JSONObject pagesJson) {
        // The context must be an Activity, and below also a FragmentActivity for the fragment
        // manager, whose layout has main_container holding tabLayout and viewpager.
        LinearLayout mainContainer = (LinearLayout) ((Activity) context).findViewById(R.id.main_container);
        TabLayout tabLayout = mainContainer.findViewById(R.id.tabLayout);
        ViewPager viewPager = mainContainer.findViewById(R.id.viewpager);

        // get pages json array
        JSONArray pagesJsonArray = null;
        try {
            pagesJsonArray = pagesJson.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or non-array "pages" value makes the method return null instead of this page,
        // which callers must handle.
        if (pagesJsonArray == null) return null;

        List<Fragment> fragmentList = new ArrayList<>();

        // loop to get pages
        for (int i = 0; i < pagesJsonArray.length(); i++) {
            // get page json object
            JSONObject page = null;
            try {
                page = pagesJsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Entries that are not JSON objects are skipped instead of stopping the whole build.
            if (page == null) continue;

            // get page type
            String type = page.optString("type");

            // Type matching ignores case, and pages of any other type produce no tab.
            if ("withdraw_tab".equalsIgnoreCase(type)) {
                WithdrawFragment withdrawFragment = WithdrawFragment.newInstance();
                // "title" names a string resource in this app's package. A missing title looks up
                // the name INVALID_FIELD instead.
                String title = context.getString(context.getResources().getIdentifier(page.optString("title", "INVALID_FIELD"), "string", context.getPackageName()));
                withdrawFragment.setTitle(title);
                fragmentList.add(withdrawFragment);
            }
            else if ("withdraw_status_tab".equalsIgnoreCase(type)) {
                WithdrawStatusFragment withdrawStatusFragment = WithdrawStatusFragment.newInstance();
                String title = context.getString(context.getResources().getIdentifier(page.optString("title", "INVALID_FIELD"), "string", context.getPackageName()));
                withdrawStatusFragment.setTitle(title);
                fragmentList.add(withdrawStatusFragment);
            }
        }


        // set pages to view pager
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
        // The adapter keeps the order of fragmentList, so tab i shows fragment i.
        viewPager.setAdapter(fragmentPagerAdapter);
        // The tabs are created from the adapter, so this must follow setAdapter. The loop below
        // then sets each tab's text from the title of the fragment at the same position.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof WithdrawFragment) {
                tabLayout.getTabAt(i).setText(((WithdrawFragment) fragmentList.get(i)).getTitle());
            } else if (fragmentList.get(i) instanceof WithdrawStatusFragment) {
                tabLayout.getTabAt(i).setText(((WithdrawStatusFragment) fragmentList.get(i)).getTitle());
            }
        }

        return this;
    }
}
