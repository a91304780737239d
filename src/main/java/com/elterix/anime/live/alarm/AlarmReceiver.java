/*
 * Turns an incoming alarm broadcast into a high-importance notification that opens the splash
 * screen when tapped. onReceive reads the title and message from string resources and calls
 * showNotification with the fixed id 1, so each new alarm replaces the previous notification
 * instead of adding another.
 */
package com.elterix.anime.live.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elterix.anime.live.R;
import com.elterix.anime.live.ui.activity.SplashActivity;
import com.elterix.anime.live.util.LogDebug;

public class AlarmReceiver extends BroadcastReceiver {
    private final String tag = this.getClass().getName();

    private void showNotification(Context context, int notificationId, String title, String content) {
        LogDebug.logDebug(tag,"showNotification: " + title + " " + content);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms;
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 onward.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; re-creating an existing channel id
        // leaves it unchanged, so calling this on every alarm is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("alarm", "channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The builder must name the same "alarm" channel created above, or Android 8.0 and later
        // will not post the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alarm");

        // setAutoCancel removes the notification once the user taps it.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());

        LogDebug.logInfo(tag,"test_reminder");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogDebug.logInfo(tag,"AlarmReceiver");
        showNotification(context, 1, context.getString(R.string.noti_title), context.getString(R.string.noti_msg));
    }
}
