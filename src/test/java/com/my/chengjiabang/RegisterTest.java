/*
 * Exercises registration and password reset against the test backend. It covers requesting a code
 * and its countdown, and a two-step sign-up that ends in a working login and an empty new profile.
 * It also covers refusing a wrong code or an unticked agreement, replacing a forgotten password, a
 * link failure on an empty answer, and refusing a registration code when resetting. getCode is the
 * shared step: it reads the screen's code field by reflection, so tests can type the real code.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.my.chengjiabang.activity.ForgetPassWorldActivity;
import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.MoreInfoActivity;
import com.my.chengjiabang.activity.RegisterActivity;
import com.my.chengjiabang.activity.RegisterTwoActivity;
import com.my.chengjiabang.activity.UserObeyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class RegisterTest extends AppTestBase {

    /** Taps "get code", waits for the server's code (sent by SMS, also in the answer) and checks the countdown. */
    private int getCode(Activity screen) {
        click(screen, R.id.btn_yz);
        // The screen's int field code stays 0 until the answer arrives, so any non-zero value
        // means the code is in.
        waitFor(() -> (int) ReflectionHelpers.getField(screen, "code") != 0);
        Button yz = screen.findViewById(R.id.btn_yz);
        // One second into the countdown the button shows seconds left and cannot be tapped. After
        // 60 more seconds it offers to fetch a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(yz.getText().toString().endsWith("s"));
        assertFalse(yz.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", yz.getText().toString());
        // The field is read again after the countdown, so the code must still be held once the
        // countdown has ended.
        return ReflectionHelpers.getField(screen, "code");
    }

    @Test
    public void registersInTwoStepsThenLogsIn() throws Exception {
        onlyHttps();
        RegisterActivity one = start(RegisterActivity.class);
        type(one, R.id.et_phonenum, "13700000007");
        // On this screen the code is typed into et_password.
        type(one, R.id.et_password, String.valueOf(getCode(one)));
        click(one, R.id.btn_next);
        Intent next = waitForStarted();
        // The phone number reaches step two as the num extra, and step two is started with this
        // same intent.
        assertEquals("13700000007", next.getStringExtra("num"));

        RegisterTwoActivity two = start(RegisterTwoActivity.class, next);
        type(two, R.id.et_name, "王芳");
        type(two, R.id.et_id, "420500198001010033");
        type(two, R.id.et_password1, "pw1234");
        type(two, R.id.et_password2, "pw1234");
        ((CheckBox) two.findViewById(R.id.check_sure)).setChecked(true);
        // With name, ID number, matching passwords and the agreement ticked, registering returns
        // to login and stores the phone as the saved username.
        click(two, R.id.btn_zhuce);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000007", app().getSharedPreferences("login", 0).getString("username", null));

        LoginActivity login = start(LoginActivity.class);
        // Only the password is typed, so the login depends on the username that registration
        // saved.
        type(login, R.id.et_password, "pw1234");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // a new profile has no age or sex yet: neither is shown as a value
        MoreInfoActivity profile = start(MoreInfoActivity.class);
        EditText phone = profile.findViewById(R.id.et_phonenum);
        waitFor(() -> phone.getText().toString().equals("13700000007"));
        // A new account's missing age shows as an empty field, and neither sex button is checked.
        assertEquals("", ((EditText) profile.findViewById(R.id.et_age)).getText().toString());
        assertFalse(((RadioButton) profile.findViewById(R.id.rb_men)).isChecked());
        assertFalse(((RadioButton) profile.findViewById(R.id.rb_women)).isChecked());
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity one = start(RegisterActivity.class);
        type(one, R.id.et_phonenum, "13700000008");
        // No code was requested here, so 000000 cannot match; the screen must refuse it and launch
        // nothing.
        type(one, R.id.et_password, "000000");
        click(one, R.id.btn_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void untickedAgreementIsRefusedAndItsLinkOpensTheText() {
        RegisterTwoActivity two = start(RegisterTwoActivity.class);
        click(two, R.id.btn_zhuce);
        // Tapping register with nothing filled in is refused first for the unticked agreement.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        click(two, R.id.tv_xieyi);
        Intent agreement = shadowOf(app()).getNextStartedActivity();
        assertEquals(UserObeyActivity.class.getName(), agreement.getComponent().getClassName());

        UserObeyActivity obey = start(UserObeyActivity.class, agreement);
        // The agreement screen's text must contain its first article heading.
        assertTrue(((TextView) obey.findViewById(R.id.tv_text)).getText().toString().contains("第一条 会员资格"));
        click(obey, R.id.iv_back);
        assertTrue(obey.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        onlyHttps();
        ForgetPassWorldActivity forget = start(ForgetPassWorldActivity.class);
        type(forget, R.id.et_phonenum, "13800000002");
        type(forget, R.id.et_password, String.valueOf(getCode(forget)));
        type(forget, R.id.et_new_passworld, "newpass");
        type(forget, R.id.et_sure_password, "newpass");
        click(forget, R.id.btn_tijiao);
        // A successful reset returns to login with a toast, and the new password then logs the
        // same account in.
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phonenum, "13800000002");
        type(login, R.id.et_password, "newpass");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void emptyAnswerToAResetIsAFailure() {
        backend.answerAll("");
        ForgetPassWorldActivity forget = start(ForgetPassWorldActivity.class);
        type(forget, R.id.et_phonenum, "13800000002");
        // Only the phone is typed before submitting. An empty answer must give a link failure and
        // leave the screen where it is.
        click(forget, R.id.btn_tijiao);
        waitForToast("链接出现故障");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void registrationCodeCannotResetAPassword() {
        RegisterActivity one = start(RegisterActivity.class);
        type(one, R.id.et_phonenum, "13800000001");
        // The code is issued by the register screen for this phone number; typing it on the reset
        // screen must be refused as a wrong code.
        int code = getCode(one);
        ForgetPassWorldActivity forget = start(ForgetPassWorldActivity.class);
        type(forget, R.id.et_phonenum, "13800000001");
        type(forget, R.id.et_password, String.valueOf(code));
        type(forget, R.id.et_new_passworld, "x");
        type(forget, R.id.et_sure_password, "x");
        click(forget, R.id.btn_tijiao);
        waitForToast("验证码错误");
    }
}
