/*
 * Builds one registration input field as a text box inside a TextInputLayout, with a tappable icon
 * laid over its end edge, and tracks whether its content is valid. createView reads the inherited
 * field description and resolves the placeholder and error strings by resource name. It then
 * specializes the view: a PICKER field becomes a read-only box filled from a date dialog behind a
 * calendar icon, and a PASSWORD field masks its text while the icon toggles visibility.
 * validateFunction then attaches text watchers that keep the inherited isFieldValid flag and the
 * error line in step with each edit. A password entry that passes its pattern is passed to a
 * partner field through FieldsEqualityListener, so a matching entry clears that partner's error.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renbevia.common.R;
import com.renbevia.common.registration.customCalendar.DatePickerHelper;
import com.renbevia.common.registration.listener.FieldsEqualityListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.utils.ConvertJsonToData;
import com.renbevia.common.registration.utils.FieldType;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Also serves as the equality listener for another instance: the instance holding the primary
 * password receives a confirming field's text and clears its own error when the two match.
 */
public class EditTextWithIcon extends BaseFieldView implements FieldsEqualityListener {

    public EditTextWithIcon(Context context) {
        super(context);
    }

    /**
     * Shown when the text fails the validation pattern; createView resolves it from the field's
     * custom message name, or uses the generic invalid-field string when no name is given.
     */
    private String invalidFieldErrorMessage;
    /**
     * Handed to the inner CustomEditText; it is null when the one-argument constructor is used.
     */
    private SystemHideListener systemHideListener;
    /**
     * Receives this field's text each time a password entry passes its pattern; it stays null
     * unless setFieldsEqualityListener is called.
     */
    private FieldsEqualityListener fieldsEqualityListener;

    /**
     * Returns null until createView has run with a non-null field.
     */
    public CustomEditText getEditableText() {
        return editableText;
    }

    private CustomEditText editableText;
    private TextInputLayout textInputLayout;
    private ImageView imageView;
    /**
     * True while the password shows as plain text; each tap on the eye icon flips it.
     */
    private boolean isPassShow;
    /**
     * Uses the same year-month-day pattern that chooseBirthDate writes, so validatePicker can read
     * dialog output back.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * @param context      for finding resources
     * @param hideListener for hide system after  click on DONE
     */
    public EditTextWithIcon(Context context, SystemHideListener hideListener) {
        super(context);
        this.systemHideListener = hideListener;
    }


    @Override
    public void createView() {
        // Nothing is built when no field description was set, so setField must come before this
        // call. Every other member that touches editableText, textInputLayout or imageView assumes
        // this has run.
        if (field != null) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            frameLayout.setLayoutParams(params);

            // Both wrappers apply the EditText style to the views they create. The same layout
            // params serve the frame and the input layout, so both fill the width.
            textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
            textInputLayout.setErrorTextAppearance(R.style.errorStyle);
            textInputLayout.setHintTextAppearance(R.style.hintStyle);
            textInputLayout.setLayoutParams(params);

            editableText = new CustomEditText(new ContextThemeWrapper(getContext(), R.style.EditText));
            editableText.setSystemHideListener(systemHideListener);
            editableText.setSingleLine();
            editableText.setTextDirection(TEXT_DIRECTION_LOCALE);
            editableText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
            editableText.setTextColor(ContextCompat.getColor(getContext(), R.color.myTextPrimaryColorLight));
            // NEXT moves focus to the following field; setImOption can later replace it with DONE.
            editableText.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // The placeholder, error and invalid-message values are resource names, not text.
            // getIdentifier looks them up in this app's package; a name with no matching string
            // resource yields 0, which makes getString throw Resources.NotFoundException.
            String text_placeHolder = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName()));
            editableText.setHint(text_placeHolder);
            editableText.setTag(field.getFieldServiceKey());
            editableText.setGravity(Gravity.START);

            //set default value
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                editableText.setText(field.getFieldDefaultValue());
            }


            imageView = new ImageView(getContext());
            // Pads the top, end and bottom but not the start, so the icon's touch area grows
            // around the end edge where it sits over the text.
            imageView.setPadding(0, (int) getResources().getDimension(R.dimen.vertical_margin_mobile), (int) getResources().getDimension(R.dimen.vertical_margin_mobile), (int) getResources().getDimension(R.dimen.vertical_margin_mobile));
            FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgLayoutParams.gravity = Gravity.END;
            imageView.setLayoutParams(imgLayoutParams);


            // When no error message name is given, the inherited errorMessage keeps its previous
            // value and getErrorMessage falls back to a generic string.
            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            if (!TextUtils.isEmpty(field.getInvalidFieldCustomErrorMessage())) {
                invalidFieldErrorMessage = getResources().getString(getResources().getIdentifier(field.getInvalidFieldCustomErrorMessage(), "string", getContext().getPackageName()));
            } else {
                invalidFieldErrorMessage = getContext().getString(R.string.invalid_field);
            }

            // Only PICKER and PASSWORD get extra setup; any other type keeps a plain single-line
            // box and an icon with no image.
            switch (ConvertJsonToData.convertFieldType(field.getFieldType())) {
                case PICKER: {
                    birthDayView();
                    break;
                }
                case PASSWORD: {
                    editableText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editableText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordView();
                    break;
                }
            }

            // Runs after the type-specific setup, so the watchers are added to the finished input;
            // it reads the same field type again to choose them.
            validateFunction();

            // The icon is added after the input layout, so the FrameLayout draws it on top at the
            // end edge.
            textInputLayout.addView(editableText);
            frameLayout.addView(textInputLayout);
            frameLayout.addView(imageView);
            addView(frameLayout);
            super.createView();
        }


    }

    /**
     * Turns the box into a date display: both a tap on the calendar icon and focus on the box open
     * the date dialog.
     */
    private void birthDayView() {

        imageView.setImageResource(R.drawable.ic_callendar_usercommon);
        imageView.setOnClickListener(view -> chooseBirthDate());

        // TYPE_NULL keeps the soft keyboard from opening, so the text can only come from the
        // dialog.
        editableText.setInputType(InputType.TYPE_NULL);
        editableText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                chooseBirthDate();
            }
        });

    }

    /**
     * Starts in the masked state with the hidden-eye icon, matching isPassShow being false.
     */
    private void passwordView() {

        imageView.setImageResource(R.drawable.ic_eye_hide_usercommon);

        // Each tap swaps between no transformation (plain text) and a new
        // PasswordTransformationMethod, and switches the icon to match.
        imageView.setOnClickListener(v -> {

            if (!isPassShow) {
                editableText.setTransformationMethod(null);
                imageView.setImageResource(R.drawable.ic_eye_usercommon);
                isPassShow = true;
            } else {
                editableText.setTransformationMethod(new PasswordTransformationMethod());
                imageView.setImageResource(R.drawable.ic_eye_hide_usercommon);
                isPassShow = false;
            }
        });


    }

    private void chooseBirthDate() {
        // Opens the date dialog through the activity's fragment manager, so the context must be a
        // FragmentActivity or the cast throws ClassCastException. The validation pattern goes in
        // as an integer (0 when empty) together with the current text; a non-numeric pattern makes
        // Integer.parseInt throw NumberFormatException.
        DatePickerHelper

                .showDatePicker(date -> {
                    // Writes the chosen date in the year-month-day form that validatePicker
                    // parses. Setting the text fires any PICKER watcher added in validateFunction.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = simpleDateFormat.format(date);
                    editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                    editableText.setText(dateString);
                    // After the first pick the box no longer takes focus, so its focus listener
                    // stops opening the dialog; the icon still opens it.
                    editableText.setFocusable(false);
                }, ((FragmentActivity) getContext()).getFragmentManager())
                .show(TextUtils.isEmpty(field.getFieldValidationPattern()) ? 0 : Integer.parseInt(field.getFieldValidationPattern()), editableText.getText().toString());
    }


    /**
     * Attaches the validation watchers for password and date picker fields.
     * A field that is not required starts out valid.
     */
    private void validateFunction() {
        // isFieldValid is inherited. Each watcher below rewrites it on text changes, and a field
        // that gets no watcher keeps this starting value.
        isFieldValid = !field.getIsRequired();
        switch (ConvertJsonToData.convertFieldType(field.getFieldType())) {
            case PASSWORD: {
                // With a pattern, each edit is checked against it. Without one, only a required
                // field gets a watcher, and for that field valid simply means non-empty.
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
                        public void afterTextChanged(Editable s) {
                            // An empty required box is marked invalid but shows no error line; the
                            // message appears only when setErrorStyle is called.
                            if (TextUtils.isEmpty(s.toString()) && field.getIsRequired()) {
                                isFieldValid = false;
                                textInputLayout.setErrorEnabled(false);
                            } else if (isStringValid(s.toString(), field.getFieldValidationPattern())) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                                // Only a valid entry is passed on; for a confirming field, this
                                // lets the primary password field clear its error when both texts
                                // match.
                                if (fieldsEqualityListener != null) {
                                    fieldsEqualityListener.onFieldsIsEqual(getInputText().toString());
                                }
                            } else {
                                // A failing entry always shows the message, but only a required
                                // field is marked invalid, so an optional field with bad text
                                // keeps counting as valid.
                                textInputLayout.setErrorEnabled(true);
                                textInputLayout.setError(invalidFieldErrorMessage);
                                if (field.getIsRequired()) {
                                    isFieldValid = false;
                                }
                            }

                        }
                    });
                } else {
                    if (field.getIsRequired()) {
                        editableText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                textInputLayout.setErrorEnabled(false);
                                editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                isFieldValid = !TextUtils.isEmpty(s.toString());
                            }
                        });
                    }
                }


                break;
            }
            case PICKER: {
                // Here the pattern is a minimum age in whole years, parsed in validatePicker.
                if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
                    editableText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Before and during each change the field is marked invalid with the
                            // error shown. afterTextChanged clears both only when validatePicker
                            // accepts the date, so a rejected date leaves the message on screen.
                            textInputLayout.setError(invalidFieldErrorMessage);
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textInputLayout.setError(invalidFieldErrorMessage);
                            textInputLayout.setErrorEnabled(true);
                            isFieldValid = false;

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (validatePicker()) {
                                textInputLayout.setErrorEnabled(false);
                                isFieldValid = true;
                            }
                        }
                    });
                } else {
                    // Without a minimum age, a required picker only has to be non-empty; an
                    // optional one gets no watcher.
                    if (field.getIsRequired()) {
                        editableText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                textInputLayout.setErrorEnabled(false);
                                editableText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                isFieldValid = !TextUtils.isEmpty(s.toString());
                            }
                        });
                    }
                }

                break;
            }
        }

    }


    /**
     * Returns whether the date in the box gives an age of at least the minimum read from the
     * validation pattern; it is only called when that pattern is non-empty.
     */
    private boolean validatePicker() {
        Calendar today = Calendar.getInstance();
        int nowYear = today.get(Calendar.YEAR);
        String minAgeFromJson = field.getFieldValidationPattern();

        // A non-numeric pattern throws NumberFormatException here.
        int minAge = Integer.parseInt(minAgeFromJson);

        String result = editableText.getText().toString();


        Date date = null;

        try {
            // Text not in year-month-day form leaves date null, and the method returns false.
            date = format.parse(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return false;
        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        int userYear = cal2.get(Calendar.YEAR);
        // Age is the year difference, minus one when this year's birthday is still ahead. Example:
        // a birth date 18 years back, in the same month but one day later than today, gives 18 and
        // then 17, so a minimum of 18 fails.
        int age = nowYear - userYear;
        if (today.get(Calendar.MONTH) < cal2.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        // date is known to be non-null here, so the result rests on the age test alone.
        return (date != null && age >= minAge);

    }


    @Override
    public Object getInputText() {
        // Returns the current text as a String, which is empty when nothing was typed.
        return editableText.getText().toString();
    }


    @Override
    public void setErrorStyle() {
        editableText.setTextAppearance(

                getContext().getApplicationContext(), R.style.EditTextError);

        // An existing message, such as the invalid-format one set by a watcher, is kept; the
        // generic errorMessage only fills an empty error line.
        if (TextUtils.isEmpty(textInputLayout.getError())) {
            textInputLayout.setError(errorMessage);
        }
    }


    @Override
    public String getErrorMessage() {
        // Falls back to a generic string when createView found no error message name.
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }

    @Override
    public void setErrorMessage(String error) {
        textInputLayout.setError(error);
    }


    /**
     * this method need for keyboard button on listener
     *
     * @param buttonType    EditorInfo.IME_ACTION_DONE
     * @param hideListener for hide system after click on done
     */

    public void setImOption(int buttonType, SystemHideListener hideListener) {
        // Replaces the NEXT action set in createView and keeps the no-extract-UI flag.
        editableText.setImeOptions(
                buttonType | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Replaces any editor-action listener already on the box. It uses the hideListener passed
        // here, not the one given to the constructor.
        editableText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.d("FieldDebug", " hide true");
                    if (hideListener != null)
                        hideListener.systemHide();
                }
                // Returning false leaves the action unconsumed, so the system still performs its
                // default handling.
                return false;
            }
        });
    }

    public void setFieldsEqualityListener(FieldsEqualityListener fieldsEqualityListener) {
        this.fieldsEqualityListener = fieldsEqualityListener;
    }


    @Override
    public void onFieldsIsEqual(String pinNumber) {
        // Clears this field's error only when the other field's text equals its own; a mismatch
        // leaves the current error state as it is.
        if (pinNumber.equals(getInputText())) {
            textInputLayout.setErrorEnabled(false);
        }
    }
}
