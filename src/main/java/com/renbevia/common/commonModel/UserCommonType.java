/*
 * Product kinds, each with a label that toString returns, so SportsBook prints as Sport.
 */
package com.renbevia.common.commonModel;

public enum UserCommonType {

    Casino("Casino"),
    SportsBook("Sport");

    private final String type;

    UserCommonType(String type) {
        this.type = type;
    }

    public String toString() {
        return type;
    }
}
