/*
 * Compound view that inflates a single action button into itself and forwards that button's clicks
 * to a listener supplied later.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.widget.Button;

import com.renbevia.common.R;
import com.renbevia.common.profile.views.BaseView;

public class ActionButton  extends BaseView {

    private Button button;
    private OnClickListener onClickListener;


    public ActionButton(Context context) {
        super(context);
        init();
    }



    private void init(){
        inflate(getContext(), R.layout.action_button_usercommon, this);
        button=findViewById(R.id.btn_action);
        // The lambda reads the field at click time, so the listener can be set or replaced after
        // inflation; clicks made before any listener is set are dropped.
        button.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClick(v);
        });
    }

    public void setBtnText(String text) {
        button.setText(text);
    }

    public void setClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
