/*
 * Request packet for the create_shop_order command: constructing it fixes the command, and the
 * caller supplies the order parameters as a JsonObject before sending it through the socket.
 */
package com.renbevia.common.exchangeshop.packets;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ExchangeShopPacket extends Packet<JsonObject> {

    public ExchangeShopPacket() {
        super(ExchangeShopPacket.ExchangeShopFilterCommand.CREATE_SHOP_ORDER);
    }

    public enum ExchangeShopFilterCommand implements BetCoCommands {
        @SerializedName("create_shop_order")
        CREATE_SHOP_ORDER
    }

}
