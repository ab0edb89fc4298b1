/*
 * Drives AppActivity's local notification, analytics and crash log calls and checks what reaches
 * Android's alarm and notification services, FirebaseAnalytics.events and g_2.lines. The
 * notification path has two steps. First, fnNotification or fnNotification2 schedules an
 * RTC_WAKEUP alarm whose broadcast carries the title in "tt" and the id in "number". Then firing
 * that alarm posts a notification under the same id. Cancelling finds the alarm by that id, which
 * is also the PendingIntent request code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.g_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends StartedApp {
    /**
     * Shadow of the activity's AlarmManager, taken after start so it sees the alarms the app
     * schedules.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void startApp() {
        start();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void notificationAlarmFiresAndPostsNotification() {
        // Taken before scheduling so the trigger time can be bounded: with a delay of "60"
        // seconds, it must fall between before + 60000 and the current time + 60000 ms.
        long before = System.currentTimeMillis();
        AppActivity.fnNotification("Title", "Come back!", "60", "7");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60_000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60_000);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The saved intent is what the broadcast will deliver; its request code, 7, equals the
        // parsed id, which is what lets fnNotificationCancel find the alarm later.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Title", fired.getStringExtra("tt"));
        assertEquals("7", fired.getStringExtra("number"));
        assertEquals(7, shadowOf(alarm.operation).getRequestCode());

        // fireAlarm sends the alarm's broadcast; idle(0) lets any work it posted run before the
        // notification is looked up.
        alarms.fireAlarm(alarm);
        idle(0);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The notification id is the same 7 that was passed as the last argument.
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("channel_id", posted.getChannelId());
        // Checks that the channel was created on the manager, not only named on the notification.
        assertEquals(manager.getNotificationChannel("channel_id").getId(), posted.getChannelId());
        assertEquals("Title", shadowOf(posted).getContentTitle());
        assertEquals("Come back!", shadowOf(posted).getContentText());
        // Tapping the posted notification must open AppActivity.
        assertEquals(AppActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void exactAlarmAndCancelByTag() {
        AppActivity.fnNotification2("Title", "Text", "30", "3");
        AppActivity.fnNotification("Other", "Text", "30", "4");
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The alarm checked here must have an exact window, which the test expects from
        // fnNotification2.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarms.peekNextScheduledAlarm().getWindowLengthMs());

        // Cancelling by "3" removes only the alarm whose request code is 3, leaving the one for 4.
        AppActivity.fnNotificationCancel("3");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(4, shadowOf(alarms.peekNextScheduledAlarm().operation).getRequestCode());
        AppActivity.fnNotificationCancel("4");
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void broadcastWithoutNumberFails() {
        Intent intent = new Intent(activity, MyBroadcast.class).putExtra("tt", "Title");
        // Without the "number" extra, reading the id throws NumberFormatException, and no
        // notification has been posted by the time it fails.
        assertThrows(NumberFormatException.class, () -> new MyBroadcast().onReceive(activity, intent));
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void analyticsLogsOneEventWithThreeParameters() {
        // The arguments are an event name followed by three key and value pairs; each value is
        // passed as a string and kept as a string in the Bundle.
        AppActivity.FirebaseAnalyticsSendLog("stage_clear", "stage", "12", "score", "900", "mode", "daily");
        assertEquals(1, FirebaseAnalytics.events.size());
        Map.Entry<String, Bundle> event = FirebaseAnalytics.events.get(0);
        assertEquals("stage_clear", event.getKey());
        assertEquals(3, event.getValue().size());
        assertEquals("12", event.getValue().getString("stage"));
        assertEquals("900", event.getValue().getString("score"));
        assertEquals("daily", event.getValue().getString("mode"));
    }

    @Test
    public void crashLogLineReachesCrashService() {
        activity.CrashSendLog("Load", "bad data");
        // The line is built from a fixed prefix, the name and the value; comparing the whole list
        // also shows that one call records exactly one line.
        assertEquals(Collections.singletonList("Puzzle Glow Crash Log :: Name = Load :: Value = bad data"), g_2.lines);
    }
}
