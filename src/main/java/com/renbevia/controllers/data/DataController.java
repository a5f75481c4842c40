/*
 * Keeps app-wide state in one lazily created shared instance: casino items, options, the user,
 * timing values, screen size in pixels and a launch flag. Values are only stored and returned, so
 * each stays at its default until a caller sets it. Category and provider lists are read from the
 * stored options.
 */
package com.renbevia.controllers.data;

import com.renbevia.controllers.data.tournament.TournamentManager;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.User;
import com.renbevia.models.options.Category;
import com.renbevia.models.options.Options;
import com.renbevia.models.options.Provider;

import java.util.ArrayList;
import java.util.List;

public final class DataController implements IDataController {
  /**
   * Volatile so that the double-checked lock in getInstance hands other threads a fully
   * constructed object.
   */
  private static volatile DataController INSTANCE;
  private List<CasinoItem> casinoItemList= null;
  private Options options;
  private User user;
  private Long userActiveTime;
  private TournamentManager tournamentManager;
  private long selectedTimeRealityCheck;
  private int widthPx;
  private int heightPx;
  private  boolean appsFlyerLaunched;

  private DataController() {
    if (tournamentManager == null) {
      tournamentManager = new TournamentManager();
    }
  }

  /**
   * The unsynchronized first check keeps later calls lock-free. The second check inside the lock
   * stops two threads that both saw null from each creating an instance.
   */
  public static DataController getInstance() {
    if (INSTANCE == null) {
      synchronized (DataController.class) {
        if (INSTANCE == null) {
          INSTANCE = new DataController();
        }
      }
    }
    return INSTANCE;
  }

  public List<CasinoItem> getCasinoItemList() {
    return casinoItemList;
  }


  public void setCasinoItemList(final List<CasinoItem> listCasinoItem) {
    if (casinoItemList == null) {
      casinoItemList = new ArrayList<>();
    }
    casinoItemList = listCasinoItem;
  }

  public int getWidthPx() {
    return widthPx;
  }

  public void setWidthPx(int widthPx) {
    this.widthPx = widthPx;
  }

  public int getHeightPx() {
    return heightPx;
  }

  public void setHeightPx(int hgihtPx) {
    this.heightPx = hgihtPx;
  }

  public long getSelectedTimeRealityCheck() {
    return selectedTimeRealityCheck;
  }

  public void setSelectedTimeRealityCheck(long selectedTimeRealityCheck) {
    this.selectedTimeRealityCheck = selectedTimeRealityCheck;
  }

  public long getUserActiveTime() {
    // The value is stored as a boxed Long, so before any set it is null and is reported here as 0.
    return userActiveTime == null ? 0 : userActiveTime;
  }

  public void setUserActiveTime(long userActiveTime) {
    this.userActiveTime = userActiveTime;
  }

  public Options getOptions() {
    return options;
  }

  public void setOptions(Options options) {
    this.options = options;
  }

  @Override
  public List<Category> getCategoryList() {
    // A new empty list is returned while options are unset, so callers can iterate without a null
    // check. Anything added to that list is not kept.
    if (options == null) {
      return new ArrayList<>();
    } else {
      return options.getCategories();
    }
  }


  @Override
  public List<Provider> getProviderList() {
    if (options == null) {
      return new ArrayList<>();
    } else {
      return options.getProviders();
    }
  }

  public TournamentManager getTournamentManager() {
    return tournamentManager;
  }

  public User getUser() {
    // Creates an empty User on first access, so later calls return that same object rather than
    // null.
    if(user==null){
      user=new User();
    }
      return user;
  }

  public boolean isAppsFlyerLaunched() {
    return appsFlyerLaunched;
  }

  public void setAppsFlyerLaunched(boolean appsFlyerLaunched) {
    this.appsFlyerLaunched = appsFlyerLaunched;
  }
}
