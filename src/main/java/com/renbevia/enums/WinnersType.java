/*
 * Int codes that pick the top winners list or the last winners list.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface WinnersType {

    int TOP = 1;
    int LAST = 2;

}
