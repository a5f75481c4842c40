/*
 * Builds a labelled dropdown for a registration field, with a 1dp divider line under it, and
 * chooses where the items come from by field type. Country items come from a
 * CountryListController, gender items from the field's map, department items from
 * DepartmentManager for the current country, and any other type from the field's item list.
 * Choosing a country sets DepartmentManager's current department and passes the calling code to
 * the CountryCodeListener; a department spinner registers with the same manager to rebuild its
 * items. getInputText maps the selected position back to a code or key according to the same type.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.countries.CountryListController;
import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.departament.DepartmentChangedListener;
import com.renbevia.common.departament.DepartmentManager;
import com.renbevia.common.registration.listener.CountryCodeListener;
import com.renbevia.common.registration.utils.ConvertJsonToData;
import com.renbevia.common.registration.utils.ConvertJsonToFieldDataType;
import com.renbevia.common.registration.utils.FieldDataType;
import com.renbevia.common.registration.utils.FieldType;
import com.renbevia.common.registration.utils.ModelToListParser;

import java.util.ArrayList;
import java.util.List;

public class SpinnerField extends BaseFieldView {
    /**
     * Created only for COUNTRY fields; it supplies the names shown and resolves positions to
     * country and calling codes.
     */
    private CountryListController countryListController;
    /**
     * COUNTRY and DEPARTMENT fields read its country code, so they need the two-argument
     * constructor.
     */
    private CountryDetails countryDetails;
    /**
     * Created only for GENDER fields; its value order matches the spinner positions used in
     * getInputText.
     */
    private ModelToListParser mapToListHelper;
    private Spinner spinner;
    private ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Lets the country listener skip the first selection callback, which comes from the initial
     * selection rather than the user.
     */
    private boolean isFirstSelected = true;
    private CountryCodeListener countryCodeListener;

    public SpinnerField(final Context context) {
        super(context);
    }

    public SpinnerField(final Context context, CountryDetails countryDetails) {
        super(context);
        this.countryDetails = countryDetails;
    }

    public void setCountryCodeListener(CountryCodeListener countryCodeListener) {
        this.countryCodeListener = countryCodeListener;
    }

    @Override
    public void createView() {
        if (field != null) {
            List<String> spinnerListValues = new ArrayList<>();
            LinearLayout mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.setLayoutParams(params);
            TextView textView = new TextView(getContext());
            // The placeholder is a string resource name that must exist in the app package; it is
            // used as the label above the spinner.
            String label = getResources().getString(getResources().getIdentifier(field.getFieldPlaceholder(), "string",
                    getContext().getPackageName()));
            textView.setText(label);
            textView.setTextColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.size_12_sp));
            textView.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);
            // A full-width 1dp line in the label colour, added below the spinner as a divider.
            View v = new View(getContext());
            v.setMinimumHeight((int) getContext().getResources().getDimension(R.dimen.size_1_dp));
            LinearLayout.LayoutParams paramsLineView = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
            v.setLayoutParams(paramsLineView);
            v.setBackgroundColor(getContext().getResources().getColor(R.color.myTextPrimaryColorDark));
            v.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);

            spinner = new Spinner(new ContextThemeWrapper(getContext(), R.style.RegistrationDarkSpinner));
            spinner.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
                // Builds the country list from the field's available and restricted lists and the
                // current country code.
                countryListController = new CountryListController(getContext(),
                        field.getAvailableCountryList(), field.getRestrictedCountryList(),
                        countryDetails.getCountryCode());
                spinnerListValues = countryListController.getCountyNameList();
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // The first callback comes from the initial selection, not from the user
                        if (isFirstSelected) {
                            isFirstSelected = false;
                        } else {
                            // Positions line up with getCountyNameList, which fills the adapter,
                            // so the chosen row maps to the same country item.
                            String countryCode = countryListController.returnCountryItemByPosition(position).getCountyCode();
                            String callingCode = countryListController.returnCountryItemByPosition(position).getCallingCode();
                            // Updates the current department for the chosen country before passing
                            // its calling code on.
                            DepartmentManager.getInstance(getContext()).setCurrentDepartment(countryCode);
                            if (countryCodeListener != null) {
                                countryCodeListener.onCountryClickListener(callingCode);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.GENDER) {
                mapToListHelper = new ModelToListParser(field.getFieldMap());
                // When the data type is also GENDER, each map value is treated as a string
                // resource name and shown as its localised text; otherwise the raw values are
                // shown.
                if (ConvertJsonToFieldDataType.convertFieldDataType(field.getFieldDataType()) == FieldDataType.GENDER) {
                    for (int i = 0; i < mapToListHelper.getValue().size(); i++) {
                        String text = getResources().getString(getResources().getIdentifier((String) mapToListHelper.getValue().get(i), "string",
                                getContext().getPackageName()));
                        spinnerListValues.add(text);
                    }
                } else {
                    spinnerListValues = mapToListHelper.getValue();
                }
            } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.DEPARTMENT) {
                // Starts with the departments of the country in countryDetails.
                spinnerListValues = DepartmentManager.getInstance(getContext()).getDepartmentByCountry(countryDetails.getCountryCode()).getValue();

                DepartmentManager.getInstance(getContext()).setDepartmentChangedListener(new DepartmentChangedListener() {
                    @Override
                    public void departmentChanged(List<String> list) {
                        if (spinner != null) {
                            // ArrayAdapter.clear empties the list backing the adapter, so copying
                            // first keeps the new items even when list is that same object.
                            List<String> departmentList = new ArrayList<>(list);
                            spinnerArrayAdapter.clear();
                            spinnerArrayAdapter.addAll(departmentList);
                            spinnerArrayAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                spinnerListValues = field.getSelectItemList();
            }

            // Every branch ends here, and the chosen list backs one adapter using the common item
            // layout.
            spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_usercommon,
                    spinnerListValues);
            spinner.setAdapter(spinnerArrayAdapter);
            // mutate lets the colour filter tint only this spinner's background drawable, not
            // other users of the same drawable.
            spinner.getBackground().mutate().setColorFilter(getResources().getColor(R.color.myToolBarBackground), PorterDuff.Mode.SRC_ATOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                spinner.getPopupBackground().mutate().setColorFilter(getResources().getColor(R.color.myWindowBackground), PorterDuff.Mode.SRC_ATOP);
                // On API 16 and above, the dropdown popup is also tinted and opens 100px below the
                // spinner.
                spinner.setDropDownVerticalOffset(100);
            }
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                // The default value is a position index, so "2" selects the third item; a
                // non-numeric value makes parseInt throw NumberFormatException.
                spinner.setSelection(Integer.parseInt(field.getFieldDefaultValue()));
            }
            mainLayout.addView(textView);
            mainLayout.addView(spinner);
            mainLayout.addView(v);
            // Spinner fields are marked valid without any check.
            isFieldValid = true;
            if (!TextUtils.isEmpty(field.getErrorMessage())) {
                errorMessage = getResources().getString(getResources().getIdentifier(field.getErrorMessage(), "string",
                    getContext().getPackageName()));
            }
            addView(mainLayout);
            super.createView();
        }
    }

    /**
     * Returns the calling code of the selected country for COUNTRY fields, and an empty string for
     * every other type.
     */
    public String getCountrySpinnerDefValue() {
        String callingCode = "";
        if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
            callingCode = countryListController.returnCountryItemByPosition(spinner.getSelectedItemPosition()).getCallingCode();
        }
        return callingCode;
    }

    @Override
    public Object getInputText() {
        if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
            return countryListController.returnCountryItemByPosition(spinner.getSelectedItemPosition()).getCountyCode();
        } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.GENDER) {
            return mapToListHelper.getKeyByPosition(spinner.getSelectedItemPosition());
        } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.DEPARTMENT) {
            return DepartmentManager.getInstance(getContext()).getDepartmentKey(spinner.getSelectedItemPosition());
        } else {
            return spinner.getSelectedItem().toString();
        }
    }

    @Override
    public String getErrorMessage() {
        return !TextUtils.isEmpty(errorMessage) ? errorMessage : getContext().getString(R.string.enter_valid_text_key);
    }
}
