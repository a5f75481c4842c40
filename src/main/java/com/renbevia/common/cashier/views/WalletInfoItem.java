/*
 * A row view that inflates a layout with title, amount and currency labels. Its setters write
 * straight into those labels, and only the title can be read back. init runs in the constructor,
 * so the setters work right after the view is created.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.views.BaseView;

public class WalletInfoItem extends BaseView {

    private TextView txtTitle;
    private TextView txtAmount;
    private TextView txtCurrency;

    public WalletInfoItem(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.wallet_info_item_usercommon, this);

        txtTitle = findViewById(R.id.txt_title);
        txtAmount = findViewById(R.id.txt_amount);
        txtCurrency = findViewById(R.id.txt_currency);
    }

    public void setAmount(String amount) {
        this.txtAmount.setText(amount);
    }

    public String getTitle() {
        return txtTitle.getText().toString();
    }

    public void setTitle(String title) {
        this.txtTitle.setText(title);
    }

    public void setTxtCurrency(String currency) {
        this.txtCurrency.setText(currency);
    }
}
