/*
 * Runs the welcome screen, which offers sign-in, registration, guest entry and a language picker,
 * and starts login plus push-notification setup. onCreate wires the views, labels them in the
 * stored locale, and then either requests permission or calls init. init shows the loader and
 * creates a login manager whose watcher callbacks adjust the buttons, the background or an old-app
 * screen from config. A main-looper Handler serializes loader show and hide. Each hide message
 * also re-reads config flags to register, subscribe or unregister Pushy and to fetch a Firebase
 * token. The three entry buttons share a permission check, a connectivity check and lazy init.
 */
package com.renbevia.welcome;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.CasinoGameActivity;
import com.renbevia.R;
import com.renbevia.base.Backable;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.common.utils.listeners.SingleClickListener;
import com.renbevia.config.ConfigManager;
import com.renbevia.config.ConfigUtil;
import com.renbevia.fragments.empty_view.EmptyViewFragment;
import com.renbevia.login.CasinoLoginManager;
import com.renbevia.login.ICasinoLoginWatcher;
import com.renbevia.login.ICasinoSetSiteId;
import com.renbevia.seettings.manager.SettingsManager;
import com.renbevia.seettings.model.language.LanguageResponseItem;
import com.renbevia.update.old_app_remove.OldAppUpdater;
import com.renbevia.utils.ActivityUtils;
import com.renbevia.utils.AudioUtils;
import com.renbevia.utils.Loader;
import com.renbevia.utils.PermissionUtil;
import com.renbevia.utils.SnackbarUtils;
import com.renbevia.utils.string.FirstLetterUpperCase;
import com.renbevia.welcome.presenter.IWelcomeView;
import com.renbevia.welcome.presenter.WelcomeViewPresenter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import me.pushy.sdk.Pushy;

import org.json.JSONException;

public final class WelcomeViewCasinoActivity extends BaseCasinoAppActivity
        implements IWelcomeView, EmptyViewFragment.OnEmptyViewBtnClickListener, ICasinoSetSiteId {

    /**
     * Message codes understood by handler; a message with any other what value is ignored.
     */
    private static final int SHOW_LOADER_KEY = 1;
    private static final int HIDE_LOADER_KEY = 2;
    private Group welcomeGroup;
    private TextView enterAsGuest;
    private TextView languageTv;
    private Loader loadingView;
    private WelcomeViewPresenter presenter;
    private CasinoLoginManager casinoLoginManager;
    private OldAppUpdater<WelcomeViewCasinoActivity> oldAppUpdater;
    private EmptyViewFragment emptyViewFragment;

    /**
     * Refreshed from the "haveFCMNotification" config value on each hide-loader message; an empty
     * value leaves the previous state, so it starts false.
     */
    private boolean haveFCMNotification = false;
    /**
     * Last token delivered by Firebase; the same value is persisted under "fcm_token" for the
     * Casino user type.
     */
    private String FCMToken;

    /**
     * Locale preference as of the last relabel; onResume compares it with the current preference
     * to detect a change made on another screen.
     */
    private String lastLocale;

    private ConstraintLayout root;


    private TextView signIn, registration, orTv;

    private TextView siteName;


    /**
     * Same refresh rule as haveFCMNotification, read from "havePushMeNotifications".
     */
    private boolean havePushMeNotification;

    /**
     * Read from "needToUnRegisterPushyMeNotifications"; it only matters when
     * havePushMeNotification is false.
     */
    private boolean needToUnregisterPushy;


    /**
     * The activity itself, kept so the asynchronous token callback can write preferences.
     */
    private Context context;

    /**
     * Bound to the main looper, so showLoader and hideLoader may be called from any thread while
     * the view work still runs on the UI thread, in the order the messages were sent.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_LOADER_KEY) {
                loadingView.start();
            } else if (msg.what == HIDE_LOADER_KEY) {
                loadingView.end();
                // Flags are re-read on every hide, so config that arrives after login is honoured.
                // Registering wins over unregistering: with both flags true, only pushInit runs.
                getNeedToUnregisterPushy();
                getHavePushMeNotification();
                if (havePushMeNotification) {
                    pushInit();
                } else if (needToUnregisterPushy) {
                    new UnSubscribeForTopicAsync().execute();
                    new UnRegisterForPushNotificationsAsync().execute();
                }

                // The Firebase path is independent of the Pushy branch above, so both can run on
                // the same hide.
                getHaveFCMNotification();
                if (haveFCMNotification) {
                    initFirebase();
                }
            }
        }
    };

    /**
     * On Android O and later, creating a channel whose id already exists does not add a second
     * channel, so repeated calls on later hides do not duplicate it. The token arrives
     * asynchronously after this method returns.
     */
    private void initFirebase() {
        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.default_notification_channel_name);
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token task leaves both FCMToken and the stored preference
                        // unchanged.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        FCMToken = token;
                        PreferenceUtil.writeInSharedPref(context, "fcm_token", FCMToken, UserCommonType.Casino);
                        Log.d("fcm_token", "token received");

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the window is configured before any content is
        // attached.
        ActivityUtils.hideSystemUI(this);
        super.onCreate(savedInstanceState);
        context = this;
        // The theme must be set before setContentView, so the layout inflates with AppTheme
        // attributes.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_welcome_view);
        initFindViews();
        initClickListeners();
        // Recorded before the first relabel, so onResume only relabels when the preference changes
        // afterwards.
        lastLocale = getLocalePref();
        languageTv.setText(getLocalLanguage());
        changeLanguage();

        if (presenter == null) {
            presenter = new WelcomeViewPresenter(this);
        }

        // A true result means the permission still has to be requested. init is then deferred to
        // onRequestPermissionsResult and runs only if the user grants it.
        if (PermissionUtil.checkSelfPermission(this)) {
            PermissionUtil.askPermission(this);
        } else {
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!lastLocale.equals(getLocalePref())) {
            changeLanguage();
        }
    }

    private void initFindViews() {
        root = findViewById(R.id.root);
        languageTv = findViewById(R.id.language_tv);
        welcomeGroup = findViewById(R.id.welcome_group);
        loadingView = findViewById(R.id.loading_view);
        signIn = findViewById(R.id.sign_in);
        registration = findViewById(R.id.registration);
        orTv = findViewById(R.id.or_tv);
        enterAsGuest = findViewById(R.id.enter_as_guest);
        siteName = findViewById(R.id.site_name);
    }

    /**
     * Only guest entry goes through SingleClickListener; the other buttons use plain lambdas.
     */
    private void initClickListeners() {

        languageTv.setOnClickListener(view -> openDialog());
        signIn.setOnClickListener(view -> signInClick());
        registration.setOnClickListener(view -> registrationClick());
        enterAsGuest.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                enterAsGuest();
            }
        });

    }

    /**
     * The current music volume is saved as the device default before the presenter adjusts volume,
     * so the saved value is the value from before the change. The loader is shown before login
     * starts and is hidden through hideLoader later.
     */
    private void init() {
        SettingsManager.setDeviceDefVolume(this, AudioUtils.getMusicStremVolume(this));
        showLoader();
        presenter.configureDeviceVolume(this);

        casinoLoginManager = new CasinoLoginManager(this, new ICasinoLoginWatcher() {
            @Override
            public void showNoInternetMessage() {
                SnackbarUtils.showMessage(WelcomeViewCasinoActivity.this, "no internet");
            }

            @Override
            public void onCasinoLoginFailed() {
                SnackbarUtils.showMessage(WelcomeViewCasinoActivity.this, "login failed");
            }

            @Override
            public void onLoginSuccess() {
                Log.d("loginSuccess", "loginSuccess");
            }

            // Replaces the welcome buttons with an empty-view fragment. Its button reaches
            // onEmptyViewBtnClicked, which relies on the oldAppUpdater created at the end of this
            // callback.
            @Override
            public void oldAppWasDetected() {
                hideLoader();
                welcomeGroup.setVisibility(View.INVISIBLE);
                emptyViewFragment = EmptyViewFragment.newInstance(getString(R.string.old_app_title),
                        getString(R.string.old_app_description),
                        getString(R.string.ok),
                        R.drawable.old_app_icon);
                emptyViewFragment.setOnEmptyViewBtnClickListener(WelcomeViewCasinoActivity.this);
                addFragment(emptyViewFragment, R.id.welcome_container);
                oldAppUpdater = new OldAppUpdater<>(WelcomeViewCasinoActivity.this);
            }

            // isDefaultImage starts true, so a JSONException while reading the flag falls back to
            // the default background. Boolean.parseBoolean yields true only for "true" in any
            // case; a value such as "yes" takes the custom-image branch. Custom images are applied
            // only when both URLs are non-null and non-empty; otherwise the background is left
            // unchanged.
            @Override
            public void onConfigUpdated() {
                checkRegistrationButtonVisibility();
                checkEnterAsGuestButtonVisibility();
                String imgUrlPortrate = null;
                String imgUrlLandscape = null;
                boolean isDefaultImage = true;
                try {
                    isDefaultImage = Boolean.parseBoolean(ConfigManager.hasDefaultBAckground());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!isDefaultImage) {
                    try {
                        imgUrlPortrate = ConfigManager.getBackground().getResources().getImageUrlPortrate();
                        imgUrlLandscape = ConfigManager.getBackground().getResources().getImageUrlLandscape();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (imgUrlLandscape != null && imgUrlPortrate != null && !imgUrlPortrate.isEmpty() && !imgUrlLandscape.isEmpty()) {
                        setBackgroundImageUrls(imgUrlPortrate, imgUrlLandscape);
                    }
                } else {
                    clearBackgroundCaches();
                    defaultBackgroundAnimation();
                }
                LogUtils.d("onConfigUpdated welcomeView");
            }
        });
        casinoLoginManager.doLogin(1);
        casinoLoginManager.setDeviceId(DeviceUtils.getDeviceAndroidId(this));
    }

    /**
     * Registration uses GONE and so frees its layout space. Guest entry uses INVISIBLE and keeps
     * its space. On a JSONException the current visibility stays.
     */
    private void checkRegistrationButtonVisibility() {
        try {
            if (ConfigManager.haveRegistration()) {
                registration.setVisibility(View.VISIBLE);
            } else {
                registration.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clickability is toggled together with visibility, so a hidden guest button cannot receive
     * taps.
     */
    private void checkEnterAsGuestButtonVisibility() {
        try {
            if (ConfigManager.haveEnterAsGuest()) {
                enterAsGuest.setVisibility(View.VISIBLE);
                enterAsGuest.setClickable(true);
            } else {
                enterAsGuest.setVisibility(View.INVISIBLE);
                enterAsGuest.setClickable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name of the top back-stack entry is used as a fragment tag. A Backable fragment gets the
     * registered back listener; any other fragment gets goBack. With an empty stack the task moves
     * to the background instead of finishing.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            String name = fm.getBackStackEntryAt(backStackEntryCount - 1).getName();
            if (fm.findFragmentByTag(name) instanceof Backable) {
                getOnBackPressedListener().onBackPressed();
            } else {
                goBack();
            }
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies to every request code: on OK the top fragment is popped and the activity is
        // recreated, so it rebuilds in the current configuration. Result codes other than OK and
        // CANCELED are ignored.
        if (resultCode == RESULT_OK) {
            goBack();
            recreate();
        } else if (resultCode == RESULT_CANCELED) {
            LogUtils.d(getClass(), "result_cancel");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionUtil.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first grant result is checked. A denial records the show-rationale status
            // and does not call init.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                PermissionUtil.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Parsed only when the config value is non-empty; an empty value or a JSONException keeps the
     * field's previous value.
     */
    private void getHavePushMeNotification() {
        try {
            if (!ConfigUtil.get("havePushMeNotifications").isEmpty()) {
                havePushMeNotification = Boolean.parseBoolean(ConfigUtil.get("havePushMeNotifications"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getHaveFCMNotification() {
        try {
            if (!ConfigUtil.get("haveFCMNotification").isEmpty()) {
                haveFCMNotification = Boolean.parseBoolean(ConfigUtil.get("haveFCMNotification"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the permission is still missing, it is requested and nothing else happens. If the
     * presenter reports no connection, the tap is dropped. With no manager yet, init creates it
     * synchronously, and the page opens on that new manager.
     */
    public void signInClick() {
        if (checkAndStart()) {
            if (presenter.isConnected(this)) {
                if (casinoLoginManager != null) {
                    casinoLoginManager.openLoginPage();
                } else {
                    init();
                    casinoLoginManager.openLoginPage();
                }
            }

        }
    }


    public void registrationClick() {
        if (checkAndStart()) {
            if (presenter.isConnected(this)) {
                if (casinoLoginManager != null) {
                    casinoLoginManager.openRegistrationPage();
                } else {
                    init();
                    casinoLoginManager.openRegistrationPage();
                }
            }
        }
    }

    /**
     * Both branches start the game screen. When no manager exists yet, init runs first so login
     * and loader start alongside it.
     */
    public void enterAsGuest() {
        if (checkAndStart()) {
            if (presenter.isConnected(this)) {
                if (casinoLoginManager != null) {
                    startActivity(new Intent(this, CasinoGameActivity.class));
                } else {
                    init();
                    startActivity(new Intent(this, CasinoGameActivity.class));

                }

            }
        }
    }

    /**
     * Posted rather than run directly, so the caller's thread does not matter.
     */
    @Override
    public void showLoader() {
        handler.sendEmptyMessage(SHOW_LOADER_KEY);
    }

    @Override
    public void hideLoader() {
        handler.sendEmptyMessage(HIDE_LOADER_KEY);
    }

    @Override
    public void networkConnected() {
        super.networkConnected();
    }

    /**
     * Stops the spinner directly instead of through hideLoader, so the push and Firebase checks
     * tied to HIDE_LOADER_KEY do not run here.
     */
    @Override
    public void networkDisconnected() {
        super.networkDisconnected();
        if (loadingView.isStarting()) {
            loadingView.end();
        }
    }

    /**
     * Returns false after requesting the permission; callers then abort and wait for
     * onRequestPermissionsResult.
     */
    private boolean checkAndStart() {
        if (PermissionUtil.checkSelfPermission(this)) {
            PermissionUtil.askPermission(this);
            return false;
        }
        return true;
    }

    /**
     * The listener is attached only in oldAppWasDetected, the same place where oldAppUpdater is
     * assigned, so it is set whenever this fires.
     */
    @Override
    public void onEmptyViewBtnClicked() {
        oldAppUpdater.startRemoveIntent();
    }

    @Override
    public void logout() {

    }

    @Override
    public void logoutError() {

    }

    @Override
    public void setSiteId() {
        // The callback can come from a non-UI thread, so the text update is moved onto the UI
        // thread.
        runOnUiThread(() -> {
            try {
                siteName.setText(ConfigUtil.get("site_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Every label is resolved through getStringLanguageByCountry with the stored preference rather
     * than the device locale.
     */
    private void changeLanguage() {
        languageTv.setText(getLocalLanguage());
        signIn.setText(getStringLanguageByCountry(getLocalePref(), R.string.sign_in));
        registration.setText(getStringLanguageByCountry(getLocalePref(), R.string.register));
        orTv.setText(getStringLanguageByCountry(getLocalePref(), R.string.or));
        enterAsGuest.setText(getStringLanguageByCountry(getLocalePref(), R.string.enter_as_guest));
    }


    /**
     * Based on the device default Locale, not the stored preference, so this label can differ from
     * the language the buttons use.
     */
    private String getLocalLanguage() {
        return FirstLetterUpperCase.getString(Locale.getDefault().getDisplayLanguage());
    }

    /**
     * Works on a copy of the configuration, so the activity's own configuration is not changed. As
     * a side effect, root takes the locale's direction: getLayoutDirection returns 1,
     * View.LAYOUT_DIRECTION_RTL, for right-to-left locales such as "ar". The string is read from a
     * context built for that locale.
     */
    public String getStringByLocal(int id) {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(new Locale(getLocalePref()));
        if (configuration.getLayoutDirection() == 1) {
            root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        Context context = createConfigurationContext(configuration);
        return context.getResources().getString(id);
    }

    public void openDialog() {
        LanguageResponseItem[] responseItems = null;
        try {
            responseItems = ConfigManager.getAvailableLanguages();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LanguageResponseItem[] finalResponseItems = responseItems;
        // A null list, from a JSONException or from config, means no dialog is shown.
        if (finalResponseItems == null) return;

        String selectedLanguage = getLocalePref();
        // Defaults to 0 when no short code matches. For example, preference "de" with items en, de
        // gives 1.
        int position = 0;
        for (int i = 0; i < finalResponseItems.length; i++) {
            if (finalResponseItems[i].getJsonMemberShort().equalsIgnoreCase(selectedLanguage)) {
                position = i;
                break;
            }
        }

        String[] languagesArray = new String[finalResponseItems.length];
        for (int i = 0; i < finalResponseItems.length; i++) {
            languagesArray[i] = finalResponseItems[i].getFull();
        }

        // A one-element array lets the choice lambda record the tapped row, because a captured
        // local variable must be effectively final.
        final int[] selectedLanguagePos = {position};
        int finalPosition = position;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getStringByLocal(R.string.select_langauge))
                .setSingleChoiceItems(languagesArray, position, (dialogInterface, i) -> {
                    selectedLanguagePos[0] = i;
                })
                .setPositiveButton(getStringByLocal(R.string.ok), (dialogInterface, i) -> {

                    // Nothing is applied when OK is pressed on the row that was already selected.
                    // Otherwise the lowercase short code is stored, lastLocale is updated so
                    // onResume won't relabel again, and, if it exists, the login manager receives
                    // the new language and reconnects.
                    if (selectedLanguagePos[0] != finalPosition) {
                        setNewLocale(finalResponseItems[selectedLanguagePos[0]].getJsonMemberShort().toLowerCase(), false);
                        lastLocale = getLocalePref();
                        changeLanguage();
                        if (casinoLoginManager != null) {
                            casinoLoginManager.setLanguage(getSwarmLocale());
                            casinoLoginManager.connectToSwarm();
                        }
                    }
                    getStringByLocal(R.string.ok);
                })
                .setNegativeButton(getStringByLocal(R.string.cancel), null)
                .create();

        // getStringByLocal has just set root's direction, so copying it gives the dialog the same
        // LTR or RTL layout.
        dialog.getWindow().getDecorView().setLayoutDirection(root.getLayoutDirection());
        dialog.show();


    }


    /**
     * Each task returns the exception from doInBackground instead of throwing it, so onPostExecute
     * can report it on the UI thread with a toast.
     */
    private class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {
        protected Exception doInBackground(Void... params) {
            try {
                Pushy.register(getApplicationContext());
            } catch (Exception exc) {
                return exc;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            super.onPostExecute(exc);

            if (exc != null) {
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_SHORT).show();
                // After a failed registration the listener is still started.
                Pushy.listen(getApplicationContext());
                return;
            }
        }
    }

    private class SubscribeForTopicAsync extends AsyncTask<Void, Void, Exception> {
        protected Exception doInBackground(Void... params) {
            try {
                Pushy.subscribe(ConfigUtil.get("pushMeNotificationsTopicName"), getApplicationContext());
            } catch (Exception exc) {
                return exc;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            super.onPostExecute(exc);

            if (exc != null) {
                Pushy.listen(getApplicationContext());
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    private class UnSubscribeForTopicAsync extends AsyncTask<Void, Void, Exception> {
        protected Exception doInBackground(Void... params) {
            try {
                Pushy.unsubscribe(ConfigUtil.get("pushMeNotificationsTopicName"), getApplicationContext());
            } catch (Exception exc) {
                return exc;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            super.onPostExecute(exc);

            if (exc != null) {
                Pushy.listen(getApplicationContext());
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }


    /**
     * Registration and subscription are separate tasks. AsyncTask.execute runs them one at a time
     * on a shared serial executor, so the subscribe task starts after the register task has
     * finished.
     */
    private void pushInit() {
        if (!Pushy.isRegistered(getApplicationContext())) {
            new RegisterForPushNotificationsAsync().execute();
        } else {
            Pushy.listen(this);
        }
        new SubscribeForTopicAsync().execute();
    }

    /**
     * Same refresh rule as the other flag readers: an empty value or a JSONException leaves
     * needToUnregisterPushy unchanged.
     */
    private void getNeedToUnregisterPushy() {
        try {
            if (!ConfigUtil.get("needToUnRegisterPushyMeNotifications").isEmpty()) {
                needToUnregisterPushy = Boolean.parseBoolean(ConfigUtil.get("needToUnRegisterPushyMeNotifications"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after UnSubscribeForTopicAsync on the serial executor. Unlike the other tasks, a
     * failure here only shows the toast and does not call listen.
     */
    private class UnRegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {
        protected Exception doInBackground(Void... params) {
            try {
                Pushy.unregister(getApplicationContext());
            } catch (Exception exc) {
                return exc;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            super.onPostExecute(exc);
            if (exc != null) {
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

}
