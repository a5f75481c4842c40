/*
 * Pairs a Category with a BaseGameItem in one mutable holder. The constructor and setters store
 * references as given, with no null checks. Java serialization of an instance also writes both
 * referenced objects.
 */
package com.renbevia.models;

import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.options.Category;

import java.io.Serializable;

public final class CasinoItem implements Serializable {

    private Category category;
    private BaseGameItem baseGameItem;

    public CasinoItem(Category category, BaseGameItem baseGameItem) {
        this.category = category;
        this.baseGameItem = baseGameItem;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public BaseGameItem getBaseGameItem() {
        return baseGameItem;
    }

    public void setBaseGameItem(BaseGameItem baseGameItem) {
        this.baseGameItem = baseGameItem;
    }
}
