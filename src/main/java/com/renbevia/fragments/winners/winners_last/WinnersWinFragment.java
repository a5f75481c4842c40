/*
 * Shows one winners list, type 1 or type 2, in a RecyclerView with a type-specific empty message.
 * When its view is created it asks a WinnersPresenter to fetch the list. The presenter posts the
 * result to a main-looper Handler, which builds the adapter and shows or hides the empty message.
 * On each page update from the base class's listener it fetches again if no list is loaded or the
 * list is empty. Otherwise it only rechecks the empty message.
 */
package com.renbevia.fragments.winners.winners_last;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.winners.winners_last.adapters.WinnersAdapter;
import com.renbevia.fragments.winners.winners_last.presenter.IWinnersView;
import com.renbevia.fragments.winners.winners_last.presenter.WinnersPresenter;
import com.renbevia.models.winners.Winners;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;

import java.util.ArrayList;
import java.util.List;

public final class WinnersWinFragment extends CasinoBaseFragment implements IWinnersView, CasinoBaseFragment.OnPageUpdateListener {
    private WinnersPresenter presenter;
    private RecyclerView winnersRv;
    private TextView winnersExistTv;
    private WinnersAdapter adapter;
    private int winnersType;
    private Bundle bundle;
    /**
     * Bound to the main looper, so results from network callbacks reach the views on the UI
     * thread; messages are dispatched on the STATE int in their data Bundle, and DRAW_ADAPTER
     * carries the list under SERIALIZABLE.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.getData().getInt(HandlerMsgKeyType.STATE)) {
                case HandlerMsgType.DRAW_ADAPTER:
                    drawAdapter((ArrayList<Winners>) msg.getData().getSerializable(HandlerMsgKeyType.SERIALIZABLE));
                    // Must follow drawAdapter, which creates the adapter this check reads.
                    checkIsExistWinners();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    /**
     * Stores the type both in the field and in the arguments; when the system recreates the
     * fragment the field starts at 0 again, and only the arguments copy survives.
     */
    public static WinnersWinFragment newInstance(int winnersType) {
        Bundle args = new Bundle();
        WinnersWinFragment fragment = new WinnersWinFragment();
        fragment.winnersType = winnersType;
        args.putInt("winners_type_key", winnersType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for onUpdate calls from the base class.
        setOnPageUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winners, container, false);
        winnersRv = view.findViewById(R.id.winners_rv);
        winnersExistTv = view.findViewById(R.id.winners_exist_tv);
        // Keeps the first presenter across view recreation, so it keeps posting to this fragment's
        // same Handler.
        if (presenter == null) {
            presenter = new WinnersPresenter(handler, this);
        }
        bundle = getArguments();
        // The arguments value wins over the field; with no arguments, the type set in newInstance
        // is kept.
        if (bundle != null) {
            winnersType = bundle.getInt("winners_type_key");
        }
        // Needs winnersType resolved first; a type other than 1 or 2 leaves the text unchanged.
        setEmptyText();

        // Fetches again on every view creation; the result arrives later through the handler, not
        // as a return value.
        presenter.getWinnersList(winnersType);
        return view;
    }

    @Override
    public void drawAdapter(List<Winners> winnerList) {
        // Does nothing before the view exists; otherwise each draw replaces the layout manager and
        // adapter with new ones.
        if (winnersRv != null) {
            winnersRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
            adapter = new WinnersAdapter(winnerList);
            winnersRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdate() {
        // A refetch happens only when there is no adapter or its list is empty; a loaded list just
        // has its empty-message visibility refreshed.
        if (isNull(adapter) || adapter.isEmpty()) {
            presenter.getWinnersList(winnersType);
        } else {
            checkIsExistWinners();
        }


    }

    private void setEmptyText() {
        switch (winnersType) {
            case 1:
                winnersExistTv.setText(getResources().getString(R.string.not_top_winners));
                break;
            case 2:
                winnersExistTv.setText(getResources().getString(R.string.not_last_winners));
                break;
        }
    }

    private void checkIsExistWinners() {

        // Precondition: adapter is set. A zero count shows the message and any other count hides
        // it.
        if (adapter.getItemCount() == 0) {
            winnersExistTv.setVisibility(View.VISIBLE);
        } else {
            winnersExistTv.setVisibility(View.GONE);
        }

    }

}
