/*
 * Builds one registration page as a scrolling vertical column of field views, then checks and
 * collects their input. buildPage must run first, because it creates the ScrollView and the field
 * list that every other method reads, using FieldBuilderManager to turn the page's field
 * descriptions into views. isValidCurrentPage stops at the first field that fails and keeps any
 * mismatch message in showError so the caller can read it back. buildUserValue copies each view's
 * text into its field model, and the owning manager reads those models when it builds a request.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renbevia.common.R;
import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.model.PageDto;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;

import java.util.List;

public class Page {
    /**
     * Root view handed out by getRootView; it stays null until buildPage runs.
     */
    private ScrollView scrollView;
    /**
     * Field views in page order, as FieldBuilderManager returns them; validation, value collection
     * and the manager all walk this list.
     */
    private List<BaseFieldView> baseFieldViewList;
    private Context context;
    /**
     * Last mismatch message set by isValidCurrentPage. Later calls don't clear it, and it stays
     * null until a mismatch happens.
     */
    private String showError;

    Page() {

    }

    /**
     * Builds the tree ScrollView > vertical LinearLayout > one child per field, and returns this
     * so the result can go straight into the manager's list.
     */
    Page buildPage(Context context, CountryDetails countryDetails, PageDto pageDto
            , SystemHideListener systemHideListener) {
        scrollView = new ScrollView(context);
        this.context = context;
        scrollView.setBackgroundColor(android.R.color.transparent);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        baseFieldViewList = new FieldBuilderManager().buildFields(linearLayout.getContext(), countryDetails,
                pageDto.getPageFields(), systemHideListener);
        // Views are added in list order, so the order on screen matches the field order in the
        // page description.
        for (int i = 0; i < baseFieldViewList.size(); i++) {
            linearLayout.addView(baseFieldViewList.get(i));
        }
        // A ScrollView holds a single direct child, so all fields go through the one LinearLayout.
        scrollView.addView(linearLayout);
        return this;
    }

    public View getRootView() {
        return this.scrollView;
    }

    /**
     * Returns false at the first problem and true only when every field passes. A field that
     * reports itself invalid gets the error style. A confirm field whose text differs from its
     * original gets the message on both views. Example: EMAIL "a@x" and CONFIRM_EMAIl "b@x", both
     * valid: at index 1 the inner loop finds EMAIL at index 0, the texts differ, and the result is
     * false.
     */
    boolean isValidCurrentPage() {
        for (int i = 0; i < baseFieldViewList.size(); i++) {
            if (!baseFieldViewList.get(i).getIsFieldValid()) {
                baseFieldViewList.get(i).setErrorStyle();
                return false;
            } else if ((ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(i).getField().
                    getFieldDataType()) == FieldDataType.CONFIRM_PASSWORD) || (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(i).getField()
                    .getFieldDataType()) == FieldDataType.CONFIRM_PIN)) {
                // A CONFIRM_PASSWORD or CONFIRM_PIN field is compared with every PASSWORD field
                // and every PIN field on this page only.
                for (int j = 0; j < baseFieldViewList.size(); j++) {
                    if (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(j).getField()
                            .getFieldDataType()) == FieldDataType.PASSWORD) {
                        if (!baseFieldViewList.get(i).getInputText().equals(baseFieldViewList.get(j).getInputText())) {
                            showError = context.getString(R.string.pass_not_equal_msg);
                            baseFieldViewList.get(i).setErrorMessage(showError);
                            baseFieldViewList.get(j).setErrorMessage(showError);
                            return false;
                        }
                    } else if (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(j).getField()
                            .getFieldDataType()) == FieldDataType.PIN) {
                        if (!baseFieldViewList.get(i).getInputText().equals(baseFieldViewList.get(j).getInputText())) {
                            showError = context.getString(R.string.pin_not_equal_msg);
                            baseFieldViewList.get(i).setErrorMessage(showError);
                            baseFieldViewList.get(j).setErrorMessage(showError);
                            return false;
                        }
                    }
                }
            }
            // This is a separate if, not part of the chain above, so any valid field also reaches
            // the email comparison.
            if (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(i).getField()
                    .getFieldDataType()) == FieldDataType.CONFIRM_EMAIl) {
                for (int j = 0; j < baseFieldViewList.size(); j++) {
                    if (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(j).getField()
                            .getFieldDataType()) == FieldDataType.EMAIL) {
                        if (!baseFieldViewList.get(i).getInputText().equals(baseFieldViewList.get(j).getInputText())) {
                            showError = context.getString(R.string.emails_not_equal);
                            baseFieldViewList.get(i).setErrorMessage(showError);
                            baseFieldViewList.get(j).setErrorMessage(showError);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Must run before the field models are read for a request. Text is trimmed, except for
     * FRANCE_LIMIT, which is stored as a Double.
     */
    void buildUserValue() {
        for (int i = 0; i < baseFieldViewList.size(); i++) {
            // Text that isn't a number, including empty text, makes parseDouble throw
            // NumberFormatException.
            if (ConvertJsonToFieldDataType.convertFieldDataType(baseFieldViewList.get(i).getField().getFieldDataType())
                    == FieldDataType.FRANCE_LIMIT) {
                baseFieldViewList.get(i).getField()
                        .setFieldUserProvidedValue(
                                Double.parseDouble(baseFieldViewList.get(i).getInputText().toString()));
            } else {
                baseFieldViewList.get(i).getField()
                        .setFieldUserProvidedValue(baseFieldViewList.get(i).getInputText().toString().trim());
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    List<BaseFieldView> getBaseFieldViewList() {
        return baseFieldViewList;
    }

    String getShowError() {
        return showError;
    }
}
