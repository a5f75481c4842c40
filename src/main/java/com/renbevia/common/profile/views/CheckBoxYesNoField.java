/*
 * A yes/no question row: a label at the start and a horizontal radio group with a yes and a no
 * button at the end, placed inside one RelativeLayout. All three views are created in createView,
 * so setFieldText, isValidField and the setters need createView to have run first. The field
 * counts as valid once either button is checked, and its input value is whether yes is checked.
 */
package com.renbevia.common.profile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.utils.ViewUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * The lint warning is suppressed because the class has only a Context constructor.
 */
@SuppressLint("ViewConstructor")
public class CheckBoxYesNoField extends BaseView {
    private RadioGroup radioGroup;
    private RadioButton radioButtonYes;
    private RadioButton radioButtonNo;
    private TextView fieldText;

    public CheckBoxYesNoField(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        setOrientation(HORIZONTAL);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        relativeLayout.setPadding(0, ViewUtils.dpToPx(getContext(), 16), 0, ViewUtils.dpToPx(getContext(), 16));

        radioGroup = new RadioGroup(getContext());
        // A generated id is needed so that the label can be placed START_OF the radio group.
        radioGroup.setId(View.generateViewId());
        RelativeLayout.LayoutParams radioGroupParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        radioGroupParams.addRule(RelativeLayout.ALIGN_PARENT_END); // Aligning to the end
        // -1 is RelativeLayout.TRUE, so the rule is switched on.
        radioGroupParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        radioGroup.setLayoutParams(radioGroupParams);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup.setPadding(0, 0, 0, 0);

        radioButtonYes = new RadioButton(getContext());
        radioButtonYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radioButtonYes.setText(getContext().getResources().getString(R.string.yes));
        radioButtonYes.setAllCaps(true);
        radioButtonYes.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
        // The 10dp end padding on the yes button keeps its text apart from the no button.
        radioButtonYes.setPadding(0, 0, ViewUtils.dpToPx(getContext(), 10), 0);

        radioButtonNo = new RadioButton(getContext());
        radioButtonNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radioButtonNo.setText(getContext().getResources().getString(R.string.no));
        radioButtonNo.setAllCaps(true);
        radioButtonNo.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
        radioButtonNo.setPadding(0, 0, 0, 0);

        fieldText = new TextView(getContext());
        RelativeLayout.LayoutParams fieldTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fieldTextParams.addRule(RelativeLayout.ALIGN_PARENT_START); // Aligning to the start
        radioGroupParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        // START_OF stops a long label from running under the radio buttons.
        fieldTextParams.addRule(RelativeLayout.START_OF, radioGroup.getId());
        fieldText.setLayoutParams(fieldTextParams);
        fieldText.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
        fieldText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        fieldText.setPadding(0, 0, 0, 0);
        // Emits each time the label text changes, not when a button is checked. An empty label
        // always emits false; otherwise it emits whether a button is checked, so a label set while
        // nothing is checked emits false.
        isFieldValid = RxTextView.textChanges(fieldText)
                .map(holder -> {
                    if (holder.length() != 0) {
                        return isValidField();
                    }
                    return false;
                });

        radioGroup.addView(radioButtonYes);
        radioGroup.addView(radioButtonNo);
        relativeLayout.addView(fieldText);
        relativeLayout.addView(radioGroup);

        addView(relativeLayout);
    }

    public boolean isValidField() {
        // RadioGroup reports -1 while no button is checked.
        return radioGroup.getCheckedRadioButtonId() != -1;
    }

    @Override
    public Object getInputText() {
        // False both when no is checked and when nothing is checked; isValidField tells these two
        // apart.
        return radioButtonYes.isChecked();
    }

    public boolean getRadioButtonYesState() {
        // The null check lets this be called before createView, and in that case it returns false.
        return (radioButtonYes != null && radioButtonYes.isChecked());
    }

    public void setRadioButtonYesChecked(boolean state) {
        // Because both buttons share a RadioGroup, checking one unchecks the other.
        radioButtonYes.setChecked(state);
    }

    public boolean getRadioButtonNoState() {
        return (radioButtonNo != null && radioButtonNo.isChecked());
    }

    public void setRadioButtonNoChecked(boolean state) {
        radioButtonNo.setChecked(state);
    }

    public void setFieldText(String text) {
        fieldText.setText(text);
    }
}
