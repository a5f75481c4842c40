/*
 * View kinds for a field. None has ordinal 0, and the others follow in declared order.
 */
package com.renbevia.common.registration.utils;

public enum FieldViewType {
    None,
    EditText,
    Spinner,
    CheckBox
}
