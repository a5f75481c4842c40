/*
 * Builds the bonuses screen from a page JSON object. It reads the "pages" array and turns each
 * entry it recognises into a tab fragment. The fragments go to a ViewPager, and a TabLayout
 * mirrors the pager's pages. An entry of type bonuses_available_tab always yields a tab, while
 * bonuses_free_spin_tab yields one only when the partner config marks free spins as claimable; any
 * other type yields none. The container, tab bar and pager are looked up in the hosting activity's
 * current layout, so that layout must already be set, and the context must be a FragmentActivity.
 */
package com.renbevia.common.bonuses.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.bonuses.fragments.AvailableBonusesFragment;
import com.renbevia.common.bonuses.fragments.FreeSpinFragment;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.views.BasePage;
import com.renbevia.common.utils.ConfigUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BonusesMainPage extends BasePage {

    public BonusesMainPage(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public BonusesMainPage buildPage(Context context, JSONObject pageJson) {

        // The context is cast to Activity here and to FragmentActivity further down, so passing a
        // context that is not an activity throws ClassCastException.
        Activity activity = (Activity) context;
        LinearLayout mainContainer = activity.findViewById(R.id.main_container);
        TabLayout tabLayout = mainContainer.findViewById(R.id.tabLayout);
        ViewPager viewPager = mainContainer.findViewById(R.id.viewpager);

        // getJSONArray throws when "pages" is missing or is not an array; the exception is only
        // printed, and subPages stays null.
        JSONArray subPages = null;
        try {
            subPages = pageJson.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //invalid pages json
        if (subPages == null) {
            // Null tells the caller the page could not be built; no tabs or adapter are set up in
            // that case.
            return null;
        }

        //creating sub pages from json
        List<Fragment> fragmentList = new ArrayList<>();
        // The fragment list can end up shorter than the array, because skipped or unrecognised
        // entries add nothing.
        for (int i = 0; i < subPages.length(); i++) {
            JSONObject fragmentJson = null;
            try {
                fragmentJson = subPages.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An element that is not a JSON object is skipped on its own instead of abandoning the
            // whole page.
            if (fragmentJson == null) {
                continue;
            }

            Fragment fragment = null;

            // optString returns an empty string for a missing "type", so such entries match no
            // branch, and the comparison ignores case, so "BONUSES_AVAILABLE_TAB" also matches.
            if ("bonuses_available_tab".equalsIgnoreCase(fragmentJson.optString("type"))) {
                AvailableBonusesFragment bonusesFragment = AvailableBonusesFragment.newInstance();
                bonusesFragment.setTitle(fragmentJson.optString("title"));
                fragment = bonusesFragment;

                fragmentList.add(fragment);
            } else if ("bonuses_free_spin_tab".equalsIgnoreCase(fragmentJson.optString("type")) &&
                    ConfigUtils.getInstance().getPartnerConfig().get("data").getAsJsonObject().getAsJsonArray("partner").get(0).getAsJsonObject().get("is_freespin_claimable") != null &&
                    ConfigUtils.getInstance().getPartnerConfig().get("data").getAsJsonObject().getAsJsonArray("partner").get(0).getAsJsonObject().get("is_freespin_claimable").getAsBoolean()) {

                // This branch is reached only when the type matches and the first "partner"
                // entry's is_freespin_claimable key exists and is true. Because && short-circuits,
                // the config lookup runs only for free-spin entries, and the null check stops
                // getAsBoolean from being called on a missing key.
                FreeSpinFragment freeSpinFragment = new FreeSpinFragment();
                freeSpinFragment.setTitle(fragmentJson.optString("title"));
                fragment = freeSpinFragment;

                fragmentList.add(fragment);

            } else if ("bonuses_used_tab".equalsIgnoreCase(fragmentJson.optString("type"))) {
                // the used bonuses tab is not shown
            }
        }

        //creating adapter and assigning
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);

        // The adapter is set before setupWithViewPager so that the TabLayout builds its tabs from
        // the adapter's pages, one tab per fragment and in list order.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Tab i belongs to fragment i, so each label is picked by fragment class from string
        // resources and replaces whatever text the tab received during setup.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof AvailableBonusesFragment) {
                tabLayout.getTabAt(i).setText(context.getResources().getString(R.string.available));
            } else if (fragmentList.get(i) instanceof FreeSpinFragment) {
                tabLayout.getTabAt(i).setText(context.getResources().getString(R.string.free_spins));
            }
        }

        // With zero or one tab the toolbar_lay view is hidden. For example, a page whose only
        // usable entry is the available tab shows no tab bar.
        if (fragmentList.size() < 2) {
            mainContainer.findViewById(R.id.toolbar_lay).setVisibility(View.GONE);
        }

        return this;
    }
}
