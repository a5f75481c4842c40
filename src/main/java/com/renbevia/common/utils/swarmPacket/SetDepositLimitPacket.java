/*
 * Request packet bound to Command.SET_USER_DEPOSIT_LIMITS. Its payload type is DepositLimitsParam
 * rather than a raw JsonObject.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.common.cashier.model.DepositLimitsParam;
import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class SetDepositLimitPacket extends Packet<DepositLimitsParam> {
    public SetDepositLimitPacket() {
        super(Command.SET_USER_DEPOSIT_LIMITS);
    }
}
