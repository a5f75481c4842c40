/*
 * Shows the user's withdrawal requests and their statuses. Each onResume sends a
 * GET_WITHDRAW_STATUS packet with empty params over the shared swarm socket. The response is
 * posted to the UI thread, where its status item list goes to the adapter. That adapter is created
 * in onCreate and attached to the RecyclerView in onViewCreated.
 */
package com.renbevia.common.cashier.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.WithdrawStatusAdapter;
import com.renbevia.common.cashier.model.WithdrawStatus;
import com.renbevia.common.utils.swarmPacket.StatusPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class WithdrawStatusFragment extends Fragment {

    /**
     * A single instance serves the RecyclerView and every status response.
     */
    private WithdrawStatusAdapter adapter;
    private String title;

    public static WithdrawStatusFragment newInstance() {
        WithdrawStatusFragment fragment = new WithdrawStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new WithdrawStatusAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume, so the statuses shown are refreshed whenever the screen
        // comes back.
        getWithdrawStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_status_usercommon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView balanceHistoryRV = view.findViewById(R.id.withdraw_status_recycler_view);
        balanceHistoryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        balanceHistoryRV.setAdapter(adapter);
    }

    public void getWithdrawStatus() {
        StatusPacket statusPacket = new StatusPacket(Command.GET_WITHDRAW_STATUS);
        // The packet carries an empty JSON object as params rather than leaving them unset.
        statusPacket.setParams(new JsonObject());
        SwarmSocket.getInstance().send(statusPacket, new OnEventListener<ResponsePacket<WithdrawStatus>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<WithdrawStatus> responseModel) {
                // The fragment may detach while the request is in flight. getActivity then returns
                // null, and the response is dropped instead of touching a missing host.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    adapter.setContext(getActivity());
                    // The chained getters expect data, its withdraw status and the item list all
                    // to be present. A null anywhere in the chain throws inside this UI task.
                    adapter.setStatusItemList(responseModel.getData().getWithdrawStatus().getStatusItemList());
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorModel) {

            }

            @Override
            public void onBackendError(BackendErrorModel errorModel) {

            }
        });

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
