package com.pelvivan.pioneernewspaper;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class MyNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                builder.setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(),
                        R.drawable.ic_os_notification_fallback_white_24dp));
                // Parsed through BigInteger because Integer.parseInt rejects values above
                // 0x7FFFFFFF. intValue keeps the low 32 bits, so 0xFF0000FF becomes -16776961, the
                // signed int that setColor expects.
                return builder.setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        };

        // The notification is shown here with the overrides above, and the returned id is logged.
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);

        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);

        // The notification was displayed here, so the default display is skipped.
        return true;
    }
}
