/*
 * Base activity that wraps each new context in the language stored by the application's locale
 * manager and lets subclasses switch language at runtime. attachBaseContext applies the stored
 * language and onCreate remembers it. setNewLocale persists a new key and then either recreates
 * the activity, so attachBaseContext runs again with that key, or just records it. Swarm keys come
 * from a SwarmLocaleManager cache owned by each activity instance.
 */
package com.b.betcobasemodule.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.b.betcobasemodule.application.BetCoApplication;
import com.b.betcobasemodule.locale.swarm.SwarmLocaleManager;
import com.b.betcobasemodule.utils.Utility;

/**
 * {@link AppCompatActivity}, that takes care of switching to the new locale.
 */
public abstract class BetCoLocaleActivity extends AppCompatActivity {

    public static final String LANGUAGE_KEY = "language_key";

    private String lastLanguageKey;
    private SwarmLocaleManager swarmLocaleManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Depends on the static manager that only BetCoApplication.attachBaseContext sets, so the
        // app's Application must be BetCoApplication or a subclass.
        super.attachBaseContext(BetCoApplication.getLocaleManager().setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.resetActivityTitle(this);
        lastLanguageKey = BetCoApplication.getLocaleManager().getLanguage(this);
        swarmLocaleManager = new SwarmLocaleManager();
    }

    public void setNewLocale(String languageKey, boolean restartActivity) {

        // Skips persisting and recreation when the key already matches the one recorded in
        // onCreate or by the last call that did not restart.
        if (lastLanguageKey.equals(languageKey))
            return;

        BetCoApplication.getLocaleManager().setNewLocale(this, languageKey);

        if (restartActivity) {
            recreate();
        } else {
            lastLanguageKey = BetCoApplication.getLocaleManager().getLanguage(this);
        }
    }

    public String getSwarmLocale() {
        return swarmLocaleManager.get(getLocalePref());
    }

    public String getLocalePref() {
        return BetCoApplication.getLocaleManager().getLanguage(this);
    }

    public String getStringLanguageByCountry(final String language, final String countryCode, final int stringResId) {
        return BetCoApplication.getLocaleManager().getStringLanguageByCountry(this, language, countryCode, stringResId);
    }

    public String getStringLanguageByCountry(final String language, final int stringResId) {
        return BetCoApplication.getLocaleManager().getStringLanguageByCountry(this, language, stringResId);
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Copies the base context's configuration, which already carries the locale from
            // attachBaseContext, over the override while keeping the override's uiMode, so the
            // override does not replace the chosen language.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

}
