/*
 * Displays the cashier menu as a vertical RecyclerView. The menu items are chosen by a
 * CashierPresenter, which passes them back through the ICashierView method
 * drawCashierMenuItemsAdapter. onCreateView creates the presenter, finds the list view and then
 * asks the presenter to draw. onViewCreated sets the layout manager afterwards.
 */
package com.renbevia.common.cashier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.CashierRecyclerAdapter;
import com.renbevia.common.cashier.interfaces.ICashierView;
import com.renbevia.common.cashier.model.CashierMenuItem;
import com.renbevia.common.cashier.presenters.CashierPresenter;

import java.util.List;

public class CashierFragment extends Fragment implements ICashierView {
    private static final String BACKGROUND = "background";
    private CashierPresenter presenter;
    private RecyclerView cashierManuRv;

    public CashierFragment() {
    }

    /**
     * Stores the flag in the arguments Bundle under "background", which Android keeps when it
     * recreates the fragment.
     */
    public static CashierFragment newInstance(boolean background) {
        CashierFragment fragment = new CashierFragment();
        Bundle args = new Bundle();
        args.putBoolean(BACKGROUND, background);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The presenter is created once per fragment instance and kept when the view is recreated.
        if (presenter == null) {
            presenter = new CashierPresenter(this);
        }

        View view = inflater.inflate(R.layout.fragment_cashier_usercommon, container, false);
        initFindViews(view);
        // initFindViews must run first, because the presenter's callback writes its adapter into
        // cashierManuRv.
        presenter.drawCashierMenuItems();

        return view;
    }

    private void initFindViews(View view) {
        cashierManuRv = view.findViewById(R.id.cashier_menu_rv);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cashierManuRv.setHasFixedSize(false);
        cashierManuRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void drawCashierMenuItemsAdapter(List<CashierMenuItem> list) {
        // Each call builds a new adapter and replaces the previous one in the list.
        CashierRecyclerAdapter adapter = new CashierRecyclerAdapter(getContext(), list);
        cashierManuRv.setAdapter(adapter);
    }
}
