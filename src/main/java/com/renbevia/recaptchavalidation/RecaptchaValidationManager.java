/*
 * Sends a recaptcha validation request over the swarm socket and reports the result to a watcher,
 * calling one of its two methods depending on the reply. Callers get the outcome only through that
 * watcher.
 */
package com.renbevia.recaptchavalidation;

import com.renbevia.common.utils.Utils;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.recaptcha.Recaptcha;
import com.renbevia.network.network.swarm.model.recaptcha.ValidateRecaptchaPacket;

import org.json.JSONObject;

public class RecaptchaValidationManager {

    /**
     * The value sent is the MD5 of the session id and key joined with fixed markers. For example,
     * session "abc" and key "xyz" form "SESSIONabcKEYxyz", and only that hash goes into the
     * packet.
     */
    public static void recaptchaCall(String sessionId, String capchaKey, IValidateRecaptchaWatcher validateRecaptchaWatcher){
        String capchaToValidate = "SESSION"+sessionId+"KEY"+capchaKey;
        ValidateRecaptchaPacket validateRecaptchaPacket = new ValidateRecaptchaPacket();
        validateRecaptchaPacket.setParams(new Recaptcha(Utils.getMd5(capchaToValidate)));
        SwarmSocket.getInstance()
                .send(validateRecaptchaPacket, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {
                    // Any successful reply counts as validated; its content is not inspected.
                    @Override
                    public void publishEvent(ResponsePacket<JSONObject> missionResponsePacket) {
                        super.publishEvent(missionResponsePacket);
                        validateRecaptchaWatcher.onRecaptchaValidated();
                    }

                    // Swarm errors report the packet message, while backend errors report the
                    // result text from the error data.
                    @Override
                    public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                        super.onSwarmError(swarmErrorModel);
                        validateRecaptchaWatcher.onRecapthcaValidationError(swarmErrorModel.getMessage());
                    }

                    @Override
                    public void onBackendError(BackendErrorModel backendErrorModel) {
                        super.onBackendError(backendErrorModel);
                        validateRecaptchaWatcher.onRecapthcaValidationError(backendErrorModel.getData().getResulText());
                    }
                });
    }

}
