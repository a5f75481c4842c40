/*
 * Request packet fixed to SEND_SMS_WITH_USERNAME. Its params are a free-form JsonObject, so the
 * caller chooses every key.
 */
package com.renbevia.network.network.utils;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SmsVerifyByUsernamePacket extends Packet<JsonObject> {
    public SmsVerifyByUsernamePacket() {
        super(Command.SEND_SMS_WITH_USERNAME);
    }
}
