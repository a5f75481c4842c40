/*
 * Callbacks for the stay-logged-in and logout choices, told which dialog type fired.
 */
package com.renbevia.common.realitycheckservice;

public interface DialogOnclickListener {
    void remainLoggedInClick(RealityCheckDialogType dialog);
    void logoutClick(RealityCheckDialogType dialog);
}
