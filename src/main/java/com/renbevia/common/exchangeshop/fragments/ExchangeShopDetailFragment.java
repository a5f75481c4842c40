/*
 * Shows one exchange-shop product, passed in as a Serializable argument, and orders it through the
 * presenter by its id. The price is shown with the points suffix, and only the first image is
 * loaded, with Glide. The presenter's answer arrives in onResponse and is moved onto the UI
 * thread; 0 means the order succeeded.
 */
package com.renbevia.common.exchangeshop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.dataclass.Products;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopListener;
import com.renbevia.common.exchangeshop.presenter.ExchangeShopPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.bumptech.glide.Glide;

/** A product of the exchange shop, bought for points with {@code create_shop_order}. */
public class ExchangeShopDetailFragment extends BetCoBaseFragment implements ExchangeShopListener {

    /**
     * Bundle key under which newInstance stores the product and onViewCreated reads it back.
     */
    private static final String PRODUCTS = "Products";

    public static ExchangeShopDetailFragment newInstance(Products products) {
        ExchangeShopDetailFragment fragment = new ExchangeShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCTS, products);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_shop_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment has no arguments, so the fragment must be
        // created through newInstance.
        Products products = (Products) requireArguments().getSerializable(PRODUCTS);
        ((TextView) view.findViewById(R.id.exchange_shop_title)).setText(products.getName());
        ((TextView) view.findViewById(R.id.exchange_shop_point)).setText(products.getPrice() + " " + getString(R.string.pts));
        TextView description = view.findViewById(R.id.exchange_shop_description);
        description.setText(products.getDescription());
        description.setVisibility(View.VISIBLE);
        // Only the first image is loaded, centre-cropped. With no images, the image view keeps
        // whatever the layout gives it.
        if (!products.getImages().isEmpty()) {
            Glide.with(this).load(products.getImages().get(0)).centerCrop().into((ImageView) view.findViewById(R.id.exchange_shop_img));
        }
        // The presenter is held only by the click listener's lambda, which sends the product id on
        // each tap.
        ExchangeShopPresenter presenter = new ExchangeShopPresenter(this);
        view.findViewById(R.id.exchange_shop_get).setOnClickListener(v -> presenter.exchangeShop(products.getId()));
    }

    @Override
    public void onResponse(int result) {
        // Returns when the fragment has no activity, because runOnUiThread and getString both need
        // it to be attached.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Result 0 shows the order confirmation, and any other code shows the failure dialog;
            // neither path changes the screen's state.
            if (result == 0) {
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.successful_key), getString(R.string.shop_order_success), null, null);
            } else {
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.error), getString(R.string.shop_order_failed), null, null);
            }
        });
    }
}
