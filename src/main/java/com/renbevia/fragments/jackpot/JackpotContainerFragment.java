/*
 * Reads the subscribed jackpots from JackpotManager and builds one unselected tab per jackpot. It
 * then selects the starting tab, whose listener loads that jackpot's pools into the adapter. The
 * index field starts as the requested tab and afterwards tracks the current one; live updates and
 * pool clicks both use it to pick the jackpot. containerType decides whether the screen hides the
 * host bars and shows a back button, and which container the pool details open in. The fragment
 * registers for jackpot updates when its view is built and unregisters on detach.
 */
package com.renbevia.fragments.jackpot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.jackpot.adapters.JackpotsRecyclerViewAdapter;
import com.renbevia.fragments.jackpot.enums.JackpotContainerType;
import com.renbevia.fragments.jackpot.fragments.JackpotSubDetailsFragment;
import com.renbevia.fragments.jackpot.listener.OnSubJackpotListener;
import com.renbevia.fragments.jackpot.manager.JackpotManager;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.models.jackpot.PoolList;
import com.renbevia.models.jackpot.SubscribeJackpotResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Subscribed jackpots, one tab each, with the pools of the selected jackpot;
 * a pool opens its winners details.
 */
public final class JackpotContainerFragment extends CasinoBaseFragment implements OnSubJackpotListener,
        CasinoBaseFragment.OnJackpotUpdateListener {

    private ImageView ivBack;
    private TabLayout jackpotTabLayout;
    private RecyclerView jackpotsRv;
    private JackpotsRecyclerViewAdapter adapter;
    private List<SubscribeJackpotResponse> jackpots;

    /**
     * The starting tab asked for by the caller; after drawJackpots it holds the selected tab's
     * position.
     */
    private int index;
    /**
     * Compared with JackpotContainerType.CASINO and WEB_VIEW to choose the menu handling, the back
     * button and the details container.
     */
    private int containerType;
    private OnFragmentDetachListener onFragmentDetachListener;

    public static JackpotContainerFragment newInstance(int index, int containerType,
                                                       OnFragmentDetachListener onFragmentDetachListener) {
        JackpotContainerFragment fragment = new JackpotContainerFragment();
        fragment.index = index;
        fragment.containerType = containerType;
        fragment.onFragmentDetachListener = onFragmentDetachListener;
        return fragment;
    }

    /**
     * Overload that starts on the first jackpot.
     */
    public static JackpotContainerFragment newInstance(int containerType,
                                                       OnFragmentDetachListener onFragmentDetachListener) {
        return newInstance(0, containerType, onFragmentDetachListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the casino container clears the host menu; other containers leave it as it is.
        if (containerType == JackpotContainerType.CASINO) {
            setHasOptionsMenu(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jackpot_container, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        jackpotTabLayout = view.findViewById(R.id.jackpot_tab_layout);
        jackpotsRv = view.findViewById(R.id.jackpots_rv);
        // In the casino container the screen hides the host bars and owns the back button; in any
        // other container the back button is hidden.
        if (containerType == JackpotContainerType.CASINO) {
            hideActionBar();
            hideViewPager(true);
            ivBack.setOnClickListener(v -> goBack());
        } else {
            ivBack.setVisibility(View.GONE);
        }
        jackpotsRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
        drawJackpots();
        // Registered after drawJackpots, so the adapter already exists, or stays null for an empty
        // list, before any update is handled.
        setOnJackpotUpdateListener(this);
        return view;
    }

    private void drawJackpots() {
        jackpots = JackpotManager.getAsList();
        // With no jackpots there are no tabs and adapter stays null, which onJackpotUpdated checks
        // for.
        if (jackpots.isEmpty()) {
            return;
        }
        // Clamps the requested index into the list. For example, index 5 with 3 jackpots gives 2,
        // and a negative index gives 0.
        int selected = Math.max(0, Math.min(index, jackpots.size() - 1));
        for (SubscribeJackpotResponse jackpot : jackpots) {
            // Added with setSelected false, so no tab is selected before the adapter and the
            // listener exist.
            jackpotTabLayout.addTab(jackpotTabLayout.newTab().setText(jackpot.getName()), false);
        }
        adapter = new JackpotsRecyclerViewAdapter(this, jackpots.get(selected));
        jackpotsRv.setAdapter(adapter);
        jackpotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index = tab.getPosition();
                adapter.updatePoolList(jackpots.get(index));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting the tab fires onTabSelected, which sets index to the clamped position and
        // loads that jackpot's pools.
        TabLayout.Tab tab = jackpotTabLayout.getTabAt(selected);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onJackpotUpdated() {
        // A detached fragment has no activity and the update is skipped; otherwise the work is
        // posted to the UI thread because it touches the adapter.
        if (getBetActivity() == null) {
            return;
        }
        getBetActivity().runOnUiThread(() -> {
            // State is checked again inside the posted block because the fragment can change
            // between posting and running.
            if (!isAdded() || adapter == null || index >= jackpots.size()) {
                return;
            }
            SubscribeJackpotResponse jackpot =
                    JackpotManager.getSubscribedJackpotResponse(jackpots.get(index).getId());
            if (jackpot != null) {
                jackpots.set(index, jackpot);
                adapter.updatePoolList(jackpot);
            }
        });
    }

    @Override
    public void onSubJackpotClicked(PoolList poolList) {
        // Details open in the web view container when this list sits in a web view, and full
        // screen otherwise.
        int container = containerType == JackpotContainerType.WEB_VIEW
                ? R.id.web_view_container : R.id.full_screen_container;
        // The currency comes from the selected jackpot, not from the pool.
        addFragment(JackpotSubDetailsFragment.newInstance(poolList, jackpots.get(index).getCurrency()),
                container, JackpotSubDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters so that no further updates reach this detached fragment.
        setOnJackpotUpdateListener(null);
        if (!isNull(onFragmentDetachListener)) {
            // Uses this class's simple name as the detach id.
            onFragmentDetachListener.onFragmentDetached(getClass().getSimpleName());
        }
    }
}
