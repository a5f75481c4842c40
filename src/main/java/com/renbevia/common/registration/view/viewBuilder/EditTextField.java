/*
 * Wraps a CustomEditText in a material TextInputLayout for a text PageField. Hint, default text,
 * input type and error messages are resolved from string resource names in the model. Validity
 * starts as the opposite of isRequired. A TextWatcher then updates it, checking against the regex
 * when one is given, or only checking for empty text on required fields. As a
 * FieldsEqualityListener, a paired field can clear this field's error when their texts are equal.
 * createView with a field set must run before the other methods, which use editableText and
 * textInputLayout.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.registration.listener.FieldsEqualityListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.utils.ConvertJsonToData;
import com.renbevia.common.registration.utils.FieldType;
import com.google.android.material.textfield.TextInputLayout;

public class EditTextField extends BaseFieldView implements FieldsEqualityListener {

    private CustomEditText editableText;
    private TextInputLayout textInputLayout;
    /**
     * Hides the inherited errorMessage. All code in this class reads and writes this one, and the
     * base field is not set here.
     */
    private String errorMessage;
    private String invalidFieldErrorMessage;
    private SystemHideListener systemHideListener;

    private FieldsEqualityListener fieldsEqualityListener;

    public EditTextField(Context context) {
        super(context);
    }

    public EditTextField(Context context, SystemHideListener systemHideListener) {
        super(context);
        this.systemHideListener = systemHideListener;
    }

    @Override
    public void createView() {
        if (field != null) {
            // The themed context applies the EditText style to the TextInputLayout.
            textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
            textInputLayout.setErrorTextAppearance(R.style.errorStyle);
            textInputLayout.setHintTextAppearance(R.style.hintStyle);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            textInputLayout.setLayoutParams(lp);

            editableText = new CustomEditText(new ContextThemeWrapper(getContext(), R.style.EditText));
            editableText.setSystemHideListener(systemHideListener);
            editableText.setTextColor(ContextCompat.getColor(getContext(), R.color.myTextPrimaryColorLight));

            // NEXT moves focus onward, and NO_EXTRACT_UI stops the full-screen edit mode used in
            // landscape.
            editableText.setImeOptions(EditorInfo.IME_ACTION_NEXT |
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editableText.setSingleLine();

            editableText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            editableText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String hint = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName()));
            editableText.setHint(hint);

            // The service key tag lets the field be found by tag.
            editableText.setTag(field.getFieldServiceKey());

            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                editableText.setText(field.getFieldDefaultValue());
            }
            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            if(!TextUtils.isEmpty(field.getInvalidFieldCustomErrorMessage())){
                invalidFieldErrorMessage = getResources().getString(getResources().getIdentifier(field.getInvalidFieldCustomErrorMessage(), "string", getContext().getPackageName()));
            }else {
                // Falls back to a generic message when the model names no custom one.
                invalidFieldErrorMessage = getContext().getString(R.string.invalid_field);
            }

            FieldType fieldType = ConvertJsonToData.convertFieldType(field.getFieldType());

            // Only NUMBER and PHONE_NUMBER change the input type, and both use the plain number
            // class; every other type keeps the default.
            switch (fieldType) {
                case NUMBER:
                    editableText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case PHONE_NUMBER:
                    editableText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }

            // The default text was set before any watcher is attached, so a required field with a
            // default value still starts invalid until its text changes.
            isFieldValid = !field.getIsRequired();
            if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {

                editableText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A required field that is emptied becomes invalid with no error shown. An
                        // optional empty field goes to the else branch, where "" is tested against
                        // the pattern.
                        if (TextUtils.isEmpty(editable) && field.getIsRequired()) {
                            isFieldValid = false;
                            textInputLayout.setErrorEnabled(false);
                        } else {
                            // Trimmed before matching, so with pattern "[0-9]+" the text " 42 "
                            // passes.
                            String fieldText = editable.toString().trim();
                            if (isStringValid(fieldText, field.getFieldValidationPattern())) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            } else {
                                // On a mismatch the paired field is given this text, so it can
                                // clear its own error if the two texts are equal.
                                if (fieldsEqualityListener != null) {
                                    fieldsEqualityListener.onFieldsIsEqual(getInputText().toString());
                                }
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(invalidFieldErrorMessage);

                                // A mismatch on an optional field leaves the flag as it was, true
                                // from the start unless changed.
                                if (field.getIsRequired()) {
                                    isFieldValid = false;
                                }
                            }
                        }
                    }
                });
            } else {

                if (field.getIsRequired()) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Any edit clears the error on a required field that has no pattern.
                            textInputLayout.setErrorEnabled(false);
                            editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (TextUtils.isEmpty(editable.toString())) {
                                isFieldValid = false;
                            } else {
                                if (fieldsEqualityListener != null) {
                                    fieldsEqualityListener.onFieldsIsEqual(getInputText().toString());
                                }
                                isFieldValid = true;
                            }
                        }
                    });
                }
            }

            textInputLayout.addView(editableText);
            addView(textInputLayout);
            // The base createView adds the padding after the layout has been added.
            super.createView();
        }
    }

    @Override
    public Object getInputText() {
        return editableText.getText().toString();
    }

    @Override
    public void setErrorStyle() {
        editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        // The required-field message is set only when no error is already shown, so an
        // invalid-pattern message is kept.
        if (TextUtils.isEmpty(textInputLayout.getError())) {
            textInputLayout.setError(errorMessage);
        }
    }

    @Override
    public String getErrorMessage() {
        // Falls back to a generic resource string when the model gives no error message.
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }

    @Override
    public void setErrorMessage(String error) {
        textInputLayout.setError(error);
    }

    /**
     * Replaces the IME options set in createView. The passed listener is used only here, separate
     * from the one given to the constructor.
     */
    public void setImOption(int imeOptions, final SystemHideListener systemHideListener) {
        editableText.setImeOptions(imeOptions|
                EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        editableText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    Log.d("Lorem", " hide true");
                    if (systemHideListener != null) {
                        systemHideListener.systemHide();
                    }
                }
                // Returning false lets the default editor action handling still run.
                return false;
            }
        });
    }


    public void setFieldsEqualityListener(FieldsEqualityListener fieldsEqualityListener) {
        this.fieldsEqualityListener = fieldsEqualityListener;
    }

    @Override
    public void onFieldsIsEqual(String text) {
        // getInputText returns a String, so this compares text content, and only equal text clears
        // this field's error.
        if(text.equals(getInputText())){
            textInputLayout.setErrorEnabled(false);
        }
    }
}
