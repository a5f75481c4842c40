/*
 * Two screen orientations, portrait and landscape, with no extra data.
 */
package com.renbevia.common.commonModel;

public enum UserCommonOrientation {

    PORTRAIT,
    LANDSCAPE

    ;
}
