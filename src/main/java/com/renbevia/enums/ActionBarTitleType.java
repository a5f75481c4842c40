/*
 * Lists the four action bar title layouts, from title only to subtitle only.
 */
package com.renbevia.enums;

public enum  ActionBarTitleType {

    TITLE,
    TITLE_SIZE_WITH_SUBTITLE,
    TITLE_WITH_SUBTITLE,
    SUBTITLE
}
