/*
 * Packet for bonus operations, where the caller picks the command from the nested BonusCommand
 * enum. One class covers details, promo codes, claims, real money, cancellation, free spins and
 * definition games.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AvailableBonusesPacket extends Packet<JsonObject> {

    /**
     * The parameter accepts only BonusCommand, so commands from other sets cannot be passed here.
     */
    public AvailableBonusesPacket(BonusCommand command) {
        super(command);
    }

    /**
     * Each constant carries its Gson wire name; for example, BONUS_COMMAND is written as
     * get_bonus_details.
     */
    public enum BonusCommand implements BetCoCommands {
        @SerializedName("get_bonus_details")
        BONUS_COMMAND,
        @SerializedName("apply_promo_codes")
        APPLY_PROMO_CODE,
        @SerializedName("claim_bonus")
        CLAIM_BONUS,
        @SerializedName("get_bonus_real_money")
        GET_BONUS_REAL_MONEY,
        @SerializedName("cancel_bonus")
        CANCEL_BONUS,
        @SerializedName("get_free_spin_bonuses")
        GET_FREE_SPIN_BONUSES,
        @SerializedName("get_bonus_definition_games")
        GET_BONUS_DEFINITION_GAMES,
    }
}
