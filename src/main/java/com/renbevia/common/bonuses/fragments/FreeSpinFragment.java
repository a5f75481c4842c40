/*
 * Shows two lists of free-spin bonuses, new and activated, each in its own RecyclerView with its
 * own adapter, and lets the user claim a bonus or pick one to hand its game ids back. Once the
 * view exists, the presenter is asked for both lists. Each list success stores the models in an
 * adapter, then asks for the game ids of every item by index, and those replies are written back
 * into that adapter's models. Presenter callbacks move onto the UI thread before touching views. A
 * claim reloads both lists, and picking an item ends the hosting activity with the ids as its
 * result.
 */
package com.renbevia.common.bonuses.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.bonuses.adapters.FreeSpinBonusAdapter;
import com.renbevia.common.bonuses.listeners.OnFreeSpinBonusListener;
import com.renbevia.common.bonuses.listeners.OnFreeSpinClaimClickListener;
import com.renbevia.common.bonuses.listeners.OnFreeSpinGameListener;
import com.renbevia.common.bonuses.listeners.OnFreeSpinItemClickListener;
import com.renbevia.common.bonuses.models.FreeSpinBonusGames;
import com.renbevia.common.bonuses.models.FreeSpinBonusModel;
import com.renbevia.common.bonuses.presenters.FreeSpinPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;

import java.util.List;

public class FreeSpinFragment extends BetCoBaseFragment implements OnFreeSpinBonusListener,
        OnFreeSpinClaimClickListener, OnFreeSpinGameListener, OnFreeSpinItemClickListener {
    private String title;
    private RecyclerView rvActivatedFreeSpin;
    private RecyclerView rvNewFreeSpin;
    private LoaderViewUserCommon loader;
    private FreeSpinPresenter freeSpinPresenter;
    /**
     * Two separate adapter instances keep the new and activated model lists apart;
     * onFreeSpinGameIdsSuccess chooses between them by its isNew flag.
     */
    private FreeSpinBonusAdapter newFreeSpinBonusAdapter;
    private FreeSpinBonusAdapter activatedFreeSpinBonusAdapter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FreeSpinFragment() {
        // Required empty public constructor
    }

    public static FreeSpinFragment newInstance() {
        return new FreeSpinFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the presenter and both adapters anew; it runs from onViewCreated before the adapters
     * are attached and before any load, so each new view gets fresh instances.
     */
    private void init() {
        freeSpinPresenter = new FreeSpinPresenter(this, this);
        newFreeSpinBonusAdapter = new FreeSpinBonusAdapter(this, this);
        activatedFreeSpinBonusAdapter = new FreeSpinBonusAdapter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_spin_usercommon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader = view.findViewById(R.id.loader_lay);
        // The loader starts before any request and is stopped by error callbacks, by an empty
        // activated list, or by a game-ids reply.
        startLoader();
        init();

        rvNewFreeSpin = view.findViewById(R.id.rv_new_free_spin);
        rvNewFreeSpin.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewFreeSpin.setHasFixedSize(true);
        rvNewFreeSpin.setAdapter(newFreeSpinBonusAdapter);

        rvActivatedFreeSpin = view.findViewById(R.id.rv_activated_free_spin);
        rvActivatedFreeSpin.setLayoutManager(new LinearLayoutManager(getContext()));
        rvActivatedFreeSpin.setHasFixedSize(true);
        rvActivatedFreeSpin.setAdapter(activatedFreeSpinBonusAdapter);

        // Both requests go out back to back; their replies may arrive in either order and are
        // handled independently.
        getNewFreeSpins();
        getActivatedFreeSpins();
    }

    private void getNewFreeSpins() {
        freeSpinPresenter.getNewFreeSpins();
    }

    private void getActivatedFreeSpins() {
        freeSpinPresenter.getActivatedFreeSpins();
    }

    @Override
    public void onNewSpinsSwarmSuccess(List<FreeSpinBonusModel> bonusModels) {
        // runOnUiThread needs the activity, so a result that arrives after the fragment is
        // detached is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (bonusModels != null && !bonusModels.isEmpty()) {
                if (getView() != null && getView().findViewById(R.id.newFreeSpinsTextView) != null) {
                    getView().findViewById(R.id.newFreeSpinsTextView).setVisibility(View.VISIBLE);
                }
                // The adapter must hold this list before the game-id requests go out, because each
                // reply is applied at its index in the adapter's list.
                newFreeSpinBonusAdapter.setBonusModels(bonusModels);
                newFreeSpinBonusAdapter.notifyDataSetChanged();

                // One request per bonus, tagged with its index and isNew true; three bonuses, for
                // example, send indexes 0, 1 and 2, each answered separately in
                // onFreeSpinGameIdsSuccess.
                for (int i = 0; i < bonusModels.size(); i++) {
                    freeSpinPresenter.getBonusDefinitionGames(i, bonusModels.get(i).getExternalId().toString(), true);
                }
            } else if (getView() != null && getView().findViewById(R.id.newFreeSpinsTextView) != null) {
                getView().findViewById(R.id.newFreeSpinsTextView).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onNewSpinsSwarmError(String errorMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Log.e("SwarmError", errorMessage);
                stopLoader();
            });
        }
    }

    @Override
    public void onActivatedSpinsSwarmSuccess(List<FreeSpinBonusModel> bonusModels) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (getView() == null) return;
            if (bonusModels != null && !bonusModels.isEmpty()) {
                getView().findViewById(R.id.activatedFreeSpinsTextView).setVisibility(View.VISIBLE);
                activatedFreeSpinBonusAdapter.setBonusModels(bonusModels);
                activatedFreeSpinBonusAdapter.notifyDataSetChanged();

                // Same per-index requests as the new list, but with isNew false so replies land in
                // the activated adapter.
                for (int i = 0; i < bonusModels.size(); i++) {
                    freeSpinPresenter.getBonusDefinitionGames(i, bonusModels.get(i).getExternalId().toString(), false);

                }
            } else {
                getView().findViewById(R.id.activatedFreeSpinsTextView).setVisibility(View.GONE);
                stopLoader();
            }
        });
    }

    @Override
    public void onActivatedSpinsSwarmError(String errorMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Log.e("SwarmError", errorMessage);
                stopLoader();
            });
        }
    }

    @Override
    public void onFreeSpinBonusClaimed() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Reloads both lists so each reflects the claim; the loader started in
                // onClaimClicked ends through those load callbacks.
                getNewFreeSpins();
                getActivatedFreeSpins();
            });
        }
    }

    @Override
    public void onClaimClicked(FreeSpinBonusModel bonusModel) {
        // Only bonuses with acceptance type 0 open the confirmation; any other type, or a missing
        // context, does nothing.
        if (bonusModel.getAcceptanceType() == 0 && getContext() != null) {
            DialogUtils.showConfirmationDialog(getContext(),
                    getString(R.string.confirm),
                    getString(R.string.are_you_sure_claim_bonus_msg),
                    view -> {
                    },
                    view -> {
                        // The first button's handler does nothing; only this one starts the loader
                        // and sends the claim with the partner bonus id and the bonus id.
                        startLoader();
                        freeSpinPresenter.claimBonus(
                                bonusModel.getPartnerBonusId(),
                                bonusModel.getId());
                    });
        }
    }

    @Override
    public void onFreeSpinGameIdsSuccess(int position, FreeSpinBonusGames freeSpinBonusGames, Boolean isNew) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                        if (isNew) {
                            // position is the index the request was sent with, so it addresses the
                            // list set in the matching success callback; stopLoader runs on each
                            // reply.
                            newFreeSpinBonusAdapter.getBonusModels().get(position).setGameIds(freeSpinBonusGames.getGameIds());
                        } else
                            activatedFreeSpinBonusAdapter.getBonusModels().get(position).setGameIds(freeSpinBonusGames.getGameIds());
                        stopLoader();
                    }
            );
        }
    }

    @Override
    public void onFreeSpinGameIdsError(String errorMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Log.e("FreeSpinGameIdsError", errorMessage);
                stopLoader();
            });
        }
    }

    @Override
    public void onFreeSpinItemCLicked(List<Integer> gameIds) {
        if (gameIds == null) return;

        // Builds a comma-prefixed string: ids [12, 7] give ",12,7".
        String ids = "";
        for (Integer id : gameIds) {
            ids += "," + id.toString();
        }
        Intent in = new Intent();
        in.putExtra("gameIds", ids);

        if (getActivity() != null) {
            // Hands the ids to the hosting activity under result code 100 with the extra key
            // gameIds, then closes it; if the fragment is detached nothing is returned.
            getActivity().setResult(100, in);
            getActivity().finish();
        }
    }

    /**
     * Both loader helpers are null-guarded, so calls do nothing until onViewCreated has found the
     * loader view.
     */
    public void startLoader() {
        if (loader != null) {
            loader.start();
        }
    }

    public void stopLoader() {
        if (loader != null) {
            loader.end();
        }
    }
}
