package com.renbevia.common.registration.model;

import android.util.Log;

import com.renbevia.common.BalanceUpdateListener;
import com.renbevia.common.BonusBalanceUpdateListener;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.UpdateUserBalance;
import com.renbevia.common.profile.listeners.UserFirstCallListener;
import com.renbevia.common.profile.listeners.UserInformationUpdateListener;
import com.renbevia.common.profile.model.ClientRestrictions;
import com.renbevia.common.profile.model.ClientRestrictionsModel;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.swarmPacket.ClientRestrictionsPacket;
import com.renbevia.common.utils.swarmPacket.ProfileDetailsPacket;
import com.renbevia.common.utils.swarmPacket.UnSubscribePacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class UserInformation {

    private static final UserInformation instance = new UserInformation();

    private JsonObject userInformationJson;
    private LogoutListener logoutListener;
    private UpdateUserBalance updateUserBalance;
    private UserFirstCallListener userFirstCallListener;
    private BalanceUpdateListener balanceUpdateListener;
    private ClientRestrictions clientRestrictions;
    private BonusBalanceUpdateListener bonusBalanceUpdateListener;

    UserInformationUpdateListener userInformationUpdateListener;

    private Long messageCountSubId;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    private int unreadMessageCount;

    public void unreadMessageCountDecrement() {
        unreadMessageCount--;
    }

    public void unreadMessageCountIncrement() {
        unreadMessageCount++;
    }

    private UserInformation() {
    }

    public void setClientRestrictions(ClientRestrictions clientRestrictions) {
        this.clientRestrictions = clientRestrictions;
    }

    public ClientRestrictions getClientRestrictions() {
        return clientRestrictions;
    }

    public static UserInformation getInstance() {
        return instance;
    }

    private String autoToken;

    public JsonObject getUserInformationJson() {
        return userInformationJson;
    }

    public void setUserInformationJson(JsonObject userInformationJson) {
        this.userInformationJson = userInformationJson;
    }

    public String getAutoToken() {
        return autoToken;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }

    private String subId;

    /**
     * Requests the user profile and subscribes to its updates.
     */
    public void getAndUpdateUserInformation() {
        JsonObject params = new JsonObject();
        params.addProperty("subscribe", true);
        params.addProperty("source", "user");

        JsonObject what = new JsonObject();
        JsonArray profileArray = new JsonArray();
        what.add("profile", profileArray);
        params.add("what", what);

        ProfileDetailsPacket profileDetailsPacket = new ProfileDetailsPacket();
        profileDetailsPacket.setParams(params);
        profileDetailsPacket.setrId("0");

        SwarmSocket.getInstance().send(profileDetailsPacket,
                new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>(false) {
                    @Override
                    public void publishEvent(ResponsePacket<JsonObject> data) {
                        Log.d("userInfoJson", data.getData().toString());
                        JsonObject profile;

                        if (userFirstCallListener != null) {
                            profile = (JsonObject) data.getData().getAsJsonObject("data").getAsJsonArray("profile").get(0);
                            subId = !data.getData().get("subid").toString().equals("null") ? data.getData().get("subid").getAsString() : "0";
                            getInstance().setUserInformationJson(profile);
                            if (profile.has("balance") && !profile.get("balance").isJsonNull() && !profile.get("balance").toString().equals("null")) {
                                String userBalance = profile.get("balance").getAsString();
                            }

                            if (profile.has("casino_balance") && !profile.get("casino_balance").isJsonNull()) {
                                String casinoBalance;
                                if (!profile.get("casino_balance").toString().equals("null")) {
                                    casinoBalance = profile.get("casino_balance").getAsString();
                                }
                                userInformationJson.add("casino_balance", profile.get("casino_balance"));
                            }

                            if (ConfigurationUtils.getInstance().getCommonListener() != null) {
                                ConfigurationUtils.getInstance().getCommonListener().getUserInformation(userInformationJson);
                            }

                            if (profile.has("unread_count") && !profile.get("unread_count").isJsonNull()) {
                                unreadMessageCount = profile.get("unread_count").getAsInt();
                            }

                            userFirstCallListener.firstCall();

                            if (userInformationUpdateListener != null) {
                                userInformationUpdateListener.userInformationUpdated();
                            }

                        } else {
                            if (data.getData().getAsJsonObject(subId) != null) {
                                JsonObject profileObj = (JsonObject) data.getData().getAsJsonObject(subId).getAsJsonArray("profile").get(0);
                                if (profileObj.has("subscribe_to_sms") && !profileObj.get("subscribe_to_sms").isJsonNull()) {
                                    userInformationJson.add("subscribe_to_sms", profileObj.get("subscribe_to_sms"));
                                }
                                if (profileObj.has("subscribe_to_internal_message") && !profileObj.get("subscribe_to_internal_message").isJsonNull()) {
                                    userInformationJson.add("subscribe_to_internal_message", profileObj.get("subscribe_to_internal_message"));
                                }
                                if (profileObj.has("subscribe_to_email") && !profileObj.get("subscribe_to_email").isJsonNull()) {
                                    userInformationJson.add("subscribe_to_email", profileObj.get("subscribe_to_email"));
                                }
                                if (profileObj.has("subscribe_to_push_notification") && !profileObj.get("subscribe_to_push_notification").isJsonNull()) {
                                    userInformationJson.add("subscribe_to_push_notification", profileObj.get("subscribe_to_push_notification"));
                                }
                                if (profileObj.has("subscribe_to_phone_call") && !profileObj.get("subscribe_to_phone_call").isJsonNull()) {
                                    userInformationJson.add("subscribe_to_phone_call", profileObj.get("subscribe_to_phone_call"));
                                }
                                if (profileObj.has("active_time_in_casino") && !profileObj.get("active_time_in_casino").isJsonNull()) {
                                    userInformationJson.add("active_time_in_casino", profileObj.get("active_time_in_casino"));
                                }
                                if (profileObj.has("is_verified") && !profileObj.get("is_verified").isJsonNull()) {
                                    userInformationJson.add("is_verified", profileObj.get("is_verified"));
                                }
                                if (profileObj.has("iban") && !profileObj.get("iban").isJsonNull()) {
                                    userInformationJson.add("iban", profileObj.get("iban"));
                                }

                                if (profileObj.has("exclude_type") && !profileObj.get("exclude_type").isJsonNull()
                                        && (profileObj.get("exclude_type").getAsInt() == 1 || profileObj.get("exclude_type").getAsInt() == 2
                                        || profileObj.get("exclude_type").getAsInt() == 4 || profileObj.get("exclude_type").getAsInt() == 5
                                        || profileObj.get("exclude_type").getAsInt() == 7) && logoutListener != null) {
                                    logoutListener.logout();
                                }

                                if (profileObj.has("casino_balance") || profileObj.has("balance")) {
                                    String userBalance = null;
                                    String casinoBalance = null;
                                    if (userInformationJson.has("balance") && profileObj.has("balance") && !profileObj.get("balance").isJsonNull()) {
                                        userBalance = profileObj.get("balance").toString().equals("null") ? "0.0" : profileObj.get("balance").getAsString();
                                        userInformationJson.add("balance", profileObj.get("balance"));
                                    }

                                    if (userInformationJson.has("casino_balance") && profileObj.has("casino_balance") && !profileObj.get("casino_balance").isJsonNull()) {
                                        casinoBalance = profileObj.get("casino_balance").toString().equals("null") ? "0.0" : profileObj.get("casino_balance").getAsString();
                                        userInformationJson.add("casino_balance", profileObj.get("casino_balance"));
                                    }

                                    if (updateUserBalance != null) {
                                        updateUserBalance.updateUserBalance();
                                    }

                                    if (balanceUpdateListener != null) {
                                        balanceUpdateListener.balanceUpdate(casinoBalance, userBalance);
                                    }
                                }

                                if ((profileObj.has("bonus_balance") || profileObj.has("bonus_win_balance") || profileObj.has("frozen_balance"))
                                        && userInformationJson.has("bonus_balance")) {
                                    if (profileObj.has("frozen_balance")) {
                                        userInformationJson.add("frozen_balance", profileObj.get("frozen_balance"));
                                    }
                                    if (profileObj.has("bonus_balance")) {
                                        userInformationJson.add("bonus_balance", profileObj.get("bonus_balance"));
                                    }
                                    if (profileObj.has("bonus_win_balance")) {
                                        userInformationJson.add("bonus_win_balance", profileObj.get("bonus_win_balance"));
                                    }

                                    double sportBonus = userInformationJson.get("bonus_balance") != null ? userInformationJson.get("bonus_balance").getAsDouble() : 0.0;
                                    double sportFrozenBonus = userInformationJson.get("frozen_balance") != null ? userInformationJson.get("frozen_balance").getAsDouble() : 0.0;
                                    double sportWinBonus = userInformationJson.get("bonus_win_balance") != null ? userInformationJson.get("bonus_win_balance").getAsDouble() : 0.0;

                                    if (bonusBalanceUpdateListener != null) {
                                        bonusBalanceUpdateListener.updateAllBonuses(sportBonus, sportFrozenBonus, sportWinBonus);
                                    }
                                }
                            }
                        }

                        if (ConfigUtils.getInstance().getMainJson().optBoolean("haveFranceWL")) {
                            // getRestrictions
                            getInstance().requestClientRestrictions();
                        }
                    }

                    @Override
                    public void onBackendError(BackendErrorModel model) {
                    }

                    @Override
                    public void onSwarmError(DefaultErrorPacket packet) {
                    }
                });
    }

    private void requestClientRestrictions() {
        ClientRestrictionsPacket clientRestrictionsPacket = new ClientRestrictionsPacket();
        clientRestrictionsPacket.setParams(new JsonObject());

        SwarmSocket.getInstance().send(clientRestrictionsPacket, new OnEventListener<ResponsePacket<ClientRestrictionsModel>, DefaultErrorPacket, BackendErrorModel>(false) {
            @Override
            public void publishEvent(ResponsePacket<ClientRestrictionsModel> data) {
                super.publishEvent(data);

                getInstance().setClientRestrictions(data.getData().getDetails());
            }
        });
    }


    public void unreadMessageSubscribe() {

        ProfileDetailsPacket profileDetailsPacket = new ProfileDetailsPacket();
        JsonObject params = new JsonObject();
        params.addProperty("source", "messages");

        JsonObject what = new JsonObject();
        what.add("messages", new JsonArray());
        params.add("what", what);
        params.addProperty("subscribe", true);
        profileDetailsPacket.setParams(params);

        SwarmSocket.getInstance().send(profileDetailsPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>(false) {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                String messageSubId = data.getData().get("subid").getAsString();
                messageCountSubId = !messageSubId.equals("null") ? Long.parseLong(messageSubId) : 0;
            }

            @Override
            public void publishSubidEvent(JsonObject data) {
                unreadMessageCountIncrement();
            }
        });
    }


    public void unreadMessageUnSubscribe() {
        if (messageCountSubId != null && messageCountSubId != 0) {
            UnSubscribePacket unSubscribePacket = new UnSubscribePacket();

            JsonObject params = new JsonObject();
            JsonArray subIds = new JsonArray();
            subIds.add(messageCountSubId);

            params.add("subids", subIds);
            unSubscribePacket.setParams(params);

            SwarmSocket.getInstance()
                    .send(unSubscribePacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>(false) {
                    });
        }
    }


    public void setUserFirstCallListener(UserFirstCallListener userFirstCallListener) {
        this.userFirstCallListener = userFirstCallListener;
    }

    public void setUpdateUserBalance(UpdateUserBalance updateUserBalance) {
        this.updateUserBalance = updateUserBalance;
    }

    public BalanceUpdateListener getBalanceUpdate() {
        return balanceUpdateListener;
    }

    public void setBalanceUpdate(BalanceUpdateListener balanceUpdateListener) {
        this.balanceUpdateListener = balanceUpdateListener;
    }

    public void setBonusBalanceUpdateListener(BonusBalanceUpdateListener bonusBalanceUpdateListener) {
        this.bonusBalanceUpdateListener = bonusBalanceUpdateListener;
    }

    public String getCountryCode() {
        try {
            return userInformationJson.get("country_code").getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setLogoutListnener(LogoutListener logoutListener){
        this.logoutListener = logoutListener;
    }

    public void setUserInformationUpdateListener(
            UserInformationUpdateListener userInformationUpdateListener) {
        this.userInformationUpdateListener = userInformationUpdateListener;
    }
}
