/*
 * Receives the outcome of a SeonPostRequest on its background thread: onComplete for status
 * 200–399, onFailure for any other status.
 */
package io.seon.androidsdk.service;

import java.util.List;
import java.util.Map;

/**
 * allow callback to update response to user
 */
public interface SeonRequestCallback {

    void onComplete(int status_code, String response,
                    Map<String, List<String>> headers);

    void onFailure(int status_code, String response,
                   Map<String, List<String>> headers);
}
