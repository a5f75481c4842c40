/*
 * Builds the tabbed promotions screen from a PromotionModelList. One PromotionsMainFragment per
 * model goes into the ViewPager, and each tab bound to it gets a custom view. Glide loads that
 * view's icon from the model's image URL, and its title comes from the model's title or, failing
 * that, its name. The Context must be an Activity that is also a FragmentActivity and holds the
 * main container, tab layout and pager. Icons are tinted with a MULTIPLY filter, and a selection
 * listener swaps colours after the first tab is marked. A separate helper can fetch a tab icon
 * over HTTP on a background task and scale it.
 */
package com.renbevia.common.promotions.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.promotions.fragment.PromotionsMainFragment;
import com.renbevia.common.promotions.models.PromotionModelList;
import com.renbevia.common.promotions.models.PromotionsModel;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PromotionBasePage {
    private List<PromotionsModel> promotionModelList;

    /**
     * Keeps only the inner list. buildPage calls size() on it without a check, so the list must be
     * non-null by then.
     */
    public PromotionBasePage(PromotionModelList promotionModels) {
        this.promotionModelList = promotionModels.getPromotionsModelList();
    }

    public PromotionBasePage buildPage(final Context context) {
        Activity activity = (Activity) context;
        LinearLayout llMainContainer = activity.findViewById(R.id.main_container);
        final TabLayout tabLayout = llMainContainer.findViewById(R.id.tabLayout);
        final ViewPager viewPager = llMainContainer.findViewById(R.id.viewpager);

        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < promotionModelList.size(); i++) {
            PromotionsMainFragment promotionsMainFragment = PromotionsMainFragment.newInstance();
            promotionsMainFragment.setPromotionsModel(promotionModelList.get(i));
            fragments.add(promotionsMainFragment);
        }
        // The adapter must be in place before setupWithViewPager, since that call creates one tab
        // per page and getTabAt(i) below reads those tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Child 0 of the TabLayout is the strip of tab views, so child i belongs to tab i.
            // Each tab view gets a raw 16 pixel left margin.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vgTab.getLayoutParams();
            layoutParams.setMargins(16, 0, 0, 0);
            tab.setCustomView(R.layout.promotion_custom_tab_usercommon);
            final TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            final ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
            // Only tab 0 is coloured here. The other tabs keep the custom layout's own colours
            // until the listener first changes them.
            if(i == 0){
            	tvTitle.setTextColor(context.getResources().getColor(R.color.white_or_black));
               	ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_or_black), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
            // The icon load is skipped once the activity is finishing or destroyed, and Glide is
            // given the application context rather than the activity.
            if(!activity.isFinishing() && !activity.isDestroyed())
            	Glide.with(context.getApplicationContext()).load(promotionModelList.get(i).getImage()).into(ivIcon);
            String title = promotionModelList.get(i).getTitle();
            String name = promotionModelList.get(i).getName();
            // A title of two or more characters is used with its first letter upper-cased, so
            // "casino" becomes "Casino". A shorter or missing title falls back to a non-null name,
            // capitalised the same way. If neither applies, the text stays as the layout set it.
            if(title != null &&  !title.isEmpty() && title.length() > 1) {
            	tvTitle.setText(title.substring(0, 1).toUpperCase() + title.substring(1));
            }else if(name != null){
            	tvTitle.setText(promotionModelList.get(i).getName().substring(0, 1).toUpperCase() + promotionModelList.get(i).getName().substring(1));
            }
        }
        // A selected tab gets the white_or_black colour and an unselected one gets
        // white_or_black_60, with MULTIPLY tinting the icon in both cases.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
                tvTitle.setTextColor(context.getResources().getColor(R.color.white_or_black));
               	ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_or_black), android.graphics.PorterDuff.Mode.MULTIPLY);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
                tvTitle.setTextColor(context.getResources().getColor(R.color.white_or_black_60));
                ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_or_black_60), android.graphics.PorterDuff.Mode.MULTIPLY);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With zero or one page, the tab strip is hidden.
        if (fragments.size() < 2)
            llMainContainer.findViewById(R.id.tabLayout).setVisibility(View.GONE);
        return this;
    }

    /**
     * Downloads the image at url on an AsyncTask, scales it to 50 by 50 pixels on the worker
     * thread, and sets it as the tab icon in onPostExecute on the main thread.
     */
    private void setIcon(final TabLayout.Tab tab, final String url, final Context context) {
        // execute() is called with no arguments, so the URL comes from the captured parameter, not
        // from the strings varargs.
        AsyncTask<String, Integer, Drawable> task = new AsyncTask<String, Integer, Drawable>() {
            @Override
            protected Drawable doInBackground(String... strings) {
                Bitmap bitmap = null;
                try {
                    URL urlBitmap = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urlBitmap.openConnection();
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, 50, 50, true));
                } else {
                    // Without a bitmap, a drawable wrapping null is returned, so the tab still
                    // receives an icon value.
                    return new BitmapDrawable(bitmap);
                }
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                tab.setIcon(drawable);
            }
        };
        task.execute();
    }
}
