/*
 * Request packet fixed to SEND_SMS_TO_PHONE_NUMBER. Its params are a free-form JsonObject, so the
 * caller chooses every key.
 */
package com.renbevia.network.network.utils.testPackets;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SmsVerifyPacket extends Packet<JsonObject> {
    public SmsVerifyPacket() {
        super(Command.SEND_SMS_TO_PHONE_NUMBER);
    }
}
