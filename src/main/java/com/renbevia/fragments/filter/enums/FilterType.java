/*
 * The two kinds of filter tab, each holding the string resource id that FilterConteinerPresenter
 * uses as the tab's title.
 */
package com.renbevia.fragments.filter.enums;

import com.renbevia.R;

public enum FilterType {
    PROVIDERS(R.string.providers),
    CATEGORIES(R.string.categories);

    private final int nameId;

    FilterType(int nameId) {
        this.nameId = nameId;
    }

    public int getNameId() {
        return nameId;
    }
}
