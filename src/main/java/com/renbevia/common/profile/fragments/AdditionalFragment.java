/*
 * Shows a profile section in two modes, a read-only container and an editable container, each
 * filled with a layout handed in through a setter before the view is created. The host switches
 * modes with editAdditionalFragment, closePersonalDetails and donePersonalDetails. Editing asks
 * for either a PIN or the password, plus an SMS code requested over the swarm socket when partner
 * config requires it. On done, field values keyed by each item's tag are validated and wrapped as
 * a user_info object for the UpdateUserListener, and updateSuccess later copies the saved values
 * back into the read-only views. Both containers locate fields with findViewWithTag and use the
 * result unchecked, so the injected layouts must carry a view tagged with every item's tag.
 */
package com.renbevia.common.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renbevia.common.R;
import com.renbevia.common.countries.CountryListController;
import com.renbevia.common.profile.listeners.UpdateUserListener;
import com.renbevia.common.profile.model.AdditionalViewItems;
import com.renbevia.common.profile.views.SpinnerFieldView;
import com.renbevia.common.profile.views.TitleWithSubtitleView;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.viewBuilder.PinEntryEditText;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModelWithDetails;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.utils.SmsVerifyByUsernamePacket;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.List;

public class AdditionalFragment extends Fragment {

    /**
     * Supplied by setMainLayout and moved into mainContainer each time the view is created.
     */
    private LinearLayout mainLayout;
    private LinearLayout editableLayout;
    private EditText txtPassword;
    private String title;
    private LinearLayout mainContainer;
    private LinearLayout editableContainer;
    private LoaderViewUserCommon loader;
    /**
     * Set true by editAdditionalFragment and false by closePersonalDetails; updateSuccess copies
     * its argument here instead.
     */
    private boolean isEditableModeOpen = false;
    /**
     * Field descriptors whose tags match view tags in both containers; closePersonalDetails and
     * updateSuccess read it without a null check, so setTagList must run before them.
     */
    private List<AdditionalViewItems> tagList;
    private UpdateUserListener updateUserListener;
    private TextInputLayout passwordLayout;
    private TextInputEditText verificationCodeEdTx;
    private TextInputLayout verificationLayout;
    /**
     * Converts between spinner positions and country codes for the country_code field, both when
     * saving and when resetting it.
     */
    private CountryListController countryListController;
    private Button getVerificationCodeBtn;
    private PinEntryEditText etPin;
    private LinearLayout pinLayout;
    /**
     * Chooses PIN entry over password entry when edit mode opens, and decides which of the two
     * donePersonalDetails sends.
     */
    private boolean havePinOption = false;
    /**
     * Read once in createPinLayout for the PIN field's constructor and length filter, so it must
     * be set before the view is created.
     */
    private int pinCharsCount = 0;

    /**
     * Arguments stay empty; all configuration comes through the setters, which must run before the
     * view is created.
     */
    public static AdditionalFragment newInstance() {
        AdditionalFragment fragment = new AdditionalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_additional_usercommon, container, false);
    }

    /**
     * Binds the views and reparents the injected layouts into their containers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without both injected layouts no view field is bound, so every mode-switching method
        // depends on both setters having run first.
        if (mainLayout == null || editableLayout == null) {
            return;
        }

        loader = view.findViewById(R.id.loader_lay);

        mainContainer = view.findViewById(R.id.main_container);
        // A view can have only one parent, so the layout is detached from any earlier container,
        // such as a previous view of this fragment, before it is added here.
        if (mainLayout.getParent() != null) {
            ((ViewGroup) mainLayout.getParent()).removeView(mainLayout);
        }
        mainContainer.addView(mainLayout);
        editableContainer = view.findViewById(R.id.editable_container);
        if (editableLayout.getParent() != null) {
            ((ViewGroup) editableLayout.getParent()).removeView(editableLayout);
        }
        editableContainer.addView(editableLayout);
        passwordLayout = view.findViewById(R.id.lay_password);

        txtPassword = view.findViewById(R.id.txt_password);
        // Keeps password text left-to-right and start-aligned even in a right-to-left layout.
        txtPassword.setTextDirection(View.TEXT_DIRECTION_LTR);
        txtPassword.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        txtPassword.setGravity(Gravity.START);
        getVerificationCodeBtn = view.findViewById(R.id.getVerificationCodeButton);

        verificationCodeEdTx = view.findViewById(R.id.verificationCodeEditText);
        verificationCodeEdTx.setTextDirection(View.TEXT_DIRECTION_LTR);
        verificationLayout = view.findViewById(R.id.lay_verification);

        getVerificationCodeBtn.setOnClickListener(v -> getSmsVerificationCode());



        // Must come after editableContainer is bound, because the PIN block is appended to it.
        createPinLayout(view.getContext());


    }
    /**
     * Asks the backend to text a code to the current user for a personal data update; the username
     * comes from the cached user info JSON, which must hold a string under username.
     */
    private void getSmsVerificationCode() {
        startLoader();
        String userName = UserInformation.getInstance().getUserInformationJson().get("username").getAsString();
        JsonObject params = new JsonObject();
        params.addProperty("action_type", ActionType.PERSONAL_DATA_UPDATE.getValue());
        params.addProperty("login", userName);
        SmsVerifyByUsernamePacket packet = new SmsVerifyByUsernamePacket();
        packet.setParams(params);
        // Every outcome stops the loader through the main looper: four seconds after success,
        // right away after either kind of error.
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModelWithDetails>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                // The 4000 ms delay keeps the loader up for four seconds after a successful
                // request.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopLoader(), 4000);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                // showError switches to the UI thread itself, so calling it from this socket
                // callback is fine.
                showError(errorPacket.getMessage());
                new Handler(Looper.getMainLooper()).post(() ->
                        stopLoader());
            }

            @Override
            public void onBackendError(BackendErrorModelWithDetails errors) {
                showError(errors.getData().getResulText());
                new Handler(Looper.getMainLooper()).post(() ->
                        stopLoader());

            }
        });
    }



    /**
     * Builds the PIN block in code, a title over a numeric PinEntryEditText 112 dp wide, and
     * appends it to editableContainer, where editAdditionalFragment shows or hides it.
     */
    private void createPinLayout(Context context) {
        pinLayout = new LinearLayout(getContext());
        pinLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(context,24),ViewUtils.dpToPx(context,4),0,0);

        pinLayout.setLayoutParams(layoutParams);

        TextView title = new TextView(context);
        title.setText(context.getResources().getString(R.string.current_pin_key));
        title.setTextColor(context.getResources().getColor(R.color.white_or_black));

        etPin = new PinEntryEditText(context, pinCharsCount);
        etPin.setTextDirection(View.TEXT_DIRECTION_LTR);
        etPin.setTextColor(ContextCompat.getColorStateList(context, R.color.white_or_black));
        etPin.setGravity(Gravity.LEFT);

        // Tints the field background with the primary color while focused and the dark text color
        // otherwise; mutate keeps the tint off other views sharing the same drawable.
        etPin.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                etPin.getBackground().mutate()
                        .setColorFilter(context.getResources().getColor(R.color.white_or_black), PorterDuff.Mode.SRC_ATOP);
            } else {
                etPin.getBackground().mutate()
                        .setColorFilter(context.getResources().getColor(R.color.myTextPrimaryColorDark), PorterDuff.Mode.SRC_ATOP);
            }
        });
        // Uses the count as read now; later calls to setPinCharsCount do not change this filter.
        etPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinCharsCount)});
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout.LayoutParams pinParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 112), ViewGroup.LayoutParams.WRAP_CONTENT);
        pinParams.setMargins(0, ViewUtils.dpToPx(context, 4), ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 4));
        pinParams.gravity = Gravity.LEFT;
        etPin.setLayoutParams(pinParams);

        pinLayout.addView(title);
        pinLayout.addView(etPin);

        editableContainer.addView(pinLayout);
    }

    /**
     * Read each time edit mode opens or details are saved, so it may change between edits.
     */
    public void setHavePinOption(boolean isShouldShowPinCodeEdit) {
        this.havePinOption = isShouldShowPinCodeEdit;
    }

    public void setPinCharsCount(int pinCharsCount) {
        this.pinCharsCount = pinCharsCount;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMainLayout(LinearLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    public void setEditableLayout(LinearLayout editableLayout) {
        this.editableLayout = editableLayout;
    }

    /**
     * Hides the read-only view and shows the editor with either the PIN block or the password
     * field; must run after the view is created.
     */
    public void editAdditionalFragment() {
        mainContainer.setVisibility(View.GONE);
        editableContainer.setVisibility(View.VISIBLE);
        if (havePinOption) {
            pinLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
        } else {
            pinLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        }
        // The SMS controls appear only when the partner manages SMS verification and its
        // restriction list contains the personal data update value as a string; this method never
        // hides them, closePersonalDetails and updateSuccess do.
        if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner", false) && (ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.PERSONAL_DATA_UPDATE.getValue())))) {
            getVerificationCodeBtn.setVisibility(View.VISIBLE);
            verificationLayout.setVisibility(View.VISIBLE);
        }
        isEditableModeOpen = true;
    }

    /**
     * Leaves edit mode without saving: hides the editor, clears the PIN and password, and resets
     * every editor field so unsaved changes are discarded.
     */
    public void closePersonalDetails() {
        mainContainer.setVisibility(View.VISIBLE);
        editableContainer.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        getVerificationCodeBtn.setVisibility(View.GONE);
        verificationLayout.setVisibility(View.GONE);
        txtPassword.setText("");
        pinLayout.setVisibility(View.GONE);
        etPin.setText("");
        isEditableModeOpen = false;
        for (int i = 0; i < tagList.size(); i++) {
            // The country spinner is reset from the stored user info rather than from the display;
            // a JSON null there leaves the spinner unchanged.
            if (tagList.get(i).getTag().equals("country_code")) {
                if (!UserInformation.getInstance().getUserInformationJson().get(tagList.get(i).getTag()).isJsonNull()) {
                    SpinnerFieldView spinnerFieldView = editableContainer.findViewWithTag(tagList.get(i).getTag());
                    int countryPosition = countryListController.getCountryPositionByCountryCode(UserInformation.getInstance().getUserInformationJson().get(tagList.get(i).getTag()).getAsString());
                    spinnerFieldView.setSelectedItem(countryPosition);
                }
            } else {
                // Every other field gets back the subtitle currently shown for the same tag in the
                // read-only container.
                TitleWithSubtitleView textView = mainContainer.findViewWithTag(tagList.get(i).getTag());
                TitleWithSubtitleView titleWithSubtitleView = editableContainer.findViewWithTag(tagList.get(i).getTag());
                titleWithSubtitleView.setEditableText(textView.getSubTitle());
            }
        }
    }

    /**
     * Validates input and hands the listener an object shaped as {"user_info": {tag: value, ...,
     * "password": secret, "confirmation_code": code}}; an empty PIN or password only shows a
     * dialog and sends nothing.
     */
    public void donePersonalDetails() {
        // The PIN or the password is chosen by havePinOption, and either one is sent under the
        // password key.
        String userPinOrPassword = havePinOption ? etPin.getText().toString() : txtPassword.getText().toString();
        if (TextUtils.isEmpty(userPinOrPassword)) {
            Context context = getContext();
            if (context != null) {
                DialogUtils.showConfirmationDialog(context, "",
                        getString(havePinOption ? R.string.fill_pin_msg : R.string.fill_password_msg), null, null);
            }
        } else {
            JsonObject userInfoWrapper = new JsonObject();
            JsonObject userInfo = new JsonObject();
            boolean isError = false;
            if (tagList != null && !tagList.isEmpty()) {
                for (int i = 0; i < tagList.size(); i++) {
                    // Stores the code of the country at the spinner's selected index, not the text
                    // shown.
                    if (tagList.get(i).getTag().equals("country_code")) {
                        SpinnerFieldView spinnerFieldView = editableContainer.findViewWithTag(tagList.get(i).getTag());
                        userInfo.addProperty(tagList.get(i).getTag(), countryListController.returnCountryItemByPosition(spinnerFieldView.getSelectedItemIndex()).getCountyCode());
                    } else {
                        TitleWithSubtitleView titleWithSubtitleView = editableContainer.findViewWithTag(tagList.get(i).getTag());
                        Context context = getContext();
                        // With no context no error styling is possible, so the field is not
                        // validated, yet its value is still added below while no earlier field has
                        // failed.
                        if (context == null) {
                        } else if (titleWithSubtitleView.getText().isEmpty() && tagList.get(i).isMandatory()) {
                            isError = true;
                            titleWithSubtitleView.setErrorText(getString(R.string.required), ContextCompat.getColor(context, R.color.lose_negative));
                            titleWithSubtitleView.setErrorText(getString(R.string.required), ContextCompat.getColor(context, R.color.lose_negative));

                        } else if (!titleWithSubtitleView.isValid() && tagList.get(i).isMandatory()) {
                            isError = true;
                            titleWithSubtitleView.setErrorText(getString(R.string.required), ContextCompat.getColor(context, R.color.lose_negative));
                            titleWithSubtitleView.setErrorText(getString(R.string.required), ContextCompat.getColor(context, R.color.lose_negative));
                        } else if (tagList.get(i).isMandatory()) {
                            // A mandatory field that passes has any earlier error replaced by
                            // empty white text.
                            titleWithSubtitleView.setErrorText("", ContextCompat.getColor(context, R.color.white));
                            titleWithSubtitleView.setErrorText("", ContextCompat.getColor(context, R.color.white));
                        }
                        // After the first failure later fields are no longer added, though
                        // mandatory ones still get their error shown above. Example: first_name
                        // mandatory and empty, then city: first_name shows Required, city is not
                        // added, and the return below sends nothing.
                        if (!isError) {
                            userInfo.addProperty(tagList.get(i).getTag(), titleWithSubtitleView.getText());
                        }
                    }
                }
            }
            if (isError) {
                return;
            }
            // Added after the tag loop, so it replaces any field value stored under password.
            userInfo.addProperty("password", userPinOrPassword);
            // The code is sent trimmed, and only when the verification field is visible and
            // non-empty.
            if (verificationLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(verificationCodeEdTx.getText().toString())) {
                userInfo.addProperty("confirmation_code", verificationCodeEdTx.getText().toString().trim());
            }
            userInfoWrapper.add("user_info", userInfo);
            // With no listener set, the built object is discarded.
            if (updateUserListener != null) {
                updateUserListener.updateUser(userInfoWrapper);
            }
        }
    }


    public boolean isEditableModeOpen() {
        return isEditableModeOpen;
    }

    public void setUpdateUserListener(UpdateUserListener updateUserListener) {
        this.updateUserListener = updateUserListener;
    }

    public void setTagList(List<AdditionalViewItems> tagList) {
        this.tagList = tagList;
    }

    /**
     * Called after the backend accepted an update, possibly off the main thread. It shows a
     * success dialog, leaves edit mode and copies each editor value into its read-only row on the
     * UI thread. Without an activity only the flag changes.
     */
    public void updateSuccess(boolean isEditableMode) {
        this.isEditableModeOpen = isEditableMode;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(activity, "", getString(R.string.update_successful),
                    null, null);
            mainContainer.setVisibility(View.VISIBLE);
            editableContainer.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            getVerificationCodeBtn.setVisibility(View.GONE);
            verificationLayout.setVisibility(View.GONE);
            txtPassword.setText("");
            pinLayout.setVisibility(View.GONE);
            etPin.setText("");
            for (int i = 0; i < tagList.size(); i++) {
                // The read-only country row shows the spinner's visible text, and its subtitle is
                // forced visible.
                if (tagList.get(i).getTag().equals("country_code")) {
                    SpinnerFieldView spinnerFieldView = editableContainer.findViewWithTag(tagList.get(i).getTag());
                    TitleWithSubtitleView titleWithSubtitleView = mainContainer.findViewWithTag(tagList.get(i).getTag());
                    titleWithSubtitleView.setSubTitle(spinnerFieldView.getInputText().toString());
                    titleWithSubtitleView.setSubTitleVisibility(true);
                } else if (tagList.get(i).getTag().contains("personal_iban")) {
                    TitleWithSubtitleView texInputEditText = editableContainer.findViewWithTag(tagList.get(i).getTag());
                    texInputEditText.setEditable(tagList.get(i).isEditable());
                    TitleWithSubtitleView textView = mainContainer.findViewWithTag(tagList.get(i).getTag());
                    textView.setSubTitle(texInputEditText.getText());
                } else {
                    TitleWithSubtitleView texInputEditText = editableContainer.findViewWithTag(tagList.get(i).getTag());
                    TitleWithSubtitleView textView = mainContainer.findViewWithTag(tagList.get(i).getTag());
                    textView.setSubTitle(texInputEditText.getText());
                }
            }
        });
    }

    /**
     * Shows an error dialog on the UI thread, or does nothing once the fragment has no activity.
     */
    public void showError(String msg) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(activity, getString(R.string.error), msg,
                    null, null);
        });
    }

    /**
     * Both loader methods can be called from socket callbacks because they post to the UI thread;
     * they do nothing without an activity or before the loader is bound.
     */
    public void startLoader() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loader != null) {
            activity.runOnUiThread(() -> loader.start());
        }
    }

    public void stopLoader() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loader != null) {
            activity.runOnUiThread(() -> loader.end());
        }
    }

    public void setCountryListController(CountryListController countryListController) {
        this.countryListController = countryListController;
    }
}
