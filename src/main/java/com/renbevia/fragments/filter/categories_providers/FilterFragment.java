/*
 * Shows one filter page as a flow of checkboxes, either providers or categories, for a given
 * filter path. The path and type are stored in the fragment arguments and restored in onCreate.
 * The view then builds its checkboxes from lists held by FilterManager or by asking the presenter,
 * whose success callbacks build them. User taps go to the presenter and refresh the
 * selected-provider count. onUpdate, which the container calls when this page's tab is chosen,
 * rebuilds or refetches the list depending on what FilterManager reports. FilterManager is a
 * shared singleton that holds the selection, the cached buttons and one category ID across pages.
 */
package com.renbevia.fragments.filter.categories_providers;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbevia.R;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.filter.categories_providers.presenter.FilterPresenter;
import com.renbevia.fragments.filter.categories_providers.presenter.IFilterView;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.filter.enums.FilterType;
import com.renbevia.models.options.Categories;
import com.renbevia.models.options.Category;
import com.renbevia.models.options.Provider;
import com.renbevia.models.options.Providers;
import com.renbevia.utils.FlowLayout;
import com.renbevia.utils.views.CheckBoxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterFragment extends CasinoBaseFragment implements IFilterView, CasinoBaseFragment.OnPageUpdateListener, CompoundButton.OnCheckedChangeListener {
    private FilterPresenter presenter;
    private FlowLayout categoriesView;
    private TextView providerCount;
    private final FilterManager filterManager = FilterManager.getInstance();
    private FilterPath filterPath;
    private FilterType filterType;
    private TextView resetBtn;

    /**
     * The path and type are written both to fields and to the argument bundle, so onCreate can
     * restore them after the system recreates the fragment.
     */
    public static FilterFragment newInstance(FilterPath filterPath, FilterType filterType) {
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.filterPath = filterPath;
        filterFragment.filterType = filterType;
        Bundle args = new Bundle();
        args.putSerializable("filterPath", filterPath);
        args.putSerializable("filterType", filterType);
        filterFragment.setArguments(args);
        return filterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            filterPath = (FilterPath) args.getSerializable("filterPath");
            filterType = (FilterType) args.getSerializable("filterType");
        }
        // Registering as the page's update listener lets the container call onUpdate when this tab
        // is selected.
        setOnPageUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        initFindViews(rootView);
        if (presenter == null)
            presenter = new FilterPresenter(getBetActivity(), this, filterPath, filterType, getSwarmLocale());
        createProvidersCategoriesPages();
        return rootView;
    }

    private void initFindViews(View rootView) {
        categoriesView = rootView.findViewById(R.id.categories_view);
        providerCount = rootView.findViewById(R.id.providerCount);
        // Only provider pages get the count label and the underlined reset link; for other types
        // updateSelectedButtonCount falls to default and changes nothing.
        if (!isNull(filterType)) {
            updateSelectedButtonCount();
            if (filterType.equals(FilterType.PROVIDERS)) {
                SpannableString underlineString = new SpannableString(getString(R.string.reset));
                underlineString.setSpan(new UnderlineSpan(), 0, underlineString.length(), 0);
                resetBtn = rootView.findViewById(R.id.resetBtn);
                resetBtn.setText(underlineString);
                resetBtn.setVisibility(View.VISIBLE);
                resetBtn.setOnClickListener(v -> reset());
            }
        }
    }

    private void reset() {
        if (isNull(filterType)) return;
        // For any type other than PROVIDERS the list stays empty, so reset only recomputes the
        // count.
        List checkBoxes = new ArrayList<>();
        switch (filterType) {
            case PROVIDERS:
                checkBoxes = filterManager.getSelectedProviderButtons();
                break;
            default:
                break;
        }
        for (CompoundButton checkBox : (List<CompoundButton>) checkBoxes) {
            // setChecked alone would not reach the presenter, because onCheckedChanged ignores
            // changes that were not pressed, so the presenter is told directly.
            checkBox.setChecked(false);
            presenter.onCheckedChanged(filterPath, checkBox, false);
        }
        updateSelectedButtonCount();
    }

    private void createProvidersCategoriesPages() {
        if (isNull(filterType)) return;
        switch (filterType) {
            case PROVIDERS:
                // Casino providers come from buttons cached in FilterManager; other paths fetch
                // them, and a loader shows until onProvidersResponseSuccess builds the buttons.
                if (filterPath == FilterPath.CASINO)
                    createProvidersButtons(filterManager.getCasinoProvidersButtons(filterPath));
                else {
                    presenter.getProviders();
                    showLoader();
                }
                break;
            case CATEGORIES:
                // Categories are never fetched here: casino uses the cached category buttons and
                // other paths use FilterManager's category list.
                if (filterPath == FilterPath.CASINO)
                    createCategoryButtons(filterManager.getCasinoCategoriesButtons(filterPath));
                else
                    createCategoryButtons(filterManager.getCategories());
                break;
        }
    }

    @Override
    public void onProvidersResponseSuccess(Providers providers) {
        createProvidersButtons(providers.getProviders());
        hideLoader();
    }

    @Override
    public void onCategoriesResponseSuccess(Categories categories) {
        createCategoryButtons(categories.getCategories());
        hideLoader();
    }

    public void updateSelectedButtonCount() {
        // filterType must be set before this is called, since a switch on a null enum throws
        // NullPointerException.
        switch (filterType) {
            case PROVIDERS:
                // With three providers selected, the text is the number 3, the type's name string
                // and the selected string, separated by spaces.
                providerCount.setText(filterManager.getSelectedProviderButtonSize() + " " + getString(filterType.getNameId()) + " " + getString(R.string.selected));
                providerCount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // react only to changes made by the user, not programmatic ones
        if (!buttonView.isPressed()) return;
        // Category choice is exclusive: before any user tap is handled, the box whose tag equals
        // the stored categoryID is unchecked, so tapping category 7 while 4 is selected clears 4
        // first.
        if (!isNull(categoriesView.findViewWithTag(FilterManager.getInstance().categoryID)))
            ((CheckBox) categoriesView.findViewWithTag(FilterManager.getInstance().categoryID)).setChecked(false);
        // Only category pages record the choice; the stored ID is the checkbox view ID as text,
        // which createCategoryButtons sets from the category ID.
        if (filterType.equals(FilterType.CATEGORIES))
            if (isChecked)
                FilterManager.getInstance().categoryID = String.valueOf(buttonView.getId());
            else
                FilterManager.getInstance().categoryID = null;
        presenter.onCheckedChanged(filterPath, buttonView, isChecked);
        updateSelectedButtonCount();
    }

    @Override
    public void onUpdate() {
        // Paths other than CASINO and MORE_GAMES do not refresh.
        switch (filterPath) {
            case CASINO:
                updateCasinoFilterPage();
                break;
            case MORE_GAMES:
                updateMoreFilterPage();
                break;
        }
    }

    private void updateCasinoFilterPage() {
        switch (filterType) {
            case PROVIDERS:
                // A null result leaves the page as it is, an empty string rebuilds from
                // FilterManager's providers, and any other value fetches them through the
                // presenter.
                String path = filterManager.getUpdatedProviders(filterPath);
                if (!isNull(path))
                    if (path.isEmpty())
                        createProvidersButtons(filterManager.getProviders());
                    else {
                        presenter.getProviders();
                        showLoader();
                    }
                break;
            case CATEGORIES:
                // This follows the same rule as providers: null keeps the page, an empty set
                // rebuilds from FilterManager's categories, and a non-empty set fetches through
                // the presenter.
                Set<String> filteredCategorieList = filterManager.getUpdatedCategories(filterPath);
                if (!isNull(filteredCategorieList))
                    if (filteredCategorieList.isEmpty())
                        createCategoryButtons(filterManager.getCategories());
                    else {
                        showLoader();
                        presenter.getCategories();
                    }
                break;
        }
    }

    private void updateMoreFilterPage() {
        switch (filterType) {
            case PROVIDERS:
                // On MORE_GAMES any non-null result, even an empty one, fetches providers again.
                String path = filterManager.getUpdatedProviders(filterPath);
                if (!isNull(path)) {
                    presenter.getProviders();
                    showLoader();
                }
                break;
            case CATEGORIES:
                // MORE_GAMES category pages are not rebuilt on update; only FilterManager's cached
                // selection is touched.
                filterManager.cachedFilteredSelectedCategoryList(filterPath);
                break;
        }
    }

    private void createProvidersButtons(List<Provider> list) {
        // A null or empty list returns early and leaves the previous buttons on screen.
        if (isNull(list) || list.isEmpty()) return;
        filterManager.cacheFilteredProvidersButtonsState(filterPath, list);
        categoriesView.removeAllViews();
        // The selected-button list is rebuilt from scratch, so it holds only boxes that are now in
        // the layout, and reset walks exactly these.
        filterManager.clearSelectedProviderButtons();
        List<String> ids = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            CheckBox checkBox = CheckBoxUtil.createCheckBoxButton((Application) getBetActivity().getApplicationContext(), list.get(index).getTitle(), list.get(index).getName());
            if (filterManager.isContainsSelectedProvider(filterPath, String.valueOf(checkBox.getTag()))) {
                filterManager.addSelectedProviderbutton(checkBox);
                // The box is checked before the listener is attached below, so restoring a
                // selection never passes through onCheckedChanged.
                checkBox.setChecked(true);
                ids.add(String.valueOf(checkBox.getTag()));
            }
            checkBox.setOnCheckedChangeListener(this);
            categoriesView.addView(checkBox);
        }
        hideLoader();
        // ids holds the tags of the boxes restored as selected on this page and is handed to
        // FilterManager along with the path and type.
        filterManager.removeUnusedProvidersAndCategories(filterPath, filterType, ids);
    }

    private void createCategoryButtons(List<Category> list) {
        if (isNull(list) || list.isEmpty()) return;
        filterManager.cacheFilteredCategoriesButtonsState(filterPath, list);
        categoriesView.removeAllViews();
        List<String> ids = new ArrayList<>();
        for (int position = 0; position < list.size(); position++) {
            Category category = list.get(position);
            CheckBox checkBox = CheckBoxUtil.createCheckBoxButton((Application) getBetActivity().getApplicationContext(), category.getTitle(), category.getId());
            // The tag is set to the category ID so that onCheckedChanged can find the selected box
            // with findViewWithTag.
            checkBox.setTag(category.getId());
            // The blocked MORE_GAMES category cannot be toggled by tapping.
            if (filterPath == FilterPath.MORE_GAMES && filterManager.getBlockedMoreCategory().equals(category.getId()))
                checkBox.setClickable(false);
            // The view ID is the numeric category ID, so "12" becomes 12, and onCheckedChanged
            // later stores "12" as categoryID, which matches this tag; an ID that is not numeric
            // throws NumberFormatException.
            if (filterType == FilterType.CATEGORIES) checkBox.setId(Integer.valueOf(category.getId()));
            // The listener is attached before the restoring setChecked here, but that call is not
            // pressed, so onCheckedChanged ignores it.
            checkBox.setOnCheckedChangeListener(this);
            if (filterManager.isContainsSelectedCategory(filterPath, category.getId())) {
                checkBox.setChecked(true);
                ids.add(category.getId());
            }
            categoriesView.addView(checkBox);
        }
        hideLoader();
        filterManager.removeUnusedProvidersAndCategories(filterPath, filterType, ids);
    }
}
