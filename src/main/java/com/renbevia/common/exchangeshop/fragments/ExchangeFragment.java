/*
 * Shows the user's loyalty points and sends the amount the user types to the presenter for
 * exchange. The presenter answers through onResponse, where 0 means success. The answer is moved
 * onto the UI thread before any dialog is shown.
 */
package com.renbevia.common.exchangeshop.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopListener;
import com.renbevia.common.exchangeshop.presenter.ExchangeShopPresenter;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;
import com.google.gson.JsonElement;

/** Exchanges loyalty points for bonus money ({@code bonus_exchange_points}). */
public class ExchangeFragment extends BetCoBaseFragment implements ExchangeShopListener {

    private ExchangeShopPresenter presenter;
    private EditText pointsEditText;

    public static ExchangeFragment newInstance() {
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ExchangeShopPresenter(this);
        // Reads loyalty_point from the cached user JSON. A missing or JSON-null value leaves the
        // text the layout already shows.
        JsonElement points = UserInformation.getInstance().getUserInformationJson().get("loyalty_point");
        if (points != null && !points.isJsonNull()) {
            ((TextView) view.findViewById(R.id.exchange_points_available)).setText(points.getAsString());
        }
        pointsEditText = view.findViewById(R.id.exchange_points_amount);
        view.findViewById(R.id.exchange_points_btn).setOnClickListener(v -> {
            String amount = pointsEditText.getText().toString();
            // Only emptiness is checked here; the text goes to the presenter exactly as typed.
            if (TextUtils.isEmpty(amount)) {
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.error), getString(R.string.fill_amount), null, null);
            } else {
                presenter.exchangePoint(amount);
            }
        });
    }

    @Override
    public void onResponse(int result) {
        // Returns when the fragment has no activity, because both runOnUiThread and getString need
        // it to be attached.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Result 0 clears the amount field and shows the success dialog. Any other code keeps
            // the typed amount and shows the failure dialog.
            if (result == 0) {
                pointsEditText.setText("");
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.successful_key), getString(R.string.exchange_success), null, null);
            } else {
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.error), getString(R.string.exchange_failed), null, null);
            }
        });
    }
}
