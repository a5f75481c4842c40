/*
 * Wraps a layout with a title, a subtitle, an amount EditText and a text button, and implements
 * the base class's setters and getters by reading and writing those four views. init inflates the
 * layout and finds the views, and every other method uses these fields, so they work only after
 * init has run.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.common.R;

/**
 * Every setter and getter uses a view that init looks up.
 */
public class EditTextWithButtonView extends BaseButtonWithEditTextView {
    private TextView txtTitle;
    private TextView txtSubtitle;
    private TextView txtBtn;
    private EditText editTextAmount;

    public EditTextWithButtonView(Context context) {
        super(context);
    }

    @Override
    void init() {
        // Inflates into this view, so the findViewById calls below search the inflated layout.
        inflate(getContext(), R.layout.edit_text_with_btn_view_usercommon, this);
        txtTitle = findViewById(R.id.txt_title);
        txtSubtitle = findViewById(R.id.txt_subtitle);
        txtBtn = findViewById(R.id.btn_for_edit_text);
        editTextAmount = findViewById(R.id.txt_amount);
    }

    @Override
    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    @Override
    public void setSubTitle(String subtitle) {
        txtSubtitle.setText(subtitle);
    }

    @Override
    public void setBtnText(String btnText) {
        txtBtn.setText(btnText);
    }

    @Override
    public String getTitleValue() {
        return txtTitle.getText().toString();
    }

    @Override
    public void setTextButtonClickListener(View.OnClickListener buttonListener) {
        txtBtn.setOnClickListener(buttonListener);
    }

    @Override
    public String getEditTextAmountValue() {
        return editTextAmount.getText().toString();
    }

    @Override
    public void setEditTextAmount(String text) {
        editTextAmount.setText(text);
    }

    @Override
    public void setHint(String value) {
        editTextAmount.setHint(value);
    }

    /**
     * Stretches the button to its parent's full width and lets its height wrap its content.
     */
    @Override
    public void setButtonMaxWidth() {
        ViewGroup.LayoutParams params = txtBtn.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        txtBtn.setLayoutParams(params);
    }

    @Override
    public void setButtonColor(int colorId) {
        // The argument goes straight to setBackgroundColor, which takes a color value.
        txtBtn.setBackgroundColor(colorId);
    }

    @Override
    public void setButtonBackgroundDrawable(Drawable drawable) {
        txtBtn.setBackground(drawable);
    }

    /**
     * Returns the title TextView itself, so callers can change it directly.
     */
    @Override
    public TextView getTxtTitle() {
        return txtTitle;
    }
}
