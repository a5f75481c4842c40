/*
 * Requests the user's deposit status records over SwarmSocket each time the fragment resumes and
 * shows them with WithdrawStatusAdapter. The list view is found in onViewCreated. Its layout
 * manager, a new adapter and the adapter's context are all set inside the response handler on the
 * UI thread. Swarm and backend errors are ignored, so the list keeps whatever it last showed.
 */
package com.renbevia.common.cashier.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.WithdrawStatusAdapter;
import com.renbevia.common.cashier.model.DepositStatus;
import com.renbevia.common.utils.swarmPacket.StatusPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class DepositStatusFragment extends Fragment {
    private String title;
    /**
     * Assigned in onViewCreated; the response handler depends on this, which works because
     * onResume runs after the view is created.
     */
    private RecyclerView recyclerView;
    private WithdrawStatusAdapter adapter;

    public DepositStatusFragment() {
    }


    public static DepositStatusFragment newInstance( ) {
        DepositStatusFragment fragment = new DepositStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        getDepositStatus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_status_usercommon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.withdraw_status_recycler_view);
    }

    public void getDepositStatus() {
        StatusPacket depositStatusPacket = new StatusPacket(Command.GET_DEPOSIT_STATUS);
        // The request has no filter parameters, only an empty params object.
        depositStatusPacket.setParams(new JsonObject());
        SwarmSocket.getInstance().send(depositStatusPacket, new OnEventListener<ResponsePacket<DepositStatus>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<DepositStatus> response) {
                Activity activity = getActivity();
                // getActivity is null once the fragment is detached, and in that case the response
                // is dropped.
                if(activity == null) return;
                activity.runOnUiThread(() -> {
                    // A new layout manager and a new adapter are built for every response,
                    // replacing the previous ones.
                    DepositStatusFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(DepositStatusFragment.this.getContext()));
                    DepositStatusFragment.this.adapter = new WithdrawStatusAdapter();
                    // The Activity is passed so the adapter can use runOnUiThread after a
                    // successful cancel.
                    DepositStatusFragment.this.adapter.setContext(DepositStatusFragment.this.getActivity());
                    // Without deposit status data the adapter's list stays null, so it shows zero
                    // rows.
                    if (response.getData().getDepositStatus() != null) {
                        DepositStatusFragment.this.adapter.setStatusItemList(response.getData().getDepositStatus().getStatusItemList());
                    }
                    DepositStatusFragment.this.recyclerView.setAdapter(DepositStatusFragment.this.adapter);
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {

            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {

            }
        });
    }

    /**
     * The title is only stored and returned through these accessors.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
