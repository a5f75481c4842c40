/*
 * Turns a page's list of field descriptions into field views, in order, and wires together fields
 * that depend on each other. buildFields drives the loop: it skips an SMS field when the
 * partner-managed SMS setting excludes registration and asks buildCurrentField for every other
 * view. It then sets the keyboard action so that text and password boxes show DONE where the next
 * shown field is not a text box. buildCurrentField keeps the most recent primary country, phone,
 * password, pin and email views in fields so later fields can link to them, which makes the order
 * of the list matter.
 */
package com.renbevia.common.registration.view.viewBuilder;

import static com.renbevia.common.registration.utils.ConvertJsonToData.convertFieldType;
import static com.renbevia.common.registration.utils.ConvertJsonToFieldDataType.convertFieldDataType;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.model.PageField;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.registration.utils.FieldType;
import com.renbevia.common.registration.view.RegistrationActivity;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.request.ActionType;

import java.util.ArrayList;
import java.util.List;

public class FieldBuilderManager {


    /**
     * Set by a COUNTRY field. A PHONE_NUMBER field built later reads its default value and
     * registers as its country-code listener, so a phone field with no earlier country field
     * throws NullPointerException.
     */
    private SpinnerField countrySpinnerField = null;


    /**
     * Holds every view built by buildFields. Calls only append, so a second call on the same
     * instance adds to the views from the first.
     */
    private final List<BaseFieldView> baseFieldViewList = new ArrayList<>();

    /**
     * Set by a PHONE_NUMBER field and required by any SMS verification field built after it.
     */
    private PhoneNumberField phoneNumberField;

    /**
     * Holds the field whose data type is PASSWORD. Other PASSWORD-type fields built after it
     * report valid entries to it, so a matching confirmation clears its error.
     */
    private EditTextWithIcon passwordField;

    /**
     * Plays the same role as passwordField for PIN fields.
     */
    private PinField pinField;

    /**
     * Plays the same role as passwordField for EMAIL fields.
     */
    private EditTextField emailField;

    private TextViewField textViewField;


    FieldBuilderManager() {

    }

    /**
     * Returns null for an empty list and the shared view list otherwise. shownFieldList starts as
     * a copy and drops any SMS field that is skipped, so it lists exactly the fields that got a
     * view.
     */
    List<BaseFieldView> buildFields(Context context, CountryDetails registrationCountryDetails, List<PageField> registerCurrentPageFieldList, SystemHideListener systemHideListener) {
        if (!registerCurrentPageFieldList.isEmpty()) {
            List<PageField> shownFieldList = new ArrayList<>(registerCurrentPageFieldList);
            for (int i = 0; i < registerCurrentPageFieldList.size(); i++) {
                PageField currentField = registerCurrentPageFieldList.get(i);

                switch (convertFieldType(currentField.getFieldType())) {
                    case SMS_VERIFICATION_FIELD:

                        // When SMS verification is partner-managed in the main config and the
                        // partner's restrictions do not contain the registration action value, the
                        // SMS field is neither built nor shown. In every other case it is built,
                        // as in the default branch.
                        if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner", false)) {
                            if (!ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.REGISTRATION.getValue()))) {
                                shownFieldList.remove(currentField);
                                break;
                            }
                            baseFieldViewList.add(buildCurrentField(currentField, context, registrationCountryDetails, systemHideListener));
                            break;
                        }
                        baseFieldViewList.add(buildCurrentField(currentField, context, registrationCountryDetails, systemHideListener));
                        break;
                    default:
                        baseFieldViewList.add(buildCurrentField(currentField, context, registrationCountryDetails, systemHideListener));

                }

                // The last field on the page, if it is a text or password box, gets DONE instead
                // of NEXT, so the keyboard closes there. The casts hold because buildCurrentField
                // builds an EditTextField for EDIT_TEXT and an EditTextWithIcon for PASSWORD.
                if (i == registerCurrentPageFieldList.size() - 1) {

                    if (convertFieldType(registerCurrentPageFieldList.get(i).getFieldType()) == FieldType.EDIT_TEXT) {
                        ((EditTextField) baseFieldViewList.get(baseFieldViewList.size() - 1)).setImOption(EditorInfo.IME_ACTION_DONE, systemHideListener);
                    }


                    if (convertFieldType(registerCurrentPageFieldList.get(i).getFieldType()) == FieldType.PASSWORD) {
                        ((EditTextWithIcon) baseFieldViewList.get(baseFieldViewList.size() - 1)).setImOption(EditorInfo.IME_ACTION_DONE, systemHideListener);
                    }
                }
            }
            // A second pass over adjacent shown fields gives DONE to a text or password box
            // followed by any other kind of field. Example: for a text field, then a password
            // field, then a country field, the password field gets DONE and the text field keeps
            // NEXT.
            for (int j = 0; j < shownFieldList.size() - 1; j++) {
                if (convertFieldType(shownFieldList.get(j).getFieldType()) == FieldType.EDIT_TEXT) {
                    if (convertFieldType(shownFieldList.get(j + 1).getFieldType()) != FieldType.EDIT_TEXT && convertFieldType(shownFieldList.get(j + 1).getFieldType()) != FieldType.PASSWORD) {
                        ((EditTextField) baseFieldViewList.get(j)).setImOption(EditorInfo.IME_ACTION_DONE, systemHideListener);
                    }
                }
                if (convertFieldType(shownFieldList.get(j).getFieldType()) == FieldType.PASSWORD) {
                    if (convertFieldType(shownFieldList.get(j + 1).getFieldType()) != FieldType.EDIT_TEXT && convertFieldType(shownFieldList.get(j + 1).getFieldType()) != FieldType.PASSWORD) {
                        ((EditTextWithIcon) baseFieldViewList.get(j)).setImOption(EditorInfo.IME_ACTION_DONE, systemHideListener);
                    }
                }
            }
            return baseFieldViewList;
        }
        return null;
    }


    /**
     * Applies the same DONE rules as buildFields for one position, using indexes of the full page
     * list against baseFieldViewList.
     */
    private void buildCurrentPageFields(int position, List<PageField> registerCurrentPageFieldList, SystemHideListener hideListener) {
        if (position == registerCurrentPageFieldList.size() - 1) {

            if (convertFieldType(registerCurrentPageFieldList.get(position).getFieldType()) == FieldType.EDIT_TEXT) {
                ((EditTextField) baseFieldViewList.get(position)).setImOption(EditorInfo.IME_ACTION_DONE, hideListener);
            }


            if (convertFieldType(registerCurrentPageFieldList.get(position).getFieldType()) == FieldType.PASSWORD) {
                ((EditTextWithIcon) baseFieldViewList.get(position)).setImOption(EditorInfo.IME_ACTION_DONE, hideListener);
            }

        }
        for (int j = 0; j < registerCurrentPageFieldList.size() - 1; j++) {
            if (convertFieldType(registerCurrentPageFieldList.get(j).getFieldType()) == FieldType.EDIT_TEXT) {
                if (convertFieldType(registerCurrentPageFieldList.get(j + 1).getFieldType()) != FieldType.EDIT_TEXT && convertFieldType(registerCurrentPageFieldList.get(j + 1).getFieldType()) != FieldType.PASSWORD) {
                    ((EditTextField) baseFieldViewList.get(j)).setImOption(EditorInfo.IME_ACTION_DONE, hideListener);

                }
            }
            if (convertFieldType(registerCurrentPageFieldList.get(j).getFieldType()) == FieldType.PASSWORD) {
                if (convertFieldType(registerCurrentPageFieldList.get(j + 1).getFieldType()) != FieldType.EDIT_TEXT && convertFieldType(registerCurrentPageFieldList.get(j + 1).getFieldType()) != FieldType.PASSWORD) {
                    ((EditTextWithIcon) baseFieldViewList.get(j)).setImOption(EditorInfo.IME_ACTION_DONE, hideListener);
                }
            }
        }
    }


    /**
     * Creates, configures and returns one view. Each branch sets the field description before
     * calling createView, which needs the description to be set first.
     */
    private BaseFieldView buildCurrentField(PageField field, Context context, CountryDetails countryDetails, SystemHideListener hideListener) {
        BaseFieldView baseFieldView = null;
        FieldType fieldType = convertFieldType(field.getFieldType());
        FieldDataType fieldDataType = convertFieldDataType(field.getFieldDataType());
        switch (fieldType) {
            case PASSWORD:

                // A PASSWORD field whose data type is also PASSWORD becomes the primary one. Any
                // other, such as a confirmation, links to the most recent primary, so the primary
                // must come earlier in the list or the link is null.
                if (fieldDataType == FieldDataType.PASSWORD) {
                    baseFieldView = passwordField = new EditTextWithIcon(context, hideListener);
                } else {
                    baseFieldView = new EditTextWithIcon(context, hideListener);
                    ((EditTextWithIcon) baseFieldView).setFieldsEqualityListener(passwordField);
                }

                baseFieldView.setField(field);
                baseFieldView.createView();

                return baseFieldView;

            // NUMBER falls through and builds the same text field as EDIT_TEXT.
            case NUMBER:

            case EDIT_TEXT:

                baseFieldView = new EditTextField(context, hideListener);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;

            case PHONE_NUMBER:
                // Uses the country spinner built earlier on the page both for the starting value
                // and for country-code updates.
                baseFieldView = phoneNumberField = new PhoneNumberField(context, countrySpinnerField.getCountrySpinnerDefValue());

                ((SpinnerField) countrySpinnerField).setCountryCodeListener(phoneNumberField);

                baseFieldView.setField(field);
                baseFieldView.createView();

                return baseFieldView;
            case COUNTRY:

                // Remembered so that a later phone field can link to it; DEPARTMENT uses the same
                // class without being remembered.
                baseFieldView = countrySpinnerField = new SpinnerField(context, countryDetails);

                baseFieldView.setField(field);
                baseFieldView.createView();

                return baseFieldView;


            case DEPARTMENT:
                baseFieldView = new SpinnerField(context, countryDetails);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;
            case CURRENCY:
                // Currency and gender spinners are built without country details.
                baseFieldView = new SpinnerField(context);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;

            case GENDER:

                baseFieldView = new SpinnerField(context);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;
            case ADJUSTMENT:
                baseFieldView = new RadioButtonField(context);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;

            case PICKER:
                baseFieldView = new EditTextWithIcon(context, hideListener);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;
            case CHECK_BOX_FIELD:
                baseFieldView = new CheckBoxField(context);
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;
            case SMS_VERIFICATION_FIELD:
                // Repeats the config test from buildFields; whenever the field is built, both
                // paths take the same steps.
                if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner", false)) {
                    if (!ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.REGISTRATION.getValue()))) {

                        break;
                    }
                    // Casts the context to RegistrationActivity for the view-change and loader
                    // listeners, so any other context throws ClassCastException. phoneNumberField
                    // must already be set, because it receives this field as its pattern listener.
                    baseFieldView = new SmsVerificationField(context, phoneNumberField);

                    ((SmsVerificationField) baseFieldView).setViewChangeListener(((RegistrationActivity) context));
                    ((SmsVerificationField) baseFieldView).setLoaderStartStopListener(((RegistrationActivity) context));
                    phoneNumberField.setPhoneNumberPatterListener(((SmsVerificationField) baseFieldView));
                    baseFieldView.setField(field);
                    baseFieldView.createView();
                    return baseFieldView;
                }
                baseFieldView = new SmsVerificationField(context, phoneNumberField);

                ((SmsVerificationField) baseFieldView).setViewChangeListener(((RegistrationActivity) context));
                ((SmsVerificationField) baseFieldView).setLoaderStartStopListener(((RegistrationActivity) context));
                phoneNumberField.setPhoneNumberPatterListener(((SmsVerificationField) baseFieldView));
                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;


            case PIN:
                if (fieldDataType == FieldDataType.PIN) {
                    // The pin length comes from pinCharsCount in the main config, defaulting to 4.
                    // Primary and confirming pins are linked the same way as passwords.
                    baseFieldView = pinField = new PinField(context, ConfigUtils.getInstance().getMainJson().optInt("pinCharsCount", 4));

                } else {
                    baseFieldView = new PinField(context, ConfigUtils.getInstance().getMainJson().optInt("pinCharsCount", 4));
                    ((PinField) baseFieldView).setFieldsEqualityListener(pinField);
                }

                baseFieldView.setField(field);
                baseFieldView.createView();
                return baseFieldView;


            case EMAIL:

                // Primary and confirming email fields are linked the same way as passwords.
                if (fieldDataType == FieldDataType.EMAIL) {
                    baseFieldView = emailField = new EditTextField(context, hideListener);
                } else {
                    baseFieldView = new EditTextField(context, hideListener);
                    ((EditTextField) baseFieldView).setFieldsEqualityListener(emailField);
                }

                baseFieldView.setField(field);
                baseFieldView.createView();

                return baseFieldView;

            case TEXT_VIEW_FILD:

                baseFieldView = new TextViewField(context);
                baseFieldView.setField(field);
                baseFieldView.createView();

                return baseFieldView;

        }
        // Reached when the SMS branch breaks out or the type matches no case.
        return null;
    }


}
