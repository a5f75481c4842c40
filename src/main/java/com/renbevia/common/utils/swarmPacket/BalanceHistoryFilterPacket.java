/*
 * Packet bound to get_partner_document_types, which is declared in its own nested enum rather than
 * in the shared swarm Command type.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BalanceHistoryFilterPacket extends Packet<JsonObject> {
    public BalanceHistoryFilterPacket() {
        super(BalanceHistoryFilterCommand.GET_PARTNER_DOCUMENT_TYPES);
    }

    /**
     * Implementing BetCoCommands is what lets this enum be passed to the Packet constructor.
     */
    public enum BalanceHistoryFilterCommand implements BetCoCommands{
        @SerializedName("get_partner_document_types")
        GET_PARTNER_DOCUMENT_TYPES
    }
}
