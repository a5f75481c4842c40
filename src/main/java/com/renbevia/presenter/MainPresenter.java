/*
 * Drives the main casino screen by handing view requests to MainInteractor and the view, and runs
 * jackpot and account requests over two sockets. getJackpotList asks the casino socket for the
 * site's jackpot ids and stores them in JackpotManager. It then calls subscribeToJackpot and
 * getJackpotPoolMetadata, which read those stored ids back, so neither sends anything until ids
 * have been stored. connectToJackpot points the casino socket at the interactor's url. The swarm
 * socket carries the self-exclusion and deposit-limit requests, and limit results go to the
 * listener given through setOnUserLimitsListener, which getUserLimits' callbacks use.
 */
package com.renbevia.presenter;

import android.content.Context;

import com.renbevia.CasinoGameActivity;
import com.renbevia.base.BasePresenter;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigUtil;
import com.renbevia.fragments.jackpot.manager.JackpotManager;
import com.renbevia.listeners.OnUserLimitsListener;
import com.renbevia.models.UserLimits;
import com.renbevia.models.jackpot.JackpotByGame;
import com.renbevia.models.jackpot.JackpotPoolMetadata;
import com.renbevia.models.jackpot.SubscribeJackpot;
import com.renbevia.models.jackpot.SubscribeJackpotResponse;
import com.renbevia.models.jackpot.UnsubscribeJackpot;
import com.renbevia.models.jackpot.UnsubscribeJackpotResponse;
import com.renbevia.models.packets.UserLimitsPacket;
import com.renbevia.models.packets.jackpot.GetJackpotPoolMetadataPacket;
import com.renbevia.models.packets.jackpot.GetJackpotsPacket;
import com.renbevia.models.packets.jackpot.RequestGetJackpotPoolMetadata;
import com.renbevia.models.packets.jackpot.SubscribeJackpotPacket;
import com.renbevia.models.packets.jackpot.UnsubscribeJackpotPacket;
import com.renbevia.models.packets.main.SelfExclusionPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.CasinoSocket;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.responce.CasinoResponsePacket;
import com.renbevia.seettings.manager.SettingsManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;

public final class MainPresenter extends BasePresenter implements IMainPresenter {

    private IMainView iMainView;
    private MainInteractor interactor;
    private CasinoGameActivity activity;
    /**
     * Set after construction rather than in the constructor; every getUserLimits callback reports
     * through this listener.
     */
    private OnUserLimitsListener onUserLimitsListener;
    /**
     * Request id from the most recent subscribe reply; each reply overwrites it, and
     * unSubscribeToJackpot puts this single value into every unsubscribe packet.
     */
    private String subscribedJackpotRid;

    public void setOnUserLimitsListener(OnUserLimitsListener onUserLimitsListener) {
        this.onUserLimitsListener = onUserLimitsListener;
    }

    /**
     * The interactor is built from the same activity, so the jackpot url, currency, site id and
     * tab fragments all come from that activity's context.
     */
    public MainPresenter(CasinoGameActivity activity, IMainView iMainView) {
        this.activity = activity;
        this.iMainView = iMainView;
        this.interactor = new MainInteractor(this.activity);
    }

    @Override
    public void hasTournament() {
        iMainView.hasTournament(interactor.hasTournament());
    }

    /**
     * The interactor builds the pager fragments from the bottom navigation view, and the view
     * installs the resulting adapter.
     */
    @Override
    public void drawTabViewPager(Context context, BottomNavigationView bottomNavigationMain) {
        iMainView.drawViewPagerAdapter(interactor.getViewPagerFragments(bottomNavigationMain));
    }

    @Override
    public void openLobby() {
        iMainView.openLobby();
    }

    /**
     * Turns the start-game-on-item-click setting off when no casino user is logged in; for a
     * logged-in user the stored setting is left as it is.
     */
    @Override
    public void configureOpenAppInOneClick(CasinoGameActivity activity) {
        if (!UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino)) {
            SettingsManager.setStartGameOnItemClick(activity, false);
        }
    }

    /**
     * Connects only when the interactor returns a non-empty url; a null or empty url leaves the
     * casino socket untouched.
     */
    @Override
    public void connectToJackpot() {
        String link = interactor.getJackpotUrl();
        if (link != null && !link.isEmpty()) {
            CasinoSocket.getInstance()
                    .setUrl(link)
                    .connect();
        }
    }

    /**
     * Does nothing while the device has no connection. The request is built from the interactor's
     * site id and 0.
     */
    @Override
    public void getJackpotList() {
        if (isConnected(activity)) {
            GetJackpotsPacket getJackpotsPacket = new GetJackpotsPacket();
            getJackpotsPacket.setParams(new JackpotByGame(interactor.getSiteId(), 0));
            CasinoSocket.getInstance()
                    .sendOnOpen(getJackpotsPacket, new OnEventListener<CasinoResponsePacket<List<Long>>, DefaultErrorPacket, BackendErrorModel>() {

                        @Override
                        public void onBackendError(BackendErrorModel backendErrorModel) {
                            super.onBackendError(backendErrorModel);
                        }

                        @Override
                        public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                            super.onSwarmError(swarmErrorModel);
                        }

                        @Override
                        public void publishEvent(CasinoResponsePacket<List<Long>> casinoResponsePacket) {
                            // A null or empty id list ends the chain here. The ids are stored
                            // before the two calls below because subscribeToJackpot and
                            // getJackpotPoolMetadata read them from JackpotManager instead of
                            // taking them as arguments.
                            List<Long> jackpotIds = casinoResponsePacket.getData();
                            if (jackpotIds != null && !jackpotIds.isEmpty()) {
                                JackpotManager.setJackpotIds(jackpotIds);
                                subscribeToJackpot();
                                getJackpotPoolMetadata();
                            }
                        }
                    });
        }
    }

    /**
     * Sends a fixed request with days 1 and exc_type 1. The reply and both error callbacks only
     * defer to the base listener, so the caller gets no result back.
     */
    public void setClientSelfExclusion() {
        SelfExclusionPacket packet = new SelfExclusionPacket();
        JsonObject params = new JsonObject();
        Integer exc_type = 1;
        Integer days = 1;
        params.addProperty("days", days);
        params.addProperty("exc_type", exc_type);
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                super.publishEvent(responsePacket);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                super.onSwarmError(swarmErrorModel);
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                super.onBackendError(backendErrorModel);
            }
        });
    }

    /**
     * Sends one subscribe packet per stored jackpot id, so three ids give three packets. A user id
     * of 0 selects the SubscribeJackpot form without a user id; any other id is included in the
     * request.
     */
    @Override
    public void subscribeToJackpot() {
        long userId = activity.getUser_2().getUserId();
        String currencyName = interactor.getCurrency();
        List<Long> jackpotIds = JackpotManager.getJackpotIds();
        if (jackpotIds != null && !jackpotIds.isEmpty()) {
            for (int i = 0; i < jackpotIds.size(); i++) {
                SubscribeJackpotPacket jackpotPacket = new SubscribeJackpotPacket();
                jackpotPacket.setParams(userId == 0 ? new SubscribeJackpot(jackpotIds.get(i), currencyName, 3) :
                        new SubscribeJackpot(jackpotIds.get(i), userId, currencyName, 3));
                CasinoSocket.getInstance()
                        .send(jackpotPacket, new OnEventListener<CasinoResponsePacket<SubscribeJackpotResponse>, DefaultErrorPacket, BackendErrorModel>() {
                            @Override
                            public void publishEvent(CasinoResponsePacket<SubscribeJackpotResponse> response) {
                                // Replies can arrive in any order, and each one overwrites the
                                // rid, so after several replies it holds whichever arrived last.
                                subscribedJackpotRid = response.getrId();
                                SubscribeJackpotResponse subscribeJackpotResponse = response.getData();
                                // A reply without data still sets the rid but leaves
                                // JackpotManager and the view unchanged.
                                if (subscribeJackpotResponse != null) {
                                    JackpotManager.update(subscribeJackpotResponse);
                                    iMainView.updateJackpot();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends one unsubscribe packet per stored id, each carrying the same rid from the latest
     * subscribe reply. The view is told on every reply, so with two ids unSubscribeSuccessed fires
     * twice.
     */
    @Override
    public void unSubscribeToJackpot() {
        List<Long> jackpotIds = JackpotManager.getJackpotIds();
        for (int i = 0; i < jackpotIds.size(); i++) {

            UnsubscribeJackpotPacket unsubscribeJackpotPacket = new UnsubscribeJackpotPacket(subscribedJackpotRid);
            unsubscribeJackpotPacket.setParams(new UnsubscribeJackpot(jackpotIds.get(i)));
            CasinoSocket.getInstance()
                    .send(unsubscribeJackpotPacket, new OnEventListener<CasinoResponsePacket<UnsubscribeJackpotResponse>, DefaultErrorPacket, BackendErrorModel>() {
                        @Override
                        public void publishEvent(CasinoResponsePacket<UnsubscribeJackpotResponse> response) {
                            iMainView.unSubscribeSuccessed();
                        }
                    });
        }
    }

    /**
     * site_id is read from the config and parsed with Integer.valueOf. A JSONException leaves it
     * at -1, and then no request is sent for any id.
     */
    @Override
    public void getJackpotPoolMetadata() {
        String currencyName = interactor.getCurrency();
        int siteId = -1;
        try {
            siteId = Integer.valueOf(ConfigUtil.get("site_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<Long> jackpotIds = JackpotManager.getJackpotIds();
        if (jackpotIds != null && !jackpotIds.isEmpty() && siteId != -1) {
            for (int i = 0; i < jackpotIds.size(); i++) {
                GetJackpotPoolMetadataPacket jackpotPoolMetadataPacket = new GetJackpotPoolMetadataPacket();
                jackpotPoolMetadataPacket.setParams(new RequestGetJackpotPoolMetadata(jackpotIds.get(i), currencyName, siteId));
                CasinoSocket.getInstance()
                        .send(jackpotPoolMetadataPacket, new OnEventListener<CasinoResponsePacket<List<JackpotPoolMetadata>>, DefaultErrorPacket, BackendErrorModel>() {
                            @Override
                            public void publishEvent(CasinoResponsePacket<List<JackpotPoolMetadata>> response) {
                                super.publishEvent(response);
                                // Each reply's list is added to JackpotManager, so with several
                                // ids the stored metadata builds up across replies.
                                JackpotManager.addJackpotPoolMetadataList(response.getData());
                            }
                        });
            }
        }
    }

    /**
     * Asks for deposit limits. On success, the "details" member of the reply data is parsed by
     * Gson into UserLimits and passed to the listener.
     */
    public void getUserLimits() {
        UserLimitsPacket packet = new UserLimitsPacket();
        JsonObject params = new JsonObject();
        params.addProperty("type", "deposit");
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                super.publishEvent(responsePacket);
                onUserLimitsListener.onSwarmSuccess(new Gson().fromJson(responsePacket.getData().get("details"), UserLimits.class));
            }

            // Both failure paths end in onSwarmFailed: swarm errors pass the packet message, and
            // backend errors pass the details from the error data.
            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                super.onSwarmError(swarmErrorModel);
                onUserLimitsListener.onSwarmFailed(swarmErrorModel.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                super.onBackendError(backendErrorModel);
                onUserLimitsListener.onSwarmFailed(backendErrorModel.getData().getDetails());
            }
        });
    }
}
