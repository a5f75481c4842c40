/*
 * Holds a tag and two flags, mandatory and editable. The constructor sets all three, and each can
 * be changed later through its setter.
 */
package com.renbevia.common.profile.model;

public class AdditionalViewItems {

    private String tag;
    private boolean isMandatory;
    private boolean isEditable;

    /**
     * Argument order is tag, then mandatory, then editable. Swapping the two booleans still
     * compiles, so check this order at call sites.
     */
    public AdditionalViewItems(String tag, boolean isMandatory,boolean isEditable) {
        this.tag = tag;
        this.isMandatory = isMandatory;
        this.isEditable = isEditable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }
}
