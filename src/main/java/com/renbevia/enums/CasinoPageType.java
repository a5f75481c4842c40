/*
 * Int codes for casino page kinds: none, none with back, or tabs.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface CasinoPageType {

    int NON = 0;
    int NON_HAS_BACK=1;
    int TABS = 2;

}
