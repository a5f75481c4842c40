/*
 * Shows a tournament's prize places as a list. The list is filled from the prize structure that
 * `resultItem` already holds. When that structure is empty, the fragment asks
 * `TournamentBasePresenter` for the prizes and hands it the main-thread handler. A `DRAW_PRIZES`
 * message whose flag is true then reruns `drawPrizesList` through `onUpdate`. The adapter is
 * created in `onCreateView` and first filled in `onActivityCreated`, and `drawPrizesList` depends
 * on that order. Once the adapter holds any rows, later updates leave the list as it is.
 */
package com.renbevia.fragments.tournament.prizes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.R;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.renbevia.fragments.tournament.prizes.adapter.PrizesAdapter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgKeyType;
import com.renbevia.utils.HandlerMessageUtils.HandlerMsgType;

public final class TournamentPrizesFragment extends TournamentMoreCasinoBaseFragment implements CasinoBaseFragment.OnPageUpdateListener {


    private RecyclerView prizesRv;
    private PrizesAdapter adapter;
    private TournamentBasePresenter tournamentBasePresenter;

    /**
     * Bound to the main looper, so `handleMessage` and the redraw it triggers run on the UI
     * thread. The message type is read from the `STATE` key of the message data.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle bundle = msg.getData();
            switch (bundle.getInt(HandlerMsgKeyType.STATE)) {

                case HandlerMsgType.DRAW_PRIZES:
                    // A false flag is ignored, so nothing is redrawn or requested again.
                    if (bundle.getBoolean(HandlerMsgKeyType.BOOLEAN_VALUE)) {
                        // Skips the redraw once the fragment is detached, because `drawPrizesList`
                        // uses the adapter and `getBetActivity`.
                        if (isAdded()) {
                            onUpdate();
                        }
                    }
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public static TournamentPrizesFragment newInstnace() {
        LogUtils.d("TournamentPrizesFragment newInstance()");
        return new TournamentPrizesFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so page updates from the base class reach `onUpdate`.
        setOnPageUpdateListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tournament_prizes, container, false);
        initFindViews(v);
        // The presenter is created only on the first view creation and is kept across later view
        // rebuilds.
        if (tournamentBasePresenter == null) {
            tournamentBasePresenter = new TournamentBasePresenter();
        }
        // A fresh, empty adapter is made each time the view is built, so after a rebuild its count
        // is 0 and the list is drawn again.
        adapter = new PrizesAdapter();
        prizesRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
        prizesRv.setAdapter(adapter);
        return v;
    }

    private void initFindViews(View v) {
        prizesRv = v.findViewById(R.id.prizes_rv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after `onCreateView`, so the adapter that `drawPrizesList` reads already exists.
        drawPrizesList();
    }

    @Override
    public void onUpdate() {
        drawPrizesList();
    }

    private void drawPrizesList() {
        // `resultItem` comes from the base class. While it is null, nothing is drawn and no
        // request is sent.
        if (resultItem == null) {
            return;
        }

        // Only an empty adapter is filled. With a three-entry prize structure the count becomes 3,
        // and any later `onUpdate` does nothing.
        if (adapter.getItemCount() == 0) {
            if (isExistPrizes()) {
                adapter.updatePrizesList(resultItem.getPrizeStructure());
            } else {
                // Fetches prizes by tournament id. The handler passed here is the one that later
                // receives `DRAW_PRIZES`.
                tournamentBasePresenter.getTournamentPrizes(getBetActivity(), resultItem.getId(), handler);
            }

        }
    }


    /**
     * True only when the prize structure is non-null, passes the base class `isNull` check and has
     * at least one entry.
     */
    private boolean isExistPrizes() {
        return resultItem != null && resultItem.getPrizeStructure() != null && !isNull(resultItem.getPrizeStructure()) && resultItem.getPrizeStructure().size() != 0;
    }


}
