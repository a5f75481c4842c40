/*
 * A process-wide singleton that binds to RealityCheckService and holds two pausable countdown
 * timers, the app foreground flag and the logout listeners. startRealityCheckService must run
 * first. remainLoggedActions and resetServiceCounts call the service directly, so they only work
 * after onServiceConnected has stored it. The service reads and replaces the timers kept here, and
 * a null timer tells it to create a new one on its next start call. updateAfterLogout notifies
 * listeners from the newest to the oldest.
 */
package com.renbevia.common.realitycheckservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renbevia.common.profile.listeners.LogoutUpdateListnener;

import java.util.ArrayList;
import java.util.List;

public class RealityCheckManager {

    /**
     * Created lazily by getInstance, which checks for null again inside the class lock so only one
     * instance is built.
     */
    private static RealityCheckManager instance = null;
    private CountDownTimerPausable countDownTimerRealityCheck;
    private CountDownTimerPausable countDownTimerSessionDuration;
    private Boolean isAppForeground = false;
    private RealityCheckService realityCheckService;
    /**
     * The context used to bind is kept so that unbindService runs on the same context.
     */
    private Context context;
    /**
     * True only between onServiceConnected and a disconnect or stopRealityCheckService; it guards
     * the unbind.
     */
    private boolean mBounded;

    /**
     * This class only appends to the list, so a listener added twice is notified twice.
     */
    private List<LogoutUpdateListnener> listeners = new ArrayList<>();

    private RealityCheckManager() {
    }

    public void addOnLogoutUpdateListener(LogoutUpdateListnener listener) {
        listeners.add(listener);
    }

    public static RealityCheckManager getInstance() {
        if (instance == null) {
            synchronized (RealityCheckManager.class) {
                if (instance == null) {
                    instance = new RealityCheckManager();
                }
            }
        }
        return instance;
    }

    public CountDownTimerPausable getCountDownTimerRealityCheck() {
        return countDownTimerRealityCheck;
    }

    public void setCountDownTimerRealityCheck(CountDownTimerPausable countDownTimerRealityCheck) {
        this.countDownTimerRealityCheck = countDownTimerRealityCheck;
    }

    public CountDownTimerPausable getCountDownTimerSessionDuration() {
        return countDownTimerSessionDuration;
    }

    public void setCountDownTimerSessionDuration(CountDownTimerPausable countDownTimerSessionDuration) {
        this.countDownTimerSessionDuration = countDownTimerSessionDuration;
    }

    public Boolean getAppForeground() {
        return isAppForeground;
    }

    public void setAppForeground(Boolean appForeground) {
        isAppForeground = appForeground;
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, which runs its onCreate and starts both
     * timers. The service reference arrives later, asynchronously, in onServiceConnected.
     */
    public void startRealityCheckService(Context context) {
        this.context = context;
        Intent intent = new Intent(this.context, RealityCheckService.class);
        this.context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Unbinds only while bound, so a second call does nothing.
     */
    public void stopRealityCheckService() {
        if (mBounded) {
            this.context.unbindService(mConnection);
            mBounded = false;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            realityCheckService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBounded = true;
            RealityCheckService.LocalBinder mLocalBinder = (RealityCheckService.LocalBinder) service;
            realityCheckService = mLocalBinder.getServerInstance();
        }
    };

    /**
     * Delegates to the bound service; realityCheckService stays null until the connection callback
     * sets it.
     */
    public void remainLoggedActions(RealityCheckDialogType dialogType) {
        realityCheckService.remainLoggedActions(dialogType);
    }

    public void resetServiceCounts() {
        realityCheckService.resetCounts();
    }

    /**
     * Iterates from the last index down, so the most recently added listener is notified first.
     */
    public void updateAfterLogout() {
        if (!listeners.isEmpty()) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).logoutUpdate();
            }
        }
    }
}
