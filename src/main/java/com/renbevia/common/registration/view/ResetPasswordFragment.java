/*
 * An Android fragment that collects an email address or phone number and runs a password reset
 * through ResetPasswordPresenter, which reports back through the ResetPasswordListener methods
 * below. A boolean argument chooses email or SMS mode. In SMS mode, when the partner's SMS
 * restrictions list the send-SMS action, the reset takes two steps: the button first requests a
 * code, then submits the phone number with that code once showCodeInputEditText sets isSmsSended.
 * Callbacks post UI work to the main thread and stop the loader, and a one-minute countdown gates
 * the resend link.
 */
package com.renbevia.common.registration.view;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.realitycheckservice.CountDownTimerPausable;
import com.renbevia.common.registration.listener.ResetPasswordListener;
import com.renbevia.common.registration.presenter.ResetPasswordPresenter;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

public class ResetPasswordFragment extends BetCoBaseFragment implements ResetPasswordListener {

    public static final String VIA_SMS = "via_SMS";
    private boolean viaSms;
    private TextInputLayout inputEmailLayout;
    private TextInputLayout inputSmsCode;
    private EditText email;
    private EditText resendCode;
    private LoaderViewUserCommon loader;
    ResetPasswordPresenter resetPasswordPresenter;
    private Button resetPasswordButton;
    private boolean isSmsSended = false;
    private boolean isSmsCodeSending = false;
    private TextView resendCodeBtn;
    private TextView resendCodeTextView;
    private CountDownTimerPausable resendTimer;

    public ResetPasswordFragment() {
    }

    /**
     * The flag is stored in the arguments bundle so onCreate can read it back when the framework
     * recreates the fragment through the no-argument constructor.
     */
    public ResetPasswordFragment(boolean viaSms) {
        this.viaSms = viaSms;
        Bundle args = new Bundle();
        args.putBoolean(VIA_SMS, viaSms);
        setArguments(args);
    }

    public static ResetPasswordFragment newInstance(boolean viaSms) {
        return new ResetPasswordFragment(viaSms);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read from the arguments rather than the field, because a recreated instance
        // has not run the boolean constructor.
        viaSms = requireArguments().getBoolean(VIA_SMS);
        // Two-step code mode is on only when the restriction list contains the string form of
        // SEND_SMS's numeric value.
        isSmsCodeSending = ConfigUtils.getInstance()
                .partnerConfigSmsRestrictions()
                .contains(String.valueOf(ActionType.SEND_SMS.getValue()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password_usercommon, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inputEmailLayout = view.findViewById(R.id.input_email_layout);
        email = view.findViewById(R.id.txt_email_text);
        resetPasswordButton = view.findViewById(R.id.btn_reset_password);
        loader = view.findViewById(R.id.loader_lay);
        inputSmsCode = view.findViewById(R.id.input_code_layout);
        resendCode = view.findViewById(R.id.txt_code_text);
        resendCodeTextView = view.findViewById(R.id.resendCodeText);
        // This must follow the lookup of resendCodeTextView, which it writes to; it shows "0s"
        // until a countdown starts.
        setResendCodeTextView(0);
        resendCodeBtn = view.findViewById(R.id.resendCodeBtn);
        SpannableString content = new SpannableString(getString(R.string.resend_code));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        resendCodeBtn.setText(content);
        // Resend re-requests the SMS for whatever is in the input field now, then disables itself
        // until the timer's onFinish enables it again.
        resendCodeBtn.setOnClickListener(view1 -> {
            resetPasswordPresenter.sendSmsToPhoneNumber(email.getText().toString());
            resendCodeBtn.setEnabled(false);
            startTimer();
        });
        // Created before any click can fire, so both click lambdas see a non-null presenter.
        resetPasswordPresenter = new ResetPasswordPresenter(this, getActivity());

        if (viaSms) {
            if (isSmsCodeSending) {
                resetPasswordButton.setText(getString(R.string.get_code));
                inputSmsCode.setHint(getString(R.string.enter_code));
            }
            inputEmailLayout.setHint(getString(R.string.phone_number_for_sms));
            email.setInputType(InputType.TYPE_CLASS_TEXT);
            // The later setInputType call replaces the earlier one, so the field ends up with a
            // numeric keypad.
            email.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputEmailLayout.setHint(getString(R.string.email_hint));
            email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // The click is dispatched by mode. Email mode resets via email, SMS mode without
        // restriction resets directly, and two-step mode sends the code first and then verifies
        // it.
        resetPasswordButton.setOnClickListener(view1 -> {
            startLoader();
            if (viaSms) {
                if (isSmsCodeSending) {
                    // isSmsSended stays false until the presenter confirms the SMS went out via
                    // showCodeInputEditText.
                    if (isSmsSended)
                        resetPasswordPresenter.resetPasswordViaSmsWithCode(email.getText().toString(), resendCode.getText().toString());
                    else
                        resetPasswordPresenter.sendSmsToPhoneNumber(email.getText().toString());
                } else {
                    resetPasswordPresenter.resetPasswordViaSms(email.getText().toString());
                }
            } else resetPasswordPresenter.resetPasswordVieEmail(email.getText().toString());
        });
    }

    @Override
    public void showError(String error) {
        // Presenter callbacks may arrive off the main thread, so dialog and loader work is posted
        // to the UI thread.
        getActivity().runOnUiThread(() -> {
            stopLoader();
            DialogUtils.showConfirmationDialog(
                    getActivity(),
                    getString(R.string.error),
                    error, null, null
            );
        });
    }

    @Override
    public void passwordResetSuccessful() {
        getActivity().runOnUiThread(() -> {
            stopLoader();
            // Dismissing the success dialog navigates back, and the message depends on the reset
            // mode.
            DialogUtils.showConfirmationDialog(
                    getActivity(),
                    getString(R.string.successful_key),
                    getString(viaSms ? R.string.reset_msg_complete_via_sms : R.string.reset_msg_complete),
                    null,
                    view -> goBack());
        });
    }

    @Override
    public void wrongConfirmationCode(String error) {
        // showError already stops the loader and shows the dialog. The extra step clears the
        // rejected code and reveals the resend controls.
        showError(error);

        getActivity().runOnUiThread(() -> {
            resendCode.setText("");
            resendCodeBtn.setVisibility(View.VISIBLE);
            resendCodeTextView.setVisibility(View.VISIBLE);
            stopLoader();
        });
    }

    @Override
    public void showCodeInputEditText() {
        getActivity().runOnUiThread(() -> {
            // Setting the flag here makes the next button press submit the code. The phone field
            // is hidden and the code field shown.
            isSmsSended = true;
            resetPasswordButton.setText(getString(R.string.reset_password));
            inputSmsCode.setVisibility(View.VISIBLE);
            inputEmailLayout.setVisibility(View.GONE);
            stopLoader();
        });
    }

    public void startLoader() {
        // The null check skips the loader when it is called before initView has found the view.
        if (loader != null)
            getActivity().runOnUiThread(() -> {
                loader.start();
            });
    }

    public void stopLoader() {
        if (loader != null)
            getActivity().runOnUiThread(() -> {
                loader.end();
            });
    }

    public void setResendCodeTextView(Integer seconds) {
        // The colour resource is read as text, and its first two characters are dropped so the
        // rest can follow '#' in the font tag.
        String colorActive = getResources().getString(R.color.myAccentColor).substring(2);
        // For 42 seconds this builds the reset text followed by " <font color=#…>42s</font>",
        // which Html.fromHtml renders in the accent colour.
        String resendCodeText = getString(R.string.reset_text) +
                " <font color=#" + colorActive + ">" + seconds + "s" + "</font>";
        resendCodeTextView.setText(Html.fromHtml(resendCodeText));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from writing to views that no longer belong to a live layout.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    public boolean isViaSms() {
        return viaSms;
    }

    public void startTimer() {
        int minutes = 1;
        // One minute gives 60000 ms, counted down in 1000 ms ticks.
        long milliseconds = TimeUnit.MINUTES.toMillis(minutes);
        if (milliseconds != 0) {
            resendTimer = new CountDownTimerPausable(milliseconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    double millisingDouble = millisUntilFinished;
                    int time = new Double(millisingDouble).intValue();
                    // For 59500 ms left, 59500/1000 = 59, then %3600 and %60 keep 59, so "59s" is
                    // shown.
                    Integer timeValue = ((int) time / 1000) % 3600 % 60;
                    setResendCodeTextView(timeValue);
                }

                @Override
                public void onFinish() {
                    // Only here does the resend link become clickable again after a send.
                    resendCodeBtn.setEnabled(true);
                }
            }.start();
        }
    }
}
