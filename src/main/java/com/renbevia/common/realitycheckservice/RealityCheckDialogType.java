/*
 * Names the two timed dialogs; remainLoggedActions switches on these to restart a timer.
 */
package com.renbevia.common.realitycheckservice;

public enum RealityCheckDialogType {
    REALITY_CHECK_DIALOG,
    SESSION_DURATION_DIALOG
}
