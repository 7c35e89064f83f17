/*
 * Drives the login flow through Robolectric. It covers the guide screen's start button and a
 * successful login that stores credentials and opens the main screen. It also covers server
 * refusals shown as toasts, automatic login from saved credentials, the double-back exit prompt
 * and the register and forgot-password links. Every test builds on the start, type, click and wait
 * helpers inherited from AppTestBase, and typeAndLogin bundles the form fill that the login cases
 * share.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.my.chengjiabang.activity.ForgetPassWorldActivity;
import com.my.chengjiabang.activity.GuideActivity;
import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh LoginActivity, fills phone then password and taps login. It returns at once
     * without waiting, so callers must wait for the started intent or the toast themselves.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phonenum, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void guideButtonOpensLogin() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.btn_start);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginSavesCredentialsAndOpensMain() throws Exception {
        onlyHttps();
        LoginActivity login = typeAndLogin("13800000002", "123456");
        // The login answer arrives asynchronously, so the launch of MainActivity is awaited rather
        // than read straight away; the intent must also carry banben set to true.
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("banben", false));
        SharedPreferences sp = app().getSharedPreferences("login", 0);
        assertEquals("13800000002", sp.getString("username", null));
        assertEquals("123456", sp.getString("password", null));
        // The uid 2 saved in the login preferences and on MyApplication is not typed anywhere, so
        // it must come from the server's answer for this account, as must the xType of 2.
        assertEquals("2", sp.getString("uid", null));
        assertEquals("2", ((MyApplication) app()).getUid());
        assertEquals(2, ((MyApplication) app()).getxType());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordOrUnknownUserShowsServersInfo() {
        // Two failing logins run in one test, each on its own LoginActivity. Neither may launch a
        // screen, and neither may leave a uid in the login preferences.
        typeAndLogin("13800000001", "nope");
        waitForToast("密码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
        typeAndLogin("13900000000", "123456");
        waitForToast("用户不存在");
        assertNull(app().getSharedPreferences("login", 0).getString("uid", null));
    }

    @Test
    public void savedCredentialsLogInByThemselves() {
        // loggedIn(0) seeds saved credentials beforehand, so starting LoginActivity alone must
        // reach MainActivity without any typing or tap.
        loggedIn(0);
        start(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void firstBackAsksForASecond() {
        LoginActivity login = start(LoginActivity.class);
        // onKeyDown must return true to consume the first back press, which only shows the prompt
        // toast; the activity has to stay open.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void linksOpenRegisterAndForgotPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_zhuce);
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only the forgot-password launch.
        assertEquals(RegisterActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_wangjimima);
        assertEquals(ForgetPassWorldActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
