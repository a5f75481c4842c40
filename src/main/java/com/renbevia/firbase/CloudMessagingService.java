/*
 * Receives each new Firebase messaging token, logs it under the fcm_token tag, and stores it in
 * shared preferences under that key for the Casino user type.
 */
package com.renbevia.firbase;

import android.util.Log;

import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.utils.PreferenceUtil;
import com.google.firebase.messaging.FirebaseMessagingService;

public class CloudMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        Log.d("fcm_token", s);
        PreferenceUtil.writeInSharedPref(this, "fcm_token", s, UserCommonType.Casino);
    }
}
