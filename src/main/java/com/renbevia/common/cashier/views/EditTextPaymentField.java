/*
 * Builds one payment form field at runtime from the base class's field: a spinner for "select"
 * (only when options exist) or "country", otherwise an EditText wrapped in a TextInputLayout that
 * is created in code. setInputType sets the keyboard for "number", "text" and "decimal", or hides
 * the row for "hidden". One TextWatcher handles validation, checking minimum length and then the
 * regex, showing or clearing the error and updating isFieldValid. It also turns a lone "." into
 * "0.". createView must run before getInputText or setInputText, because those methods use the
 * widgets it creates.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.utils.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextPaymentField extends BasePaymentFieldView {
    public static final String SELECT = "select";
    public static final String COUNTRY = "country";

    private EditText editableText;
    private Spinner optionsSpinner;
    private TextInputLayout textInputLayout;
    /**
     * Validity flag set by createView and the watcher; isFieldValid() also shows an error when the
     * flag is false.
     */
    private boolean isFieldValid = false;

    public EditTextPaymentField(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        // Without a field or a type, no view is built.
        if (field == null || field.getType() == null)
            return;

        switch (field.getType()) {
            case SELECT:
                // A select field without options adds no view and leaves the flag false.
                if (field.getOpts() != null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_spinner_usercommon, null);
                    optionsSpinner = view.findViewById(R.id.payment_spinner);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spn_usercommon, field.getOptsTitles());
                    dataAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
                    // The key is tagged on this container, not on the spinner.
                    setTag(field.getKey());

                    isFieldValid = true;
                    optionsSpinner.setAdapter(dataAdapter);
                    addView(view);
                }
                break;
            case COUNTRY:
                View optionsView = LayoutInflater.from(getContext()).inflate(R.layout.payment_spinner_usercommon, null);
                optionsSpinner = optionsView.findViewById(R.id.payment_spinner);
                ArrayAdapter<String> countryDataAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spn_usercommon, getContext().getResources().getStringArray(R.array.countries));
                countryDataAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
                setTag(field.getKey());

                isFieldValid = true;
                optionsSpinner.setAdapter(countryDataAdapter);
                addView(optionsView);
                break;
            default:
                // Built in code with the EditText theme, 328dp wide and centred horizontally.
                textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
                textInputLayout.setErrorTextAppearance(R.style.errorStyle);
                textInputLayout.setHintTextAppearance(R.style.hintStyle);
                // Every instance uses the same view id.
                textInputLayout.setId(R.id.payment_field_id);
                LinearLayout.LayoutParams textinputParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 328), LinearLayout.LayoutParams.WRAP_CONTENT);
                textinputParams.gravity = Gravity.CENTER_HORIZONTAL;
                textInputLayout.setLayoutParams(textinputParams);

                editableText = new EditText(new ContextThemeWrapper(getContext(), R.style.EditText));
                editableText.setHint(field.getTitle());
                editableText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                setTag(field.getKey());

                // Runs before the EditText joins its layout; for "hidden" it hides the row and
                // prefills the value.
                setInputType(field.getType());
                editableText.setTextColor(ContextCompat.getColor(getContext(), R.color.myTextPrimaryColorLight));
                if (field.getMaxLength() != 0)
                    editableText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMaxLength())});
                // Only hidden fields start valid; other fields need an edit before they can pass.
                isFieldValid = field.getType().equals("hidden");

                textInputLayout.addView(editableText);
                // The field is enabled only when isDisableInt() returns exactly 1.
                editableText.setEnabled(field.isDisableInt() == 1);
                editableText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Empty text skips the length check and goes to the regex branch. Example:
                        // with minLength 4, "12" shows the error, while "1234" moves on to the
                        // regex, if one is set.
                        if (field.getMinLength() != 0 && editable.toString().length() < field.getMinLength() && editable.toString().length() != 0) {
                            setErrorAttributes();
                            isFieldValid = false;
                        } else {
                            if (TextUtils.isEmpty(field.getRegex())) {
                                textInputLayout.setError("");
                                isFieldValid = true;
                            } else {
                                if (isTextValid(editable.toString(), field.getRegex())) {
                                    isFieldValid = true;
                                    textInputLayout.setErrorEnabled(false);
                                    textInputLayout.setError("");
                                } else {
                                    isFieldValid = false;
                                    setErrorAttributes();
                                }
                            }
                        }
                        // A lone "." becomes "0." with the cursor at the end. setText fires this
                        // watcher again with "0.", which does not equal ".", so the replacement
                        // happens only once.
                        if (editable.toString().equals(".")) {
                            editableText.setText("0.");
                            editableText.setSelection(editableText.getText().length());
                        }
                    }
                });
                addView(textInputLayout);
                // The base class's createView runs only after the text layout has been added.
                super.createView();
        }
    }

    public void setInputType(String type) {
        if (editableText == null || type == null)
            return;
        // Types not listed here keep the EditText's default input type.
        switch (type) {
            case "number":
                editableText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "text":
                editableText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "hidden":
                textInputLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(field.getValue()))
                    editableText.setText(field.getValue());
                break;
            case "decimal":
                // "decimal" allows a sign and a decimal point.
                editableText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
    }

    @Override
    public String getInputText() {
        // Spinner types return the selected item's text; other types return the EditText's text.
        if (SELECT.equals(field.getType()) || COUNTRY.equals(field.getType()))
            return optionsSpinner.getSelectedItem().toString();
        else
            return editableText.getText().toString();
    }

    public void setInputText(String value) {
        this.editableText.setText(value);
    }

    private boolean isTextValid(String text, String regex) {
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(text);
        if (matcher.matches())
            return true;
        return false;
    }

    /**
     * Checking validity has a side effect: an invalid field shows the generic error.
     */
    public boolean isFieldValid() {
        if (!isFieldValid)
            setErrorAttributes();

        return isFieldValid;
    }

    /**
     * Spinner fields have no textInputLayout, so this does nothing for them.
     */
    private void setErrorAttributes() {
        if(textInputLayout !=null) {
            textInputLayout.setError(getContext().getResources().getString(R.string.invalid_field));
            textInputLayout.setErrorEnabled(true);
        }
    }

    /**
     * Shows a message supplied by the caller in place of the generic invalid-field text.
     */
    public void setErrorAttributes(String errorText) {
        if(textInputLayout !=null) {
            textInputLayout.setError(errorText);
            textInputLayout.setErrorEnabled(true);
        }
    }

    public void disableError(){
        if(textInputLayout !=null) {
            textInputLayout.setErrorEnabled(false);
        }
    }
}
