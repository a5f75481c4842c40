/*
 * Fetches the public IP address that the ipinfo.io service reports for this device, off the main
 * thread through AsyncTask. The result is the raw response body, or null when the request fails.
 */
package io.seon.androidsdk.service;

import android.os.AsyncTask;
import android.util.Log;

import io.seon.androidsdk.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class PublicIP extends AsyncTask<Void, Void, String> {
    private static final Logger logger = Logger.withClass(PublicIP.class);

    @Override
    protected String doInBackground(Void... params) {
        String ip = null;
        try {
            URL whatismyip = new URL("https://ipinfo.io/ip");
            HttpURLConnection con = (HttpURLConnection)whatismyip.openConnection();
            con.setRequestMethod("GET");

            StringBuilder content = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line;
            // Lines are joined with no separator, so a trailing newline in the reply is dropped
            // and a one-line reply comes back as the bare address.
            while ((line = in.readLine()) != null) {
                content.append(line);
            }

            in.close();
            ip = content.toString();
            return ip;
        } catch (IOException e) {
            logger.withCause(e, Log.ERROR);
        }
        return null;
    }

}
