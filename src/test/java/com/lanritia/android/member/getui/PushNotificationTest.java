/*
 * Launches the app, delivers a push message through PushManager, and checks the notification
 * PushNotification posts under its fixed id. It then starts the notification's content intent as
 * an activity. That activity must finish itself and leave an EventsDetailsActivity open on the
 * message's URL.
 */
package com.lanritia.android.member.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.BasicApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push message shows a notification; opening it goes through TransparentActivity to the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void aPushMessageOpensTheScreenItNames() {
        harness.startServer();
        harness.launch();
        // The target page is on the app's own server URL, so opening it stays within the test
        // server.
        String page = BasicApplication.getInstance().getHttpUrl() + "/html5/act/spring.html";

        // The message is JSON with an id, the notification text, the target URL and an isCover
        // flag. deliverMessage returns true when it accepts the message.
        assertTrue(PushManager.getInstance().deliverMessage(
                "{\"msgId\":\"77\",\"content\":\"春季活动开始了\",\"toUrl\":\"" + page + "\",\"isCover\":\"0\"}"));
        // Idling for 100 ms lets the queued work that posts the notification run.
        AppHarness.idle(Duration.ofMillis(100));

        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id PushNotification uses, and must exist.
        Notification notification = shadowOf(notifications).getNotification(PushNotification.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals("春季活动开始了", shadowOf(notification).getContentText().toString());

        // The intent saved in the pending intent is started as a real activity, just as opening
        // the notification would.
        Activity transparent = harness.start(shadowOf(notification.contentIntent).getSavedIntent());
        Activity top = harness.follow(Duration.ofSeconds(1));

        assertTrue(transparent.isFinishing());
        assertTrue(top instanceof EventsDetailsActivity);
        // startsWith allows for parameters added after the page's own URL.
        assertTrue(top.getIntent().getStringExtra("url").startsWith(page));
    }
}
