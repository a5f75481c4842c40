/*
 * Carries the settings a host passes into the common user module: context, login and registration
 * URLs, partner key, site id, language, session id, product type and whether the login screen
 * should finish. Almost every member is a plain getter or setter; setBaseHost also forwards the
 * host to the ConfigUtils singleton. The constructors fill different subsets of fields. Fields a
 * constructor skips stay null or false, except siteId, which the context-only constructor sets to
 * -1.
 */
package com.renbevia.common.commonModel;

import android.content.Context;

import com.renbevia.common.utils.ConfigUtils;

public class UserCommonModel {

    private Context context;
    /**
     * Only the two longest constructors and setSessionId assign this; otherwise it stays null.
     */
    private String sessionId;
    private String registrationUrl;
    private String loginUrl;
    private String language;
    private String partnerSharedKey;
    /**
     * No constructor sets baseHost; it is filled only through setBaseHost.
     */
    private String baseHost;
    private UserCommonType userCommonType;
    private int siteId;
    /**
     * Defaults to false in the context-only and four-argument constructors.
     */
    private boolean isFinishLoginActivity;

    /**
     * Minimal form: siteId -1 marks that no site id was given, and all strings stay null.
     */
    public UserCommonModel(Context context) {
        this.context = context;
        this.siteId = -1;
    }

    public UserCommonModel(Context context,
                           String registrationUrl,
                           String loginUrl,
                           String partnerSharedKey,
                           int siteId,
                           String language,
                           String sessionId,
                           UserCommonType userCommonType,
                           boolean isFinishLoginActivity) {
        this.context = context;
        this.registrationUrl = registrationUrl;
        this.loginUrl = loginUrl;
        this.partnerSharedKey = partnerSharedKey;
        this.siteId = siteId;
        this.language = language;
        this.sessionId = sessionId;
        this.userCommonType = userCommonType;
        this.isFinishLoginActivity = isFinishLoginActivity;
    }

    /**
     * Leaves the URLs, partner key and session id null and isFinishLoginActivity false.
     */
    public UserCommonModel(Context context, int siteId, String language, UserCommonType userCommonType) {
        this.context = context;
        this.siteId = siteId;
        this.language = language;
        this.userCommonType = userCommonType;
    }

    // The trailing extraValue argument is accepted but not stored.
    public UserCommonModel(Context context,
                           String registrationUrl,
                           String loginUrl,
                           String partnerSharedKey,
                           int siteId,
                           String language,
                           String sessionId,
                           UserCommonType userCommonType,
                           boolean isFinishLoginActivity,
                           String extraValue) {
        // Same assignments as the nine-argument constructor, so both produce equal models for
        // equal shared arguments.
        this.context = context;
        this.registrationUrl = registrationUrl;
        this.loginUrl = loginUrl;
        this.partnerSharedKey = partnerSharedKey;
        this.siteId = siteId;
        this.language = language;
        this.sessionId = sessionId;
        this.userCommonType = userCommonType;
        this.isFinishLoginActivity = isFinishLoginActivity;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getPartnerSharedKey() {
        return partnerSharedKey;
    }

    public void setPartnerSharedKey(String partnerSharedKey) {
        this.partnerSharedKey = partnerSharedKey;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;

        // Side effect: the host is also stored globally in ConfigUtils, so other code reading
        // ConfigUtils sees the change even without this model.
        ConfigUtils.getInstance().setBaseHost(baseHost);
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public UserCommonType getUserCommonType() {
        return userCommonType;
    }

    public void setUserCommonType(UserCommonType userCommonType) {
        this.userCommonType = userCommonType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isFinishLoginActivity() {
        return isFinishLoginActivity;
    }

    public void setFinishLoginActivity(boolean finishLoginActivity) {
        isFinishLoginActivity = finishLoginActivity;
    }
}
