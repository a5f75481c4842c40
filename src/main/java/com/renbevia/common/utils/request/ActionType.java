package com.renbevia.common.utils.request;

/**
 * Why an SMS code is asked for: sent as {@code action_type} with the SMS requests and compared (as text)
 * with the partner config's {@code sms_restrictions}, which lists the actions that need a code.
 * The numbers are not shown anywhere in the app; they must match the backend's numbering.
 */
public enum ActionType {
    REGISTRATION(1),
    LOGIN(2),
    PASSWORD_RESET(3),
    PASSWORD_CHANGE(4),
    PERSONAL_DATA_UPDATE(5),
    SEND_SMS(6);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The action with this value, or null. */
    public static ActionType fromValue(int value) {
        for (ActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
