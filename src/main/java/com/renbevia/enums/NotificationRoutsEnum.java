/*
 * Pairs each notification route key (value) with a second string (depLink). A lookup from key to
 * constant is built once when the class is initialized and wrapped as read-only.
 * getNotificationRout returns null for an unknown or null path.
 */
package com.renbevia.enums;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum NotificationRoutsEnum {

    MY_PROFILE("my_profile", "personal.details"),
    DOC_UPLOAD("doc_upload", "upload.document"),
    DEPOSIT("deposit", "cashier.deposit"),
    CASINO_BONUS("casino_bonus", "bonuses.main"),
    PROMOTIONS("promotions", "promotions.main"),
    LOYALTY_POINTS("loyalty_points", "loyalty.points"),
    BALANCE_HISTORY("balance_history", "cashier.history");


    private final String value;
    private final String depLink;
    /**
     * Enum constants are created before this static field is set, so values() already holds all
     * seven when the map is filled.
     */
    private static final Map<String, NotificationRoutsEnum> mapKeyValue = Collections.unmodifiableMap(initializeMappingValue());


    public String getDepLink() {
        return depLink;
    }

    public String getValue() {
        return value;
    }

    NotificationRoutsEnum(String value, String depLink) {
        this.value = value;
        this.depLink = depLink;
    }


    private static Map<String, NotificationRoutsEnum> initializeMappingValue() {
        Map<String, NotificationRoutsEnum> map = new HashMap<>();
        for (NotificationRoutsEnum msgEnum : NotificationRoutsEnum.values()) {
            // If two constants shared a value, the later one would win. The seven values here are
            // all distinct.
            map.put(msgEnum.value, msgEnum);
        }
        return map;
    }

    public static NotificationRoutsEnum getNotificationRout(String path) {
        return mapKeyValue.get(path);
    }
}
