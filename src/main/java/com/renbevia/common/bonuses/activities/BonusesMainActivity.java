/*
 * Hosts the bonus tabs in a ViewPager and builds a BonusesMainPresenter with this activity passed
 * as all four listeners. When the intent carries tab_name, the first fragment whose class name
 * contains it becomes the current page. The system UI is hidden before the layout is set, whenever
 * the window regains focus and whenever systemHide is called. The error, view-created, validity,
 * page-change and item-click callbacks have empty bodies.
 */
package com.renbevia.common.bonuses.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.bonuses.presenters.BonusesMainPresenter;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;

import java.util.List;
import java.util.Locale;

public class BonusesMainActivity extends BaseBonusesActivity implements OnViewChangeListener, SystemHideListener, PageValidListener, OnItemClickListener {

    ViewPager viewPager;
    String tabName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tab_name is optional. Without it, tabName stays null and the pager keeps its default
        // page.
        if (getIntent().hasExtra("tab_name")) {
            tabName = getIntent().getStringExtra("tab_name");
        }
        hideSystemUI();
        setContentView(R.layout.activity_main_bonuses_usercommon);
        TextView pageTitleTextView = findViewById(R.id.page_title);
        LinearLayout linearLayout = findViewById(R.id.main_container);
        viewPager = linearLayout.findViewById(R.id.viewpager);

        pageTitleTextView.setText(getString(R.string.bonuses));
        findViewById(R.id.back_button).setOnClickListener(view ->  onBackPressed());
        // Created before the tab lookup below, which reads the pager's adapter.
        presenter = new BonusesMainPresenter(this, this, this, this);
        if (tabName != null) {
            // A null adapter, or one of another type, fails this check, so no tab is selected.
            if (viewPager.getAdapter() instanceof FragmentPagerAdapter) {
                List<Fragment> fragments = ((FragmentPagerAdapter) viewPager.getAdapter()).getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    String name = fragments.get(i).getClass().getSimpleName();
                    // Matching is a case-insensitive substring test on each fragment's simple
                    // class name, and the first match wins. For example, tab_name "History"
                    // matches a class named FooHistoryFragment. Locale.ROOT keeps the lowercasing
                    // independent of the device's language rules.
                    if (name.toLowerCase(Locale.ROOT).contains(tabName.toLowerCase(Locale.ROOT))) {
                        // The page is changed only if it is not already the current one.
                        if (viewPager.getCurrentItem() != i) {
                            viewPager.setCurrentItem(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onViewCreated(boolean isCreated) {

    }

    @Override
    public void systemHide() {
        hideSystemUI();
    }

    @Override
    public void isPageValid(boolean isValid) {

    }

    @Override
    public void onPageChangeListener(int position, String titleKey, boolean showBackIcon, boolean showWalletLayout) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void onItemClick(String title) {

    }
}
