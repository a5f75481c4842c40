/*
 * Builds and shows a notification for each incoming push broadcast, using the intent's title and
 * message extras with fixed fallbacks; tapping it opens the welcome screen.
 */
package com.renbevia.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.renbevia.welcome.WelcomeViewCasinoActivity;

import me.pushy.sdk.Pushy;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //get message from intent
        String message = "Test Notification";
        // A missing extra keeps the default, so a push with neither extra shows "Test
        // Notification" under the title "Casino".
        if (intent.getStringExtra("message") != null) {
            message = intent.getStringExtra("message");
        }

        //get title from intent
        String title = "Casino";
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }

        // The vibration waits 0 ms, vibrates 400, pauses 250 and vibrates 400, and the light
        // blinks red 1000 ms on and 1000 ms off. Request code 0 with FLAG_UPDATE_CURRENT reuses a
        // single PendingIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setLights(Color.RED, 1000, 1000)
                .setVibrate(new long[]{0, 400, 250, 400})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, WelcomeViewCasinoActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        // Pushy assigns the builder a notification channel before the notification is built.
        Pushy.setNotificationChannel(builder, context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With the fixed id 1, each new push replaces the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }
}
