/*
 * Base activity that ties together network-state callbacks, key and orientation listeners, casino
 * login with a throttled Swarm socket reconnect, and the reality-check and session-duration
 * dialogs. onCreate builds the login manager, listener sets and broadcast receiver. onResume
 * checks for a reconnect, registers the receiver for "RealityCheckUpdates" and restarts paused
 * countdown timers; onPause unregisters the receiver and onStop pauses running timers. A broadcast
 * opens a dialog and stores it in a field, and the dialog's logout or remain-logged-in callbacks
 * dismiss it through that field.
 */
package com.renbevia.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.b.betcobasemodule.BetCoBackgroundActivity;
import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;
import com.b.betcoutilsmodule.prefs.PrefsUtils;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.realitycheckservice.CountDownTimerPausable;
import com.renbevia.common.realitycheckservice.DialogOnclickListener;
import com.renbevia.common.realitycheckservice.RealityCheckDialogType;
import com.renbevia.common.realitycheckservice.RealityCheckManager;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.controllers.data.DataController;
import com.renbevia.login.CasinoLoginManager;
import com.renbevia.login.ICasinoLoginWatcher;
import com.renbevia.login.ICasinoSetSiteId;
import com.renbevia.network.network.socket.OnStateChangeListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.utils.ActivityUtils;
import com.renbevia.utils.KeyboardUtils;
import com.renbevia.utils.SnackbarUtils;
import com.renbevia.utils.views.SignInDialog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public abstract class BaseCasinoAppActivity extends BetCoBackgroundActivity
        implements OnCommunicationChangeListener, ICasinoLoginWatcher, ICasinoSetSiteId,
        DialogOnclickListener, LogoutListener {
    /**
     * Key in the main config JSON whose Boolean value decides whether onStop pauses the timers.
     */
    public static final String HAVE_REALTY_CHECK = "haveRealityCheck";
    private boolean isLandscapeOrientation;
    private OnNetworkStateChangeListener onNetworkStateChangeListener;
    private Backable onBackPressedListener;
    /**
     * Both sets are created in onCreate; the add methods silently ignore calls made before that.
     */
    private Set<OnKeyPressedListener> onKeyPressedListeners;
    private Set<OnConfigurationChangeListener> onConfigurationChangeListeners;
    private CasinoLoginManager casinoLoginManager;
    /**
     * Set by ServiceStateReceiver when a broadcast shows the matching dialog, and dismissed by the
     * logout and remain-logged-in handlers.
     */
    private Dialog sessionDurationDialog;
    private Dialog realityCheckDialog;
    private ServiceStateReceiver serviceStateReceiver;
    private ActionInterface actionInterface;
    /**
     * Starts false and first becomes true in onSwarmConnected, so no reconnect is attempted before
     * the first Swarm connection. isNeedToReconnectToSwarm clears it for five seconds after each
     * reconnect.
     */
    private boolean canMakeReconnectionRequest;

    public interface ActionInterface {
        void action(int requestCode);
    }

    public void setActionInterface(ActionInterface actionInterface) {
        this.actionInterface = actionInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once; if onCreate runs again on the same instance, the existing manager is kept.
        if (casinoLoginManager == null) {
            casinoLoginManager = new CasinoLoginManager<>(BaseCasinoAppActivity.this, this);
        }

        // Initial orientation; onConfigurationChanged keeps it current afterwards.
        isLandscapeOrientation = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        onConfigurationChangeListeners = new HashSet<>();
        onKeyPressedListeners = new HashSet<>();
        // Passes this activity, which implements LogoutListener, to ConfigurationUtils.
        ConfigurationUtils.getInstance().setForceLogout(this);

        serviceStateReceiver = new ServiceStateReceiver();

    }

    public void addOnKeyPressedListener(OnKeyPressedListener onKeyPressedListener) {
        if (onKeyPressedListeners != null) {
            onKeyPressedListeners.add(onKeyPressedListener);
        }
    }

    public void removeOnKeyPressedListener(OnKeyPressedListener onKeyPressedListener) {
        if (onKeyPressedListeners != null) {
            onKeyPressedListeners.remove(onKeyPressedListener);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscapeOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void addOnConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        if (onConfigurationChangeListeners != null) {
            onConfigurationChangeListeners.add(onConfigurationChangeListener);
        }
    }

    public void removeConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        onConfigurationChangeListeners.remove(onConfigurationChangeListener);
    }

    /**
     * A null entry ends the loop, so listeners the HashSet yields after it are not called.
     */
    public void notifyKeyPressedToAll(int keyCode) {
        for (OnKeyPressedListener onKeyPressedListener : onKeyPressedListeners) {
            if (onKeyPressedListener == null) {
                break;
            }
            onKeyPressedListener.onKeyPressed(keyCode);
        }
    }

    /**
     * Follows the same stop-at-null rule as notifyKeyPressedToAll. onConfigurationChanged does not
     * call this, so callers pass the orientation themselves.
     */
    public void notifyConfigurationStateToAll(boolean isLandscape) {
        for (OnConfigurationChangeListener onConfigurationChangeListener : onConfigurationChangeListeners) {
            if (isNull(onConfigurationChangeListener)) {
                break;
            }
            onConfigurationChangeListener.onConfigurationChanged(isLandscape);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, not only the first time.
        if (hasFocus) {
            ActivityUtils.hideBottomBar(this);
        }
    }

    @Override
    public boolean isLandscapeOrientation() {
        return isLandscapeOrientation;
    }

    @Override
    public void goBack() {
        getSupportFragmentManager().popBackStack();
    }


    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }


    @Override
    public OnNetworkStateChangeListener getOnNetworkStateChangeListener() {
        return onNetworkStateChangeListener;
    }

    @Override
    public void setOnNetworkStateChangeListener(OnNetworkStateChangeListener onNetworkStateChangeListener) {
        this.onNetworkStateChangeListener = onNetworkStateChangeListener;
    }

    @Override
    public void networkConnected() {
        super.networkConnected();
        // Tries a Swarm reconnect before telling the listener that the network is back.
        isNeedToReconnectToSwarm();
        if (!isNull(onNetworkStateChangeListener)) {
            onNetworkStateChangeListener.onNetworkStateChange(true);
        }
    }

    @Override
    public void networkDisconnected() {
        super.networkDisconnected();
        if (!isNull(onNetworkStateChangeListener)) {
            onNetworkStateChangeListener.onNetworkStateChange(false);
        }
    }

    @Override
    public Backable getOnBackPressedListener() {
        return onBackPressedListener;
    }

    @Override
    public void setOnBackPressedListener(Backable onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void finishBetActivity() {
        finish();
    }

    @Override
    public void signIn(Activity activity, boolean closeActivity) {
        if (closeActivity) {
            // With closeActivity true, the login runs only when the sign-in dialog's callback
            // fires; otherwise doLogin(2) runs at once.
            SignInDialog.showSingnInDialog(this, () -> casinoLoginManager.doLogin(2));
        } else {
            casinoLoginManager.doLogin(2);
        }
    }

    public void connectToSwarm() {
        if (casinoLoginManager != null) {
            casinoLoginManager.connectToSwarm(false);
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void oldAppWasDetected() {

    }

    /**
     * Allows reconnects and makes every later socket state change run the reconnect check.
     */
    public void onSwarmConnected() {
        canMakeReconnectionRequest = true;
        SwarmSocket.getInstance().setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onChange(int errorState) {
                isNeedToReconnectToSwarm();
            }
        });
    }

    /**
     * Reconnects only when a session id exists, the network is up, the socket state is 3 or below,
     * the manager exists and the flag is set. The flag is then cleared and set again 5000 ms later
     * on the calling thread's Looper, so a burst of triggers yields one request. For example, a
     * reconnect at t=0 blocks a trigger at t=2s, and the first trigger after t=5s may reconnect
     * again.
     */
    public void isNeedToReconnectToSwarm() {

        if (DataController.getInstance().getUser().getSessionId() == null) {
            return;
        }

        if (NetworkConnectionUtil.get(getApplication()).isConnected()) {
            if (SwarmSocket.getInstance().state() <= 3) {
                if (casinoLoginManager != null && canMakeReconnectionRequest) {
                    casinoLoginManager.reconnectToSwarm();
                    canMakeReconnectionRequest = false;
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> canMakeReconnectionRequest = true, 5000);
                }
            }
        }
    }

    @Override
    public void setSiteId() {
    }

    @Override
    public void showNoInternetMessage() {
        SnackbarUtils.showMessage(this, "no internet");
    }

    @Override
    public void onCasinoLoginFailed() {
        SnackbarUtils.showMessage(this, "login failed");
    }

    @Override
    public void onConfigUpdated() {
        LogUtils.d("onConfigUpdated baseCasino");
    }

    /**
     * Shows the loader and resets the service counts first. It then dismisses the dialog that
     * raised the click, plus the other one if it is showing, logs out and stops the reality-check
     * service. The dialog field for the given type must already have been set by
     * ServiceStateReceiver.
     */
    @Override
    public void logoutClick(RealityCheckDialogType realityCheckDialogType) {
        showLoader();
        RealityCheckManager.getInstance().resetServiceCounts();
        switch (realityCheckDialogType) {
            case REALITY_CHECK_DIALOG:
                realityCheckDialog.dismiss();
                if (sessionDurationDialog != null && sessionDurationDialog.isShowing()) {
                    sessionDurationDialog.dismiss();
                }
                // The third argument differs between the two cases: false here, true on the
                // session-duration path.
                UserCommonManager.logOut(this, this, false);
                RealityCheckManager.getInstance().stopRealityCheckService();
                break;

            case SESSION_DURATION_DIALOG:
                sessionDurationDialog.dismiss();

                if (realityCheckDialog != null && realityCheckDialog.isShowing()) {
                    realityCheckDialog.dismiss();
                }
                UserCommonManager.logOut(this, this, true);
                RealityCheckManager.getInstance().stopRealityCheckService();
                break;

            default:
                break;
        }
    }

    /**
     * Lets RealityCheckManager act on the choice before dismissing only the dialog of that type;
     * the other dialog stays open.
     */
    @Override
    public void remainLoggedInClick(RealityCheckDialogType realityCheckDialogType) {

        RealityCheckManager.getInstance().remainLoggedActions(realityCheckDialogType);

        switch (realityCheckDialogType) {
            case REALITY_CHECK_DIALOG:
                realityCheckDialog.dismiss();
                break;

            case SESSION_DURATION_DIALOG:
                sessionDurationDialog.dismiss();
                break;

            default:
                break;
        }

    }

    /**
     * Registered in onResume and unregistered in onPause, so reality-check dialogs appear only
     * while the activity is resumed.
     */
    public void registerServiceReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver((serviceStateReceiver),
                new IntentFilter("RealityCheckUpdates")
        );
    }


    public void unRegisterServiceReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceStateReceiver);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isNeedToReconnectToSwarm();
        registerServiceReceiver();
        // This side reads the stored preference, while onStop reads the config JSON flag. A timer
        // restarts here only if it exists and is paused.
        if (PrefsUtils.getBoolean(this, "HAVE_REALITY_CHECK")) {
            CountDownTimerPausable countDownTimerSessionDuration = RealityCheckManager.getInstance().getCountDownTimerSessionDuration();
            if (countDownTimerSessionDuration != null && countDownTimerSessionDuration.isPaused()) {
                countDownTimerSessionDuration.start();
            }

            CountDownTimerPausable countDownTimerRealityCheck = RealityCheckManager.getInstance().getCountDownTimerRealityCheck();
            if (countDownTimerRealityCheck != null && countDownTimerRealityCheck.isPaused()) {
                countDownTimerRealityCheck.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Timers are paused only while RealityCheckManager reports the app in the foreground
            // and the config JSON holds a true HAVE_REALTY_CHECK. A JSONException from get is
            // printed and leaves the timers running.
            if (RealityCheckManager.getInstance().getAppForeground() &&
                    ConfigUtils.getInstance().getMainJson() != null &&
                    ConfigUtils.getInstance().getMainJson().has(HAVE_REALTY_CHECK) &&
                    (Boolean) ConfigUtils.getInstance().getMainJson().get(HAVE_REALTY_CHECK)) {

                CountDownTimerPausable countDownTimerSessionDuration = RealityCheckManager
                        .getInstance().getCountDownTimerSessionDuration();
                // Finished or already paused timers are left alone; onResume later restarts any
                // timer that is paused.
                if (countDownTimerSessionDuration != null &&
                        !countDownTimerSessionDuration.isFinished &&
                        !countDownTimerSessionDuration.isPaused()) {
                    countDownTimerSessionDuration.pause();
                }

                CountDownTimerPausable countDownTimerRealityCheck = RealityCheckManager
                        .getInstance().getCountDownTimerRealityCheck();
                if (countDownTimerRealityCheck != null &&
                        !countDownTimerRealityCheck.isFinished &&
                        !countDownTimerRealityCheck.isPaused()) {
                    countDownTimerRealityCheck.pause();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        unRegisterServiceReceiver();
        super.onPause();
    }

    /**
     * Maps the "Status" extra to a dialog: "session_duration" opens the session-duration dialog
     * and "active_time_in_casino" opens the reality-check dialog. Any other status is ignored. The
     * "time" extra defaults to -1 when absent, and each broadcast replaces the stored dialog
     * reference with the new one.
     */
    public class ServiceStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("Status");
            long timeToShow = intent.getLongExtra("time", -1);
            if (status.equals("session_duration")) {
                sessionDurationDialog = DialogUtils.showRealityCheckDialog(BaseCasinoAppActivity.this,
                        BaseCasinoAppActivity.this, RealityCheckDialogType.SESSION_DURATION_DIALOG, timeToShow);
            } else if (status.equals("active_time_in_casino")) {
                realityCheckDialog = DialogUtils.showRealityCheckDialog(BaseCasinoAppActivity.this,
                        BaseCasinoAppActivity.this, RealityCheckDialogType.REALITY_CHECK_DIALOG, timeToShow);
            }
        }
    }

    /**
     * Generic null test used by the listener checks in this class.
     */
    @Override
    public <T> boolean isNull(T object) {
        return object == null;
    }
}
