/*
 * Builds a yes/no question row: the title at the start and a horizontal RadioGroup with Yes and No
 * aligned to the end, inside a padded RelativeLayout. The field is valid once either button is
 * checked, and its value is whether Yes is checked. setErrorStyle switches to error text styles
 * and an error tint, and sets isErrorEnabled. The group's check listener uses that flag to restore
 * the normal look on the next selection, once per error. Every method other than createView uses
 * views that createView builds only when field is non-null.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.renbevia.common.R;

public class RadioButtonField extends BaseFieldView {

    private RadioGroup radioGroup;
    private TextView fieldText;
    private RadioButton radioButtonYes;
    private RadioButton radioButtonNo;
    /**
     * Set by setErrorStyle and cleared by the check listener after it restores the normal styles,
     * so the restore runs only once per error.
     */
    private boolean isErrorEnabled;

    public RadioButtonField(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        if (field != null) {

            setOrientation(HORIZONTAL);
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(layoutParams);

            relativeLayout.setPadding((int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin));

            radioGroup = new RadioGroup(getContext());
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            // A generated id is needed because the title's START_OF rule refers to the group by
            // id.
            radioGroup.setId(View.generateViewId());

            RelativeLayout.LayoutParams layoutParamsRadio = new RelativeLayout.LayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            layoutParamsRadio.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParamsRadio.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            radioGroup.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);
            radioGroup.setTag(field.getFieldServiceKey());
            radioGroup.setLayoutParams(layoutParamsRadio);

            radioButtonYes = new RadioButton(new ContextThemeWrapper(getContext(), R.style.radioButtonStyle));
            radioButtonYes.setTag("Radio_button_yes");
            radioButtonYes.setTextSize((getContext().getResources().getDimension(R.dimen.size_6_sp)));
            radioButtonYes.setText(getContext().getResources().getString(R.string.yes));
            radioButtonYes.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
            radioButtonYes.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, (int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0);
            // The text appearance is applied after setTextColor, so any color the style defines
            // replaces the one set above.
            radioButtonYes.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonStyle);

            radioButtonNo = new RadioButton(new ContextThemeWrapper(getContext(), R.style.radioButtonStyle));
            radioButtonNo.setTextSize((getContext().getResources().getDimension(R.dimen.size_6_sp)));
            radioButtonNo.setTag("Radio_button_no");
            radioButtonNo.setText(getContext().getResources().getString(R.string.no));
            radioButtonNo.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
            radioButtonNo.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);
            radioButtonNo.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonStyle);

            radioGroup.addView(radioButtonYes);
            radioGroup.addView(radioButtonNo);

            fieldText = new TextView(getContext());
            String title = getResources().getString(getResources().getIdentifier(field.getFieldTitle(), "string", getContext().getPackageName()));
            fieldText.setText(title);
            fieldText.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
            fieldText.setTextSize(getContext().getResources().getDimension(R.dimen.size_6_sp));
            fieldText.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp),
                    (int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0);
            fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);

            RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            layoutParamsText.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParamsRadio.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Ending the title where the group starts keeps a long title from running under the
            // buttons; it wraps instead.
            layoutParamsText.addRule(RelativeLayout.START_OF, radioGroup.getId());
            fieldText.setLayoutParams(layoutParamsText);

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources()
                        .getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            relativeLayout.addView(radioGroup);
            relativeLayout.addView(fieldText);

            // A ColorStateList picks the first entry that matches, so the empty state set catches
            // every unchecked state.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{}  // unchecked
            };
            int[] colors = new int[]{
                    getContext().getResources().getColor(R.color.myAccentColor), // checked color
                    getContext().getResources().getColor(R.color.white_or_black), // unchecked color
            };

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Only the first selection after setErrorStyle restores styles and tint; later
                    // selections find the flag cleared and change nothing.
                    if (isErrorEnabled) {

                        CompoundButtonCompat.setButtonTintList(radioButtonNo, new ColorStateList(states, colors));
                        CompoundButtonCompat.setButtonTintList(radioButtonYes, new ColorStateList(states, colors));
                        radioButtonYes.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonStyle);
                        radioButtonNo.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonStyle);
                        fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                        isErrorEnabled = false;
                    }
                }
            });

            addView(relativeLayout);
        }
    }

    @Override
    public boolean getIsFieldValid() {
        // -1 means no button is checked, so the field is valid once either answer is chosen.
        return (radioGroup.getCheckedRadioButtonId() != -1);
    }

    @Override
    public Object getInputText() {
        // Returns a Boolean that is false both for No and for no selection, so callers need
        // getIsFieldValid to tell those apart.
        return radioButtonYes.isChecked();
    }

    @Override
    public void setErrorStyle() {
        // Raising the flag lets the next selection undo the error styling applied below.
        isErrorEnabled = true;

        radioButtonYes.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonErrorStyle);
        radioButtonNo.setTextAppearance(getContext().getApplicationContext(), R.style.radioButtonErrorStyle);
        fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // unchecked
        };
        // Unchecked buttons get the lose_negative error tint while a checked button keeps the
        // accent color.
        int[] colors = new int[]{
                getContext().getResources().getColor(R.color.myAccentColor), // checked color
                getContext().getResources().getColor(R.color.lose_negative), // error color
        };

        CompoundButtonCompat.setButtonTintList(radioButtonNo, new ColorStateList(states, colors));
        CompoundButtonCompat.setButtonTintList(radioButtonYes, new ColorStateList(states, colors));
    }

    @Override
    public String getErrorMessage() {
        // Same fallback as the other fields: the resolved message, or the generic
        // enter_valid_text_key string when none was resolved.
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }
}
