/*
 * Stores the chosen language key in default shared preferences and builds contexts that use it.
 * setLocale reads the stored key and setNewLocale saves one first; both go through
 * updateResources, which parses the key, sets the default Locale and returns the context to use.
 * The getStringLanguageByCountry pair reads one string in another locale through a separate
 * Resources object, leaving the context's own configuration untouched.
 */
package com.b.betcobasemodule.locale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.b.betcobasemodule.R;
import com.b.betcobasemodule.utils.Utility;

import java.util.Locale;

public class BetCoLocaleManager {

    private final SharedPreferences prefs;

    public BetCoLocaleManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    //apply the persisted language to the given context
    public Context setLocale(Context c) {
        return updateResources(c, getLanguage(c));
    }

    //call this when user selects a new language
    public Context setNewLocale(Context c, String language) {
        persistLanguage(language);
        return updateResources(c, language);
    }

    //Get the set language
    public String getLanguage(Context context) {
        // Falls back to the default_language string resource when nothing has been saved yet.
        return prefs.getString(BetCoLocaleActivity.LANGUAGE_KEY, context.getResources().getString(R.string.default_language));
    }

    @SuppressLint("ApplySharedPref")
    //save the language in preferences so it persists when your app restarts, and return it when getLanguage() is called.
    private void persistLanguage(String language) {
        // commit writes synchronously, so the key is stored before setNewLocale returns and a
        // following recreate reads it.
        prefs.edit().putString(BetCoLocaleActivity.LANGUAGE_KEY, language).commit();
    }

    private Context updateResources(Context context, String languageCode) {

        String[] string = null;

        // A key with one hyphen splits into language and region, so "pt-rBR" gives ["pt", "rBR"];
        // a key with two hyphens gives three parts and falls through to the single-argument
        // Locale.
        if (languageCode.contains("-")) {

            string = languageCode.split("-");
        }

        Locale locale;

        // region part is expected as "r" + country code, e.g. "pt-rBR"
        if (string != null && string.length == 2) {
            locale = new Locale(string[0], string[1].substring(1));
        } else {
            locale = new Locale(languageCode);
        }

        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());

        // On API 17 and above the configuration goes into a new context that the caller must use;
        // older versions change the given resources in place and return the same context.
        if (Utility.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            conf.setLocale(locale);
            context = context.createConfigurationContext(conf);
        } else {
            conf.locale = locale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return context;
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // Reads the deprecated locale field before API 24 and the first entry of the locale list
        // from then on.
        return !Utility.isAtLeastVersion(Build.VERSION_CODES.N) ? config.locale :
                config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public String getStringLanguageByCountry(final Context context, final String language, final String countryLanguage, final int stringId) {


        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        if (countryLanguage == null) {
            configuration.locale = new Locale(language);
        } else {
            configuration.locale = new Locale(language, countryLanguage);
        }

        // Casts the context to Activity to read display metrics, so a context that is not an
        // Activity throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Resources resources1 = new Resources(context.getApplicationContext().getAssets(), displayMetrics, configuration);

        return resources1.getString(stringId);
    }

    public String getStringLanguageByCountry(final Context context, final String countrylocalePref, final int stringId) {
        // Expects "ll" or the six-character "ll-rCC" form: "pt-rBR" gives language "pt" and
        // country "BR" from index 4, and "en" gives "en" with no country; keys shorter than two
        // characters make substring throw.
        return getStringLanguageByCountry(context,
                countrylocalePref.substring(0, 2),
                ((countrylocalePref.length() == 6) ? countrylocalePref.substring(4) : null),
                stringId);
    }

}
