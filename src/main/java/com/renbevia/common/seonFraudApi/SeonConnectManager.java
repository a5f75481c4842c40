/*
 * Configures the device-fingerprint SDK for a session on a background thread and reads its Base64
 * fingerprint into sessionID. init returns "" at once when the config has no "seon" entry. Each
 * call starts a new thread, and that thread overwrites sessionID when it finishes.
 */
package com.renbevia.common.seonFraudApi;

import android.content.Context;

import com.renbevia.common.utils.ConfigUtils;

import io.seon.androidsdk.service.Seon;
import io.seon.androidsdk.service.SeonBuilder;

public class SeonConnectManager {
    private String sessionID;
    Thread myThread;

    // The fingerprint is computed in the background; the returned value is whatever was stored before this call
    public String init(String swarmSessionId, Context context) {
        if (!ConfigUtils.getInstance().getMainJson().has("seon"))
            return "";

        final Seon seonFingerprint = SeonBuilder.getInstance();
        seonFingerprint.setLoggingEnabled(true);

        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Context and session id are set only when the SDK has no session id or its id
                // does not contain the given one, so repeat calls for the same session skip
                // reconfiguration.
                if (seonFingerprint.getSessionId() == null || !seonFingerprint.getSessionId().contains(swarmSessionId)) {
                    System.out.println("Seon: Conncect to Seon ");
                    seonFingerprint
                            .withContext(context.getApplicationContext())
                            .withSessionId(swarmSessionId);
                }

                try {
                    sessionID = seonFingerprint.getFingerprintBase64();
                    System.out.println("Seon: SessionID ");
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
        myThread.start();
        return sessionID;
    }
}
