/*
 * Static helpers for device and app details: dp/px conversion by screen density, resource lookup
 * by name, preferred locale codes, layout direction, timezone offset and a user-agent string, plus
 * generators for message ids and request ids. Methods that need a Context take it from
 * Crisp.getAppContext() and fall back to a default (0, an empty list, density 4 or "<unknown>")
 * when it is null.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import im.crisp.client.Crisp;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.data.model.requests.RequestTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class SystemInfo {

	/**
	 * Fixed ids matched by isSpecialId.
	 */
	public static final long SPECIAL_ID_1 = -10001;
	public static final long SPECIAL_ID_2 = -10002;
	public static final long SPECIAL_ID_3 = -10003;
	public static final long SPECIAL_ID_4 = -10004;
	public static final Date MIN_DATE = new Date(Long.MIN_VALUE);
	public static final Date MAX_DATE = new Date(Long.MAX_VALUE);
	private static final int RANDOM_BOUND = 100000;
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-HH-mm");
	private static final List<Long> specialIds = Arrays.asList(SPECIAL_ID_1, SPECIAL_ID_2, SPECIAL_ID_3, SPECIAL_ID_4);
	/**
	 * Incremented before each use, so the first request id ends in "/1".
	 */
	private static int requestCounter = 0;

	public static float pxToDp(float pixels) {
		// For example, 300 px at density 2.0 gives 150 dp.
		return pixels / getDensity();
	}

	public static float dpToPx(int dp) {
		return dp * getDensity();
	}

	public static int getStringResourceId(String aString) {
		Context context = Crisp.getAppContext();
		// Returns 0 without a context, the same value getIdentifier returns when no resource
		// matches.
		if (context == null) return 0;
		String name = context.getPackageName();
		int resId = context.getResources().getIdentifier(aString, "string", name);
		return resId;
	}

	public static long generateId(Date date) {
		// Shifts the millisecond time left 6 bits and puts a random 0–63 in the freed low bits, so
		// ids keep time order and ids from the same millisecond differ unless the random parts
		// collide; for example, time 1000 gives 64000 to 64063.
		return (date.getTime() << 6) + new Random().nextInt(64);
	}

	public static String formatCurrentTime() {
		return dateFormat.format(new Date());
	}

	public static String buildRequestId(RequestTypes.RequestType requestType) {
		int rdm = new Random().nextInt(RANDOM_BOUND);
		// Yields "type/random/counter", with a random part from 0 to 99999, for example
		// "value/4821/3".
		return requestType.getValue()
				+ "/" + rdm
				+ "/" + ++requestCounter;
	}

	public static boolean isSpecialId(Message message) {
		return specialIds.contains(message.getId());
	}

	public static int getDrawableResourceId(String resName) {
		if (resName == null) return 0;
		Context context = Crisp.getAppContext();
		if (context == null) return 0;
		String name = context.getPackageName();
		int resId = context.getResources().getIdentifier(resName, "drawable", name);
		return resId;
	}

	public static List<String> getLocales2() {
		Context context = Crisp.getAppContext();
		if (context == null) return Collections.emptyList();
		// On API 24 and above, reads the whole ordered locale list; older versions expose only the
		// single configuration locale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList localeList = context.getResources().getConfiguration().getLocales();
			int length = localeList.size();
			List<String> languages = new ArrayList<>(length);
			for (int i = 0; i < length; i++) {
				Locale locale = localeList.get(i);
				String lang = locale.getLanguage();
				String country = locale.getCountry();
				// Builds "en-US", or just "en" when there is no country; a locale without a
				// language yields "" and is skipped.
				String code = (lang.isEmpty() ? "" :
						lang + (country.isEmpty() ? "" : "-" + country));
				if (!code.isEmpty()) {
					languages.add(code);
				}
			}
			return languages;
		} else {
			List<String> languages = new ArrayList<>(1);
			Locale locale = context.getResources().getConfiguration().locale;
			String lang = locale.getLanguage();
			String country = locale.getCountry();
			String code = (lang.isEmpty() ? "" :
					lang + (country.isEmpty() ? "" : "-" + country));
			if (!code.isEmpty()) {
				languages.add(code);
			}
			return languages;
		}
	}

	public static float getDensity() {
		Context context = Crisp.getAppContext();
		// Falls back to a density of 4 when there is no context.
		if (context == null) return 4;
		return context.getResources().getDisplayMetrics().density;
	}

	public static boolean isRtl() {
		// Uses the default locale, not any view's layout direction.
		int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
		return direction == View.LAYOUT_DIRECTION_RTL;
	}

	public static int getTimezoneOffsetMinutes() {
		// Includes daylight saving at the current instant; for example, UTC+5:30 gives 330.
		return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 60;
	}

	public static String getUserAgent() {
		String userAgent = "<unknown>";
		Context context = Crisp.getAppContext();
		if (context != null) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);

				String appName = context.getApplicationInfo().loadLabel(pm).toString();
				long svc = PackageInfoCompat.getLongVersionCode(pInfo);
				// Splits the long version code into its high 32 bits (major) and low 32 bits
				// (minor); for example, major 0 and code 42 gives "App/42 (Version 11 (Build x))".
				int major = (int) (svc >> 32);
				int minor = (int) svc;

				String osVer = Build.VERSION.RELEASE;
				String osBuild = Build.VERSION.INCREMENTAL;

				// major part followed by a dot, omitted when it is 0
				String major2 = major != 0 ? (major + ".") : "";

				userAgent = appName + '/' + major2 + minor + " (Version " + osVer + " (Build " + osBuild + "))";
			} catch (PackageManager.NameNotFoundException PNNFEx) {
				Log.w("Crisp", "Unable to retrieve app versionCode, set userAgent to " + userAgent);
			}
		}
		return userAgent;
	}
}
