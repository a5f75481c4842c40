/*
 * Sends one encrypted JSON POST on an AsyncTask background thread and reports the reply through a
 * callback. doInBackground first checks that the network is available. It then opens a connection
 * to the URL from SeonImpl and adds a Base64 IV header, fixed headers and any caller-supplied
 * headers. Next it writes the body, encrypted with that IV by SeonImpl's SeonEncrypt, and reads
 * the whole response text. It passes the reply to onComplete or onFailure according to the status
 * code.
 */
package io.seon.androidsdk.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import io.seon.androidsdk.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

class SeonPostRequest extends AsyncTask<String, Void, Boolean> {
    private static final Logger logger = Logger.withClass(SeonPostRequest.class);

    /**
     * The lint suppression only silences the warning about an AsyncTask holding this reference for
     * its lifetime.
     */
    @SuppressLint("StaticFieldLeak")
    private SeonImpl             seon;
    private SeonRequestCallback  callback;
    /**
     * Optional extra request headers, where null means none. They are applied after the defaults,
     * so a matching key replaces a default value because setRequestProperty overwrites it.
     */
    private Map<String, String> headers;

    SeonPostRequest(SeonImpl seon, SeonRequestCallback callback, Map<String, String> headers) {
        this.seon = seon;
        this.callback = callback;
        this.headers = headers;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // With no network, no connection is attempted and the callback is never invoked.
        if (!NetworkProbe.isNetworkAvailable()) return false;

        try {
            final String   url = seon.getUrl();
            final byte[]    iv = SeonEncrypt.generateIv();
            final HttpURLConnection conn = (HttpURLConnection)new URL(url)
                                                             .openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            // The IV header is sent only when an IV was generated.
            if (iv != null) {

                conn.setRequestProperty("X-ENCRYPT-IV",
                                        Base64.encodeToString(iv,
                                                              Base64.NO_WRAP));
            }
            conn.setRequestProperty("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("cache-control", "no-cache");

            final Map<String, String> headers = this.headers;
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            final OutputStream         out = conn.getOutputStream();
            final SeonEncrypt          seonEncrypt = seon.getSeonEncrypt();
            // Only strings[1] is sent, so execute needs at least two arguments. With fewer, an
            // ArrayIndexOutOfBoundsException is thrown, which is not caught here.
            final byte[]              body = seonEncrypt.encrypt(strings[1], iv);

            out.write(body);
            out.flush();
            out.close();

            // The request was already started by getOutputStream, and connect is ignored on a
            // connection that is already open.
            conn.connect();
            final int                 rc = conn.getResponseCode();
            logger.log(String.format("Status code: %s", rc), Log.INFO);

            // Integer division treats every code from 200 to 399 as success: 204/200 is 1, but
            // 404/200 is 2, so the error stream is read. That stream can be null, which is why the
            // next line falls back to an empty stream.
            final InputStream         in = rc / 200 == 1 ? conn.getInputStream()
                                                         : conn.getErrorStream();
            final BufferedReader    bufferedReader = new BufferedReader(new InputStreamReader(in != null ? in : new ByteArrayInputStream(new byte[0])));
            final StringBuilder     result = new StringBuilder();

            String line;
            // Lines are appended without separators, so any line breaks in the body are dropped.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            bufferedReader.close();

            String response = result.toString();
            System.out.println("Response: " + response);
            final Map<String, List<String>> respHeaders = conn.getHeaderFields();

            final SeonRequestCallback cb = this.callback;
            if (cb != null) {
                // This uses the same 200–399 success test as the stream choice above.
                if (rc / 200 == 1) {
                    cb.onComplete(rc, response, respHeaders);
                } else {
                    cb.onFailure(rc, response, respHeaders);
                }
            }
            // True means a response was read, even with a failure status. False comes only from a
            // missing network or the I/O errors caught below.
            return true;
        } catch (MalformedURLException | ProtocolException e) {
            logger.withCause(e, Log.ERROR);
        } catch (IOException e) {
            logger.withCause(e, Log.ERROR);
        }

        return false;
    }
}
