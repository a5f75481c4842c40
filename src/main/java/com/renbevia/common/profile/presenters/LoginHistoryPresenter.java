/*
 * Loads the client's login history for a time window over the shared SwarmSocket and delivers the
 * entries to one SwarmSocketListenerWithParams. One way in is to build the default window with
 * getFirstHistory and pass it to getClientLoginHistory. The other is to pass two calendars to
 * openSelectedHistory, which builds the params the same way and sends them. getHistoryCallJson
 * expresses every window in whole seconds and asks for a count of 100.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.cashier.model.LoginHistory;
import com.renbevia.common.cashier.model.ResultLoginHistory;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.utils.swarmPacket.LoginHistoryPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

public class LoginHistoryPresenter {

    /**
     * One packet, created in the constructor, is reused for every request; each call overwrites
     * its params before sending.
     */
    private LoginHistoryPacket loginHistoryPacket;

    private SwarmSocketListenerWithParams<List<LoginHistory>> swarmSocketListenerWithParams;


    public LoginHistoryPresenter(SwarmSocketListenerWithParams<List<LoginHistory>> swarmSocketListenerWithParams) {
        this.swarmSocketListenerWithParams = swarmSocketListenerWithParams;
        loginHistoryPacket = new LoginHistoryPacket(LoginHistoryPacket.LoginHistoryCommand.LOGIN_HISTORY_COMMAND);
    }

    public void getClientLoginHistory(JsonObject params) {
        loginHistoryPacket.setParams(params);
        SwarmSocket.getInstance().send(loginHistoryPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                if (swarmSocketListenerWithParams != null) {
                    JsonObject resultObject = payload.getData();
                    Gson gson = new Gson();
                    // Gson maps the whole data object onto ResultLoginHistory, and only its
                    // details list reaches the listener.
                    ResultLoginHistory result = gson.fromJson(resultObject, ResultLoginHistory.class);
                    swarmSocketListenerWithParams.swarmSuccess(result.getDetails());
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (swarmSocketListenerWithParams != null) {
                    swarmSocketListenerWithParams.swarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                if (swarmSocketListenerWithParams != null) {
                    swarmSocketListenerWithParams.swarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }

    public void openSelectedHistory(Calendar selectedFromDate, Calendar selectedToDate) {

        // If either calendar is null, nothing is sent and the listener gets no callback.
        if (selectedFromDate != null && selectedToDate != null) {
            JsonObject params = getHistoryCallJson(selectedFromDate, selectedToDate);
            getClientLoginHistory(params);
        }
    }

    /**
     * Builds, but does not send, params running from the start of today up to the current moment,
     * in the device's default time zone. Hour, minute and second are set to 0, and the leftover
     * milliseconds are dropped by the division in getHistoryCallJson.
     */
    public JsonObject getFirstHistory() {
        Calendar fromDateCalendar = Calendar.getInstance();
        fromDateCalendar.add(Calendar.DATE, 0);
        fromDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromDateCalendar.set(Calendar.MINUTE, 0);
        fromDateCalendar.set(Calendar.SECOND, 0);
        Calendar toDateCalendar = Calendar.getInstance();
        return getHistoryCallJson(fromDateCalendar, toDateCalendar);
    }

    private JsonObject getHistoryCallJson(Calendar fromDate, Calendar toDate) {
        JsonObject jsonObject = new JsonObject();
        // Calendar milliseconds are divided by 1000 with integer division, so 90,999 ms becomes
        // 90; the request carries epoch seconds.
        jsonObject.addProperty("from_date", fromDate.getTimeInMillis() / 1000);
        jsonObject.addProperty("to_date", toDate.getTimeInMillis() / 1000);
        jsonObject.addProperty("count", 100);
        return jsonObject;
    }

}
