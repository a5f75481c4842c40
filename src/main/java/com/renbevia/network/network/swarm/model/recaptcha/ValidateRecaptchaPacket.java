/*
 * Request packet fixed to the VALIDATE_RECAPTCHA command, whose params are a Recaptcha hash
 * payload.
 */
package com.renbevia.network.network.swarm.model.recaptcha;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class ValidateRecaptchaPacket extends Packet<Recaptcha> {
    public ValidateRecaptchaPacket() {
        super(Command.VALIDATE_RECAPTCHA);
    }
}
