/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.SeonImpl, the Seon that
 * SeonBuilder creates. getFingerprintBase64() runs the in-tree path: Probes reads the device,
 * the values become one JSON object (with the session id), SeonEncrypt turns it into Base64.
 * The encryption behind SeonEncrypt is a stand-in too (see JNIHandler): the result is not a
 * fingerprint SEON's servers can read. No SEON endpoint is known here, so getUrl() is null.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.util.Log;

import io.seon.androidsdk.exception.SeonException;
import io.seon.androidsdk.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

class SeonImpl implements Seon {
    /**
     * VERSION is a fixed text rather than a release number of the SDK. version() returns it, and
     * each fingerprint carries it as sdk_version.
     */
    private static final String VERSION = "stand-in";
    private static final Logger logger = Logger.withClass(SeonImpl.class);

    private volatile Context context;
    private volatile String sessionId;
    private SeonEncrypt seonEncrypt;
    private Context seonEncryptContext;

    SeonImpl(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    @Override
    public String version() {
        return VERSION;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String getFingerprintBase64() throws SeonException {
        final Context context = this.context;
        if (context == null) {
            throw new SeonException("No context set: call withContext(Context) first");
        }

        final Probes probes = new Probes(this);
        probes.probeAll();
        try {
            JSONObject fingerprint = new JSONObject();
            fingerprint.put("sdk_version", VERSION);
            fingerprint.put("session_id", sessionId);
            fingerprint.put("device", new JSONObject(probes.getDeviceProbe().getValues()));
            fingerprint.put("hardware", new JSONObject(probes.getHardwareProbe().getValues()));
            fingerprint.put("locale", new JSONObject(probes.getLocaleProbe().getValues()));
            fingerprint.put("media", new JSONObject(probes.getMediaProbe().getValues()));
            fingerprint.put("network", new JSONObject(probes.getNetworkProbe().getValues()));
            fingerprint.put("os", new JSONObject(probes.getOSProbe().getValues()));
            fingerprint.put("telephony", new JSONObject(probes.getTelephonyProbe().getValues()));

            byte[] base64 = getSeonEncrypt().encrypt(fingerprint.toString(), SeonEncrypt.generateIv());
            logger.log("Fingerprint computed", Log.INFO);
            return new String(base64, StandardCharsets.US_ASCII);
        } catch (JSONException | RuntimeException e) {
            logger.withCause(e, Log.ERROR);
            throw new SeonException("Could not build the fingerprint", e);
        }
    }

    @Override
    public void setLoggingEnabled(Boolean loggingEnabled) {
        Logger.setEnabled(Boolean.TRUE.equals(loggingEnabled));
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Seon withContext(Context context) {
        setContext(context);
        return this;
    }

    @Override
    public Seon withSessionId(String sessionID) {
        setSessionId(sessionID);
        return this;
    }

    String getUrl() {
        return null;
    }

    synchronized SeonEncrypt getSeonEncrypt() {
        if (seonEncrypt == null || seonEncryptContext != context) {
            seonEncryptContext = context;
            seonEncrypt = new SeonEncrypt(context);
        }
        return seonEncrypt;
    }
}
