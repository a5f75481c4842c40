/*
 * Concrete button-plus-amount view. init inflates its layout and keeps the button text view and
 * the amount field, and the overrides pass text, hint, click and background calls straight to
 * them.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.common.R;

public class ButtonWithEditTextView extends BaseButtonWithEditTextView {
    /**
     * Assigned in init during the superclass constructor, so these declarations must stay without
     * initializers.
     */
    private EditText editTextAmount;
    private TextView txtBtn;

    public ButtonWithEditTextView(Context context) {
        super(context);
    }

    @Override
    void init() {
        inflate(getContext(), R.layout.btn_with_edit_text_view_usercommon, this);
        txtBtn = findViewById(R.id.btn_for_edit_text);
        editTextAmount = findViewById(R.id.txt_amount);
    }

    @Override
    public void setBtnText(String text) {
        txtBtn.setText(text);
    }

    @Override
    public void setTextButtonClickListener(OnClickListener onClickListener) {
        txtBtn.setOnClickListener(onClickListener);
    }

    @Override
    public String getEditTextAmountValue() {
        // Returns the raw text, possibly empty; no parsing or validation happens here.
        return editTextAmount.getText().toString();
    }

    @Override
    public void setHint(String hint) {
        editTextAmount.setHint(hint);
    }

    @Override
    public void setButtonColor(int color) {
        // The color and the drawable both replace the button background, so whichever call comes
        // later wins.
        txtBtn.setBackgroundColor(color);
    }

    @Override
    public void setButtonBackgroundDrawable(Drawable background) {
        txtBtn.setBackground(background);
    }

    @Override
    public TextView getTxtTitle() {
        // Returns null, so callers must check before using the title.
        return null;
    }
}
