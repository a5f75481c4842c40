/*
 * Callbacks a filter screen gets when its providers or its categories finish loading successfully.
 */
package com.renbevia.fragments.filter.categories_providers.presenter;

import com.renbevia.models.options.Categories;
import com.renbevia.models.options.Providers;

public interface IFilterView {
    void onProvidersResponseSuccess(Providers providers);

    void onCategoriesResponseSuccess(Categories categories);
}
