/*
 * Connects the shared login library to a casino activity and carries the user from login to the
 * game screen. The four-argument constructor uses the saved auto-login and fingerprint settings to
 * choose a fingerprint prompt, a silent login or the login page. The login callbacks store the
 * token on the UI thread, report it to the watcher and call dataLoaded. getUserInformation parses
 * the account JSON. When loginFrom is WELCOME_VIEW it builds a game-screen Intent; otherwise it
 * writes the values into the shared User. dataLoaded starts that Intent only when the Intent, a
 * token and a passed fingerprint check all exist, and then sends the FCM token if config asks for
 * it.
 */
package com.renbevia.login;

import android.content.Intent;
import android.util.Log;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.b.betcoutilsmodule.prefs.PrefsUtils;
import com.renbevia.CasinoGameActivity;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.common.CommonListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonModel;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.ChangePasswordListener;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.realitycheckservice.RealityCheckManager;
import com.renbevia.common.registration.fingerprint.FingerprintAuthenticator;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;
import com.renbevia.models.User;
import com.renbevia.models.packets.SendFCMTokenPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.welcome.WelcomeViewCasinoActivity;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import org.json.JSONException;

/**
 * T is bound to BaseCasinoAppActivity so setSiteId, showLoader and hideLoader can be called on the
 * host activity without a cast.
 */
public final class CasinoUserCommonManager<T extends BaseCasinoAppActivity> implements CommonListener,
		FingerprintAuthenticator.OnFingerprintAuthenticationListener,
		LogoutListener, ChangePasswordListener {

	/**
	 * Extra keys used for the game-screen Intent. USER_BALANCE holds a String, the bonus and
	 * frozen balances hold Double values, and USER_VERIFY and IS_USER_EXCLUDE hold booleans, so
	 * the receiver must read them as those types.
	 */
	public static final String USER_BALANCE = "USER_BALANCE";
	public static final String USER_BONUS_BALANCE = "USER_BONUS_BALANCE";
	public static final String CASINO_BONUS = "CASINO_BONUS";
	public static final String CASINO_BONUS_WIN = "CASINO_BONUS_WIN";
	public static final String FROZEN_BALANCE = "FROZEN_BALANCE";
	public static final String USER_TOKEN = "USER_TOKEN";
	public static final String USER_ID = "USER_ID";
	public static final String USER_NAME = "USER_NAME";
	public static final String USER_CURRENCY = "USER_CURRENCY";
	public static final String USER_VERIFY = "USER_VERIFY";
	public static final String IS_USER_EXCLUDE = "IS_USER_EXCLUDE";
	/**
	 * exclude_type value that marks the account as timed out. Any other number, or a JSON null,
	 * leaves isTimedOut false.
	 */
	private static final int EXCLUDE_TYPE_TIME_OUT = 6;
	/**
	 * Preferences key under which getUserInformation stores the raw haveRealityCheck config value.
	 */
	public static final String HAVE_REALITY_CHECK = "HAVE_REALITY_CHECK";
	/**
	 * Written only by the login callbacks, on the UI thread. While it is null, dataLoaded will not
	 * start the game screen.
	 */
	private String userToken = null;

	/**
	 * The two-argument constructor never sets this, so it stays 0, which matches neither LoginFrom
	 * value. getUserInformation then takes the User-updating branch.
	 */
	private int loginFrom;
	/**
	 * Built only in getUserInformation when loginFrom is WELCOME_VIEW; until then dataLoaded has
	 * nothing to start.
	 */
	private Intent intentUserInfo = null;
	private final T activity;
	private final ICasinoUserCommonManagerWatcher watcher;
	/**
	 * False only while a fingerprint prompt is pending. dataLoaded will not start the game screen
	 * until onAuthenticated or a logout callback sets it back to true.
	 */
	private boolean isFingerPrintAuthenticated = true;
	private final UserCommonModel userCommonModel;

	/**
	 * Always tries a silent auto-login and skips the fingerprint check, so
	 * isFingerPrintAuthenticated keeps its initial true.
	 */
	CasinoUserCommonManager(ICasinoUserCommonManagerWatcher watcher, UserCommonModel userCommonModel, T activity) {
		this.activity = activity;
		this.watcher = watcher;
		this.userCommonModel = userCommonModel;
		// Registering here is what routes later password-change events to onPasswordChanged.
		ConfigurationUtils.getInstance().setChangePasswordListener(this);
		UserCommonManager userCommonManager = new UserCommonManager(userCommonModel, this);
		userCommonManager.autoLoginWithoutFingerPrint(activity, this, null);
		LogUtils.d("isLoggedIn: " + UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino));
	}

	CasinoUserCommonManager(ICasinoUserCommonManagerWatcher watcher, UserCommonModel userCommonModel, T activity, int loginFrom) {
		this.activity = activity;
		this.watcher = watcher;
		this.loginFrom = loginFrom;
		this.userCommonModel = userCommonModel;
		ConfigurationUtils.getInstance().setChangePasswordListener(this);
		FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator(activity);
		UserCommonManager userCommonManager = new UserCommonManager(userCommonModel, this);
		// Auto-login enabled plus fingerprint enabled means prompt first; auto-login enabled
		// without fingerprint means a silent login; no auto-login falls back to the saved login
		// state.
		if (UserCommonManager.isAutoLoginEnabled(activity, UserCommonType.Casino)) {
			if (fingerprintAuthenticator.isFingerprintEnabled()) {
				// Blocks dataLoaded until the fingerprint result arrives through onAuthenticated.
				isFingerPrintAuthenticated = false;
				userCommonManager.openFingerPrint(activity, this);
			} else {
				isFingerPrintAuthenticated = true;
				userCommonManager.autoLoginWithoutFingerPrint(activity, this, null);
			}
		} else {
			if (UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino)) {
				isFingerPrintAuthenticated = true;
				userCommonManager.autoLoginWithoutFingerPrint(activity, this, null);
			} else {
				// When started from WELCOME_VIEW with no saved login, nothing opens here and the
				// user stays on the current screen.
				if (loginFrom != LoginFrom.WELCOME_VIEW) {
					userCommonManager.openLoginPage();
				}
			}
			// Only the branch without auto-login sets the site id and hides the loader here. In
			// the auto-login branches the loader stays up until the hideLoader callback.
			isFingerPrintAuthenticated = true;
			activity.setSiteId();
			activity.hideLoader();
		}
		LogUtils.d("isLoggedIn: " + UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino));

	}

	/**
	 * Uses the model passed in, not the field, on a new UserCommonManager built for this call.
	 */
	void openLoginPage(UserCommonModel userCommonModel) {
		new UserCommonManager(userCommonModel, this).openLoginPage();
	}


	void openRegistrationPage(UserCommonModel userCommonModel) {
		new UserCommonManager(userCommonModel, this).openRegistrationPage();
	}

	@Override
	public void error(String message) {
		logDebug("onError: " + message);
	}

	@Override
	public void autoLoginResponse(String token, boolean isAutoLogin) {
		// Runs on the UI thread because the watcher and dataLoaded touch the activity. It also
		// keeps every write to userToken on one thread.
		activity.runOnUiThread(() -> {
			userToken = token;
			// The user id comes from the UserInformation singleton, which must already hold a JSON
			// object with a numeric "id" for getAsLong to succeed.
			watcher.onLoginResponse(token, UserInformation.getInstance().getUserInformationJson().get("id").getAsLong());
			dataLoaded();
		});
	}

	@Override
	public void loginResponse(long userId, String token) {
		activity.runOnUiThread(() -> {
			userToken = token;
			watcher.onLoginResponse(token, userId);
			dataLoaded();
		});
	}
	@Override
	public void registrationResponse(String userName, String currencyName, String uid) {
		logDebug("registrationResponse: " + userName);
		try {
			// Boolean.parseBoolean yields true only for "true" (any case). A missing or other
			// value skips the automatic login.
			boolean haveLoginAfterRegistration = Boolean.parseBoolean(ConfigUtil.get("haveLoginAfterRegistration"));
			if (haveLoginAfterRegistration) {
				loginAfterRegistration();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forcing WELCOME_VIEW makes getUserInformation build the game-screen Intent, so the new
	 * account goes straight to the game screen once login and dataLoaded complete.
	 */
	private void loginAfterRegistration() {
		loginFrom = LoginFrom.WELCOME_VIEW;
		userCommonModel.setFinishLoginActivity(true);
		activity.showLoader();
		UserCommonManager userCommonManager = new UserCommonManager(userCommonModel, this);
		userCommonManager.autoLoginWithoutFingerPrint(activity, this, null);
	}

	@Override
	public void getUserInformation(JsonObject userInformationJson) {
		// A null payload is ignored and leaves both the Intent and the User unchanged.
		if (userInformationJson == null) return;

		// Stays "" if the config lookup throws, and that empty balance is what gets passed on.
		String userBalance = "";
		try {
			// With haveMainBalance set to "true" the casino_balance field is used; otherwise the
			// general balance field is used.
			if (Boolean.parseBoolean(ConfigUtil.get("haveMainBalance"))) {
				userBalance = userInformationJson.get("casino_balance").getAsString();
			} else {
				userBalance = userInformationJson.get("balance").getAsString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each of these keys must be present and non-null, or the Gson getters below cannot
		// convert them.
		Double userBonusBalance = userInformationJson.get("bonus_balance").getAsDouble();
		Double casinoBonus = userInformationJson.get("casino_bonus").getAsDouble();
		Double casinoBonusWin = userInformationJson.get("casino_bonus_win").getAsDouble();
		Double frozenBalance = userInformationJson.get("frozen_balance").getAsDouble();
		String userName = userInformationJson.get("username").getAsString();
		String userCurrency = userInformationJson.get("currency_name").getAsString();
		String userId = userInformationJson.get("id").getAsString();
		boolean isVerified = userInformationJson.get("is_verified").getAsBoolean();
		boolean isTimedOut = false;
		// Example: exclude_type 6 gives isTimedOut true, 3 gives false, and a JSON null skips the
		// check.
		if (!userInformationJson.get("exclude_type").isJsonNull()) {
			if (userInformationJson.get("exclude_type").getAsInt() == EXCLUDE_TYPE_TIME_OUT) {
				isTimedOut = true;
			}
		}
		try {
			// The config value is cast directly to boolean, so it must be stored as a JSON
			// boolean, not the text "true".
			boolean haveRealityCheck = (boolean) ConfigUtils.getInstance().getMainJson().get("haveRealityCheck");
			if (haveRealityCheck) {
				new UserCommonManager(userCommonModel, this);
				RealityCheckManager.getInstance().startRealityCheckService(activity.getApplicationContext());
			}
			PrefsUtils.putValue(activity, HAVE_REALITY_CHECK, ConfigUtils.getInstance().getMainJson().get("haveRealityCheck"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The Intent is only built here, with NEW_TASK and CLEAR_TASK so the game screen replaces
		// the whole task. dataLoaded is what starts it.
		if (loginFrom == LoginFrom.WELCOME_VIEW) {
			intentUserInfo = new Intent(activity, CasinoGameActivity.class);
			intentUserInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intentUserInfo.putExtra(USER_BALANCE, userBalance);
			intentUserInfo.putExtra(USER_BONUS_BALANCE, userBonusBalance);
			intentUserInfo.putExtra(CASINO_BONUS, casinoBonus);
			intentUserInfo.putExtra(CASINO_BONUS_WIN, casinoBonusWin);
			// userToken may still be null at this point. dataLoaded puts the token in again before
			// starting the activity.
			intentUserInfo.putExtra(USER_TOKEN, userToken);
			intentUserInfo.putExtra(USER_ID, userId);
			intentUserInfo.putExtra(USER_NAME, userName);
			intentUserInfo.putExtra(USER_CURRENCY, userCurrency);
			intentUserInfo.putExtra(USER_VERIFY, isVerified);
			intentUserInfo.putExtra(IS_USER_EXCLUDE, isTimedOut);
			// Copies every extra of the current activity's Intent into the new one, and any key
			// with the same name replaces the value set above.
			intentUserInfo.putExtras(activity.getIntent());
			intentUserInfo.putExtra(FROZEN_BALANCE, frozenBalance);
		} else {
			// On the other path the shared User is updated in place, and no new screen opens.
			User user = DataController.getInstance().getUser();
			// A numeric string such as "42" becomes 42L.
			user.setUserId(userId != null ? Long.parseLong(userId) : 0);
			user.setUserName(userName);
			user.setUserAuthToken(userToken);
			user.setUserBalance(userBalance);
			user.setUserBonusBalance(userBonusBalance);
			user.setUserCurrency(userCurrency);
			user.setVerified(isVerified);
			user.setUserTimeOuted(isTimedOut);
			user.setCasinoBonus(casinoBonus);
			user.setCasinoBonusWin(casinoBonusWin);
			user.setFrozenBalance(frozenBalance);
		}

		// A missing country_code and a JSON null both become the text "null" for the crash report.
		String countryCode;
		if (userInformationJson.has("country_code")) {
			if (userInformationJson.get("country_code").isJsonNull()) {
				countryCode = "null";
			} else {
				countryCode = userInformationJson.get("country_code").getAsString();
			}
		} else {
			countryCode = "null";
		}

		// Attaches the user id and country to Crashlytics reports, using "0" as the id when userId
		// is null.
		CustomKeysAndValues values = new CustomKeysAndValues.Builder()
				.putString("UserId", userId == null ? "0" : userId)
				.putString("UserCountryCode", countryCode)
				.build();

		FirebaseCrashlytics.getInstance().setCustomKeys(values);
	}
	@Override
	public void hideLoader() {
		activity.hideLoader();
	}


	@Override
	public void logoutError() {
	}

	/**
	 * A successful fingerprint clears the block, and dataLoaded can then start the game screen if
	 * the token and Intent are ready.
	 */
	@Override
	public void onAuthenticated() {
		isFingerPrintAuthenticated = true;
		dataLoaded();
	}

	/**
	 * Both login callbacks and onAuthenticated call this. The FCM step runs whatever the login
	 * source.
	 */
	private void dataLoaded() {
		if (loginFrom == LoginFrom.WELCOME_VIEW) {
			if (intentUserInfo != null) {
				if (userToken != null && isFingerPrintAuthenticated) {
					// The token is put again because the Intent may have been built before the
					// token arrived.
					intentUserInfo.putExtra(USER_TOKEN, userToken);
					intentUserInfo.putExtras(activity.getIntent());
					watcher.startActivityIntent(intentUserInfo);
				}
			}
		}
		if (getHaveFCMNotification()) {
			sendFCMToken(PreferenceUtil.readFromPref(activity, "fcm_token", UserCommonType.Casino));
		}
	}

	@Override
	public void onAuthenticationErrorCountReached() {
		// A failed or cancelled fingerprint check logs the user out. The flag is set back to true
		// so a later login is not blocked by the stale prompt.
		UserCommonManager.logOut(activity, this, false);
		isFingerPrintAuthenticated = true;
		logDebug("onAuthenticationErrorCountReached: ");
	}

	@Override
	public void onAuthenticationCanceled() {
		UserCommonManager.logOut(activity, this, false);
		isFingerPrintAuthenticated = true;
		logDebug("onAuthenticationCanceled: ");
	}

	private void logDebug(String message) {
		LogUtils.d(getClass(), message);
	}

	@Override
	public void logout() {
		System.out.println("log out success");
	}

	/**
	 * If the password change ended the session, the welcome screen is started in a fresh task so
	 * no logged-in screens remain on the back stack.
	 */
	@Override
	public void onPasswordChanged() {
		if (!UserCommonManager.isUserLogeIn(activity, UserCommonType.Casino)) {
			Intent intent = new Intent(activity, WelcomeViewCasinoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
		}
	}

	/**
	 * Returns false when the config value is empty, is anything other than "true", or the lookup
	 * throws.
	 */
	private boolean getHaveFCMNotification() {
		boolean haveFCMNotification = false;
		try {
			if (!ConfigUtil.get("haveFCMNotification").isEmpty()) {
				haveFCMNotification = Boolean.parseBoolean(ConfigUtil.get("haveFCMNotification"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return haveFCMNotification;
	}

	/**
	 * Registers the device's stored FCM token with the backend for the slots app type. Success and
	 * both error paths are only logged and change no state.
	 */
	private void sendFCMToken(String fcmToken) {
		SendFCMTokenPacket sendFCMTokenPacket = new SendFCMTokenPacket();
		JsonObject params = new JsonObject();
		params.addProperty("fcm_token", fcmToken);
		params.addProperty("source", "android");
		params.addProperty("app_type", "slots");
		sendFCMTokenPacket.setParams(params);

		SwarmSocket.getInstance().send(sendFCMTokenPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
			@Override
			public void publishEvent(ResponsePacket<JsonObject> erlResponsePacket) {
				super.publishEvent(erlResponsePacket);
				Log.d("success", "success");
			}

			@Override
			public void onSwarmError(DefaultErrorPacket erlResponseError) {
				super.onSwarmError(erlResponseError);
				Log.d("error", "error");
			}

			@Override
			public void onBackendError(BackendErrorModel backendError) {
				super.onBackendError(backendError);
				Log.d("backendError", "backendError");
			}
		});
	}
}
