package com.renbevia.utils.views.circular_indicator_button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BetCoCircularIndicatorButton extends AppCompatButton {

    public enum State {
        DEFAULT, PROGRESS, COMPLETE, FINISHED
    }

    public BetCoCircularIndicatorButton(Context context) {
        super(context);
    }

    public BetCoCircularIndicatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetCoCircularIndicatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
