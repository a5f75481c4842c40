/*
 * Builds a horizontal row holding a themed CheckBox and a TextView label for a PageField, and
 * reports both validity and input as the checked state. The checkBox and fieldText widgets exist
 * only after createView has run with a field set, and every other method here uses them. The field
 * data type decides the label. It is either a plain title string, or composed text whose clickable
 * spans open CmsItemActivity with a field data type extra. setErrorStyle switches to error styles
 * and tints and raises isErrorEnabled. The next check change restores the normal tint and lowers
 * the flag.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.renbevia.common.R;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.registration.view.CmsItemActivity;

public class CheckBoxField extends BaseFieldView {

    private CheckBox checkBox;
    private TextView fieldText;
    /**
     * Raised by setErrorStyle and lowered by the first check change after it, so the normal
     * styling is restored once per error.
     */
    private boolean isErrorEnabled;


    public CheckBoxField(Context context) {
        super(context);
    }

    @Override
    public void createView() {

        // Without a field nothing is built, and checkBox and fieldText stay null.
        if (field != null) {
            // Replaces the vertical orientation set by the base constructor.
            this.setOrientation(HORIZONTAL);
            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(lp);
            // super.createView is not called, so the base class's outer padding is not applied.
            // Only this inner row is padded, using the top/bottom dimension on all four sides.
            linearLayout.setPadding((int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                    (int) getContext().getResources().getDimension(R.dimen.element_top_bottom_margin));
            linearLayout.setOrientation(HORIZONTAL);

            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                // The model stores a string resource name that is resolved at runtime. The name
                // must exist as a string in the app package, because getIdentifier returns 0
                // otherwise and getString then throws.
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string", getContext().getPackageName()));
            }

            // Maps the raw data type from the model to the enum that selects one of four label
            // variants.
            FieldDataType fieldDataType = ConvertJsonToFieldDataType.convertFieldDataType(field.getFieldDataType());

            fieldText = new TextView(getContext());
            if (fieldDataType == FieldDataType.TERMS_AND_CONDITION || fieldDataType == FieldDataType.PRIVACY_POLICY) {
                String fieldTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitle(), "string", getContext().getPackageName()));
                String iAgreeText = getResources().getString(R.string.title_start) + "   " + fieldTitle;
                SpannableString iAgreeSpan = new SpannableString(getResources().getString(R.string.title_start).concat("   " + fieldTitle));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Log.d("title", view.toString());
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        // Passes the field's own raw data type, so the activity receives the same
                        // value the model holds.
                        termsAndConditionIntent.putExtra("fieldDataType", field.getFieldDataType());
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                // indexOf takes the first occurrence, so the link covers the first place the title
                // text appears in the sentence.
                iAgreeSpan.setSpan(clickableSpan, iAgreeText.indexOf(fieldTitle), iAgreeText.indexOf(fieldTitle) + fieldTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldText.setText(iAgreeSpan);
                // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
                fieldText.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (fieldDataType == FieldDataType.TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY) {
                // Requires the title group to have at least two entries: index 0 is the terms
                // title and index 1 the privacy title.
                String termsOfUseTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(0), "string", getContext().getPackageName()));
                String privacyPolicyTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(1), "string", getContext().getPackageName()));
                SpannableString termsOfUseSpan = new SpannableString(termsOfUseTitle);
                SpannableString privacyPolicySpan = new SpannableString(privacyPolicyTitle);
                // Concatenating a SpannableString uses its plain text, so iAgree reads "prefix
                // terms & privacy  " followed by the closing string.
                String iAgree = getResources().getString(R.string.title_start).concat(" " + termsOfUseSpan + " & " + privacyPolicySpan + "  ").
                        concat(getResources().getString(R.string.title_policy_end));
                SpannableString iAgreeSpan = new SpannableString(iAgree);
                ClickableSpan cl1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        // Unlike the single-title case, these links send fixed data type values
                        // rather than the field's own value.
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.TERMS_AND_CONDITION));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                ClickableSpan cl2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.PRIVACY_POLICY));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                iAgreeSpan.setSpan(cl1, iAgree.indexOf(termsOfUseTitle), iAgree.indexOf(termsOfUseTitle) + termsOfUseTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                iAgreeSpan.setSpan(cl2, iAgree.indexOf(privacyPolicyTitle), iAgree.indexOf(privacyPolicyTitle) + privacyPolicyTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldText.setText(iAgreeSpan);
                fieldText.setMovementMethod(LinkMovementMethod.getInstance());
            }else if (fieldDataType == FieldDataType.TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY_KYC_COOKIE_POLICY) {
                // Requires four entries in the title group; each becomes its own link.
                String help = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(0), "string", getContext().getPackageName()));
                String privacyPolicyTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(1), "string", getContext().getPackageName()));
                String securityTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(2), "string", getContext().getPackageName()));
                String fraudTitle = getResources().getString(getResources().getIdentifier(field.getFieldTitleGroup().get(3), "string", getContext().getPackageName()));
                SpannableString termsOfUseSpan = new SpannableString(help);
                SpannableString privacyPolicySpan = new SpannableString(privacyPolicyTitle);
                SpannableString securitySpan = new SpannableString(securityTitle);
                SpannableString fraudSpan = new SpannableString(fraudTitle);

                // The array needs at least two entries. Entry 0 opens the sentence and entry 1
                // sits between the third and fourth titles.
                String[] array = getResources().getStringArray(R.array.registration_check_box_field_info_texts);

                // The result reads: array[0] + " " + title0 + " & " + title1 + " , " + title2 + "
                // " + array[1] + " " + title3.
                String iAgree = array[0].concat(" " + termsOfUseSpan + " & " + privacyPolicySpan + " , ").
                        concat(securitySpan + " " + array[1] + " " + fraudSpan);
                SpannableString iAgreeSpan = new SpannableString(iAgree);
                ClickableSpan cl1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.TERMS_AND_CONDITION));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                ClickableSpan cl2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.PRIVACY_POLICY));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                // Attached to the third title below, so that title opens the COOKIE_POLICY page.
                ClickableSpan cl3 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.COOKIE_POLICY));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                // Attached to the fourth title below, so that title opens the KYC page.
                ClickableSpan cl4 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent termsAndConditionIntent = new Intent(getContext(), CmsItemActivity.class);
                        termsAndConditionIntent.putExtra("fieldDataType", ConvertJsonToFieldDataType.convertFieldDataTypeValue(FieldDataType.KYC));
                        getContext().startActivity(termsAndConditionIntent);
                    }
                };
                iAgreeSpan.setSpan(cl1, iAgree.indexOf(help), iAgree.indexOf(help) + help.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                iAgreeSpan.setSpan(cl2, iAgree.indexOf(privacyPolicyTitle), iAgree.indexOf(privacyPolicyTitle) + privacyPolicyTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                iAgreeSpan.setSpan(cl3, iAgree.indexOf(securityTitle), iAgree.indexOf(securityTitle) + securityTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                iAgreeSpan.setSpan(cl4, iAgree.indexOf(fraudTitle), iAgree.indexOf(fraudTitle) + fraudTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldText.setText(iAgreeSpan);
                fieldText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Any other data type shows the resolved title as plain text with no links.
                fieldText.setText(getResources().getString(getResources().getIdentifier(field.getFieldTitle(), "string", getContext().getPackageName())));
            }

            fieldText.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp),
                    (int) getContext().getResources().getDimension(R.dimen.size_5_dp),
                    0,
                    0);
            fieldText.setGravity(Gravity.START);
            fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);

            // The ContextThemeWrapper applies checkBoxStyle as the theme the CheckBox is created
            // with.
            checkBox = new CheckBox(new ContextThemeWrapper(getContext(), R.style.checkBoxStyle));
            checkBox.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));

            checkBox.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);
            // A ColorStateList uses the first state set that matches. A checked box gets the first
            // colour, and the empty set matches every other state.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            // These are the normal tint colours, used to undo the error tint set in setErrorStyle.
            int[] colors = new int[]{
                    getContext().getResources().getColor(R.color.myAccentColor),
                    getContext().getResources().getColor(R.color.white_or_black)

            };

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only acts while in error mode, so ordinary toggling leaves styles untouched.
                    if (isErrorEnabled) {
                        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
                        // Text styles are reset only when the change checks the box. Unchecking
                        // still restores the tint and lowers the flag, but keeps the error text
                        // styles.
                        if (isChecked) {
                            checkBox.setTextAppearance(getContext().getApplicationContext(), R.style.checkBoxStyle);
                            fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditText);
                        }
                        isErrorEnabled = false;
                    }
                }
            });

            linearLayout.addView(checkBox);
            linearLayout.addView(fieldText);
            this.addView(linearLayout);
        }
    }

    @Override
    public boolean getIsFieldValid() {
        // Validity is the checked state alone; the inherited isFieldValid flag plays no part here.
        return checkBox.isChecked();
    }

    @Override
    public Object getInputText() {
        // Returns a boxed Boolean rather than text.
        return checkBox.isChecked();
    }


    @Override
    public void setErrorStyle() {
        isErrorEnabled = true;

        checkBox.setTextAppearance(getContext().getApplicationContext(), R.style.checkBoxErrorStyle);
        fieldText.setTextAppearance(getContext().getApplicationContext(), R.style.EditTextError);
        // Colours the clickable policy links with the error colour as well as the plain text.
        fieldText.setLinkTextColor(getContext().getResources().getColor(R.color.lose_negative));
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        // Same states as the normal tint, but an unchecked box is tinted with lose_negative.
        int[] colors = new int[]{
                getContext().getResources().getColor(R.color.myAccentColor),
                getContext().getResources().getColor(R.color.lose_negative)

        };
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));

    }
}
