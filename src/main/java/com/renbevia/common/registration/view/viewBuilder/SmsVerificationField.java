/*
 * Builds a registration row with a numeric SMS-code input and a button that requests a code for
 * the number typed in the linked PhoneNumberField. The button starts disabled and toggles as the
 * phone field reports a valid or invalid pattern through the PhoneNumberPatterListener callbacks.
 * A click sends an SmsVerifyPacket over the shared SwarmSocket and starts the loader; each
 * response path stops the loader, and errors go to the ViewChangeListener. TextWatchers keep the
 * inherited isFieldValid flag in step with the code the user types. createView must run before the
 * pattern callbacks, since it creates the button they act on.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.registration.listener.PhoneNumberPatterListener;
import com.renbevia.common.registration.listener.ViewChangeListener;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.utils.testPackets.SmsVerifyPacket;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

public class SmsVerificationField extends BaseFieldView implements PhoneNumberPatterListener {

    /**
     * Holds the typed code; getInputText returns its text and the TextWatchers judge validity from
     * it.
     */
    private EditText verificationCodeET;
    private Button getCodeButton;
    /**
     * Only the two-argument constructor sets this; if it is null, clicking the button sends
     * nothing and starts no loader.
     */
    private PhoneNumberField phoneNumberField;
    private TextInputLayout verificationCodeInputLayout;
    /**
     * Shown inline when the code fails the validation pattern, separate from the inherited
     * errorMessage that setErrorStyle uses.
     */
    private String invalidFieldErrorMessage;
    private ViewChangeListener viewChangeListener;
    private LoaderStartStopListener loaderStartStopListener;

    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public void setLoaderStartStopListener(LoaderStartStopListener loaderStartStopListener) {
        this.loaderStartStopListener = loaderStartStopListener;
    }


    /**
     * Leaves phoneNumberField null, so the get-code button has no number to send.
     */
    public SmsVerificationField(final Context context) {
        super(context);
    }

    public SmsVerificationField(final Context context, PhoneNumberField phoneNumberField) {
        super(context);
        this.phoneNumberField = phoneNumberField;
    }

    @Override
    public void createView() {
        if (field != null) {
            LinearLayout mainLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(80));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setLayoutParams(params);
            createVerificationCodeInputView();
            createGetCodeButton();
            mainLayout.addView(verificationCodeInputLayout);
            mainLayout.addView(getCodeButton);
            addView(mainLayout);
            super.createView();
        }

    }

    /**
     * Builds the 86x32dp button, vertically centred, with a 4dp left and 8dp bottom margin.
     */
    private void createGetCodeButton() {
        getCodeButton = new Button(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(86), dpToPx(32));
        params.setMargins(dpToPx(4), 0, 0, dpToPx(8));
        params.gravity = Gravity.CENTER_VERTICAL;
        getCodeButton.setLayoutParams(params);
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_background_usercommon);
        getCodeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.button_text_color));
        getCodeButton.setPadding(10, 10, 10, 10);
        getCodeButton.setClickable(true);
        getCodeButton.setFocusable(true);
        // Starts disabled, so no code can be requested until onValidPhoneNumberPattern is called.
        disableGetSmsBtn();
        // The configured text is a string resource name looked up in the app package; when it is
        // empty, the button has no text.
        if (!TextUtils.isEmpty(field.getSmsVerificationBtnText())) {
            String btnText = getResources().getString(getResources().getIdentifier(field.getSmsVerificationBtnText(), "string",
                    getContext().getPackageName()));
            getCodeButton.setText(btnText);
        }

        getCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneNumberField != null) {
                    // Reads the number as typed at click time, so later edits to the phone field
                    // take effect on the next click.
                    String phone_number = phoneNumberField.getInputText().toString();
                    sendSmsForPhoneNumberVerification(phone_number);
                    // The loader starts after the request is handed to the socket; every response
                    // path in sendSmsForPhoneNumberVerification stops it.
                    if (loaderStartStopListener != null) {
                        loaderStartStopListener.startLoader();
                    }
                }
            }
        });
    }

    /**
     * Swaps the background together with the enabled state so the button looks active only when it
     * can be clicked.
     */
    private void enableGetSmsBtn() {
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_background_usercommon);
        getCodeButton.setEnabled(true);
    }

    /**
     * The transparent background marks the button as unavailable while it is disabled.
     */
    private void disableGetSmsBtn() {
        getCodeButton.setBackgroundResource(R.drawable.sms_verify_button_transparent_background_usercommon);
        getCodeButton.setEnabled(false);
    }

    /**
     * Sends a packet whose params are {"action_type": registration action value, "phone_number":
     * the given number}. Success, swarm errors and backend errors each end by stopping the loader.
     */
    private void sendSmsForPhoneNumberVerification(String phone_number) {
        JsonObject params = new JsonObject();
        params.addProperty("action_type",
                ActionType.REGISTRATION.getValue());
        params.addProperty("phone_number", phone_number);
        SmsVerifyPacket packet =
                new SmsVerifyPacket();
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener
                <ResponsePacket<JsonObject>,
                        DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject>
                                             responsePacket) {
                // The response body is not read; the loader simply stops 4000 ms after success,
                // posted to the main looper so stopLoader runs on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loaderStartStopListener.stopLoader();
                    }
                }, 4000);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                // The swarm error's own message is what the user sees, when a ViewChangeListener
                // is set.
                String error = defaultErrorPacket.getMessage();
                if (viewChangeListener != null) {
                    viewChangeListener.showError(error);
                }
                loaderStartStopListener.stopLoader();
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                // Backend errors carry their display text in the result text of their data object.
                String error = backendErrorModel.getData().getResulText();
                if (viewChangeListener != null) {
                    viewChangeListener.showError(error);
                }
                loaderStartStopListener.stopLoader();
            }
        });
    }

    /**
     * Builds the TextInputLayout holding the code EditText, resolves its texts from resource
     * names, and attaches a validation watcher that matches the field's settings.
     */
    private void createVerificationCodeInputView() {
        verificationCodeInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditText));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        dpToPx(238),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        verificationCodeInputLayout.setErrorTextAppearance(R.style.errorStyle);
        verificationCodeInputLayout.setHintTextAppearance(R.style.hintStyle);
        verificationCodeInputLayout.setLayoutParams(params);
        verificationCodeET = new EditText(new ContextThemeWrapper(getContext(), R.style.EditText));
        // Turning off long-click and selection keeps the text-selection menu from opening on the
        // code.
        verificationCodeET.setLongClickable(false);
        verificationCodeET.setTextIsSelectable(false);
        // Keeps the keyboard out of full-screen extract mode and shows a Next action key.
        verificationCodeET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        verificationCodeET.setSingleLine();
        verificationCodeET.setTextAppearance(getContext().getApplicationContext(),
                R.style.EditText);
        // The placeholder is a string resource name that must exist in the app package; the
        // resolved text becomes the hint.
        String hint = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string",
                getContext().getPackageName()));
        verificationCodeET.setHint(hint);
        verificationCodeET.setTag(field.getFieldServiceKey());
        verificationCodeET.setGravity(Gravity.START);
        // Brings up a number-only keyboard for the code.
        verificationCodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
            verificationCodeET.setText(field.getFieldDefaultValue());
        }

        // Kept only when configured; getErrorMessage and setErrorStyle fall back when it is empty.
        if (!TextUtils.isEmpty(field.getErrorMessage())) {
            errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string",
                    getContext().getPackageName()));
        }
        // Uses the configured invalid-field message when there is one, and the generic
        // invalid_field string otherwise.
        if (!TextUtils.isEmpty(field.getInvalidFieldCustomErrorMessage())) {
            invalidFieldErrorMessage = getResources().getString(getResources().getIdentifier(field.getInvalidFieldCustomErrorMessage(), "string",
                    getContext().getPackageName()));
        } else {
            invalidFieldErrorMessage = getContext().getString(R.string.invalid_field);
        }

        // Before any typing, an optional field counts as valid and a required one as invalid.
        isFieldValid = !field.getIsRequired();

        // With a pattern, every edit is checked against it. Without a pattern, only required
        // fields get a watcher, so an optional field without a pattern stays valid.
        if (!TextUtils.isEmpty(field.getFieldValidationPattern())) {
            verificationCodeET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Resets the normal text style before each edit, undoing the error style that
                    // setErrorStyle applied.
                    verificationCodeET.setTextAppearance(getContext().getApplicationContext(),
                            R.style.EditText);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied required field becomes invalid with its inline error hidden, so
                    // clearing the input shows no message.
                    if (TextUtils.isEmpty(s.toString()) && field.getIsRequired()) {
                        isFieldValid = false;
                        verificationCodeInputLayout.setErrorEnabled(false);
                    } else {
                        // For example, a required field with a pattern: input that fails shows
                        // invalidFieldErrorMessage and becomes invalid, and input that matches
                        // clears the error and becomes valid.
                        if (isStringValid(s.toString(), field.getFieldValidationPattern())) {
                            isFieldValid = true;
                            verificationCodeInputLayout.setErrorEnabled(false);
                        } else {
                            verificationCodeInputLayout.setErrorEnabled(true);
                            verificationCodeInputLayout.setError(invalidFieldErrorMessage);
                            // For an optional field, a mismatch shows the error but leaves
                            // isFieldValid as it was.
                            if (field.getIsRequired()) {
                                isFieldValid = false;
                            }
                        }
                    }
                }
            });
        } else {
            if (field.getIsRequired()) {
                verificationCodeET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Without a pattern, each edit hides any shown error and restores the
                        // normal style.
                        verificationCodeInputLayout.setErrorEnabled(false);
                        verificationCodeET.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Valid exactly when the input is non-empty.
                        isFieldValid = !TextUtils.isEmpty(s.toString());
                    }
                });
            }
        }
        // Placing the EditText inside the TextInputLayout lets the layout draw its hint and error
        // text.
        verificationCodeInputLayout.addView(verificationCodeET);
    }

    @Override
    public void setErrorStyle() {
        verificationCodeET.setTextAppearance(getContext().getApplicationContext(),
                R.style.EditTextError);
        if (TextUtils.isEmpty(verificationCodeInputLayout.getError())) {
            verificationCodeInputLayout.setError(errorMessage);
        }
    }

    @Override
    public Object getInputText() {
        return verificationCodeET.getText().toString();
    }

    @Override
    public void onValidPhoneNumberPattern() {
        enableGetSmsBtn();
    }

    @Override
    public void onInValidPhoneNumberPattern() {
        disableGetSmsBtn();
    }

    @Override
    public String getErrorMessage() {
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }


}
