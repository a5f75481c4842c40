/*
 * Gson-mapped description of one registration form field: its title, type codes, required flag,
 * placeholder, validation pattern, select items, country lists, error texts and the value a user
 * entered. Each Java field is bound to a JSON key by @SerializedName, so the JSON key, not the
 * Java name, decides what Gson fills. The getters and setters read and write fields directly with
 * no checks, defaults or copying.
 */
package com.renbevia.common.registration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageField {

    /**
     * field_title_group and field_service_key_group are list forms kept beside the single
     * field_title and field_service_key; nothing here links a list to its single counterpart.
     */
    @SerializedName("field_title_group")
    private List<String> fieldTitleGroup;
    /**
     * Boxed Integer that stays null when the JSON has no field_type, so a caller that unboxes it
     * gets a NullPointerException; fieldDataType below behaves the same way.
     */
    @SerializedName("field_type")
    private Integer fieldType;
    @SerializedName("field_data_type")
    private Integer fieldDataType;
    /**
     * Boxed Boolean that is null when is_required is absent; getIsRequired and getRequired both
     * return this same value.
     */
    @SerializedName("is_required")
    private Boolean isRequired;
    @SerializedName("field_title")
    private String fieldTitle;
    @SerializedName("field_placeholder")
    private String fieldPlaceholder;
    @SerializedName("field_service_key")
    private String fieldServiceKey;
    @SerializedName("field_service_key_group")
    private List<String> fieldServiceKeyGroup;
    @SerializedName("field_info_text")
    private String fieldInfoText;
    @SerializedName("field_default_value")
    private String fieldDefaultValue;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string stays String, a
     * number becomes Double, a boolean Boolean, an array an ArrayList and an object a
     * LinkedTreeMap.
     */
    @SerializedName("field_user_provided_value")
    private Object fieldUserProvidedValue;
    @SerializedName("field_code_placeholder")
    private String fieldCodePlaceholder;
    @SerializedName("field_code_value")
    private String fieldCodeValue;
    /**
     * Primitive int, so a missing field_style reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("field_style")
    private int fieldStyle;
    @SerializedName("field_validation_pattern")
    private String fieldValidationPattern;
    @SerializedName("field_select_items")
    private List<String> selectItemList;
    @SerializedName("field_select_items_map")
    private List<FieldMap> fieldMap;
    @SerializedName("field_error_text")
    private String errorMessage;
    @SerializedName("field_country_code_error_text")
    private String countryCodeErrorMessage;
    /**
     * These keys are camelCase, unlike the snake_case keys around them, so the JSON must spell
     * them exactly restrictedCountryList and availableCountryList.
     */
    @SerializedName("restrictedCountryList")
    private List<String> restrictedCountryList;
    @SerializedName("availableCountryList")
    private List<String> availableCountryList;
    /**
     * The JSON key button_title fills this field; it and countryCodeErrorMessage have only getters
     * here, so their values come from deserialization alone.
     */
    @SerializedName("button_title")
    private String smsVerificationBtnText;
    /**
     * Primitive boolean, false when disable_editing is absent.
     */
    @SerializedName("disable_editing")
    private boolean disableEditing;
    /**
     * Like the country lists, these last two keys are camelCase in the JSON, not snake_case.
     */
    @SerializedName("invalidFieldCustomErrorMessage")
    private String invalidFieldCustomErrorMessage;
    /**
     * Primitive int, 0 when fieldMaxInputLength is missing from the JSON.
     */
    @SerializedName("fieldMaxInputLength")
    private int fieldMaxInputLength;

    /**
     * Returns the stored list itself, so a caller that changes it changes this PageField too; the
     * other list getters behave the same way.
     */
    public List<String> getFieldTitleGroup() {
        return fieldTitleGroup;
    }

    public void setFieldTitleGroup(List<String> fieldTitleGroup) {
        this.fieldTitleGroup = fieldTitleGroup;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public Integer getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(Integer fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldPlaceholder() {
        return fieldPlaceholder;
    }

    public void setFieldPlaceholder(String fieldPlaceholder) {
        this.fieldPlaceholder = fieldPlaceholder;
    }

    public String getFieldDefaultValue() {
        return fieldDefaultValue;
    }

    public void setFieldDefaultValue(String fieldDefaultValue) {
        this.fieldDefaultValue = fieldDefaultValue;
    }

    /**
     * The result needs a runtime type check before use, because Gson may have built any of several
     * types, for example a Double for the JSON value 5.
     */
    public Object getFieldUserProvidedValue() {
        return fieldUserProvidedValue;
    }

    public void setFieldUserProvidedValue(Object fieldUserProvidedValue) {
        this.fieldUserProvidedValue = fieldUserProvidedValue;
    }

    public String getFieldInfoText() {
        return fieldInfoText;
    }

    public void setFieldInfoText(String fieldInfoText) {
        this.fieldInfoText = fieldInfoText;
    }

    public String getFieldServiceKey() {
        return fieldServiceKey;
    }

    public void setFieldServiceKey(String fieldServiceKey) {
        this.fieldServiceKey = fieldServiceKey;
    }

    public List<String> getFieldServiceKeyGroup() {
        return fieldServiceKeyGroup;
    }

    public void setFieldServiceKeyGroup(List<String> fieldServiceKeyGroup) {
        this.fieldServiceKeyGroup = fieldServiceKeyGroup;
    }

    public String getFieldCodePlaceholder() {
        return fieldCodePlaceholder;
    }

    public void setFieldCodePlaceholder(String fieldCodePlaceholder) {
        this.fieldCodePlaceholder = fieldCodePlaceholder;
    }

    public String getFieldCodeValue() {
        return fieldCodeValue;
    }

    public void setFieldCodeValue(String fieldCodeValue) {
        this.fieldCodeValue = fieldCodeValue;
    }

    public int getFieldStyle() {
        return fieldStyle;
    }

    public void setFieldStyle(int fieldStyle) {
        this.fieldStyle = fieldStyle;
    }

    public String getFieldValidationPattern() {
        return fieldValidationPattern;
    }

    public void setFieldValidationPattern(String fieldValidationPattern) {
        this.fieldValidationPattern = fieldValidationPattern;
    }

    public List<String> getSelectItemList() {
        return selectItemList;
    }

    public void setSelectItemList(List<String> selectItemList) {
        this.selectItemList = selectItemList;
    }

    public List<String> getRestrictedCountryList() {
        return restrictedCountryList;
    }

    public void setRestrictedCountryList(List<String> restrictedCountryList) {
        this.restrictedCountryList = restrictedCountryList;
    }

    public List<String> getAvailableCountryList() {
        return availableCountryList;
    }

    public void setAvailableCountryList(List<String> availableCountryList) {
        this.availableCountryList = availableCountryList;
    }

    public List<FieldMap> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(List<FieldMap> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Writes errorMessage, the value mapped from field_error_text.
     */
    public void setErrorMessage(String error) {
        this.errorMessage = error;
    }

    public String getCountryCodeErrorMessage() {
        return countryCodeErrorMessage;
    }

    public String getSmsVerificationBtnText() {
        return smsVerificationBtnText;
    }

    /**
     * Returns the same isRequired value as getIsRequired, including null.
     */
    public Boolean getRequired() {
        return isRequired;
    }

    public boolean isDisableEditing() {
        return disableEditing;
    }

    public String getInvalidFieldCustomErrorMessage() {
        return invalidFieldCustomErrorMessage;
    }

    public void setInvalidFieldCustomErrorMessage(String invalidFieldCustomErrorMessage) {
        this.invalidFieldCustomErrorMessage = invalidFieldCustomErrorMessage;
    }

    public int getFieldMaxInputLength() {
        return fieldMaxInputLength;
    }

    public void setFieldMaxInputLength(int fieldMaxInputLength) {
        this.fieldMaxInputLength = fieldMaxInputLength;
    }
}
