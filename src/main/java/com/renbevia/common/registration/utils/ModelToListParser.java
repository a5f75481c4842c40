/*
 * Wraps a list of FieldMap entries and, when constructed, builds a parallel list holding each
 * entry's value as a string. Index i in getValue() and position i in getKeyByPosition therefore
 * describe the same entry.
 */
package com.renbevia.common.registration.utils;

import com.renbevia.common.registration.model.FieldMap;

import java.util.ArrayList;
import java.util.List;

public class ModelToListParser {
    private List<FieldMap> fieldMap;
    private List<String> value;

    public ModelToListParser(List<FieldMap> fieldMap) {
        this.fieldMap = fieldMap;
        value = new ArrayList<>();
        // Runs only once, so entries added to the passed list later appear through
        // getKeyByPosition but not in getValue.
        separateKeyAndValue();
    }

    /**
     * Collects the value of each entry of the List as a string
     **/
    private void separateKeyAndValue() {
        for (int i = 0; i < fieldMap.size(); i++) {
            // A null value makes toString throw NullPointerException, which fails the constructor.
            value.add(fieldMap.get(i).getValue().toString());
        }
    }

    public List<String> getValue() {
        return value;
    }

    public Object getKeyByPosition(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException.
        return fieldMap.get(position).getKey();
    }


}
