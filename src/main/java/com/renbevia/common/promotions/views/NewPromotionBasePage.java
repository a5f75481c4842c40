/*
 * Builds a tabbed promotions screen inside the activity's main container. Each promotion model
 * gets one NewPromotionsMainFragment in the ViewPager, and the TabLayout bound to that pager gets
 * a custom tab per page with a remote icon and a capitalised title. The Context passed in must be
 * an Activity and a FragmentActivity whose layout holds the main container, tab layout and pager
 * ids. Tab colours are set once for the starting state, then kept in step by a selection listener.
 * With fewer than two pages the tab strip is hidden.
 */
package com.renbevia.common.promotions.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.promotions.fragment.NewPromotionsMainFragment;
import com.renbevia.common.promotions.models.NewPromotionsModel;
import com.renbevia.common.utils.ConfigUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewPromotionBasePage {
    private List<NewPromotionsModel> promotionModelList;

    public NewPromotionBasePage(List<NewPromotionsModel> promotionModelList) {
        this.promotionModelList = promotionModelList;
    }

    /**
     * Returns this so calls can be chained. With a null or empty list and a BaseActivity context,
     * it only stops that activity's loader and leaves the pager untouched.
     */
    public NewPromotionBasePage buildPage(final Context context) {
        LinearLayout llMainContainer = (LinearLayout) ((Activity) context).findViewById(R.id.main_container);
        TabLayout tabLayout = llMainContainer.findViewById(R.id.tabLayout);
        final ViewPager viewPager = llMainContainer.findViewById(R.id.viewpager);

        if (promotionModelList == null || promotionModelList.isEmpty()) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).stopLoader();
                return this;
            }
        }
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < promotionModelList.size(); i++) {
            NewPromotionsMainFragment newPromotionsMainFragment = NewPromotionsMainFragment.newInstance();
            newPromotionsMainFragment.setPromotionsModel(promotionModelList.get(i));
            fragments.add(newPromotionsMainFragment);
        }
        // The adapter has to be set before setupWithViewPager, because that call creates one tab
        // per adapter page; getTabAt(i) in the loop below depends on those tabs existing.
        viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The TabLayout's first child is the strip that holds one view per tab, so child i is
            // the view of tab i. Its left margin is set to 16 in raw pixels, not converted from
            // dp.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vgTab.getLayoutParams();
            layoutParams.setMargins(16, 0, 0, 0);
            tab.setCustomView(R.layout.promotion_custom_tab_usercommon);
            final TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            // Glide fills this icon from a URL built from the configured base host, a path taken
            // from string resources and the model's src plus a png extension.
            final ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
            ((RequestBuilder) Glide.with(context)
                    .load("https://cms." + ConfigUtils.getInstance().getBaseHost() + ((Activity) context).getResources().getString(R.string.promotion_category_icons_path) + promotionModelList.get(i).getSrc() + ".png")
                    .centerCrop()).into(ivIcon);
            String title = promotionModelList.get(i).getTitle();
            // Only the first letter is upper-cased, so "bonus" shows as "Bonus". A null or empty
            // title shows as an empty string, so substring never runs on an empty value.
            tvTitle.setText(title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase() + title.substring(1));
            // Only tab 0 starts in the selected colour, matching the pager's first page. Later
            // changes come from the listener below.
            if (i == 0) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_promotion_tab_selected));
                ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_promotion_tab_selected));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_promotion_tab_unselected));
                ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_promotion_tab_unselected));
            }
        }
        // Recolours the custom views of the newly selected tab and the previously selected tab.
        // Reselecting the current tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_promotion_tab_selected));
                ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_promotion_tab_selected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_promotion_tab_unselected));
                ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_promotion_tab_unselected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With zero or one page, the tab strip is hidden and only the pager remains.
        if (fragments.size() < 2)
            llMainContainer.findViewById(R.id.tabLayout).setVisibility(View.GONE);
        return this;
    }
}
