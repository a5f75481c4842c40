/*
 * Drives the login sequence for a BaseCasinoAppActivity and reports outcomes to an
 * ICasinoLoginWatcher. With mode 1, doLogin updates the app config, and its callbacks lead to a
 * swarm connection. Once connected, the session id goes into the shared DataController, partner
 * and currency configs are requested over SwarmSocket, and a recaptcha check runs. When the check
 * passes, a CasinoUserCommonManager is built from a fresh UserCommonModel, and its login response
 * stores the user id and auth token. Mode 2 goes straight to building the manager from a session
 * already stored, and most entry points first check connectivity.
 */
package com.renbevia.login;

import android.content.Intent;

import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;
import com.renbevia.R;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.commonModel.UserCommonModel;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;
import com.renbevia.models.packets.currency.CurrencyConfigPacket;
import com.renbevia.models.requests.currency.CurrencyNameRequest;
import com.renbevia.models.requests.currency.CurrencyRequest;
import com.renbevia.models.requests.currency.SwarmGetRequest;
import com.renbevia.models.requests.currency.WhatRequest;
import com.renbevia.models.requests.currency.WhereRequest;
import com.renbevia.models.requests.login.PartnerConfigPacket;
import com.renbevia.models.requests.login.PartnerConfigParams;
import com.renbevia.models.requests.login.What;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.recaptchavalidation.IValidateRecaptchaWatcher;
import com.renbevia.recaptchavalidation.RecaptchaValidationManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class CasinoLoginManager<T extends BaseCasinoAppActivity> implements ICasinoAppConfigUpdateWatcher, IConnectToSwarmWatcher, ICasinoUserCommonManagerWatcher, IValidateRecaptchaWatcher {
    private final ICasinoLoginWatcher iCasinoLoginWatcher;
    private final DataController dataController;
    private final T activity;
    private CasinoUserCommonManager casinoUserCommonManager;
    private UserCommonModel userCommonModel;
    /**
     * Mode given to doLogin. It is also compared with LoginFrom.WELCOME_VIEW when the user model
     * is built, and passed to the manager when not recreating.
     */
    private int loginFrom;
    /**
     * Saved in onSwarmConnected and read in onRecaptchaValidated to choose which
     * CasinoUserCommonManager constructor runs.
     */
    private boolean mustRecreate;
    private String deviceId;
    private String language;
    private final int siteId;
    private String mhKey;

    public CasinoLoginManager(T activity, ICasinoLoginWatcher iCasinoLoginWatcher) {
        this.activity = activity;
        dataController = DataController.getInstance();
        this.iCasinoLoginWatcher = iCasinoLoginWatcher;
        // Integer.parseInt throws NumberFormatException if the site_id resource is not a decimal
        // integer, so construction fails.
        siteId = Integer.parseInt(activity.getString(R.string.site_id));
        // setLanguage later only affects swarm connections and user models created after that
        // call.
        this.language = activity.getSwarmLocale();
        this.mhKey = activity.getString(R.string.mh_key);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A mode other than 1 or 2 is stored but starts nothing. Mode 2 needs a session id already in
     * DataController, otherwise createCasinoCommonManager does nothing.
     */
    public void doLogin(int from) {
        loginFrom = from;
        switch (from) {
            case 1:
                if (canMakeRequest()) {
                    new CasinoAppConfigUpdater(activity, this);
                }
                break;

            case 2:
                createCasinoCommonManager(false);
                break;
        }
    }

    @Override
    public void OldVersionAppWasDetected() {
        // detected the old version
        iCasinoLoginWatcher.oldAppWasDetected();
    }

    @Override
    public void connectToSwarm() {
        if (canMakeRequest()) {
            new ConnectToSwarmManager(this, language, false, deviceId);
        }
    }

    /**
     * The argument is ignored. This overload always passes true to ConnectToSwarmManager, while
     * the no-argument version passes false.
     */
    @Override
    public void connectToSwarm(boolean isNeedRetry) {
        if (canMakeRequest()) {
            new ConnectToSwarmManager(this, language, true, deviceId);
        }
    }

    @Override
    public void onSwarmConnected(String sessionId, boolean mustRecreate) {
        activity.onSwarmConnected();
        this.mustRecreate = mustRecreate;
        // The session id must be stored before createCasinoCommonManager runs, because that method
        // checks it for null and hands it to the user model.
        dataController.getUser().setSessionId(sessionId);
        getPartnerConfig();

        RecaptchaValidationManager.recaptchaCall(sessionId, mhKey, this);
    }

    private void getPartnerConfig() {
        PartnerConfigPacket packet = new PartnerConfigPacket();
        PartnerConfigParams params = new PartnerConfigParams("partner.config", false, new What());
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> obj) {
                ConfigUtils.getInstance().setPartnerConfig(obj.getData());
                // The currency request is chained inside this reply handler because it reads
                // supported_currencies from the partner config just stored.
                getCurrencyConfig();
            }
        });
    }

    private void getCurrencyConfig() {
        JsonArray supportedCurrencies = ConfigUtils.getInstance().getPartnerItem().getAsJsonArray("supported_currencies");
        // A TypeToken keeps the generic type through erasure, so a JSON array like ["A","B"]
        // becomes a two-element List<String>.
        List<String> supportedCurrenciesList = new Gson().fromJson(supportedCurrencies, new TypeToken<List<String>>() {
        }.getType());
        CurrencyNameRequest currencyNameRequest = new CurrencyNameRequest(supportedCurrenciesList);
        // Builds a config.currency get request with an empty WhatRequest list and a where clause
        // limited to the supported currency names.
        SwarmGetRequest swarmGetRequest = new SwarmGetRequest(
                "config.currency",
                false,
                new WhatRequest(new ArrayList<>()),
                new WhereRequest(new CurrencyRequest(currencyNameRequest)));
        CurrencyConfigPacket packet = new CurrencyConfigPacket();
        packet.setParams(swarmGetRequest);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> obj) {
                ConfigUtils.getInstance().setCurrencyConfig(obj.getData());
            }
        });
    }

    private void createCasinoCommonManager(boolean isNeedRecreate) {
        // Returns silently when offline, after the no-internet message, or when no session id has
        // been stored yet.
        if (canMakeRequest() && dataController.getUser().getSessionId() != null) {
            // The model is built once and reused. onRecaptchaValidated clears it first so a fresh
            // model takes the current session id and language.
            if (userCommonModel == null) {
                // This flag is true for every login mode except LoginFrom.WELCOME_VIEW.
                userCommonModel = UserCommonManageerCreator.createUserCommon(activity, language, dataController.getUser().getSessionId(), siteId, loginFrom != LoginFrom.WELCOME_VIEW, mhKey);
                try {
                    userCommonModel.setBaseHost(ConfigUtil.get("base_host"));
                } catch (JSONException e) {
                    // On a JSONException the model is still used, with no base host set by this
                    // call.
                    e.printStackTrace();
                }
            }

            if (isNeedRecreate) {
                // A recreate uses the constructor that takes no loginFrom.
                casinoUserCommonManager = new CasinoUserCommonManager(this, userCommonModel, activity);
            } else {
                casinoUserCommonManager = new CasinoUserCommonManager(this, userCommonModel, activity, loginFrom);
            }
        }
    }

    @Override
    public void onConfigUpdated() {
        iCasinoLoginWatcher.onConfigUpdated();
    }

    @Override
    public void onCasinoAppConfigUpdateError() {
        iCasinoLoginWatcher.onCasinoLoginFailed();
    }

    @Override
    public void onConnectToSwarmError() {
        iCasinoLoginWatcher.onCasinoLoginFailed();
    }

    @Override
    public void onLoginResponse(String userAuthToken, long userId) {
        // The id and token are written to the shared user before the watcher is notified, so the
        // watcher can already read them.
        dataController.getUser().setUserId(userId);
        dataController.getUser().setUserAuthToken(userAuthToken);
        iCasinoLoginWatcher.onLoginSuccess();
    }

    @Override
    public void startActivityIntent(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Offline, this shows the no-internet message before returning false, so each blocked call
     * shows the message once.
     */
    private boolean canMakeRequest() {
        if (!NetworkConnectionUtil.get(activity.getApplication()).isConnected()) {
            iCasinoLoginWatcher.showNoInternetMessage();
            return false;
        }
        return true;
    }

    public void openLoginPage() {
        // This does nothing until createCasinoCommonManager has built a model. The manager is
        // assigned in the same call, so it is set whenever the model is.
        if (userCommonModel != null) {
            casinoUserCommonManager.openLoginPage(userCommonModel);
        }
    }

    public void openRegistrationPage() {
        if (userCommonModel != null) {
            casinoUserCommonManager.openRegistrationPage(userCommonModel);
        }
    }

    @Override
    public void onRecaptchaValidated() {
        // Clearing the model forces a rebuild with the current session. If
        // createCasinoCommonManager then skips, the login and registration pages stay unavailable.
        userCommonModel = null;
        createCasinoCommonManager(mustRecreate);
        // The DataController flag limits the launch event to one tracking call while the flag
        // stays set, even across reconnects.
        if(!dataController.isAppsFlyerLaunched()) {
            AppsFlyerManager.getInstance().trackAppLaunchEvent(activity);
            dataController.setAppsFlyerLaunched(true);
        }
    }

    @Override
    public void onRecapthcaValidationError(String errorMessage) {
        iCasinoLoginWatcher.onCasinoLoginFailed();
    }


    /**
     * Passes true to ConnectToSwarmManager, the same as connectToSwarm(boolean).
     */
    public void reconnectToSwarm() {
        if (canMakeRequest()) {
            new ConnectToSwarmManager(this, language, true, deviceId);
        }
    }
}
