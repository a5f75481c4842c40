/*
 * Builds one phone row of the registration form: a prefix label for the calling code and a number
 * input inside a TextInputLayout. createView() must run first, and only when the field model is
 * set; until then the views are null and the methods that check for null do nothing. Each edit
 * goes through validate(), which sets isFieldValid, shows or clears the pattern error and then
 * reports the pattern state to the optional listener. A country choice through
 * onCountryClickListener() only replaces the prefix. The validity state depends on the typed
 * number alone.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.renbevia.common.R;
import com.renbevia.common.registration.listener.CountryCodeListener;
import com.renbevia.common.registration.listener.PhoneNumberPatterListener;

/**
 * Phone number field of the registration form: the calling code of the country chosen in the COUNTRY field
 * (shown as a fixed prefix and updated through {@link CountryCodeListener}) followed by the number typed.
 * {@link #getInputText()} gives both joined; the validation pattern of the field is checked on the typed
 * number and reported to the {@link PhoneNumberPatterListener} (the SMS field enables its button on it).
 */
public class PhoneNumberField extends BaseFieldView implements CountryCodeListener {

    /**
     * Holds only digits and '+' signs after normalizeCallingCode() and may be empty. When empty,
     * the prefix is hidden and getInputText() gives the number alone.
     */
    private String callingCode;
    /**
     * The three views stay null until createView() builds them.
     */
    private TextView callingCodeView;
    private CustomEditText phoneEditText;
    private TextInputLayout textInputLayout;
    /**
     * Shown under the input when the typed number fails the pattern. It comes from the field's
     * custom resource name, or from R.string.invalid_field when that name is missing or
     * unresolved.
     */
    private String invalidFieldErrorMessage;
    /**
     * Optional; while it is null, notifyPatternState() reports nothing.
     */
    private PhoneNumberPatterListener phoneNumberPatterListener;

    public PhoneNumberField(Context context, String defaultCallingCode) {
        super(context);
        // Normalized now so the prefix is ready when createView() draws it. For example "(+374)"
        // becomes "+374".
        this.callingCode = normalizeCallingCode(defaultCallingCode);
    }

    public void setPhoneNumberPatterListener(PhoneNumberPatterListener phoneNumberPatterListener) {
        this.phoneNumberPatterListener = phoneNumberPatterListener;
    }

    @Override
    public void createView() {
        // Without a field model no views are built, so later calls that check for null views stay
        // no-ops.
        if (field == null) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        callingCodeView = new TextView(getContext());
        callingCodeView.setTextColor(ContextCompat.getColor(getContext(), R.color.myTextPrimaryColorLight));
        callingCodeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        callingCodeView.setPadding(0, 0, dpToPx(8), 0);
        LayoutParams codeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity and a 12dp bottom margin keep the prefix at the bottom of the row rather
        // than centred against the taller input layout.
        codeParams.gravity = Gravity.BOTTOM;
        codeParams.bottomMargin = dpToPx(12);
        callingCodeView.setLayoutParams(codeParams);
        // Needed here because callingCodeView was still null when the constructor set the code.
        showCallingCode();

        textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
        textInputLayout.setErrorTextAppearance(R.style.errorStyle);
        textInputLayout.setHintTextAppearance(R.style.hintStyle);
        // Zero width with weight 1 lets the input take all the width left after the prefix.
        textInputLayout.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        phoneEditText = new CustomEditText(new ContextThemeWrapper(getContext(), R.style.EditText));
        phoneEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.myTextPrimaryColorLight));
        // NEXT moves focus to the following field; NO_EXTRACT_UI keeps the keyboard from opening a
        // full-screen editor in landscape.
        phoneEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        phoneEditText.setSingleLine();
        phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Forces left-to-right so digits keep their order in right-to-left locales.
        phoneEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        phoneEditText.setTag(field.getFieldServiceKey());
        if (!TextUtils.isEmpty(field.getFieldPlaceholder())) {
            // The placeholder is first looked up as a string resource name. If no resource has
            // that name, the placeholder text itself becomes the hint.
            int hintId = getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName());
            phoneEditText.setHint(hintId != 0 ? getResources().getString(hintId) : field.getFieldPlaceholder());
        }
        if (!TextUtils.isEmpty(field.getErrorMessage())) {
            int errorId = getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName());
            // Unlike the hint, an unresolved error name leaves errorMessage null, so
            // getErrorMessage() falls back to enter_valid_text_key.
            errorMessage = errorId != 0 ? getResources().getString(errorId) : null;
        }
        int invalidId = TextUtils.isEmpty(field.getInvalidFieldCustomErrorMessage()) ? 0
                : getResources().getIdentifier(field.getInvalidFieldCustomErrorMessage(), "string", getContext().getPackageName());
        invalidFieldErrorMessage = invalidId != 0 ? getResources().getString(invalidId) : getContext().getString(R.string.invalid_field);

        // Before any typing, an optional field counts as valid and a required one as invalid.
        isFieldValid = !field.getIsRequired();
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, including the default value set below, and always with
                // showError true.
                validate(editable.toString().trim(), true);
            }
        });
        // The watcher is already attached, so a default value is validated at once and the
        // listener hears about it.
        if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
            phoneEditText.setText(field.getFieldDefaultValue());
        }

        textInputLayout.addView(phoneEditText);
        row.addView(callingCodeView);
        row.addView(textInputLayout);
        addView(row);
        super.createView();
    }

    /**
     * Three outcomes. Empty text is valid only for an optional field and clears the error. No
     * pattern, or a match, is valid. A mismatch is invalid and shows invalidFieldErrorMessage only
     * when showError is true.
     */
    private void validate(String number, boolean showError) {
        if (TextUtils.isEmpty(number)) {
            isFieldValid = !field.getIsRequired();
            // An empty required field shows no error here. setErrorStyle() is what shows the
            // generic message.
            textInputLayout.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(field.getFieldValidationPattern())
                || isStringValid(number, field.getFieldValidationPattern())) {
            isFieldValid = true;
            textInputLayout.setErrorEnabled(false);
        } else {
            isFieldValid = false;
            if (showError) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(invalidFieldErrorMessage);
            }
        }
        // Runs on every outcome, so the listener always sees the latest state.
        notifyPatternState();
    }

    private void notifyPatternState() {
        if (phoneNumberPatterListener == null || phoneEditText == null) {
            return;
        }
        // Both conditions are needed: an empty optional field has isFieldValid true but still
        // reports an invalid pattern.
        if (isFieldValid && !TextUtils.isEmpty(getNumber())) {
            phoneNumberPatterListener.onValidPhoneNumberPattern();
        } else {
            phoneNumberPatterListener.onInValidPhoneNumberPattern();
        }
    }

    private String getNumber() {
        // Gives "" before createView() and trims spaces typed around the number.
        return phoneEditText == null || phoneEditText.getText() == null ? "" : phoneEditText.getText().toString().trim();
    }

    /** The calling code (digits of the prefix) followed by the number typed, e.g. "37491000000". */
    @Override
    public Object getInputText() {
        String number = getNumber();
        // A chosen country with no typed number yields "", not the bare code.
        if (number.isEmpty()) {
            return "";
        }
        // Every '+' is dropped from the code. For example, code "+374" and number "91000000" give
        // "37491000000".
        return callingCode.replace("+", "") + number;
    }

    public String getCallingCode() {
        return callingCode;
    }

    @Override
    public void onCountryClickListener(String countryCallingCode) {
        // Only the prefix changes. Validation is not rerun, since it checks only the typed number.
        callingCode = normalizeCallingCode(countryCallingCode);
        showCallingCode();
    }

    private void showCallingCode() {
        if (callingCodeView != null) {
            // Strips any '+' and puts a single one in front, so "374" and "+374" both show as
            // "+374".
            callingCodeView.setText(callingCode.isEmpty() ? "" : "+" + callingCode.replace("+", ""));
            // GONE rather than empty text, so the input can take the whole row.
            callingCodeView.setVisibility(callingCode.isEmpty() ? GONE : VISIBLE);
        }
    }

    private static String normalizeCallingCode(String code) {
        // Null becomes "". Every character except digits and '+' is removed, so "+1-684" becomes
        // "+1684".
        return code == null ? "" : code.replaceAll("[^0-9+]", "");
    }

    @Override
    public void setErrorStyle() {
        if (phoneEditText != null) {
            phoneEditText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        }
        // Sets the generic message only when no error is shown, so a pattern error already on
        // screen is kept.
        if (textInputLayout != null && TextUtils.isEmpty(textInputLayout.getError())) {
            textInputLayout.setError(getErrorMessage());
        }
    }

    @Override
    public String getErrorMessage() {
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }

    @Override
    public void setErrorMessage(String error) {
        if (textInputLayout != null) {
            // Passing null clears the error shown under the input.
            textInputLayout.setError(error);
        }
    }
}
