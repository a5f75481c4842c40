/*
 * Builds one input row of a deposit form from a PaymentSystemField, choosing the widget by the
 * field's type string: a spinner of the field's options for "select", a spinner of the countries
 * string array for "country", and an EditText inside a TextInputLayout for every other type. The
 * text branch may show a time picker, restrict input to digits, or hide itself and prefill a
 * value, depending on the type. TextWatchers keep the isFieldValid flag current as the user types,
 * checking minimum length first and then a regex. Callers read the result through isFieldValid()
 * and getInputText().
 */
package com.renbevia.common.cashier.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.PaymentSystemField;
import com.renbevia.common.cashier.model.UserBankInfo;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositItemView extends BasePaymentFieldView {
    /**
     * Type names compared with PaymentSystemField.getType(); only SELECT and COUNTRY select a
     * spinner, and every other value falls to the text branch.
     */
    public static final String HIDDEN = "hidden";
    public static final String TEXT = "text";
    public static final String SELECT = "select";
    public static final String COUNTRY = "country";
    public static final String NUMBER = "number";
    private static final String TIME = "time";
    private PaymentSystemField depositItemType;
    private UserBankInfo bankInfo;
    private EditText editText;
    /**
     * Resource ids used as keyed tags: the SELECT spinner stores the field key under key and the
     * option list under value.
     */
    int key = R.id.key_withdraw;
    int value = R.id.value_withdraw;
    /**
     * Validity flag returned by isFieldValid(); it starts false, and init and the text watchers
     * set it.
     */
    private boolean isFieldValid = false;

    public DepositItemView(Context context) {
        super(context);
    }

    public DepositItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DepositItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * init runs before depositItemType is assigned, so init works only from its parameter.
     */
    public DepositItemView(Context context, PaymentSystemField depositType) {
        super(context);
        init(depositType);
        depositItemType = depositType;
    }

    private void init(final PaymentSystemField paymentType) {
        // Switching on a String throws NullPointerException when getType() returns null.
        switch (paymentType.getType()) {
            case SELECT:
                inflate(getContext(), R.layout.payment_spinner_usercommon, this);
                Spinner paymentSpinner = findViewById(R.id.payment_spinner);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spn_usercommon, paymentType.getOptsTitles());
                dataAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);

                // With options, both the key and the option list are tagged; without options only
                // the key is tagged, so reading the value tag gives null.
                if (paymentType.getOpts() != null) {
                    paymentSpinner.setTag(key, paymentType.getKey());
                    paymentSpinner.setTag(value, paymentType.getOpts());
                } else {
                    paymentSpinner.setTag(key, paymentType.getKey());
                }

                // Spinner fields are valid from creation, and no watcher changes the flag for
                // them.
                isFieldValid = true;
                paymentSpinner.setAdapter(dataAdapter);
                break;
            case COUNTRY:
                inflate(getContext(), R.layout.payment_spinner_usercommon, this);
                Spinner countrySpinner = findViewById(R.id.payment_spinner);
                ArrayAdapter<String> countryDataAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spn_usercommon, getContext().getResources().getStringArray(R.array.countries));
                countryDataAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
                // The country spinner uses the plain setTag(Object), not the keyed tags used by
                // SELECT.
                countrySpinner.setTag(paymentType.getKey());
                isFieldValid = true;
                countrySpinner.setAdapter(countryDataAdapter);
                break;
            default:
                inflate(getContext(), R.layout.payment_edit_text_usercommon, this);
                editText = findViewById(R.id.editText);
                final TextInputLayout textInputLayout = findViewById(R.id.input_layout);
                editText.setBackgroundColor(Color.TRANSPARENT);
                // The key is tagged on both the EditText and this view, so either one can be
                // looked up by key.
                editText.setTag(paymentType.getKey());
                setTag(paymentType.getKey());
                editText.setHint(paymentType.getTitle());
                editText.setEnabled(!paymentType.isDisabled());
                // Prefills from bankInfo by key: "bank_name", then "iban" (or a title equal to
                // "iban:" ignoring case), then "swift".
                if (bankInfo != null) {
                    if (paymentType.getKey().equals("bank_name"))
                        editText.setText(bankInfo.getBankName());
                    else if (paymentType.getKey().equals("iban") || paymentType.getTitle().equalsIgnoreCase("iban:"))
                        editText.setText(bankInfo.getIBAN());
                    else if (paymentType.getKey().equals("swift"))
                        editText.setText(bankInfo.getSwiftCode());
                }
                editText.requestFocusFromTouch();

                if (paymentType.getType().equals(NUMBER)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (paymentType.getType().equals(TIME)) {
                    // The picker opens at the time captured when init runs, not the time of the
                    // tap.
                    Calendar mcurrentTime = Calendar.getInstance();
                    final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    final int minute = mcurrentTime.get(Calendar.MINUTE);

                    // Making the field non-focusable means a tap runs the click listener and opens
                    // the picker instead of the keyboard.
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    // Hour and minute are joined without zero-padding, so picking
                                    // 9:05 stores "9:5"; the picker is in 24-hour mode because of
                                    // the final true argument.
                                    String time = selectedHour + ":" + selectedMinute;
                                    editText.setText(time);
                                }
                            }, hour, minute, true);
                            mTimePicker.setTitle("");
                            mTimePicker.show();
                        }
                    });
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setTag(paymentType.getKey());
                    // A hidden field carries a fixed value: the value is prefilled, the layout is
                    // removed from view, and the field counts as valid.
                    if (paymentType.getType().equals(HIDDEN)) {
                        editText.setText(paymentType.getValue());
                        textInputLayout.setVisibility(GONE);
                        isFieldValid = true;
                    }
                }

                // A maxLength of 0 means no length filter is installed.
                if (paymentType.getMaxLength() != 0)
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(paymentType.getMaxLength())});

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Reads the minimum from the base class's field, not from paymentType;
                        // empty text passes. Example: with minLength 6, "123" shows the error and
                        // sets false, while "" clears the error and sets true.
                        if (field.getMinLength() != 0 && editable.toString().length() < field.getMinLength() && editable.toString().length() != 0) {
                            textInputLayout.setError(getResources().getString(R.string.invalid_field));
                            isFieldValid = false;
                        } else {
                            isFieldValid = true;
                            textInputLayout.setError("");
                        }
                    }
                });

                // With no regex the field is valid right away, even before any input.
                if (TextUtils.isEmpty(paymentType.getRegex())) {
                    isFieldValid = true;
                } else {
                    // TextView calls watchers in the order they were added, so this watcher runs
                    // after the length check and can only narrow that result; a failed length
                    // check stays false for that edit. No error text is shown on a regex mismatch.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            isFieldValid = isFieldValid && isStringValid(editable.toString(), paymentType.getRegex());
                        }
                    });
                }
        }
    }

    public boolean isFieldValid() {
        return isFieldValid;
    }

    /**
     * matches() must cover the whole string, and the pattern is compiled again on each call.
     * Example: the regex \d{4} accepts "1234" and rejects "12345".
     */
    protected boolean isStringValid(String text, String regex) {
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(text);
        if (matcher.matches())
            return true;
        return false;
    }

    public PaymentSystemField getDepositItemType() {
        return depositItemType;
    }

    public void setDepositItemType(PaymentSystemField depositItemType) {
        this.depositItemType = depositItemType;
    }

    /**
     * editText exists only for the text branch; spinner rows leave it null.
     */
    @Override
    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputText(String value) {
        this.editText.setText(value);
    }
}
