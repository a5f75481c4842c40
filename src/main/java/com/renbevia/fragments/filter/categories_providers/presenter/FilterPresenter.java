/*
 * Presenter for a filter screen of categories and providers. It asks RequestsManager for providers
 * that match the chosen category, or for categories that match the chosen providers, and receives
 * the answers as the listener. Successful answers go to the view. Errors and failures are only
 * logged, so the view gets nothing for them. Checkbox changes write into the FilterManager
 * singleton, keyed by FilterPath, so the selections outlive this presenter and are read back by
 * the next request.
 */
package com.renbevia.fragments.filter.categories_providers.presenter;

import android.content.Context;
import android.widget.CompoundButton;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.filter.enums.FilterType;
import com.renbevia.models.options.Categories;
import com.renbevia.models.options.Providers;
import com.renbevia.utils.requests.RequestsManager;
import com.renbevia.utils.string.StringUtil;

import org.json.JSONException;

public final class FilterPresenter implements RequestsManager.OnProvidersListener, RequestsManager.OnCategoriesListener {
    private IFilterView iFilterView;
    private FilterPath filterPath;
    private FilterType filterType;
    private String swarmLocale;
    /**
     * Shared singleton: selections made here are seen by every user of FilterManager for the same
     * path.
     */
    private final FilterManager filterManager = FilterManager.getInstance();

    public FilterPresenter(Context context, IFilterView iFilterView, FilterPath filterPath, FilterType filterType, String swarmLocale) {
        this.iFilterView = iFilterView;
        this.filterPath = filterPath;
        this.filterType = filterType;
        this.swarmLocale = swarmLocale;
    }

    /**
     * Providers that have games in the selected category.
     */
    public void getProviders() {
        try {
            // Uses the category stored for this presenter's own path.
            RequestsManager.getProviders(this, filterManager.getSelectedCategory(filterPath), swarmLocale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories that have games of the selected providers.
     */
    public void getCategories() {
        try {
            // The provider set for this path is flattened into one string by StringUtil before the
            // request.
            RequestsManager.getCategories(this,
                    StringUtil.concatStringSetListWithComma(filterManager.getSelectedProviders(filterPath)), swarmLocale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The filterPath argument shadows the field, so the argument, not the presenter's path,
     * decides which selection changes.
     */
    public void onCheckedChanged(FilterPath filterPath, CompoundButton buttonView, boolean isChecked) {
        // The button tag holds the id. A button without a tag yields the text "null".
        String tag = String.valueOf(buttonView.getTag());
        // The branch follows the presenter's filterType, not the button; any other type changes
        // nothing.
        switch (filterType) {
            case PROVIDERS:
                if (isChecked) {
                    filterManager.addSelectedProvider(filterPath, tag);
                    // The button itself is also kept, alongside the provider tag.
                    filterManager.addSelectedProviderbutton(buttonView);
                } else {
                    filterManager.removeSelectedProvider(filterPath, tag);
                    filterManager.removeSelectedProviderbutton(buttonView);
                }
                break;
            case CATEGORIES:
                if (isChecked) {
                    filterManager.addSelectedCategory(filterPath, tag);
                } else {
                    // Removal takes only the path, not the tag, so unchecking any category clears
                    // the path's category entry.
                    filterManager.removeSelectedCategory(filterPath);
                }
                break;
        }
    }

    @Override
    public void onProvidersSuccess(Providers providers) {
        // Forwards the answer to the view without changing it.
        iFilterView.onProvidersResponseSuccess(providers);
    }

    @Override
    public void onProvidersError() {
        // The view is not told about errors; only a log line is written.
        LogUtils.d("getProviders error");
    }

    @Override
    public void onProvidersFailure(Throwable t) {
        LogUtils.d("getProviders failure: " + t.getMessage());
    }

    @Override
    public void onCategoriesSuccess(Categories categories) {
        iFilterView.onCategoriesResponseSuccess(categories);
    }

    @Override
    public void onCategoriesError() {
        LogUtils.d("getCategories error");
    }

    @Override
    public void onCategoriesFailure(Throwable t) {
        LogUtils.d("getCategories failure: " + t.getMessage());
    }
}
