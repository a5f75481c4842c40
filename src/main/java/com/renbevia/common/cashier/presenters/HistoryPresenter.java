/*
 * Builds the cashier history page from the history entry of the cashier configuration and serves
 * two requests from the screen: opening a chosen date range and fetching the available history
 * filters. The constructor wires a HistoryManager into pageManager with this presenter as its
 * callback and builds the pages at once. Date ranges are forwarded to that manager. Filter types
 * come from a swarm socket request, whose reply, success or error, is passed to the filter
 * response listener.
 */
package com.renbevia.common.cashier.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.BalanceHistoryFilterResponseListener;
import com.renbevia.common.cashier.managers.HistoryManager;
import com.renbevia.common.cashier.model.BalanceHistoryFilter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.utils.swarmPacket.BalanceHistoryFilterPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

public class HistoryPresenter extends BaseCashierPresenter {

    private final String PAGE_NAME_HISTORY = "history";
    private OnViewChangeListener viewChangeListener;
    private BalanceHistoryFilterResponseListener balanceHistoryFilterResponseListener;

    public HistoryPresenter(Context context,
                            OnViewChangeListener viewChangeListener,
                            PageValidListener pageValidListener,
                            OnItemClickListener onItemClickListener,
                            ActionClickListener actionClickListener,
                            SwarmSocketListener swarmSocketListener,
                            BalanceHistoryFilterResponseListener balanceHistoryFilterResponseListener
    ) {
        // The view listener is stored before buildPage, so a creation notice fired during that
        // call finds it set.
        this.viewChangeListener = viewChangeListener;
        this.balanceHistoryFilterResponseListener = balanceHistoryFilterResponseListener;

        pageManager = new HistoryManager(getCurrentPage(PAGE_NAME_HISTORY), context,
                this, pageValidListener, onItemClickListener, actionClickListener, swarmSocketListener);
        pageManager.buildPage();

    }

    @Override
    public void onPageChanged(int index, String id, boolean valid, boolean requested) {

    }

    @Override
    public void onPagesCreated(List<Page> pageList) {
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(false);
        }
    }

    public void openSelectedHistory(Calendar selectedDate, Calendar selectedToDate) {
        // The cast holds because this class only ever assigns a HistoryManager to pageManager.
        if (pageManager != null) {
            ((HistoryManager) pageManager).openSelectedHistory(selectedDate, selectedToDate);
        }
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Asks the backend for the balance history filter list with filter_id fixed at 1. The answer
     * arrives later through the response listener, not as a return value.
     */
    public void getFilterTypes() {
        JsonObject obj = new JsonObject();
        obj.addProperty("filter_id", 1);

        BalanceHistoryFilterPacket packet = new BalanceHistoryFilterPacket();
        packet.setParams(obj);
        // All three outcomes report to the same response listener. A successful reply hands over
        // the filter item list. A swarm error passes its message and a backend error passes the
        // details text from its data, both through filterFail.
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<BalanceHistoryFilter>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<BalanceHistoryFilter> response) {
                balanceHistoryFilterResponseListener.setBetFilterList(response.getData().getFilterItemList());
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                balanceHistoryFilterResponseListener.filterFail(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                balanceHistoryFilterResponseListener.filterFail(backendError.getData().getDetails());
            }
        });
    }
}
