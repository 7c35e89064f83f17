/*
 * Sends the push library's notification-opened broadcast and checks which screen it launches. It
 * starts the welcome screen when no screen has been started, and the main screen once a
 * LoginActivity has been started.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.WellComeActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class ReceiverTest extends AppTestBase {

    private String openNotification() {
        // The broadcast is limited to the app's package and category, so only the app's own
        // receiver handles it; idling delivers it before the started intent is read.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.my.chengjiabang")
                .setPackage("com.my.chengjiabang"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openedNotificationStartsTheAppOrItsMainScreen() {
        assertEquals(WellComeActivity.class.getName(), openNotification());
        start(LoginActivity.class);
        // Clearing the queue drops the launches left over from starting LoginActivity, so the next
        // started intent is the one the receiver made.
        shadowOf(app()).clearNextStartedActivities();
        assertEquals(MainActivity.class.getName(), openNotification());
    }
}
