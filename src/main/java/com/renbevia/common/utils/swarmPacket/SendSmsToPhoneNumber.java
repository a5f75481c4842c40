/*
 * Packet bound to the send_sms_to_phone_number command, declared in a nested enum.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SendSmsToPhoneNumber extends Packet<JsonObject> {

    public SendSmsToPhoneNumber() {
        // Command here is the nested enum below, which hides the name of the swarm package's
        // Command type within this class.
        super(Command.SEND_SMS_TO_PHONE_NUMBER);
    }

    public enum Command implements BetCoCommands{
        @SerializedName("send_sms_to_phone_number")
        SEND_SMS_TO_PHONE_NUMBER
    }
}
