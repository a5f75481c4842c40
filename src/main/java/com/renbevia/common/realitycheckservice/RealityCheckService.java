/*
 * A bound service that runs two pausable countdowns from the user's settings in UserInformation's
 * JSON: a session duration in minutes and an active-time interval in seconds. When a countdown
 * finishes, it sends a local broadcast with the timer's key and the total time, computed as the
 * interval multiplied by the number of intervals run. Timers are stored on RealityCheckManager,
 * and each start method only builds a timer when the stored one is null. remainLoggedActions
 * therefore clears the stored timer first to restart it. Clients reach the service instance
 * through LocalBinder.
 */
package com.renbevia.common.realitycheckservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbevia.common.registration.model.UserInformation;

import java.util.concurrent.TimeUnit;

public class RealityCheckService extends Service {
    IBinder mBinder = new LocalBinder();
    /**
     * These counters start at 1 and go up on each remain-logged choice; onFinish multiplies them
     * into the reported time.
     */
    private long countSessionDuration = 1;
    private long countRealityCheck = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both timers start when the service is created, which happens on the first bind with
        // auto-create.
        startTimerSessionDuration();
        startTimerRealityCheck();
    }

    public void startTimerSessionDuration() {
        if (RealityCheckManager.getInstance().getCountDownTimerSessionDuration() == null) {
            if (!UserInformation.getInstance().getUserInformationJson().get("session_duration").isJsonNull()) {
                // The minutes are converted to milliseconds, so 30 becomes 1,800,000 ms. The
                // per-second ticks do nothing; only onFinish acts.
                final long time = TimeUnit.MINUTES.toMillis(UserInformation.getInstance().getUserInformationJson().get("session_duration").getAsInt());
                CountDownTimerPausable countDownTimerPausable = new CountDownTimerPausable(time, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // With a 30 minute limit and countSessionDuration 2, this sends 3,600,000
                        // ms as the total session time.
                        sendMessageToActivity("session_duration", time * countSessionDuration);
                    }
                };
                RealityCheckManager.getInstance().setCountDownTimerSessionDuration(countDownTimerPausable);
                countDownTimerPausable.start();
            }

        }

    }

    public void startTimerRealityCheck() {
        if (RealityCheckManager.getInstance().getCountDownTimerRealityCheck() == null) {
            if (!UserInformation.getInstance().getUserInformationJson().get("active_time_in_casino").isJsonNull()) {
                final long time = TimeUnit.SECONDS.toMillis(UserInformation.getInstance().getUserInformationJson().get("active_time_in_casino").getAsInt());
                // An interval of zero creates no timer, so the reality check stays off.
                if (time != 0) {
                    CountDownTimerPausable countDownTimerPausableReality = new CountDownTimerPausable(time, 1000) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            sendMessageToActivity("active_time_in_casino", time * countRealityCheck);
                        }
                    };
                    RealityCheckManager.getInstance().setCountDownTimerRealityCheck(countDownTimerPausableReality);
                    countDownTimerPausableReality.start();
                }
            }

        }
    }

    /**
     * Sends the action RealityCheckUpdates with extras Status (which timer) and time (in ms). A
     * LocalBroadcastManager broadcast reaches only receivers registered in this app process.
     */
    private void sendMessageToActivity(String status, long timer) {
        Intent intent = new Intent("RealityCheckUpdates");
        intent.putExtra("Status", status);
        intent.putExtra("time", timer);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void remainLoggedActions(RealityCheckDialogType dialogType) {

        // Clearing the stored timer lets the start method build a fresh one. The counter then
        // rises, so after the first remain-logged choice the next finish reports twice the
        // interval.
        switch (dialogType) {
            case REALITY_CHECK_DIALOG:

                RealityCheckManager.getInstance().setCountDownTimerRealityCheck(null);
                startTimerRealityCheck();
                countRealityCheck += 1;
                break;

            case SESSION_DURATION_DIALOG:

                RealityCheckManager.getInstance().setCountDownTimerSessionDuration(null);
                startTimerSessionDuration();
                countSessionDuration += 1;
                break;
        }
    }

    /**
     * Puts both multipliers back to 1; timers that are already running are left as they are.
     */
    public void resetCounts() {
        countRealityCheck = 1;
        countSessionDuration = 1;
    }

    /**
     * Callers in the same process cast the returned IBinder to this class to get the service
     * object.
     */
    public class LocalBinder extends Binder {
        public RealityCheckService getServerInstance() {
            return RealityCheckService.this;
        }
    }
}
