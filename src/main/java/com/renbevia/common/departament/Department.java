/*
 * Pairs a country code with its department items and replaces a null list with an empty one.
 * getDepartamentList returns a read-only view of that list, and getValue builds a new list of
 * names.
 */
package com.renbevia.common.departament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The departments of one country. */
public class Department {

    private final String countryCode;
    private final List<DepartmentItem> departamentList;

    public Department(String countryCode, List<DepartmentItem> departamentList) {
        this.countryCode = countryCode;
        // Keeps the caller's list itself, not a copy, so later changes the caller makes are
        // visible here.
        this.departamentList = departamentList == null ? new ArrayList<>() : departamentList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<DepartmentItem> getDepartamentList() {
        return Collections.unmodifiableList(departamentList);
    }

    /** The names shown, in list order. */
    public List<String> getValue() {
        List<String> values = new ArrayList<>();
        // DepartmentItem.getValue turns a null name into "", so the result has exactly one entry
        // per item.
        for (DepartmentItem item : departamentList) {
            values.add(item.getValue());
        }
        return values;
    }
}
