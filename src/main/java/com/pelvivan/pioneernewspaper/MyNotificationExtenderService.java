/*
 * Takes over display of each notification the OneSignal SDK receives. It builds OverrideSettings
 * whose extender adds a large icon and a blue accent color, shows the notification through
 * displayNotification, and logs the Android notification id it was given.
 */
package com.pelvivan.pioneernewspaper;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

public class MyNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // The bitmap is decoded from resources on every notification processed, using the
                // context that MyApplication.getContext() provides.
                builder.setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(),
                        R.drawable.ic_os_notification_fallback_white_24dp));
                return builder.setColor(Color.BLUE);
            }
        };

        // displayNotification applies the extender to the SDK's builder before posting the
        // notification.
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);

        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);

        // The notification was displayed here, so the default display is skipped.
        return true;
    }
}
