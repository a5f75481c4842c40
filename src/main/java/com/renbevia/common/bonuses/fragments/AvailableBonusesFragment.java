/*
 * Shows the bonuses the user can take, lets them apply a promo code, and claims or cancels
 * bonuses. When the view is created it builds the adapter, registers itself as both the item
 * listener and the error listener, and requests the list over SwarmSocket; the response replaces
 * the adapter's list on the UI thread. Promo codes are sent as their own packet, with result
 * dialogs shown from the packet callbacks. Claims, cancels and real-money queries go through
 * BonusesMainPresenter, and results are handled in swarmSuccess, swarmError and swarmBackendError.
 * bonusId and bonusAmount are captured on each action click and read later by the confirmation
 * dialogs.
 */
package com.renbevia.common.bonuses.fragments;

import static com.renbevia.common.utils.DialogUtils.showConfirmationDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.bonuses.activities.BaseBonusesActivity;
import com.renbevia.common.bonuses.activities.BonusDetailsActivity;
import com.renbevia.common.bonuses.adapters.AvailableBonusesAdapter;
import com.renbevia.common.bonuses.models.BonusListModel;
import com.renbevia.common.bonuses.models.BonusModel;
import com.renbevia.common.bonuses.presenters.BonusesMainPresenter;
import com.renbevia.common.cashier.activities.DepositActivity;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.documents.activities.UploadDocumentActivity;
import com.renbevia.common.enums.BonusActionType;
import com.renbevia.common.profile.listeners.SwarmSocketBonusesListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.swarmPacket.AvailableBonusesPacket;
import com.renbevia.common.utils.swarmPacket.AvailableBonusesPacket.BonusCommand;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public class AvailableBonusesFragment extends BetCoBaseFragment
        implements AvailableBonusesAdapter.ItemActionListener,
        SwarmSocketListener, SwarmSocketBonusesListener {

    private AvailableBonusesAdapter adapter;
    private String title;
    private BaseBonusesActivity activity;
    /**
     * onActivityResult reloads the list only for this request code together with RESULT_OK.
     */
    private final int DETAILS_REQUEST_CODE = 123;
    /**
     * bonusId and bonusAmount are set in onActionBtnClick and read later by dialog callbacks and
     * by swarmBackendError, so they always describe the last bonus whose action was tapped.
     */
    private String bonusId;
    private String bonusAmount;
    private BonusesMainPresenter bonusesMainPresenter;
    private LoaderViewUserCommon loader;

    public static AvailableBonusesFragment newInstance() {
        Bundle args = new Bundle();
        AvailableBonusesFragment fragment = new AvailableBonusesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // The host must be a BaseBonusesActivity, or the cast throws. The reference is cleared in
        // onDetach, and the callbacks check for null so they skip UI work once the fragment is
        // detached.
        activity = (BaseBonusesActivity) context;
    }

    @Override
    public void onAttach(@NonNull @NotNull Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseBonusesActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_bonuses_usercommon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with no list, so only the promo row is shown until the bonus response
        // arrives.
        adapter = new AvailableBonusesAdapter();
        adapter.setSwarmSocketListener(this);
        adapter.setItemActionListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.available_bonuses_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // With no view cache, rows that scroll away go back to the pool and are bound again when
        // they return.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(adapter);
        getAvailableBonuses();
        loader = view.findViewById(R.id.loader_lay);
        // The presenter is built with this fragment as its argument.
        bonusesMainPresenter = new BonusesMainPresenter(this);
    }

    private void getAvailableBonuses() {
        AvailableBonusesPacket packet = new AvailableBonusesPacket(BonusCommand.BONUS_COMMAND);
        packet.setParams(getAvailableBonusesCall());
        startLoader();
        SwarmSocket.getInstance().send(packet,
                new OnEventListener<ResponsePacket<BonusListModel>, DefaultErrorPacket, BackendErrorModel>() {
                    @Override
                    public void publishEvent(ResponsePacket<BonusListModel> payload) {
                        stopLoader();
                        // Any null among payload, data or bonuses leaves the current list as it
                        // is; the loader is stopped either way.
                        if (activity != null && payload != null && payload.getData() != null
                                && payload.getData().getBonuses() != null) {
                            // The adapter is updated through runOnUiThread rather than directly
                            // inside the socket callback.
                            activity.runOnUiThread(() -> {
                                adapter.setBonusModels(payload.getData().getBonuses());
                                adapter.notifyDataSetChanged();
                            });
                        }
                    }

                    @Override
                    public void onSwarmError(DefaultErrorPacket model) {
                        stopLoader();
                    }

                    @Override
                    public void onBackendError(BackendErrorModel error) {
                        stopLoader();
                    }
                });
    }

    private JsonObject getAvailableBonusesCall() {
        JsonObject jsonObject = new JsonObject();
        // The SportsBook user type sends {"free_bonuses": true}; every other type sends false.
        if (ConfigurationUtils.getInstance().getUserCommonType() == UserCommonType.SportsBook) {
            jsonObject.addProperty("free_bonuses", true);
        } else {
            jsonObject.addProperty("free_bonuses", false);
        }
        return jsonObject;
    }

    private JsonObject getApplyPromoCodeCall(String promoCode) {
        JsonObject jsonObject = new JsonObject();
        // A code "ABC" is sent as {"code": "ABC"}.
        jsonObject.addProperty("code", promoCode);
        return jsonObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onApplyAction(String promoCode) {
        AvailableBonusesPacket packet = new AvailableBonusesPacket(BonusCommand.APPLY_PROMO_CODE);
        packet.setParams(getApplyPromoCodeCall(promoCode));
        startLoader();
        SwarmSocket.getInstance().send(packet,
                new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
                    @Override
                    public void publishEvent(ResponsePacket<JsonObject> payload) {
                        stopLoader();
                        // If the fragment is detached, the loader is stopped but no dialog is
                        // shown.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> showConfirmationDialog(activity,
                                getResources().getString(R.string.successful_key),
                                getResources().getString(R.string.promo_code_applied_message),
                                null,
                                null));
                    }

                    @Override
                    public void onSwarmError(DefaultErrorPacket model) {
                        stopLoader();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> showConfirmationDialog(activity,
                                getString(R.string.error),
                                model.getMessage(),
                                null,
                                null));
                    }

                    @Override
                    public void onBackendError(BackendErrorModel error) {
                        stopLoader();
                        // A dialog is shown only when the error carries non-empty details; this
                        // branch checks getActivity() rather than the stored activity field.
                        if (error != null && error.getData() != null
                                && !TextUtils.isEmpty(error.getData().getDetails())) {
                            String details = error.getData().getDetails();
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> showConfirmationDialog(activity,
                                    getString(R.string.error),
                                    details,
                                    null,
                                    null));
                        }
                    }
                });
    }

    @Override
    public void onDetailsClick(int index) {
        // The adapter has already shifted the index past the promo row; the model is cast to
        // Serializable to go into the intent, so its runtime class must implement Serializable.
        BonusModel bonusModel = adapter.getBonusModels().get(index);
        startActivityForResult(
                new Intent(getContext(), BonusDetailsActivity.class)
                        .putExtra("bonus_item", (Serializable) bonusModel),
                DETAILS_REQUEST_CODE
        );
    }

    @Override
    public void onActionBtnClick(int index) {
        BonusModel bonusModel = adapter.getBonusModels().get(index);
        // These are stored in fields because the dialog callbacks and swarmBackendError run later
        // and need them.
        bonusId = String.valueOf(bonusModel.getPartnerBonusId());
        bonusAmount = String.valueOf(bonusModel.getAmount());
        Context context = getContext();
        if (bonusModel.getCanAccept()) {
            if (context != null) {
                // When the config key is missing, it defaults to false and no verification check
                // is done.
                boolean haveAccountVerificationInBonus
                        = ConfigUtils.getInstance().getMainJson()
                        .optBoolean("haveAccountVerificationInBonus", false);
                if (haveAccountVerificationInBonus) {
                    // The user info JSON must hold an "is_verified" boolean whenever verification
                    // is enabled.
                    boolean isVerified = UserInformation.getInstance()
                            .getUserInformationJson()
                            .get("is_verified")
                            .getAsBoolean();
                    if (isVerified) {
                        showConfirmationDialog(context,
                                getString(R.string.confirm),
                                getString(R.string.are_you_sure_claim_bonus_msg),
                                v -> {
                                },
                                (v) -> {
                                    bonusesMainPresenter.claimOrCancelBonus(BonusActionType.bonusClaim, bonusId);
                                    startLoader();
                                });
                    } else {
                        // An unverified user is sent to document upload instead of being offered
                        // the claim.
                        startActivity(new Intent(context, UploadDocumentActivity.class));
                    }
                } else {
                    showConfirmationDialog(context,
                            getString(R.string.confirm),
                            getString(R.string.are_you_sure_claim_bonus_msg),
                            view -> {
                            },
                            (v) -> {
                                bonusesMainPresenter.claimOrCancelBonus(BonusActionType.bonusClaim, bonusId);
                                activity.startLoader();
                            });
                }
            }
        } else {
            if (context != null) {
                // A bonus that cannot be accepted first triggers a real-money query by getId, not
                // by the partner id; swarmSuccess handles the bonusRealMoney command by building
                // the cancel confirmation.
                bonusesMainPresenter.getBonusRealMoney(String.valueOf(bonusModel.getId()));
                startLoader();
            }
        }
    }

    @Override
    public void onDepositBtnClick() {
        Intent intent = new Intent(getActivity(), DepositActivity.class);
        startActivity(intent);
    }

    @Override
    public void swarmSuccess() {
    }

    /**
     * Only the two-argument overload does any work; the no-argument one is left empty.
     */
    @Override
    public void swarmSuccess(int commandId, JsonObject response) {
        stopLoader();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // A result of 0 goes to the command switch; any other result shows result_text. For
            // example, result 5 with text "Failed" opens an error dialog.
            if (response.get("result").getAsInt() == 0) {
                switch (commandId) {
                    case BonusActionType.bonusRealMoney: {
                        JsonObject details = response.getAsJsonObject("details");
                        // A Balance of "12.50" with currency "USD" is formatted into the cancel
                        // message, and confirming it cancels the bonus stored in bonusId.
                        String balance = details.get("Balance").getAsString();
                        String currency = UserInformation.getInstance()
                                .getUserInformationJson()
                                .get("currency").getAsString();
                        String message = String.format(getResources().getString(R.string.are_you_sure_cancel_bonus_msg),
                                balance,
                                currency);
                        showBonusRealMoneyConfirmationDialog(message);
                        break;
                    }
                    // A successful claim or cancel reloads the list so the rows match the new
                    // server state.
                    case BonusActionType.bonusClaimOrCancel:
                        // reload available bonuses
                        getAvailableBonuses();
                        break;
                }
            } else {
                showConfirmationDialog(requireContext(),
                        getString(R.string.error),
                        response.get("result_text").getAsString(),
                        null,
                        null);
            }
        });
    }

    @Override
    public void swarmError(String error) {
        stopLoader();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showConfirmationDialog(requireContext(),
                getString(R.string.error),
                error,
                null,
                null));
    }

    @Override
    public void swarmBackendError(String error) {
        stopLoader();
        if (activity == null) {
            return;
        }
        // The backend error "InvalidBonusState" is turned into a cancel confirmation that uses
        // bonusAmount from the last action click; any other text is shown as an error.
        if (error.equals("InvalidBonusState")) {
            String cancel = String.format(getString(R.string.are_you_sure_cancel_bonus_msg), bonusAmount,
                    UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
            activity.runOnUiThread(() ->
                    showBonusRealMoneyConfirmationDialog(cancel));
        } else {
            activity.runOnUiThread(() -> showConfirmationDialog(
                    activity,
                    getString(R.string.error),
                    error,
                    null,
                    null));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The details screen only triggers a reload when it returns RESULT_OK for
        // DETAILS_REQUEST_CODE.
        if (requestCode == DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getAvailableBonuses();
        }
    }

    /**
     * The first callback does nothing; confirming sends bonusCancel for the stored bonusId and
     * starts the loader.
     */
    private void showBonusRealMoneyConfirmationDialog(String message) {
        showConfirmationDialog(requireContext(),
                getString(R.string.confirm),
                message,
                view -> {
                },
                (v) -> {
                    bonusesMainPresenter.claimOrCancelBonus(BonusActionType.bonusCancel, bonusId);
                    startLoader();
                });
    }

    /**
     * Nothing happens when the loader view has not been found yet or the fragment has no activity;
     * otherwise the change is posted to the UI thread, so callers on any thread can use it.
     */
    public void startLoader() {
        Activity currentActivity = getActivity();
        if (loader != null && currentActivity != null) {
            currentActivity.runOnUiThread(() -> loader.start());
        }
    }

    public void stopLoader() {
        Activity currentActivity = getActivity();
        if (loader != null && currentActivity != null) {
            currentActivity.runOnUiThread(() -> loader.end());
        }
    }

}
