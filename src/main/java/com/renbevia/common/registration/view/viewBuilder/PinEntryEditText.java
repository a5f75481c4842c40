package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.InputFilter;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text for a PIN or an SMS code of a fixed number of characters. */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context, int maxChars) {
        super(context);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
    }
}
