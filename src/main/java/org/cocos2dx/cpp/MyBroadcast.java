/*
 * Turns a received broadcast into a notification: the intent's "number" extra becomes both the
 * notification id and the PendingIntent request code, "tt" and "msg" become title and text, and
 * tapping opens AppActivity. On API 26 and later the notification is built for the channel
 * "channel_id"; older versions build it without a channel and add default sound and vibration.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.pivotgames.jewelmatch3.gp.R;

public class MyBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer.parseInt throws NumberFormatException when "number" is missing or not a decimal
        // int, ending onReceive before anything is posted.
        int notifi_call_itemId = Integer.parseInt(intent.getStringExtra("number"));
        Notification.Builder builder;
        NotificationManager manager;
        Notification myNotication;
        String CHANNEL_ID = "channel_id";
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent activityIntent = new Intent(context, AppActivity.class);

        // Using the id as request code keeps PendingIntents for different ids apart, while
        // FLAG_UPDATE_CURRENT reuses one with the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifi_call_itemId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            builder = new Notification.Builder(context,CHANNEL_ID);
            Log.d("Alarm", "### MyBroadcast ###");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            myNotication = builder.build();

            // A later broadcast carrying the same number replaces this notification instead of
            // adding another.
            manager.notify(notifi_call_itemId, myNotication);
        }else{
            builder = new Notification.Builder(context);
            Log.d("Alarm", "### MyBroadcast ###");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setContentIntent(pendingIntent)

                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true);


            myNotication = builder.build();

            manager.notify(notifi_call_itemId, myNotication);
        }

    }
}
