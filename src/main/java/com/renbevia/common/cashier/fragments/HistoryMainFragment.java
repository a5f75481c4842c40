/*
 * Lists balance history without a product restriction, starting with the last seven days and
 * reloading when the date range or the type filter changes. Both the initial load and later
 * changes build a "where" object through getHistoryCallJson and send it with getMainHistory, whose
 * reply replaces the adapter's list on the UI thread. The spinner appears only after
 * HistoryActivity returns filter items to setFilterResponse, and only selections after the
 * spinner's initial one trigger a reload. Tapping a row maps its serialized fields to fixed keys
 * and opens a detail dialog shaped by historyDetailJson. Success and errors are reported to the
 * optional SwarmSocketListener.
 */
package com.renbevia.common.cashier.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.HistoryActivity;
import com.renbevia.common.cashier.adapters.BalanceHistoryFilterAdapter;
import com.renbevia.common.cashier.adapters.HistoryMainAdapter;
import com.renbevia.common.cashier.interfaces.BalanceHistoryFilterCallback;
import com.renbevia.common.cashier.interfaces.HistoryItemClickListener;
import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;
import com.renbevia.common.cashier.model.History;
import com.renbevia.common.cashier.model.WithdrawHistory;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.swarmPacket.BalanceHistoryPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMainFragment extends Fragment implements HistoryItemClickListener, BalanceHistoryFilterCallback {

    private HistoryMainAdapter withdrawAdapter;
    private Calendar fromDate;
    private Calendar toDate;
    private SwarmSocketListener swarmSocketListener;
    /**
     * Layout description for the detail dialog, and onItemClick returns early while it is null.
     */
    private JSONArray historyDetailJson;
    private String title;
    private Spinner filterMainSpinner;
    private BalanceHistoryFilterAdapter balanceHistoryFilterAdapter;
    /**
     * Backend type code from the spinner, included in requests only after isFilterCase turns true.
     */
    private int selectedHistoryType;
    /**
     * Lets the first onItemSelected callback, which the spinner fires for its initial selection,
     * pass without a reload.
     */
    private boolean isUserSelect;
    /**
     * Stays false until a user pick, so the early requests have no "type" key.
     */
    private boolean isFilterCase;

    public static HistoryMainFragment newInstance() {
        HistoryMainFragment fragment = new HistoryMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the list data survives view recreation until the
        // next reply replaces it.
        withdrawAdapter = new HistoryMainAdapter();
        withdrawAdapter.setHistoryItemClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_main_usercommon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.history_main_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(withdrawAdapter);

        filterMainSpinner = view.findViewById(R.id.filter_balance_main);
        selectedHistoryType = 0;
        ((HistoryActivity) Objects.requireNonNull(getActivity())).setHistoryFilterCallback(this);

        // Default window because fromDate and toDate are still null here.
        getMainHistory(getFirstHistory());

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Start is midnight six days ago and end is the current time, giving seven calendar days
     * including today. Leftover milliseconds on the start vanish in the seconds conversion.
     */
    private JsonObject getFirstHistory() {
        Calendar fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DATE, -6);
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        Calendar toDate = Calendar.getInstance();
        return getHistoryCallJson(fromDate, toDate, selectedHistoryType, isFilterCase);
    }

    /**
     * Builds only {"where":{...}}, with no product key, unlike the casino tab. The from_date and
     * to_date values are epoch seconds truncated from milliseconds, for example 9999 ms becomes 9.
     */
    private JsonObject getHistoryCallJson(Calendar from, Calendar to, int type, boolean isFil) {
        JsonObject where = new JsonObject();
        where.addProperty("from_date", from.getTimeInMillis() / 1000);
        where.addProperty("to_date", to.getTimeInMillis() / 1000);
        if (isFil) {
            where.addProperty("type", type);
        }
        JsonObject params = new JsonObject();
        params.add("where", where);
        return params;
    }

    /**
     * Sends a fresh packet per call, and a successful reply replaces the adapter's entire list.
     */
    private void getMainHistory(@NonNull JsonObject params) {
        BalanceHistoryPacket balanceHistoryPacket = new BalanceHistoryPacket();
        balanceHistoryPacket.setParams(params);
        SwarmSocket.getInstance().send(balanceHistoryPacket, new OnEventListener<ResponsePacket<WithdrawHistory>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<WithdrawHistory> responsePacket) {
                // Replies that arrive after the fragment is detached are ignored.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Posted to the main thread because RecyclerView adapters must change there.
                activity.runOnUiThread(() -> {
                    withdrawAdapter.setWithdrawHistoryList(responsePacket.getData().getHistory());
                    withdrawAdapter.notifyDataSetChanged();

                    if (swarmSocketListener != null) {
                        swarmSocketListener.swarmSuccess();
                    }
                });
            }

            // Errors skip the UI-thread hop and go to the listener as a message string, and the
            // list stays as it was.
            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorModel) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorModel.getData().getDetails());
                }
            }
        });
    }

    /**
     * Stores the range without requesting; a caller needs invalidateDate to apply it.
     */
    public void setCalendar(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * No-op unless both dates are set, and it reuses the current filter state.
     */
    public void invalidateDate() {
        if (fromDate != null && toDate != null) {
            JsonObject params = getHistoryCallJson(fromDate, toDate, selectedHistoryType, isFilterCase);
            getMainHistory(params);
        }
    }

    public void setSwarmSocketListener(SwarmSocketListener swarmSocketListener) {
        this.swarmSocketListener = swarmSocketListener;
    }

    public void setHistoryDetailJson(JSONArray historyDetailJson) {
        this.historyDetailJson = historyDetailJson;
    }

    @Override
    public void onItemClick(@Nullable History history) {
        Context context = getContext();
        if (context == null || historyDetailJson == null) {
            return;
        }
        Gson gson = new Gson();
        String historyDetail = gson.toJson(history);
        try {
            Map<String, String> historyDetailValuesMap = new HashMap<>();
            final String ID_KEY = "id_key";
            final String DATE_KEY = "date_key";
            final String INFO_KEY = "info_key";
            final String GAME_KEY = "game_key";
            final String HISTORY_AMOUNT_KEY = "history_amount_key";
            final String BALANCE_KEY = "balance_key";

            JSONObject jsonObject = new JSONObject(historyDetail);
            Iterator<?> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                String cashierJsonKey;
                // Known History fields become the dialog's key names, and all unknown fields share
                // "mapKey", where the last one iterated is kept.
                switch (key) {
                    case "DocumentId":
                        cashierJsonKey = ID_KEY;
                        break;
                    case "Created":
                        cashierJsonKey = DATE_KEY;
                        break;
                    case "DocumentTypeName":
                        cashierJsonKey = INFO_KEY;
                        break;
                    case "Game":
                        cashierJsonKey = GAME_KEY;
                        break;
                    case "Amount":
                        cashierJsonKey = HISTORY_AMOUNT_KEY;
                        break;
                    case "Balance":
                        cashierJsonKey = BALANCE_KEY;
                        break;
                    default:
                        cashierJsonKey = "mapKey";
                        break;
                }
                // Each value is stored through its toString form, so numbers and booleans arrive
                // as strings.
                historyDetailValuesMap.put(cashierJsonKey, jsonObject.get(key).toString());
            }
            Log.d("historyDetailValuesMap", historyDetailValuesMap.toString());
            Log.d("historyDetail", historyDetail);
            // Shows the dialog with an empty title string, and the null last argument is passed as
            // is.
            DialogUtils.showDynamicInfoDialog(context, "", historyDetailJson, historyDetailValuesMap, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses filterMainSpinner, so it needs onViewCreated to have run. Each call installs a new
     * adapter and a new listener.
     */
    private void initFilterSpinner(List<BalanceHistoryFilterItem> list) {
        balanceHistoryFilterAdapter = new BalanceHistoryFilterAdapter(getContext(), R.layout.spinner_item_usercommon, list);
        filterMainSpinner.setAdapter(balanceHistoryFilterAdapter);
        filterMainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the spinner's initial selection, not from the user
                if (isUserSelect){
                    // The item id, not the position, becomes the type code sent to the backend.
                    selectedHistoryType = (int) balanceHistoryFilterAdapter.getItemId(position);
                    isFilterCase = true;
                    // invalidateDate already rebuilds the request from the stored range; without a
                    // range the default week is used with the new type.
                    if (fromDate != null && toDate != null) {
                        invalidateDate();
                    } else {
                        getMainHistory(getFirstHistory());
                    }
                } else {
                    isUserSelect = true;
                }
            }

            @Override
            public void onNothingSelected(@NonNull AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void setFilterResponse(List<BalanceHistoryFilterItem> list) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            initFilterSpinner(list);
            if (swarmSocketListener != null) {
                swarmSocketListener.swarmSuccess();
            }
        });
    }
}
