/*
 * Builds the history screen's tabs from a JSON description. Each entry in the "pages" array whose
 * type is history_main_tab or history_casino_tab becomes a fragment with a localized title, the
 * socket listener and its detail array. The fragments are placed in a ViewPager linked to the
 * TabLayout inside the activity's main container. The two fragments are kept in fields so that
 * openSelectedHistory can later push a date range into whichever of them was built. buildPage has
 * to run first, or that range reaches no fragment.
 */
package com.renbevia.common.cashier.views;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.cashier.fragments.HistoryCasinoFragment;
import com.renbevia.common.cashier.fragments.HistoryMainFragment;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.views.BasePage;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPage extends BasePage {
    @SuppressWarnings("unused")
    private ActionClickListener actionClickListener;
    /**
     * Passed to each history fragment so that their socket results reach the owner of this page.
     */
    private SwarmSocketListener swarmSocketListener;

    /**
     * Set only when a history_main_tab page is built and stays null otherwise, which
     * openSelectedHistory checks. If the array holds two pages of the same type, this field keeps
     * the later fragment.
     */
    private HistoryMainFragment historyMainFragment;
    private HistoryCasinoFragment historyCasinoFragment;

    public HistoryPage(ActionClickListener actionClickListener, OnItemClickListener itemClickListener, SwarmSocketListener swarmSocketListener) {
        super(itemClickListener);
        this.actionClickListener = actionClickListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    @Override
    public HistoryPage buildPage(Context context, JSONObject pagesJson) {
        // The context must be an Activity, and below also a FragmentActivity, whose layout has
        // main_container holding the tab layout and the view pager.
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
        // so callers must handle a null result.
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

            // Type matching ignores case, and pages with any other type produce no tab.
            if ("history_main_tab".equalsIgnoreCase(type)) {
                historyMainFragment = HistoryMainFragment.newInstance();
                // The "title" value is the name of a string resource, looked up at runtime in this
                // app's package. For example, a title of "history_tab" gives the text of
                // R.string.history_tab in the current locale; a missing title looks up the name
                // INVALID_FIELD.
                String title = context.getString(context.getResources().getIdentifier(page.optString("title", "INVALID_FIELD"), "string", context.getPackageName()));
                historyMainFragment.setTitle(title);
                historyMainFragment.setSwarmSocketListener(swarmSocketListener);
                historyMainFragment.setHistoryDetailJson(page.optJSONArray("history_detail"));

                fragmentList.add(historyMainFragment);
            } else if ("history_casino_tab".equalsIgnoreCase(type)) {
                historyCasinoFragment = HistoryCasinoFragment.newInstance();
                String title = context.getString(context.getResources().getIdentifier(page.optString("title", "INVALID_FIELD"), "string", context.getPackageName()));
                historyCasinoFragment.setTitle(title);
                historyCasinoFragment.setSwarmSocketListener(swarmSocketListener);
                historyCasinoFragment.setHistoryDetailJson(page.optJSONArray("history_detail"));

                fragmentList.add(historyCasinoFragment);
            }
        }

        // set pages to view pager
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
        // The adapter keeps the order of fragmentList, so tab i shows fragment i.
        viewPager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it must come after setAdapter.
        // The loop below then overwrites each tab's text.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's text is set from the stored title of the fragment at the same position.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof HistoryMainFragment) {
                tabLayout.getTabAt(i).setText(((HistoryMainFragment) fragmentList.get(i)).getTitle());
            } else if (fragmentList.get(i) instanceof HistoryCasinoFragment) {
                tabLayout.getTabAt(i).setText(((HistoryCasinoFragment) fragmentList.get(i)).getTitle());
            }
        }

        return this;
    }

    /**
     * Gives the same start and end range to each fragment that was built and asks it to refresh. A
     * fragment that was never created is skipped.
     */
    public void openSelectedHistory(Calendar startCalendar, Calendar endCalendar) {
        if (historyMainFragment != null) {
            historyMainFragment.setCalendar(startCalendar, endCalendar);
            historyMainFragment.invalidateDate();
        }
        if (historyCasinoFragment != null) {
            historyCasinoFragment.setCalendar(startCalendar, endCalendar);
            historyCasinoFragment.invalidateDate();
        }
    }
}
