/*
 * Turns JSON field descriptions into Android views for a profile-style page. Subclasses implement
 * buildPage and call initViewByType once per field. That method switches on the field's "type" and
 * resolves most titles, hints and button texts as string resource names in the app package. It
 * stores the field's "tag" on the view so that later code can look the view up with
 * findViewWithTag, as passwordConfirmationCheck does. Views that carry an "action_deep_link" send
 * that link to the listener given at construction.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.views.ButtonWithEditTextView;
import com.renbevia.common.cashier.views.EditTextWithButtonView;
import com.renbevia.common.cashier.views.SwitchView;
import com.renbevia.common.cashier.views.WalletInfoItem;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.viewBuilder.CustomEditText;
import com.renbevia.common.registration.view.viewBuilder.PinEntryEditText;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePage {
    /**
     * The deep-link click handler calls this listener without a null check. It must therefore be
     * non-null whenever any built view has an action_deep_link.
     */
    protected OnItemClickListener onItemClickListener;

    public BasePage(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public abstract BasePage buildPage(Context context, JSONObject pageJson);

    // compact: use small (or no) side margins and paddings instead of the default ones
    protected View initViewByType(Context context, final JSONObject jsonObject, boolean compact) {
        // Computed once, before the switch, and used only by the click wiring after it. Because
        // optString defaults to "", a missing key and an empty value both count as no deep link.
        boolean isDeepLink = !TextUtils.isEmpty(jsonObject.optString("action_deep_link", ""));
        View view = null;
        // A missing "type" becomes "text_view". A type that matches no case leaves view null, so
        // the method returns null and callers must handle that.
        String type = jsonObject.optString("type", "text_view");
        switch (type) {
            case "view_with_subtitle":
                TitleWithSubtitleView titleWithSubtitleView = new TitleWithSubtitleView(context);
                // In this branch the title is shown as literal text, not looked up as a resource
                // name as in most other branches.
                titleWithSubtitleView.setTitle(jsonObject.optString("title", "INVALID_FIELD"));
                // These paddings are passed as pixels without dpToPx, unlike the dp-based paddings
                // in the text_view branch.
                titleWithSubtitleView.setPadding(24, 0, 0, 16);
                titleWithSubtitleView.setTag(jsonObject.optString("tag", ""));
                view = titleWithSubtitleView;
                break;
            case "text_view_warning":
                // getIdentifier returns 0 when no string resource has that name, and getString(0)
                // then throws Resources.NotFoundException. So "title" must name an existing string
                // resource, and the same holds for every branch that resolves names this way.
                String fieldName = context.getString(context.getResources().getIdentifier(jsonObject.optString("title", "INVALID_FIELD")
                        , "string", context.getPackageName()));
                Drawable img = context.getResources().getDrawable(android.R.drawable.stat_sys_warning);
                // The margin is the icon's intrinsic width plus 10 pixels; for example, a 24 px
                // icon gives 34. It is passed to the span below together with the count 2, and the
                // span covers the whole text.
                int margin = img.getIntrinsicWidth() + 10;
                TextWithWarningIconFieldView textWithWarningIconFieldView = new TextWithWarningIconFieldView(context);
                textWithWarningIconFieldView.getImgIcon().setBackgroundDrawable(img);
                SpannableString content = new SpannableString(fieldName);
                content.setSpan(new MyLeadingMarginSpan2(2, margin), 0, content.length(), 0);
                textWithWarningIconFieldView.getTxtFieldName().setText(content);
                textWithWarningIconFieldView.getTxtFieldName().setTextColor(ContextCompat.getColor(context, R.color.white_or_black));
                int textSize = jsonObject.optInt("text_size",16);
                textWithWarningIconFieldView.getTxtFieldName().setTextSize(textSize);
                // Compact mode removes the side padding but keeps the 40 px top and bottom
                // padding. Non-compact mode mixes 16 dp values with a raw 20 px right padding.
                if(compact){
                    textWithWarningIconFieldView.setPadding(0, 40, 0, 40);
                }else {
                    textWithWarningIconFieldView.setPadding(ViewUtils.dpToPx(context, 16),40, 20, ViewUtils.dpToPx(context, 16));
                }
                textWithWarningIconFieldView.setTag(jsonObject.optString("tag", ""));

                view = textWithWarningIconFieldView;
                break;
            case "text_with_icon_view":
                // Gson's JsonObject.get returns null for a missing member, so user information
                // must already hold "unread_count" or getAsInt throws. Only whether the count is
                // non-zero reaches the view.
                int unreadNotificationCount = UserInformation.getInstance().getUserInformationJson().get("unread_count").getAsInt();
                TextWithIconFieldView textWithIconFieldView = new TextWithIconFieldView(context, unreadNotificationCount != 0);
                String textWithIconTitle = context.getString(context.getResources().getIdentifier(jsonObject.optString("title", "INVALID_FIELD")
                        , "string", context.getPackageName()));
                textWithIconFieldView.setFieldName(textWithIconTitle);
                // The subtitle is literal text, not a resource name.
                textWithIconFieldView.setSomeInfo(jsonObject.optString("subtitle", "INVALID_FIELD"));
                textWithIconFieldView.setTag(jsonObject.optString("tag", ""));

                view = textWithIconFieldView;
                break;
            case "email_view":
                TitleWithSubtitleView titleWithSubtitleView1 = new TitleWithSubtitleView(context);
                titleWithSubtitleView1.setTitle(jsonObject.optString("title", "INVALID_FIELD"));
                // The subtitle is shown with an "Id: " prefix, for example "Id: 1234" for subtitle
                // "1234".
                titleWithSubtitleView1.setSubTitle("Id: " + jsonObject.optString("subtitle", "INVALID_FIELD"));
                titleWithSubtitleView1.setPadding(0, 24, 0, 24);
                titleWithSubtitleView1.setTag(jsonObject.optString("tag", ""));
                view = titleWithSubtitleView1;
                break;
            case "button_with_edit_text_view":
                ButtonWithEditTextView buttonWithEditTextView = new ButtonWithEditTextView(context);
                String button_title = context.getString(context.getResources().getIdentifier(jsonObject.optString("btn_text", "INVALID_FIELD")
                        , "string", context.getPackageName()));
                // The null default lets the check skip fields with no value_type. Only
                // "sms_code_verification", in any letter case, switches to the hint, the
                // transparent button colour, the send-SMS background and an upper-case label. Any
                // other value keeps the view's default look.
                String value_type = jsonObject.optString("value_type", null);
                if (value_type != null && value_type.equalsIgnoreCase("sms_code_verification")) {
                    buttonWithEditTextView.setHint(context.getString(context.getResources().getIdentifier(jsonObject.optString("hint", "INVALID_FIELD")
                            , "string", context.getPackageName())));
                    buttonWithEditTextView.setButtonColor(ContextCompat.getColor(context, R.color.transparentColor));
                    buttonWithEditTextView.setButtonBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_background_send_sms_usercommon));
                    button_title = button_title.toUpperCase();
                }
                buttonWithEditTextView.setBtnText(button_title);
                buttonWithEditTextView.setTag(jsonObject.optString("tag", ""));

                view = buttonWithEditTextView;
                break;
            case "text_view":
                TextView textView = new TextView(context);
                // Unlike most branches, the default here is "", so a missing title has no matching
                // resource name and the lookup throws.
                String title = context.getString(context.getResources().getIdentifier(jsonObject.optString("title", ""), "string", context.getPackageName()));
                textView.setText(title);
                textView.setTag(jsonObject.optString("tag", ""));
                textView.setTextColor(ContextCompat.getColorStateList(context, R.color.white_or_black));
                textView.setTextSize(jsonObject.optInt("text_size", 16));

                if(compact){
                    textView.setPadding(0, ViewUtils.dpToPx(context, 20), 0, ViewUtils.dpToPx(context, 20));
                }else {
                    textView.setPadding(ViewUtils.dpToPx(context, 18), ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 18), ViewUtils.dpToPx(context, 16));
                }

                textView.setClickable(true);
                textView.setFocusable(true);

                view = textView;
                break;
            case "spinner_view":
                List<String> spinnerItems = new ArrayList<>();
                // "values" is optional; when it is absent the spinner gets an empty item list.
                // Items keep the array order.
                JSONArray jsonArray = jsonObject.optJSONArray("values");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        try {
                            // A JSONException on one entry is caught inside the loop, so only that
                            // entry is skipped and the rest of the list is still built.
                            JSONObject json = (JSONObject) jsonArray.get(i);
                            spinnerItems.add(context.getString(context.getResources()
                                    .getIdentifier(json.optString("title"), "string", context.getPackageName())));
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                    }
                }
                SpinnerFieldView spinnerFieldView = new SpinnerFieldView(context, spinnerItems);
                spinnerFieldView.setTitle(context.getString(context.getResources().getIdentifier(jsonObject.optString("title", "")
                        , "string", context.getPackageName())));
                spinnerFieldView.createView();
                spinnerFieldView.setTag(jsonObject.optString("tag", ""));

                view = spinnerFieldView;
                break;
            case "check_box_yes_no":
                CheckBoxYesNoField fieldView1 = new CheckBoxYesNoField(context);
                fieldView1.createView();
                String text = jsonObject.optString("title", "");
                String checkbox_text = context.getString(context.getResources().getIdentifier(text, "string", context.getPackageName()));
                fieldView1.setFieldText(checkbox_text);
                fieldView1.setTag(jsonObject.optString("tag", ""));

                view = fieldView1;
                break;
            case "edit_text":
                // Both the layout and the inner edit text are created through a
                // ContextThemeWrapper so that R.style.EditText applies to views made in code.
                TextInputLayout inputLayout = new TextInputLayout(new ContextThemeWrapper(context, R.style.EditText));

                inputLayout.setHintTextAppearance(R.style.hintStyleForPassword);

                inputLayout.setHint(context.getString(context.getResources().getIdentifier(jsonObject.optString("hint", "")
                        , "string", context.getPackageName())));

                CustomEditText inputEditText = new CustomEditText(new ContextThemeWrapper(context, R.style.EditText));

                // The tag goes on the inner edit text, not on the TextInputLayout. This lets
                // findViewWithTag return the EditText itself, which passwordConfirmationCheck
                // casts to EditText.
                inputEditText.setTag(jsonObject.optString("tag", ""));
                inputEditText.setTextColor(ContextCompat.getColorStateList(context, R.color.white_or_black));
                inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                inputEditText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                inputEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                inputEditText.setGravity(Gravity.START);

                // The value is lower-cased, so "Password" and "password" match here. Values other
                // than number and password keep the edit text's default input type.
                String valueType = jsonObject.optString("value_type", "").toLowerCase();

                switch (valueType) {
                    case "number":
                        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "password":
                        // Combining the text class with the password variation masks the input.
                        // The layout's visibility toggle lets the user reveal it, tinted like the
                        // text.
                        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        inputEditText.setLines(1);
                        inputLayout.setPasswordVisibilityToggleEnabled(true);
                        inputLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(context, R.color.white_or_black));
                        break;
                }

                // These margins apply to the inner edit text inside the TextInputLayout. In
                // compact mode only a 4 dp top margin is left.
                LinearLayout.LayoutParams paramsEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                if(compact){
                    paramsEditText.setMargins(ViewUtils.dpToPx(context, 0), ViewUtils.dpToPx(context, 4), 0, 0);
                }else {
                    paramsEditText.setMargins(ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 4));
                }

                inputEditText.setLayoutParams(paramsEditText);
                inputLayout.addView(inputEditText);

                view = inputLayout;
                break;
            case "edit_text_pin":
                LinearLayout pinLayout = new LinearLayout(context);
                pinLayout.setOrientation(LinearLayout.VERTICAL);
                // The PIN block is a fixed 328 dp wide and centred horizontally, with the hint
                // stacked above the field.
                LinearLayout.LayoutParams paramsPinLayout = new LinearLayout.LayoutParams(
                        ViewUtils.dpToPx(context, 328),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsPinLayout.gravity = Gravity.CENTER_HORIZONTAL;
                if(compact){
                    paramsPinLayout.setMargins(ViewUtils.dpToPx(context, 0), ViewUtils.dpToPx(context, 4), 0, 0);
                }else {
                    paramsPinLayout.setMargins(ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 4));
                }
                pinLayout.setLayoutParams(paramsPinLayout);
                TextView hintText = new TextView(context);
                hintText.setText(context.getString(context.getResources().getIdentifier(jsonObject.optString("hint", "")
                        , "string", context.getPackageName())));
                hintText.setTextColor(context.getResources().getColor(R.color.white_or_black));

                // The PIN length comes from the main config's "pinCharsCount", defaulting to 4.
                // The same count sizes the PinEntryEditText and the LengthFilter below, so with 6
                // the field accepts at most 6 digits.
                int countChars = ConfigUtils.getInstance().getMainJson().optInt("pinCharsCount",4);
                final PinEntryEditText pinEntryEditText = new PinEntryEditText(context, countChars);
                pinEntryEditText.setTextColor(ContextCompat.getColorStateList(context, R.color.white_or_black));
                pinEntryEditText.setGravity(Gravity.LEFT);
                pinEntryEditText.setTag(jsonObject.optString("tag", ""));

                // mutate() gives this field its own drawable state, so the colour filter does not
                // tint other views sharing the same background. The field needs a non-null
                // background for this to work.
                pinEntryEditText.setOnFocusChangeListener((view1, focus) -> {
                    if (focus) {
                        pinEntryEditText.getBackground().mutate().
                                setColorFilter(context.getResources().getColor(R.color.white_or_black), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        pinEntryEditText.getBackground().mutate().
                                setColorFilter(context.getResources().getColor(R.color.myTextPrimaryColorDark), PorterDuff.Mode.SRC_ATOP);
                    }
                });
                pinEntryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countChars)});
                pinEntryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                pinEntryEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // The PIN field itself is 112 dp wide and aligned left inside the centred
                // container.
                LinearLayout.LayoutParams paramsPinEntryEditText = new LinearLayout.LayoutParams(
                        ViewUtils.dpToPx(context, 112),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsPinEntryEditText.setMargins(0,
                        ViewUtils.dpToPx(context, 4),
                        ViewUtils.dpToPx(context, 16),
                        ViewUtils.dpToPx(context, 4));
                paramsPinEntryEditText.gravity = Gravity.LEFT;
                pinEntryEditText.setLayoutParams(paramsPinEntryEditText);

                pinLayout.addView(hintText);
                pinLayout.addView(pinEntryEditText);

                view = pinLayout;
                break;
            case "edit_text_with_button_view":
                EditTextWithButtonView editTextWithButtonView = new EditTextWithButtonView(context);
                // This branch reuses the button_title and value_type variables declared in the
                // button_with_edit_text_view case, since a switch shares one scope.
                button_title = context.getString(context.getResources().getIdentifier(jsonObject.optString("btn_text", "INVALID_FIELD")
                        , "string", context.getPackageName()));
                value_type = jsonObject.optString("value_type", null);
                if (value_type != null && value_type.equalsIgnoreCase("sms_code_verification")) {
                    // In SMS-code mode the title is made INVISIBLE, so it keeps its space, and no
                    // title or subtitle is set. Otherwise the title is a resource name and the
                    // subtitle is literal text.
                    editTextWithButtonView.getTxtTitle().setVisibility(View.INVISIBLE);
                    editTextWithButtonView.setHint(context.getString(context.getResources().getIdentifier(jsonObject.optString("hint", "INVALID_FIELD")
                            , "string", context.getPackageName())));
                    editTextWithButtonView.setButtonMaxWidth();
                    editTextWithButtonView.setButtonColor(ContextCompat.getColor(context, R.color.transparentColor));
                    editTextWithButtonView.setButtonBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_background_send_sms_usercommon));
                    button_title = button_title.toUpperCase();
                } else {
                    String title1 = context.getString(context.getResources()
                            .getIdentifier(jsonObject.optString("title", "INVALID_FIELD"), "string", context.getPackageName()));
                    String title2 = jsonObject.optString("subtitle", "INVALID_FIELD");
                    editTextWithButtonView.setTitle(title1);
                    editTextWithButtonView.setSubTitle(title2);
                }
                editTextWithButtonView.setBtnText(button_title);
                editTextWithButtonView.setTag(jsonObject.optString("tag", ""));

                view = editTextWithButtonView;
                break;
            case "wallet_info_view":
                String walletTitle = context.getString(context.getResources().getIdentifier(jsonObject.optString("title", "INVALID_FIELD")
                        , "string", context.getPackageName()));
                WalletInfoItem sportWalletInfoField = new WalletInfoItem(context);
                sportWalletInfoField.setTitle(walletTitle);
                sportWalletInfoField.setTag(jsonObject.optString("tag", ""));
                // With an "id", the amount comes from the user-information key of that name. It is
                // set only when the key exists and is not JSON null, which Gson prints as "null";
                // otherwise the amount is left unset.
                String id = jsonObject.optString("id");
                if (!TextUtils.isEmpty(id)) {
                    if ((UserInformation.getInstance().getUserInformationJson().get(id) != null)
                            && ((!UserInformation.getInstance().getUserInformationJson().get(id).toString().equals("null")))) {
                        sportWalletInfoField.setAmount(UserInformation.getInstance().getUserInformationJson().get(id).getAsString());
                    }
                } else {
                    // With no id, only the tag "wallet_info_total" gets an amount: balance plus
                    // casino_balance added as BigDecimal. For example, 10.50 and 2.25 give
                    // "12.75". Both keys must exist or the call throws.
                    if (jsonObject.optString("tag", "").equals("wallet_info_total")) {
                        BigDecimal sportBalance = UserInformation.getInstance().getUserInformationJson().get("balance").getAsBigDecimal();
                        BigDecimal casinoBalance = UserInformation.getInstance().getUserInformationJson().get("casino_balance").getAsBigDecimal();
                        BigDecimal totalBalance = sportBalance.add(casinoBalance);
                        sportWalletInfoField.setAmount(totalBalance.toString());
                    }
                }

                // The currency is read for every wallet_info_view, whichever branch ran above, so
                // "currency" must be present in user information.
                sportWalletInfoField.setTxtCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
                view = sportWalletInfoField;
                break;
            case "wallet_view":
                WalletFieldView fieldView = new WalletFieldView(context);
                // The wallet view takes its amount from "title" and its currency from "subtitle",
                // both as literal text.
                fieldView.setAmount(jsonObject.optString("title", "INVALID_FIELD"));
                fieldView.setCurrency(jsonObject.optString("subtitle", "INVALID_FIELD"));
                fieldView.setTag(jsonObject.optString("tag", ""));

                view = fieldView;
                break;
            case "switch_view":
                // Both switch labels are resource names and must exist, or the lookup throws.
                String switch_title_1 = context.getString(context.getResources()
                        .getIdentifier(jsonObject.optString("title_1", "INVALID_FIELD"), "string", context.getPackageName()));
                String switch_title_2 = context.getString(context.getResources()
                        .getIdentifier(jsonObject.optString("title_2", "INVALID_FIELD"), "string", context.getPackageName()));

                SwitchView switchView = new SwitchView(context);
                switchView.setTitle1(switch_title_1);
                switchView.setTitle2(switch_title_2);

                switchView.setTag(jsonObject.optString("tag", ""));

                view = switchView;
                break;
        }

        // Views with a deep link get a ripple background and open the link on click
        if (view != null && !"edit_text".equalsIgnoreCase(type) && !"edit_text_pin".equalsIgnoreCase(type)) {
            if (isDeepLink) {
                // This resolves the theme's selectableItemBackground to a resource id, giving 0 if
                // it is unset. The TypedArray is recycled right after it is read.
                TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
                int defaultBackground = a.getResourceId(0, 0);
                a.recycle();
                view.setBackgroundResource(defaultBackground);

                // The lambda reads action_deep_link from jsonObject at click time, not when the
                // view is built.
                view.setOnClickListener(v -> onItemClickListener.onItemClick(jsonObject.optString("action_deep_link")));
            }
            // For every non-edit type this sets focus and click state after the switch. It
            // overrides what a branch set earlier, such as text_view's setClickable(true), so
            // views without a deep link end up neither clickable nor focusable.
            view.setFocusable(isDeepLink);
            view.setClickable(isDeepLink);
        }

        return view;
    }

    protected void passwordConfirmationCheck(ViewGroup mainLayout, JSONObject param, SwarmSocketListener listener, JsonObject data) {
        // Only fields with type "edit_text" and value_type exactly "password" are copied; this
        // comparison is case-sensitive, unlike initViewByType. The edit text must already be a
        // descendant of mainLayout under its tag, or the lookup returns null. Its current text is
        // stored in data under the field's "id".
        if (param.optString("type").equals("edit_text") && param.optString("value_type").equals("password")) {
            EditText editText = mainLayout.findViewWithTag(param.optString("tag"));
            data.addProperty(param.optString("id"), editText.getText().toString());
        }
    }
}
