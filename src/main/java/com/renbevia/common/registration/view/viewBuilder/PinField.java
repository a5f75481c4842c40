/*
 * Builds a labelled numeric PIN input: a vertical container holding a title, a PinEntryEditText
 * limited to numberChars digits, and a red error line. createView must run before the other
 * methods, because they use the views it creates. Text watchers mark the field invalid and show a
 * message on every edit. They then clear the message once the final text passes the pattern check,
 * or is non-empty when only required, and pass the text to an attached FieldsEqualityListener. The
 * class also implements that listener, so one PinField can hide another's error when their texts
 * match.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.registration.listener.FieldsEqualityListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.utils.ViewUtils;

public class PinField extends BaseFieldView implements FieldsEqualityListener {

    private TextView errorText;
    private PinEntryEditText editText;
    /**
     * Message shown while pattern-checked text does not match; createView fills it from the custom
     * resource name or from the generic invalid_field string.
     */
    private String passwordInvalidFieldMessage = "";
    /**
     * Receives the current text each time an edit leaves this field valid.
     */
    private FieldsEqualityListener fieldsEqualityListener;
    private SystemHideListener systemHideListener;
    private Context context;
    /**
     * Maximum digit count, used both by PinEntryEditText and by the length filter on the input.
     */
    private int numberChars;
    private LinearLayout containerLayout;
    private TextView textView;

    public PinField(Context context, int numberChars) {
        super(context);
        this.context = context;
        this.numberChars = numberChars;
    }


    @Override
    public void createView() {
        if (field != null) {
            containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
            containerLayoutParams.setMarginStart(16);
            containerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            containerLayout.setLayoutParams(containerLayoutParams);

            textView = new TextView(context);
            // The title is a string resource name looked up at runtime; getIdentifier returns 0
            // when no such resource exists, and getString(0) then throws
            // Resources.NotFoundException.
            String title = context.getResources().getString(context.getResources().getIdentifier(field.getFieldTitle(), "string", context.getPackageName()));
            textView.setText(title);
            textView.setTextColor(context.getResources().getColor(R.color.white_or_black));

            // Without a configured name, errorMessage keeps its inherited value, and
            // getErrorMessage falls back to enter_valid_text_key when that is empty.
            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources()
                        .getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            errorText = new TextView(context);
            errorText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

            editText = new PinEntryEditText(context, numberChars);
            editText.setTag(field.getFieldServiceKey());
            editText.setTextColor(getResources().getColor(R.color.myTextPrimaryColorLight));
            editText.setGravity(Gravity.LEFT);
            // The filter truncates longer input; with numberChars 4, pasting "123456" leaves
            // "1234".
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberChars)});
            // PIN_PASSWORD masks the digits as dots; every other data type shows them.
            if (ConvertJsonToFieldDataType.convertFieldDataType(field.getFieldDataType()) == FieldDataType.PIN_PASSWORD) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // The fixed 112dp width is converted to pixels so it keeps the same physical size on
            // any screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 112), MarginLayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            editText.setLayoutParams(layoutParams);

        }
        // check validation
        if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
            if (field.getInvalidFieldCustomErrorMessage() != null) {
                passwordInvalidFieldMessage = getResources().getString(getResources().getIdentifier(field.getInvalidFieldCustomErrorMessage(), "string", getContext().getPackageName()));
            } else {
                passwordInvalidFieldMessage = getContext().getString(R.string.invalid_field);
            }

            // beforeTextChanged and onTextChanged always force the invalid state, so after each
            // edit only afterTextChanged can make the field valid again.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    errorText.setVisibility(VISIBLE);
                    errorMessage = passwordInvalidFieldMessage;
                    errorText.setText(passwordInvalidFieldMessage);
                    isFieldValid = false;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int i1, int i2) {
                    errorText.setVisibility(VISIBLE);
                    errorMessage = passwordInvalidFieldMessage;
                    errorText.setText(passwordInvalidFieldMessage);
                    isFieldValid = false;

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When the text fails the pattern, nothing here runs, so the message set
                    // during the edit stays visible and isFieldValid stays false.
                    if (isStringValid(s.toString(), field.getFieldValidationPattern())) {
                        errorText.setText("");
                        errorText.setVisibility(GONE);
                        isFieldValid = true;
                        if (fieldsEqualityListener != null) {
                            fieldsEqualityListener.onFieldsIsEqual(getInputText().toString());
                        }
                    }
                }
            });

        } else if (field != null && field.getIsRequired()) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    errorText.setText(errorMessage);
                    isFieldValid = false;

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int i1, int i2) {
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(errorMessage);
                    isFieldValid = false;

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Any non-empty text is valid here; deleting back to empty leaves errorMessage
                    // showing and the field invalid.
                    if (!TextUtils.isEmpty(s.toString())) {

                        errorText.setText("");
                        errorText.setVisibility(GONE);
                        isFieldValid = true;
                        if (fieldsEqualityListener != null)
                            fieldsEqualityListener.onFieldsIsEqual(getInputText().toString());
                    }
                }
            });

        } else {
            // With no pattern and no required flag, the field counts as valid without any input.
            isFieldValid = true;
        }

        // The order of these calls sets the vertical order: title, input, then error line.
        containerLayout.addView(textView);
        containerLayout.addView(editText);
        containerLayout.addView(errorText);
        addView(containerLayout);
        super.createView();
    }

    @Override
    public void setErrorStyle() {
        // Shows the stored errorMessage, not passwordInvalidFieldMessage, unless a pattern watcher
        // has already copied that message into errorMessage.
        errorText.setVisibility(VISIBLE);
        errorText.setText(errorMessage);
    }

    @Override
    public Object getInputText() {
        return editText.getText().toString();
    }

    @Override
    public String getErrorMessage() {
        // Falls back to a generic string when no specific message was resolved.
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }

    @Override
    public void setErrorMessage(String errorMessage) {

        // Shows the given text without storing it, so getErrorMessage still returns the earlier
        // errorMessage.
        errorText.setVisibility(VISIBLE);
        errorText.setText(errorMessage);
    }

    public void setFieldsEqualityListener(FieldsEqualityListener fieldsEqualityListener) {
        this.fieldsEqualityListener = fieldsEqualityListener;
    }

    @Override
    public void onFieldsIsEqual(String firstChild) {
        // Only hides the error line and leaves isFieldValid unchanged; with "1234" here, receiving
        // "1234" hides it and receiving "1235" does nothing.
        if (firstChild.equals(getInputText())) {
            errorText.setVisibility(GONE);
        }
    }
}
