/*
 * Fetches a URL over HttpURLConnection and returns the body as one string. It returns null for a
 * malformed URL, an I/O failure or any status other than 200. The status goes into a field, so
 * getResponseCode is read after makeRequest returns.
 */
package com.renbevia.appconfigmanager.web;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class URLConnectionRequestMaker extends RequestMaker{

    private static final String TAG = URLConnectionRequestMaker.class.getSimpleName();
    /**
     * Holds the last status read by makeRequest. A malformed URL, or a failure before the status
     * is read, leaves the previous value in place.
     */
    private int mResponseCode;


    @Override
    public int getResponseCode() {
       return mResponseCode;
    }

    public String makeRequest(String httpUrl) {
        URL url;
        try {
            url = new URL(httpUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, "Malformed url: " + httpUrl);
            return null;
        }

        String res = null;

        HttpURLConnection connection = null;
        // The finally block disconnects after the body has been read, and it also runs before the
        // early return of res.
        try {
            connection = (HttpURLConnection) url.openConnection();
            mResponseCode = connection.getResponseCode();
            // Only 200 reads the body; for example, 204 or 404 returns null with mResponseCode set
            // to that code.
            if(mResponseCode == 200){
                res = readStream(connection.getInputStream());
            }
            return res;
        } catch (IOException e) {
            Log.e(TAG, "I/O error on opening connection");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * readLine drops line terminators and they are not added back, so "a\nb" comes back as "ab". A
     * read error discards what was read and returns null.
     */
    private String  readStream(InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "I/O error on reading stream");
            return null;
        }
        return stringBuilder.toString();
    }
}
