/*
 * Builds the casino-type UserCommonModel that CasinoUserCommonManager and UserCommonManager use.
 * It combines the caller's language, session, site and key values with the login and registration
 * URLs read from config.
 */
package com.renbevia.login;

import android.app.Activity;

import com.renbevia.common.commonModel.UserCommonModel;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.config.ConfigUtil;

import org.json.JSONException;

final class UserCommonManageerCreator {
	static UserCommonModel createUserCommon(Activity context, String currentLanguage, String sessionId, int siteId, boolean isFinishLoginActivity, String partnerSharedKey) {
		UserCommonModel userCommonModel = new UserCommonModel(context);
		userCommonModel.setLanguage(currentLanguage);
		// If config lookup throws, the URLs are left unset while all the remaining fields are
		// still filled in.
		try {
			userCommonModel.setLoginUrl(ConfigUtil.get("login_url"));
			userCommonModel.setRegistrationUrl(ConfigUtil.get("registration_url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		userCommonModel.setSiteId(siteId);
		userCommonModel.setUserCommonType(UserCommonType.Casino);
		// The partner key is stored with the literal prefix "KEY", so "abc" becomes "KEYabc".
		userCommonModel.setPartnerSharedKey("KEY"+partnerSharedKey);
		userCommonModel.setSessionId(sessionId);
		userCommonModel.setFinishLoginActivity(isFinishLoginActivity);
		return userCommonModel;
	}
}
