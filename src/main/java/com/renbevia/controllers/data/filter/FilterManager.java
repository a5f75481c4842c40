/*
 * Tracks filter selections for two screens, CASINO and MORE_GAMES, in a shared singleton; each
 * screen has one selected category id and a set of selected provider names. A screen can snapshot
 * its selection with cacheSelectedState and later ask mustUpdate or getUpdateFiltering whether it
 * changed; that check also wipes the snapshot. A second pair of snapshots lets getUpdatedProviders
 * and getUpdatedCategories report which half of the selection moved. Cached button lists restrict
 * which providers and categories are offered, and provider compound buttons are kept in a list for
 * the UI to read back.
 */
package com.renbevia.controllers.data.filter;

import android.widget.CompoundButton;

import com.renbevia.controllers.data.DataController;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.filter.enums.FilterType;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.options.Category;
import com.renbevia.models.options.Provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FilterManager {

  public String categoryID;
  private static volatile FilterManager INSTANCE;
  private DataController dataController = DataController.getInstance();
  /**
   * Each path has at most one category, where the empty string means none, but any number of
   * provider names.
   */
  private Set<String> selectedCasinoProviderList = new HashSet<>();
  private String selectedCasinoCategory = "";

  private String selectedMoreCategory = "";

  /**
   * Snapshot written by cacheSelectedState, then compared and cleared by mustUpdate.
   */
  private String cachedSelectedCasinoCategory = "";
  private Set<String> cachedSelectedCasinoProviderList = new HashSet<>();

  /**
   * The CASINO button cache keeps only provider names and category ids, and these object lists are
   * rebuilt from them on each read. MORE_GAMES stores the passed lists themselves.
   */
  private List<Provider> cachedFilteredCasinoProvidersList = new ArrayList<>();
  private List<Category> cachedFilteredCasinoCategoriesList = new ArrayList<>();
  private List<String> cachedFilteredCasinoProvidersNameList = new ArrayList<>();
  private List<String> cachedFilteredCasinoCategoriesIdList = new ArrayList<>();
  /**
   * Snapshots that getUpdatedProviders and getUpdatedCategories use to tell which half of the
   * selection changed since the other one was last called.
   */
  private Set<String> cachedFilteredSelectedCasinoProviderList = new HashSet<>();
  private String cachedFilteredSelectedCasinoCategory = "";

  private Set<String> selectedMoreProviderList = new HashSet<>();

  private String cachedSelectedMoreCategory = "";
  private Set<String> cachedSelectedMoreProviderList = new HashSet<>();

  private List<Provider> cachedFilteredMoreProvidersButtonsList = new ArrayList<>();
  private List<Category> cachedFilteredMoreCategoriesButtonsList = new ArrayList<>();
  private String cachedFilteredSelectedMoreCategory = "";

  /**
   * Only stored and returned here; nothing in this class reads it.
   */
  private String blockedMoreCategory = "";


  /**
   * Kept in insertion order, and the same button can appear twice because add does not check for
   * duplicates.
   */
  private ArrayList<CompoundButton> providerButtonList = new ArrayList<>();

  public static FilterManager getInstance() {
    if (INSTANCE == null) {
      synchronized (FilterManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new FilterManager();
        }
      }
    }
    return INSTANCE;
  }


  //region cachedState

  public List<Provider> getProviders() {
    return dataController.getProviderList();
  }

  public List<Category> getCategories() {
    return dataController.getCategoryList();
  }

  public List<Provider> getCasinoProvidersButtons(final FilterPath filterPath) {
    // Falls back to every loaded provider when no filtered buttons are cached, so an empty cache
    // means all providers are shown. The cache is looked up twice, and for CASINO each lookup
    // rebuilds the list from the stored names.
    return getCacheFilteredProvidersState(filterPath).isEmpty() ? dataController.getProviderList() : getCacheFilteredProvidersState(filterPath);
  }

  public List<Category> getCasinoCategoriesButtons(final FilterPath filterPath) {
    // Same fallback as for providers: an empty category cache means every category from the loaded
    // options.
    return getCacheFilteredCasinoCategoryState(filterPath).isEmpty() ? dataController.getCategoryList() : getCacheFilteredCasinoCategoryState(filterPath);
  }


  public void addSelectedCategory(FilterPath filterPath, String categoryID) {
    // Replaces any earlier choice, since each path holds one category at a time.
    switch (filterPath) {
      case CASINO:
        selectedCasinoCategory = categoryID;
        break;

      case MORE_GAMES:
        selectedMoreCategory = categoryID;
        break;
    }
  }

  public void removeSelectedCategory(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        selectedCasinoCategory = "";
        break;

      case MORE_GAMES:
        selectedMoreCategory = "";
        break;
    }
  }

  public boolean isContainsSelectedCategory(FilterPath filterPath, String categoryID) {
    switch (filterPath) {
      case CASINO:
        return selectedCasinoCategory.equals(categoryID);
      case MORE_GAMES:
        return selectedMoreCategory.equals(categoryID);
      default:
        return false;
    }
  }

  public String getSelectedCategory(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        return selectedCasinoCategory;
      case MORE_GAMES:
        return selectedMoreCategory;
      default:
        return "";
    }
  }

  public void addSelectedProvider(FilterPath filterPath, String name) {
    // Adding a name that is already present leaves the set unchanged.
    switch (filterPath) {
      case CASINO:
        selectedCasinoProviderList.add(name);

        break;

      case MORE_GAMES:
        selectedMoreProviderList.add(name);

        break;
    }
  }

  public void removeSelectedProvider(FilterPath filterPath, String name) {
    switch (filterPath) {
      case CASINO:
        selectedCasinoProviderList.remove(name);
        break;

      case MORE_GAMES:
        selectedMoreProviderList.remove(name);

        break;
    }

  }

  public boolean isContainsSelectedProvider(FilterPath filterPath, String name) {
    switch (filterPath) {
      case CASINO:
        return selectedCasinoProviderList.contains(name);
      case MORE_GAMES:
        return selectedMoreProviderList.contains(name);
      default:
        return false;
    }
  }

  public Set<String> getSelectedProviders(FilterPath filterPath) {
    // Returns the live set, not a copy, so changes the caller makes alter the selection. Any other
    // path gets a fresh empty set.
    switch (filterPath) {
      case CASINO:
        return selectedCasinoProviderList;
      case MORE_GAMES:
        return selectedMoreProviderList;
      default:
        return new HashSet<>();
    }
  }

  public String getBlockedMoreCategory() {
    return blockedMoreCategory;
  }

  public void setBlockedMoreCategory(String blockedMoreCategory) {
    this.blockedMoreCategory = blockedMoreCategory;
  }

  public void clearSelectedCategories(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        selectedCasinoCategory = "";
        break;

      case MORE_GAMES:
        selectedMoreCategory = "";
        break;
    }
  }

  public void clearSelectedProviders(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        selectedCasinoProviderList.clear();
        break;

      case MORE_GAMES:
        selectedMoreProviderList.clear();
        break;
    }
  }

  public void cacheFilteredProvidersButtonsState(FilterPath filterPath, List<Provider> providers) {
    // For CASINO only the provider names are copied out, and the given list is not retained. For
    // MORE_GAMES the given list itself is stored. An empty input makes getCasinoProvidersButtons
    // fall back to all providers.
    switch (filterPath) {
      case CASINO:
        cachedFilteredCasinoProvidersNameList.clear();
        for (Provider provider : providers) {
          cachedFilteredCasinoProvidersNameList.add(provider.getName());
        }
        break;
      case MORE_GAMES:
        cachedFilteredMoreProvidersButtonsList = providers;
        break;
    }

  }

  private List<Provider> getCacheFilteredProvidersState(FilterPath filterPath) {
    // For CASINO the result is rebuilt from the full provider list, keeping only providers whose
    // names are cached, so order follows the loaded options and names that are no longer loaded
    // drop out. Example: cached names {B, X} with loaded providers [A, B, C] give [B].
    List<Provider> filteredProviderList = new ArrayList<>();
    switch (filterPath) {
      case CASINO:
        cachedFilteredCasinoProvidersList.clear();
        for (Provider provider : dataController.getProviderList()) {
          if (cachedFilteredCasinoProvidersNameList.contains(provider.getName())) {
            cachedFilteredCasinoProvidersList.add(provider);
          }
        }
        filteredProviderList = cachedFilteredCasinoProvidersList;
        break;
      case MORE_GAMES:
        filteredProviderList = cachedFilteredMoreProvidersButtonsList;
        break;
    }
    return filteredProviderList;
  }

  public void cacheFilteredCategoriesButtonsState(FilterPath filterPath, List<Category> categories) {
    switch (filterPath) {
      case CASINO:
        cachedFilteredCasinoCategoriesIdList.clear();
        for (Category category : categories) {
          cachedFilteredCasinoCategoriesIdList.add(category.getId());
        }
        break;
      case MORE_GAMES:
        cachedFilteredMoreCategoriesButtonsList = categories;
        break;
    }
  }


  private List<Category> getCacheFilteredCasinoCategoryState(FilterPath filterPath) {
    // Rebuilds CASINO categories from the cached ids in the same way, keyed by id instead of name.
    List<Category> filteredCategoryButtonsList = new ArrayList<>();
    switch (filterPath) {
      case CASINO:
        cachedFilteredCasinoCategoriesList.clear();
        for (Category category : dataController.getCategoryList()) {
          if (cachedFilteredCasinoCategoriesIdList.contains(category.getId())) {
            cachedFilteredCasinoCategoriesList.add(category);
          }
        }
        filteredCategoryButtonsList = cachedFilteredCasinoCategoriesList;
        break;
      case MORE_GAMES:
        filteredCategoryButtonsList = cachedFilteredMoreCategoriesButtonsList;
        break;
    }
    return filteredCategoryButtonsList;
  }

  public void cacheSelectedState(FilterPath filterPath) {
    // This must run before mustUpdate. The snapshot is merged with addAll rather than replaced,
    // and it holds just the current selection because mustUpdate clears it each time.
    switch (filterPath) {
      case CASINO:
        cachedSelectedCasinoProviderList.addAll(getSelectedProviders(filterPath));
        cachedSelectedCasinoCategory = getSelectedCategory(filterPath);
        break;

      case MORE_GAMES:
        cachedSelectedMoreCategory = getSelectedCategory(filterPath);
        cachedSelectedMoreProviderList.addAll(getSelectedProviders(filterPath));
        break;
    }

  }

  //endregion

  // region cachedFilteredState

  private boolean mustUpdateCategories(FilterPath filterPath) {
    // Only CASINO is checked, and it is true when the selected providers differ from the snapshot
    // taken by the last getUpdatedProviders call. MORE_GAMES yields false, so its null snapshot is
    // never read.
    switch (filterPath) {
      case CASINO:
        if (isNotEqualsLists(getCachedFilteredSelectedProviderList(filterPath), selectedCasinoProviderList)) {
          return true;
        }
        break;
    }
    return false;
  }

  private boolean mustUpdateProviders(FilterPath filterPath) {
    // True when the path's category differs from the one recorded by the last getUpdatedCategories
    // or cachedFilteredSelectedCategoryList call for that path.
    switch (filterPath) {
      case CASINO:
        if (!getCachedFilteredSelectedCategory(filterPath).equals(selectedCasinoCategory)) {
          return true;
        }
        break;
      case MORE_GAMES:
        if (!getCachedFilteredSelectedCategory(filterPath).equals(selectedMoreCategory)) {
          return true;
        }
        break;
    }
    return false;
  }

  public String getUpdatedProviders(FilterPath filterPath) {
    // Records the current CASINO providers for the next getUpdatedCategories call, whatever path
    // is passed. It then returns the current category if it differs from the last recorded one, or
    // null if not.
    cachedFilteredSelectedCasinoProviderList();
    return mustUpdateProviders(filterPath) ? getSelectedCategory(filterPath) : null;
  }

  public Set<String> getUpdatedCategories(FilterPath filterPath) {
    // Counterpart of getUpdatedProviders: it records the category first, then returns the live
    // provider set only if it differs from the last provider snapshot. Example: snapshot {A} with
    // current {A, B} returns {A, B}, and an unchanged selection returns null.
    cachedFilteredSelectedCategoryList(filterPath);
    return mustUpdateCategories(filterPath) ? getSelectedProviders(filterPath) : null;
  }

  //endregion

  public boolean mustUpdate(FilterPath filterPath) {
    // Starts true, so a missing snapshot counts as a change: with an empty cache, any non-empty
    // selection reports an update. Only an exact match of both category and provider set turns it
    // false.
    boolean isUpdate = true;

    switch (filterPath) {
      case CASINO:
        if (getSelectedCategory(filterPath).equals(cachedSelectedCasinoCategory) &&
                !isNotEqualsLists(getSelectedProviders(filterPath), cachedSelectedCasinoProviderList)) {
          isUpdate = false;
        }
        break;

      case MORE_GAMES:
        if (selectedMoreCategory.equals(cachedSelectedMoreCategory) &&
                !isNotEqualsLists(getSelectedProviders(filterPath), cachedSelectedMoreProviderList)) {
          isUpdate = false;
        }

        break;

      default:
        isUpdate = false;
    }
    // Cleared on every call whatever the result, so the next check needs a fresh
    // cacheSelectedState first.
    clearCache();
    return isUpdate;
  }

  public List<CasinoItem> getUpdateFiltering(FilterPath filterPath) {
    // Null means nothing changed. The list itself is built from the CASINO selection whichever
    // path is passed.
    return mustUpdate(filterPath) ? getCategoriesAfterFilter() : null;
  }

  private void clearCache() {
    cachedSelectedCasinoProviderList.clear();
    cachedSelectedCasinoCategory = "";
    cachedSelectedMoreProviderList.clear();
    cachedSelectedMoreCategory = "";
  }

  private boolean isNotEqualsLists(Set<String> firstList, Set<String> secondList) {
    // For sets, equal size plus containment means equal contents. Example: {A, B} vs {A, C} have
    // the same size, but the first lacks C, so this returns true.
    return (firstList.size() != secondList.size()) || (!firstList.containsAll(secondList));
  }

  public Set<String> getAllProviders() {
    // Duplicate provider names collapse to one entry in the returned set.
    List<Provider> providerList = dataController.getProviderList();
    Set<String> allProviders = new HashSet<>();
    for (int i = 0; i < providerList.size(); i++) {
      allProviders.add(providerList.get(i).getName());
    }
    return allProviders;
  }

  public List<String> getAllCategories() {
    List<Category> categoryList = dataController.getCategoryList();
    List<String> allCategories = new ArrayList<>();
    for (int i = 0; i < categoryList.size(); i++) {
      allCategories.add(categoryList.get(i).getId());
    }
    return allCategories;
  }

  private void cachedFilteredSelectedCasinoProviderList() {
    cachedFilteredSelectedCasinoProviderList.clear();
    cachedFilteredSelectedCasinoProviderList.addAll(selectedCasinoProviderList);
  }

  public void cachedFilteredSelectedCategoryList(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        cachedFilteredSelectedCasinoCategory = selectedCasinoCategory;
        break;

      case MORE_GAMES:
        cachedFilteredSelectedMoreCategory = selectedMoreCategory;
        break;
    }
  }

  private Set<String> getCachedFilteredSelectedProviderList(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        return cachedFilteredSelectedCasinoProviderList;
      case MORE_GAMES:
        return null;
      default:
        return new HashSet<>();
    }
  }

  private String getCachedFilteredSelectedCategory(FilterPath filterPath) {
    switch (filterPath) {
      case CASINO:
        return cachedFilteredSelectedCasinoCategory;
      case MORE_GAMES:
        return cachedFilteredSelectedMoreCategory;
      default:
        return "";
    }
  }

  public void removeUnusedProvidersAndCategories(FilterPath filterPath, FilterType filterType, List<String> availableList) {

    switch (filterType) {
      case PROVIDERS:
        // Loops over a copy because removeSelectedProvider removes from the same set being looped
        // over, which would otherwise throw ConcurrentModificationException.
        Set<String> selectedProviders = new HashSet<>(getSelectedProviders(filterPath));
        for (String providerName : selectedProviders) {
          if (!availableList.contains(providerName)) {
            removeSelectedProvider(filterPath, providerName);
          }
        }
        break;

      case CATEGORIES:
        String selectedCategory = getSelectedCategory(filterPath);
        // An empty selection is left alone. A category is dropped only when it is set and absent
        // from availableList.
        if (!selectedCategory.isEmpty() && !availableList.contains(selectedCategory)) {
          removeSelectedCategory(filterPath);
        }
        break;
    }
  }

  private List<CasinoItem> getCategoriesAfterFilter() {
    List<CasinoItem> casinoItems = dataController.getCasinoItemList();
    // With no selection, the stored list itself is returned rather than a copy.
    if (selectedCasinoProviderList.isEmpty() && selectedCasinoCategory.isEmpty()) {
      return casinoItems;
    } else if (selectedCasinoProviderList.isEmpty()) {
      // With categories only, items are kept when their category id equals the selected category,
      // in their original order.
      List<CasinoItem> casinoItemList = new ArrayList<>();
      for (int i = 0; i < casinoItems.size(); i++) {
        if (selectedCasinoCategory.equals(casinoItems.get(i).getCategory().getId())) {
          casinoItemList.add(casinoItems.get(i));
        }
      }
      return casinoItemList;
    } else {
      List<CasinoItem> casinoItemList = new ArrayList<>();
      return casinoItemList;
    }
  }


  public void addSelectedProviderbutton(CompoundButton button) {
    providerButtonList.add(button);
  }

  public void removeSelectedProviderbutton(CompoundButton button) {
    providerButtonList.remove(button);
  }

  public ArrayList<CompoundButton> getSelectedProviderButtons() {
    // Shallow copy, so callers can iterate or change the result while the stored list changes.
    return (ArrayList<CompoundButton>)providerButtonList.clone();
  }

  public void clearSelectedProviderButtons() {
    providerButtonList.clear();
  }

  public int getSelectedProviderButtonSize(){
    return providerButtonList.size();
  }

    }
