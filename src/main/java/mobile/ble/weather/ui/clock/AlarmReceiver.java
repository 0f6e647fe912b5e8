/*
 * Reacts to a broadcast, such as the one ClockFragment sends when its countdown ends, by posting
 * an alarm-category notification with the default alarm sound and a long vibration, then showing a
 * toast. The builder is filled first, the notification channel is registered on Android 8.0 and
 * later, and only then is the notification posted.
 */
package mobile.ble.weather.ui.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import mobile.ble.weather.R;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        // This channel id must match the one registered below; on Android 8.0 and later a
        // notification whose channel does not exist is not shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext.getApplicationContext(), "notify_001");
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText("Alarm");
        bigText.setBigContentTitle("Over time");

        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("Alarm");
        mBuilder.setContentText("OverTime");
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        mBuilder.setStyle(bigText);
        mBuilder.setCategory(NotificationCompat.CATEGORY_ALARM);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        // The pattern is off 0 ms, then on 10,000 ms, so vibration starts at once and lasts ten
        // seconds.
        mBuilder.setVibrate(new long[]{0, 10000});
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setShowWhen(true);
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        final int NOTIFY_ID = 0; // ID of notification
        final String id = "notify_001"; // channel id
        String description = "Channel human readable title";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, description, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        if (mNotificationManager != null) {
            // The fixed id 0 makes each new alarm replace the previous notification instead of
            // stacking.
            mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
        }
        Toast.makeText(mContext, "Alarm !!!!!!!!!!", Toast.LENGTH_LONG).show();
    }
}
