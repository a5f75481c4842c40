/*
 * Shows exchange-shop products in a two-column grid and opens a detail screen for the tapped
 * product. onViewCreated builds the adapter with this fragment as its click listener, then asks a
 * presenter for the list by site id and user country. The presenter then calls onResponse to fill
 * the adapter or onEmpty to reveal the empty view. The adapter must exist before the request goes
 * out, because onResponse writes to it.
 */
package com.renbevia.common.exchangeshop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.activities.ExchangeShopDetailActivity;
import com.renbevia.common.exchangeshop.adapters.ExchangeShopAdapter;
import com.renbevia.common.exchangeshop.dataclass.ExchangeShopItem;
import com.renbevia.common.exchangeshop.dataclass.Products;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopResponceListListener;
import com.renbevia.common.exchangeshop.interfaces.OnExchangeClickListener;
import com.renbevia.common.exchangeshop.presenter.ExchangeShopPresenter;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;

/** The products of the exchange shop (CMS {@code productapi/get}); a product opens its details. */
public class ExchangeShopFragmentList extends BetCoBaseFragment implements ExchangeShopResponceListListener, OnExchangeClickListener {

    /**
     * Argument key under which newInstance stores the background flag.
     */
    private static final String BACKGROUND = "background";
    private ExchangeShopAdapter adapter;
    private View emptyView;

    /**
     * Puts the flag into the arguments bundle, so it survives the system recreating the fragment.
     */
    public static ExchangeShopFragmentList newInstance(boolean isBackground) {
        ExchangeShopFragmentList fragment = new ExchangeShopFragmentList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BACKGROUND, isBackground);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_shop_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.exchange_shop_empty);
        RecyclerView recyclerView = view.findViewById(R.id.exchange_shop_recycler);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ExchangeShopAdapter(this);
        recyclerView.setAdapter(adapter);
        // Sent only after the adapter is attached; the site id is passed as a string.
        new ExchangeShopPresenter(getSwarmLocale(), this)
                .getExchangeShopList(String.valueOf(ConfigurationUtils.getInstance().getSiteId()),
                        UserInformation.getInstance().getCountryCode());
    }

    @Override
    public void onResponse(ExchangeShopItem exchangeShopItem) {
        // Hands the answer's products to the adapter.
        adapter.initList(exchangeShopItem.getProducts());
    }

    @Override
    public void onEmpty() {
        // The empty view is only ever shown here; nothing in this class hides it again.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(Products products) {
        // putExtra accepts only Parcelable or Serializable values, so Products must be one of
        // them; the detail screen reads it under the key "Products".
        startActivity(new Intent(getActivity(), ExchangeShopDetailActivity.class).putExtra("Products", products));
    }
}
