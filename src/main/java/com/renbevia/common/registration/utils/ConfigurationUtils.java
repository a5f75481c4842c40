/*
 * Keeps app-wide registration settings in one shared instance that is created on first use. Code
 * in one place gets the instance from getInstance and sets values such as language, site id,
 * session id, screen urls and listener objects, and code elsewhere reads them back through the
 * same instance. Each setter overwrites its field with no checks, so the last write wins. Every
 * getter returns null, zero or false until its setter has run, so values must be set before any
 * code reads them.
 */
package com.renbevia.common.registration.utils;

import com.renbevia.common.CommonListener;
import com.renbevia.common.commonModel.UserCommonOrientation;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.ChangePasswordListener;
import com.renbevia.common.profile.listeners.LogoutListener;

/**
 * This is a singleton class used as model class to contain some configurations to be use
 * everywhere in the application. This class will instantiate lazily. Among the configurations held are
 * 1. Screen Orientation
 * 2. SiteId
 * 3. Language
 */

public class ConfigurationUtils {
    /**
     * Created by the first getInstance call and returned by every call after it.
     */
    private static ConfigurationUtils thisInstance;
    private String language;
    private int siteId;
    private String partnerRegistrationKey;
    private UserCommonOrientation screenOrientation;
    /**
     * Each listener field holds whatever object was last passed to its setter, and stays null
     * until then.
     */
    private CommonListener commonListener;
    private UserCommonType userCommonType;
    private String sessionId;
    private LogoutListener forceLogout;
    private ChangePasswordListener changePasswordListener;

    private String registrationScreenUrl;
    private String loginScreenUrl;
    /**
     * False until setFinishLoginActivity(true) is called; read through isFinishLoginActivity.
     */
    private boolean isFinishLoginActivity;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ConfigurationUtils() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object, so all
     * callers share one set of fields.
     */
    public static ConfigurationUtils getInstance() {
        if (thisInstance == null)
            thisInstance = new ConfigurationUtils();
        return thisInstance;
    }

    public String getRegistrationScreenUrl() {
        return registrationScreenUrl;
    }

    public void setRegistrationScreenUrl(String registrationScreenUrl) {
        this.registrationScreenUrl = registrationScreenUrl;
    }

    public String getLoginScreenUrl() {
        return loginScreenUrl;
    }

    public void setLoginScreenUrl(String loginScreenUrl) {
        this.loginScreenUrl = loginScreenUrl;
    }

    public UserCommonOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(UserCommonOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPartnerRegistrationKey() {
        return partnerRegistrationKey;
    }

    public void setPartnerRegistrationKey(String partnerRegistrationKey) {
        this.partnerRegistrationKey = partnerRegistrationKey;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public CommonListener getCommonListener() {
        return commonListener;
    }

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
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

    public LogoutListener getForceLogout() {
        return forceLogout;
    }

    public void setForceLogout(LogoutListener forceLogout) {
        this.forceLogout = forceLogout;
    }

    public ChangePasswordListener getChangePasswordListener() {
        return changePasswordListener;
    }

    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

}
