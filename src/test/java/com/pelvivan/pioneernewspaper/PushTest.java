/*
 * Builds the app's OneSignal extender service and hands it a push intent through onHandleWork. It
 * then checks the single notification that Robolectric's NotificationManager holds for its title,
 * text, colour and large icon.
 */
package com.pelvivan.pioneernewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.NotificationExtenderService;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In a JVM of its own (surefire's reuseForks=false): OneSignal keeps the activity in use in static
 * state, and while one is in use it shows a push as an in-app alert, not as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aPushIsShownWithTheAppColourAndLargeIcon() throws Exception {
        MyNotificationExtenderService service = Robolectric.buildService(MyNotificationExtenderService.class).create().get();
        // The payload carries the title, the alert text and a custom object with an "i" id; the
        // timestamp is in seconds.
        Intent push = new Intent()
                .putExtra("json_payload", "{\"title\":\"Breaking\",\"alert\":\"Polls close at six\","
                        + "\"custom\":\"{\\\"i\\\":\\\"5f1c2d3e-4b5a-4c6d-8e7f-901a2b3c4d5e\\\"}\"}")
                .putExtra("timestamp", System.currentTimeMillis() / 1000);
        // onHandleWork is not public and is declared on NotificationExtenderService, so it is
        // fetched from that class and opened by reflection.
        Method onHandleWork = NotificationExtenderService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted; an in-app alert instead would leave this list
        // empty.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Breaking", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Polls close at six", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0xFF0000FF, notification.color);
        assertTrue(notification.getLargeIcon() != null);
    }
}
