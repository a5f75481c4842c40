/*
 * Lists the bet shops available for withdrawal, grouped by city, and withdraws an entered amount
 * at the shop the user picks. onCreate asks WithdrawBranchesPresenter for the shops, and its reply
 * fills the list on the main thread. Picking a shop opens a dialog where the amount is checked
 * before the presenter is asked to withdraw. The presenter's success or failure reply then closes
 * the dialog and shows a toast.
 */
package com.renbevia.common.cashier.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.BranchesAdapter;
import com.renbevia.common.cashier.interfaces.OnBetShopClickListener;
import com.renbevia.common.cashier.interfaces.WithdrawFromBranchesListener;
import com.renbevia.common.cashier.model.BetShop;
import com.renbevia.common.cashier.model.CityItem;
import com.renbevia.common.cashier.presenters.WithdrawBranchesPresenter;
import com.renbevia.common.utils.ConfigUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class WithdrawFromBranchesActivity extends BaseCashierActivity implements OnBetShopClickListener, WithdrawFromBranchesListener {

    private WithdrawBranchesPresenter withdrawBranchesPresenter;
    private BranchesAdapter branchesAdapter;
    private RecyclerView branchesRecyclerView;
    private String message;
    private Dialog withdrawDialog;
    private TextView noBranchesTextView,txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_from_branches_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getResources().getString(R.string.withdraw_from_branches));
        branchesRecyclerView = findViewById(R.id.bet_shops_recycler_view);
        txtInfo = findViewById(R.id.info_withdrow_from_branches);

        // optBoolean gives false when the key is missing, so the info text stays hidden unless the
        // config turns it on.
        if (ConfigUtils.getInstance().getMainJson().optBoolean("infoTextWthdrawFromBranches")) {
            txtInfo.setVisibility(View.VISIBLE);
        } else {
            txtInfo.setVisibility(View.GONE);
        }

        withdrawBranchesPresenter = new WithdrawBranchesPresenter(this);
        // The listener is set before the request is made, so the reply can reach this activity.
        withdrawBranchesPresenter.setWithdrawFromBranchesListener(this);
        withdrawBranchesPresenter.getAvailableBetShops();
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    private void initRecyclerView(List<CityItem> cityItemList) {
        // A null or empty list leaves the recycler view without an adapter, so no rows appear and
        // no shop can be picked.
        if (cityItemList != null && cityItemList.size() > 0) {
            branchesAdapter = new BranchesAdapter(this, cityItemList);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(WithdrawFromBranchesActivity.this);
            branchesRecyclerView.setLayoutManager(layoutManager);
            branchesAdapter.setBetShopClickListener(this);
            branchesRecyclerView.setAdapter(branchesAdapter);
        }
    }

    @Override
    public void makeSelection(BetShop betShop, int groupPosition, int childPosition) {
        // Each selection builds a new dialog and keeps it in withdrawDialog so the presenter's
        // reply can close it.
        if (betShop != null) {
            withdrawDialog = new Dialog(WithdrawFromBranchesActivity.this);
            withdrawDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog closes only through its buttons or a presenter reply, not through the
            // back key or an outside touch.
            withdrawDialog.setCancelable(false);
            withdrawDialog.setContentView(R.layout.withdraw_dialog_layout_usercommon);

            EditText withdrawAmount = withdrawDialog.findViewById(R.id.withdraw_amount);
            TextInputLayout withdarwAmountTil = withdrawDialog.findViewById(R.id.withdraw_amount_input_layout);
            Button cancel = withdrawDialog.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(view -> {
                withdrawDialog.dismiss();
                branchesAdapter.notifyChildChanged(groupPosition, childPosition);
            });
            Button withdraw = withdrawDialog.findViewById(R.id.withdraw_btn);
            withdraw.setOnClickListener(view -> {
                // The row is redrawn before validation, so it refreshes even when the amount is
                // rejected.
                branchesAdapter.notifyChildChanged(groupPosition, childPosition);

                float amount;
                try {
                    amount = Float.parseFloat(withdrawAmount.getText().toString());
                } catch (NumberFormatException e) { // empty, or not a number such as a lone "."
                    amount = 0.0f;
                }
                // Zero and unparseable input both show the error and keep the dialog open; for
                // example, "12.5" sends 12.5f to the presenter, while "0" or "" sets the error.
                if (amount == 0.0f) {
                    withdarwAmountTil.setError(getResources().getString(R.string.fill_amount));
                } else {
                    // The dialog stays open while the request runs; withdrawSuccess or
                    // withdrawFail closes it.
                    withdrawBranchesPresenter.withdrawFromBranch(betShop, amount);
                }
            });

            withdrawDialog.show();
        } else {
            Toast.makeText(this, "Please select betShop address for makeing withdraw", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void setBetShopsResponse(List<CityItem> cityItemList) {
        // Posted to the main thread because the adapter and recycler view must be changed there.
        runOnUiThread(() -> initRecyclerView(cityItemList));
    }

    @Override
    public void withdrawSuccess() {
        runOnUiThread(() -> {
            // The toast is inside this check, so nothing is shown unless a dialog was opened.
            if (withdrawDialog != null) {
                withdrawDialog.dismiss();
                Toast.makeText(this, "Withdraw Success ", Toast.LENGTH_LONG).show();
            }

        });


    }

    @Override
    public void withdrawFail(String message) {
        this.message = message;
        runOnUiThread(() -> {
            if (withdrawDialog != null) {
                withdrawDialog.dismiss();
                // The failure toast joins the localized withdraw_fail text and the presenter's
                // message with a space.
                Toast.makeText(this, getString(R.string.withdraw_fail) + " " + message, Toast.LENGTH_LONG).show();
            }

        });

    }
}
