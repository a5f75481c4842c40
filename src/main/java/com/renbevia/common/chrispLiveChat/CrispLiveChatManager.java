/*
 * Wraps the Crisp chat SDK in a lazily created singleton that caches the API key.
 * configureCrispLiveChat reads the key from a string resource, configures the SDK and starts a
 * fresh session. Each time user information updates, the session receives the user's nickname, id,
 * email and registration time. closeCrispSession resets the session. Every SDK call waits behind a
 * non-empty key check, so credentials and closing do nothing until a configure call has found a
 * key.
 */
package com.renbevia.common.chrispLiveChat;

import android.content.Context;
import android.text.TextUtils;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.UserInformationUpdateListener;
import com.renbevia.common.registration.model.UserInformation;

import im.crisp.client.Crisp;

import java.util.Date;

public class CrispLiveChatManager implements UserInformationUpdateListener {

    private static CrispLiveChatManager thisInstance;

    private String apiKey;

    private CrispLiveChatManager() {
    }

    public static CrispLiveChatManager getInstance() {
        if (thisInstance == null) {
            thisInstance = new CrispLiveChatManager();
        }
        return thisInstance;
    }

    public void configureCrispLiveChat(Context context){
        // The key is read from resources only while it is still empty; later calls reuse the
        // cached value.
        if(TextUtils.isEmpty(apiKey)){
            apiKey = context.getString(R.string.crisp_live_chat_api_key);
        }
        if(!TextUtils.isEmpty(apiKey)){
            Crisp.configure(context.getApplicationContext(), apiKey);
            // Resetting right after configure means each configuration starts from a new chat
            // session rather than a leftover one.
            Crisp.resetChatSession(context.getApplicationContext());
            LogUtils.d(CrispLiveChatManager.class, "Crisp Live Chat is Configured");
        }
    }

    private void addCrispLiveChatCredentials(){
        if(!TextUtils.isEmpty(apiKey)){
            // Each value is read again from the user JSON; username, id, email and reg_date must
            // all be present, since Gson's get returns null for an absent member.
            Crisp.setUserNickname(UserInformation.getInstance().getUserInformationJson().get("username").getAsString());
            Crisp.setSessionInt("user_id", UserInformation.getInstance().getUserInformationJson().get("id").getAsInt());
            Crisp.setUserEmail(UserInformation.getInstance().getUserInformationJson().get("email").getAsString());
            // reg_date is parsed with the Date(String) constructor and sent as milliseconds since
            // the epoch, in text form.
            Crisp.setSessionString("created_at", String.valueOf(new Date(UserInformation.getInstance().getUserInformationJson().get("reg_date").getAsString()).getTime()));
            LogUtils.d(CrispLiveChatManager.class, "Added Credentials for Crisp Live Chat");
        }
    }

    public void closeCrispSession(Context context){
        if(!TextUtils.isEmpty(apiKey)){
            Crisp.resetChatSession(context.getApplicationContext());
            LogUtils.d(CrispLiveChatManager.class, "Crisp Live Chat session is closed");
        }
    }

    /**
     * Callback from UserInformationUpdateListener; credentials are pushed only here, after user
     * data changes.
     */
    @Override
    public void userInformationUpdated() {
        addCrispLiveChatCredentials();
    }
}
