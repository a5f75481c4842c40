/*
 * A two-label toggle view. Tapping the switch image swaps the texts of the two labels and flips
 * isFirstSelected. The layout is inflated inside the constructor, so the title setters can be
 * called right after creation.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.views.BaseView;

public class SwitchView extends BaseView {

    private TextView txtTitle1;
    private TextView txtTitle2;
    private boolean isFirstSelected = true;

    public SwitchView(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.switch_view_usercommon, this);

        txtTitle1 = findViewById(R.id.txt_title_1);
        txtTitle2 = findViewById(R.id.txt_title_2);

        View imgSwitch = findViewById(R.id.img_switch);
        // Each tap swaps both texts and inverts the flag, so two taps restore the original texts
        // and set the flag back to true.
        imgSwitch.setOnClickListener(v -> {
            String tmpTitle = txtTitle1.getText().toString();
            txtTitle1.setText(txtTitle2.getText().toString());
            txtTitle2.setText(tmpTitle);
            isFirstSelected = !isFirstSelected;
        });
    }

    public String getTitle1() {
        return txtTitle1.getText().toString();
    }

    public void setTitle1(String title1) {
        this.txtTitle1.setText(title1);
    }

    public String getTitle2() {
        return txtTitle2.getText().toString();
    }

    public void setTitle2(String title2) {
        this.txtTitle2.setText(title2);
    }

    public boolean isFirstSelected() {
        return isFirstSelected;
    }
}
