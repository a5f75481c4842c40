/*
 * Sends bonus actions over the swarm socket and passes each outcome to a
 * SwarmSocketBonusesListener. Each outcome is tagged with a BonusActionType. The two constructors
 * serve two roles. The four-argument one builds the "bonuses_main" page through
 * BonusesMainManager. The one-argument one stores the listener that the socket callbacks report
 * to. getBonusRealMoney and claimOrCancelBonus both build their packet through
 * generateBonusPocket, which picks the command and its parameters. Replies come back through an
 * anonymous OnEventListener that splits success, swarm errors and backend errors.
 */
package com.renbevia.common.bonuses.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.renbevia.common.bonuses.managers.BonusesMainManager;
import com.renbevia.common.enums.BonusActionType;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketBonusesListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.utils.swarmPacket.AvailableBonusesPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.List;

public class BonusesMainPresenter extends BaseBonusesPresenter {

    private final String BONUSES_PAGE_NAME = "bonuses_main";
    private OnViewChangeListener viewChangeListener;
    private SwarmSocketBonusesListener swarmSocketBonusesListener;

    /**
     * The base constructor runs first, so this throws if the bonuses configuration is missing. The
     * page is built only when user information JSON exists. Otherwise pageManager stays null and
     * nothing is built.
     */
    public BonusesMainPresenter(Context context, OnViewChangeListener viewChange, PageValidListener validListener, OnItemClickListener itemClickListener) {
        this.viewChangeListener = viewChange;
        if (UserInformation.getInstance().getUserInformationJson() != null) {
            pageManager = new BonusesMainManager(getCurrentPage(BONUSES_PAGE_NAME), context, this, validListener, itemClickListener, UserInformation.getInstance().getUserInformationJson());
            pageManager.buildPage();
        }
    }

    public BonusesMainPresenter(SwarmSocketBonusesListener swarmSocketBonusesListener){
        this.swarmSocketBonusesListener = swarmSocketBonusesListener;
    }

    @Override
    public void onPageChanged(int index, String pageName, boolean ignoreValidation, boolean clear) {

    }

    /**
     * Once the manager has created its pages, this notifies the view listener with false. It does
     * nothing if that listener is null.
     */
    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(false);
        }
    }

    /**
     * Passes the literal type 0 to generateBonusPocket. That value is matched against the
     * BonusActionType cases. A type matching none of them throws IllegalStateException before
     * anything is sent.
     */
    public void getBonusRealMoney(String bonusId) {
        SwarmSocket.getInstance().send(generateBonusPocket(bonusId, 0), new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                // The bonusRealMoney tag lets the shared listener tell which request this reply
                // answers.
                swarmSocketBonusesListener.swarmSuccess(BonusActionType.bonusRealMoney, data.getData());
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                swarmSocketBonusesListener.swarmError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                // A backend error with no data object is dropped without notifying the listener.
                // Otherwise the details text is preferred. For example, if details is empty or
                // null, the result text is passed instead.
                if (backendError != null && backendError.getData() != null) {
                    String errorDetail = !TextUtils.isEmpty(backendError.getData().getDetails()) ? backendError.getData().getDetails() : backendError.getData().getResulText();
                    swarmSocketBonusesListener.swarmBackendError(errorDetail);
                }
            }
        });
    }

    @Override
    public void showError(String message) {
    }

    /**
     * The type chooses between the claim and cancel commands. Both report success under the single
     * bonusClaimOrCancel tag, so the listener learns only that one of them succeeded. Any other
     * type throws IllegalStateException in generateBonusPocket.
     */
    public void claimOrCancelBonus(int type, String bonusId) {
        SwarmSocket.getInstance().send(generateBonusPocket(bonusId, type), new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                swarmSocketBonusesListener.swarmSuccess(BonusActionType.bonusClaimOrCancel, data.getData());
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                swarmSocketBonusesListener.swarmError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                if (backendError != null && backendError.getData() != null) {
                    String errorDetail = !TextUtils.isEmpty(backendError.getData().getDetails()) ? backendError.getData().getDetails() : backendError.getData().getResulText();
                    swarmSocketBonusesListener.swarmBackendError(errorDetail);
                }
            }
        });
    }

    /**
     * Maps an action type to a packet. Claim and cancel send the id under "bonus_id", while real
     * money sends it under "client_bonus_id". The switch has no fallback, so an unmatched type
     * throws instead of returning a null packet.
     */
    private AvailableBonusesPacket generateBonusPocket(String bonusId, int type) {
        AvailableBonusesPacket packet;
        switch (type) {
            case BonusActionType.bonusRealMoney:
                packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.GET_BONUS_REAL_MONEY);
                packet.setParams(getBonusRealMoneyCall(bonusId));
                break;
            case BonusActionType.bonusClaim:
                packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.CLAIM_BONUS);
                packet.setParams(getClaimBonusCall(bonusId));
                break;
            case BonusActionType.bonusCancel:
                packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.CANCEL_BONUS);
                packet.setParams(getCancelBonusCall(bonusId));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
        return packet;
    }

    private JsonObject getClaimBonusCall(String bonusId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bonus_id", bonusId);
        return jsonObject;
    }

    private JsonObject getCancelBonusCall(String bonusId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bonus_id", bonusId);
        return jsonObject;
    }

    /**
     * Uses a different key from the claim and cancel builders, so the two kinds of request are not
     * interchangeable.
     */
    private JsonObject getBonusRealMoneyCall(String bonusId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_bonus_id", bonusId);
        return jsonObject;
    }
}
