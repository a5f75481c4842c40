/*
 * A read-only view that inflates its own layout and shows an amount next to a currency label; both
 * are set and read back as plain strings, with no formatting or parsing.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbevia.common.R;

public class WalletFieldView extends BaseView {

    private  TextView    txtAmount;
    private  TextView    txtCurrency;

    public WalletFieldView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Must run from the constructor before any setter is used, since the setters and getters
     * dereference the text views it looks up.
     */
    private void init() {
        inflate(getContext(), R.layout.wallet_field_view_usercommon, this);
        txtAmount = findViewById(R.id.txt_amount);
        txtCurrency = findViewById(R.id.txt_currency);

    }

    public void setAmount(String amount) {
        this.txtAmount.setText(amount);
    }

    public String getAmountText() {
      return txtAmount.getText().toString();
    }

    public void setCurrency(String currency) {
        this.txtCurrency.setText(currency);
    }

    public String getCurrencyText() {
        return txtCurrency.getText().toString();
    }
}
