package io.seon.androidsdk.service;

import android.content.Context;

import io.seon.androidsdk.exception.SeonException;

/**
 * Probes.probeAll does nothing while getContext returns null, so set a context before collecting
 * data.
 */
public interface Seon {
    /**
     * Returns a version that this SDK is using.
     *
     * @return version
     */
    public String version();

    /**
     * Returns `Android` context set by the `setContext` function.
     *
     * @return `Android` context
     */
    public Context getContext();


    public void setContext(Context context);

    /**
     * Returns a fingerprint base64 value.
     *
     * @return fingerprint base64 value
     *
     * @throws SeonException if an error occurred during the extraction of
     *                       data or during the conversion of the data to a
     *                       base64
     */
    public String getFingerprintBase64() throws SeonException;

    public void setLoggingEnabled(Boolean loggingEnabled);


    public void setSessionId(String sessionId);


    public String getSessionId();


    /**
     * Declared to return a Seon, so calls can be chained on the result.
     */
    public Seon withContext(Context context);


    public Seon withSessionId(String sessionID);
}
