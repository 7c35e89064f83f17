/*
 * Robolectric tests of where the launcher's welcome screen leads: to the guide on the first run
 * and to login after that, to the main screen when saved credentials log in, and back to login
 * when they are refused. The tests share the welcome steps through afterWelcome or repeat them
 * inline.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.my.chengjiabang.activity.GuideActivity;
import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.WellComeActivity;
import com.my.chengjiabang.utils.SPUtils;

import org.junit.Test;

import java.time.Duration;

public class WelcomeTest extends AppTestBase {

    private Intent afterWelcome() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage("com.my.chengjiabang");
        assertEquals(WellComeActivity.class.getName(), launch.getComponent().getClassName());
        start(WellComeActivity.class, launch);
        // Advances the main looper three seconds so the welcome screen's delayed step runs before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return waitForStarted();
    }

    @Test
    public void firstRunShowsGuideAndRemembersIt() {
        assertEquals(GuideActivity.class.getName(), afterWelcome().getComponent().getClassName());
        assertTrue(SPUtils.getBoolean(app(), "welcomeGuide", "isFirst"));
        // A second launch finds the stored flag and skips the guide.
        assertEquals(LoginActivity.class.getName(), afterWelcome().getComponent().getClassName());
    }

    @Test
    public void savedCredentialsLogInToMain() throws Exception {
        onlyHttps();
        // Marks the guide as seen, so the saved login decides the next screen.
        SPUtils.putBoolean(app(), "welcomeGuide", "isFirst", true);
        loggedIn(0);
        Intent main = afterWelcome();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("uid"));
        assertFalse(main.getBooleanExtra("banben", true));
        assertEquals(1, ((MyApplication) app()).getxType());
    }

    @Test
    public void failedSavedLoginShowsServersInfo() {
        SPUtils.putBoolean(app(), "welcomeGuide", "isFirst", true);
        loggedIn(0);
        // The backend's Login/login answers a mismatched password with info 密码错误, which the app is
        // expected to show as a toast.
        app().getSharedPreferences("login", 0).edit().putString("password", "wrong").commit();
        start(WellComeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForToast("密码错误");
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
