/*
 * A vertical LinearLayout that serves as the base for registration form fields. It holds a
 * PageField model, a validity flag and an error message. Subclasses are given their field through
 * setField, then build their widgets in createView. The base createView only applies padding taken
 * from dimension resources. getInputText, setErrorStyle and setErrorMessage are inert defaults
 * that subclasses replace.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.widget.LinearLayout;

import com.renbevia.common.R;
import com.renbevia.common.registration.model.PageField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseFieldView extends LinearLayout {

    protected PageField field;
    protected String errorMessage;
    /**
     * Starts false, so a subclass that never updates it reports the field as invalid.
     */
    protected boolean isFieldValid = false;

    public BaseFieldView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PageField getField() {
        return field;
    }

    public void setField(PageField field) {
        this.field = field;
    }

    public void createView() {
        setPadding((int) getContext().getResources().getDimension(R.dimen.element_start_end_margin),
                (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                (int) getContext().getResources().getDimension(R.dimen.element_start_end_margin),
                (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin));
    }

    public int dpToPx(int dp) {
        float v = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22, and at density 1.5 gives 12.
        return Math.round(dp * v);
    }

    protected boolean isStringValid(String fieldText, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(fieldText);
        // matches() requires the whole text to fit the regex, not just a substring. The pattern is
        // compiled again on every call.
        return matcher.matches();
    }


    public Object getInputText() {
        return "";
    }

    public boolean getIsFieldValid() {
        return isFieldValid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorStyle() {
    }

    protected void setErrorMessage(String error) {
    }

}
