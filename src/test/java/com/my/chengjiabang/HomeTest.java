/*
 * Drives the main screen for each account type. It covers tab switching, the circle menu and
 * banner, plain entries and items not yet offered, and phone calls with and without permission. It
 * also checks that late answers are dropped after the screen is gone and which items each account
 * may open. main logs in with the given xType before starting MainActivity; opened taps a view and
 * returns the class named by the resulting intent; fragment finds a hosted fragment by its type.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.chengjiabang.activity.BannerInfoActivity;
import com.my.chengjiabang.activity.CareOldActivity;
import com.my.chengjiabang.activity.CitysEActivity;
import com.my.chengjiabang.activity.HomeCareOldActivity;
import com.my.chengjiabang.activity.HomeSetActivity;
import com.my.chengjiabang.activity.LinkQinRenActivity;
import com.my.chengjiabang.activity.LoginActivity;
import com.my.chengjiabang.activity.MoreInfoActivity;
import com.my.chengjiabang.activity.SafeAreaActivity;
import com.my.chengjiabang.activity.SearchActivity;
import com.my.chengjiabang.activity.SheQUyaoFang;
import com.my.chengjiabang.activity.SuperMarketActivity;
import com.my.chengjiabang.activity.ToWeChatActivity;
import com.my.chengjiabang.activity.VipActivity;
import com.my.chengjiabang.fragments.HomeFragment;
import com.my.chengjiabang.fragments.MessageFragment;
import com.my.chengjiabang.widget.CenterDialog;
import com.my.mycirclemenu.CircleMenuLayout;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * The tests use xType 0 for not logged in, 1 for a family account and 2 for an elder.
     */
    private MainActivity main(int xType) {
        loggedIn(xType);
        return start(MainActivity.class);
    }

    private String opened(Activity screen, int id) {
        click(screen, id);
        // The tap must start an activity before returning; this takes its intent off the recorded
        // queue.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    private Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Fails the test when MainActivity hosts no fragment of that type.
        throw new AssertionError(type);
    }

    @Test
    public void mainHostsTwoTabsAndOpensEHomeAndProfile() {
        MainActivity main = main(1);
        // Home shows first, with the message tab added but hidden.
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        assertTrue(fragment(main, MessageFragment.class).isHidden());
        click(main, R.id.tv_msg);
        // Waits because the fragment transaction runs on the main looper after the click.
        waitFor(() -> !fragment(main, MessageFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        click(main, R.id.tv_home);
        waitFor(() -> !fragment(main, HomeFragment.class).isHidden());
        assertEquals(CitysEActivity.class.getName(), opened(main, R.id.tv_ehome));
        assertEquals(MoreInfoActivity.class.getName(), opened(main, R.id.tv_mine));
    }

    @Test
    public void circleMenuBannerAndPlainItems() {
        MainActivity main = main(1);
        CircleMenuLayout menu = main.findViewById(R.id.id_menulayout);
        // Six items, each a LinearLayout holding an icon and then a caption, so child 1 of item 5
        // is the last caption.
        assertEquals(6, menu.getChildCount());
        assertEquals("一键回家", ((TextView) ((LinearLayout) menu.getChildAt(5)).getChildAt(1)).getText().toString());

        Banner banner = main.findViewById(R.id.banner);
        // The banner gets its adapter only after the backend's image list arrives; two images make
        // two pages.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        ((android.view.View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent info = shadowOf(app()).getNextStartedActivity();
        assertEquals(BannerInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("http://service.example/index.php/Medindex/index.html", info.getStringExtra("url"));

        assertEquals(SearchActivity.class.getName(), opened(main, R.id.tv_search));
        assertEquals(HomeSetActivity.class.getName(), opened(main, R.id.tv_set));
        assertEquals(VipActivity.class.getName(), opened(main, R.id.tv_vip));
        assertEquals(SuperMarketActivity.class.getName(), opened(main, R.id.rl_chaoshi));
        assertEquals(SheQUyaoFang.class.getName(), opened(main, R.id.rl_yaofang));

        // The follow page's link comes from the backend, so this start is awaited rather than read
        // at once.
        click(main, R.id.rl_guangzhuweeixin);
        Intent follow = waitForStarted();
        assertEquals(ToWeChatActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("http://service.example/index.php/Public/follow.html", follow.getStringExtra("url"));

        // Items not yet offered only show a toast.
        click(main, R.id.tv_more1);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_doc);
        assertEquals("该服务暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_showhand);
        assertEquals("该服务暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersAndFailuresAfterLeavingMainAreDropped() throws Exception {
        loggedIn(1);
        for (boolean fail : new boolean[]{false, true}) {
            // the stand-in answers under its own lock: holding it keeps every answer back until main is gone
            synchronized (backend) {
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                click(main.get(), R.id.rl_guangzhuweeixin);
                // Main is paused, stopped and destroyed while holding the lock still keeps the
                // answer back.
                main.pause().stop().destroy();
                if (fail) {
                    // In the second round the calls are cancelled, so failures arrive after main
                    // is gone instead of answers.
                    calls().cancelAll();
                }
            }
            // Leaving the lock lets the answer or failure land, and neither may start an activity
            // for the destroyed screen.
            waitForAnswers();
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }

    @Test
    public void callWithPermissionDialsTheServiceLine() {
        MainActivity main = main(1);
        // Granted in advance, so the tap dials the service line without a permission request.
        shadowOf(app()).grantPermissions(Permission.PHONE);
        click(main, R.id.tv_one_phone);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + HomeFragment.PHONENUM, call.getDataString());
    }

    @Test
    public void deniedCallShowsToastAndSettingsDialog() {
        MainActivity main = main(1);
        // Without the permission, the library opens its own request activity, which the test
        // builds and answers by hand.
        click(main, R.id.tv_one_phone);
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permission = start(PermissionActivity.class, ask);
        // -1 is PackageManager.PERMISSION_DENIED, with one result for each requested permission.
        int[] denied = new int[Permission.PHONE.length];
        java.util.Arrays.fill(denied, -1);
        permission.onRequestPermissionsResult(1, Permission.PHONE, denied);
        // The denial leads to a failure toast and an alert asking to grant the permissions, and
        // the alert is awaited.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals("我们需要的一些必要权限被禁止，请授权给我们。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void notLoggedInAsksToLogIn() {
        MainActivity main = main(0);
        // Each guarded item shows a CenterDialog instead of opening a screen.
        for (int id : new int[]{R.id.tv_loc, R.id.tv_weilan, R.id.tv_myfamly, R.id.tv_gohome}) {
            click(main, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CenterDialog && dialog.isShowing());
            // Cancel only closes the dialog, and nothing is started.
            dialog.findViewById(R.id.dialog_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
        click(main, R.id.tv_loc);
        // Confirming leads to LoginActivity and finishes main.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void familyAndElderAccountsSeeTheirItems() {
        MainActivity family = main(1);
        // A family account reaches all four guarded screens.
        assertEquals(HomeCareOldActivity.class.getName(), opened(family, R.id.tv_loc));
        assertEquals(SafeAreaActivity.class.getName(), opened(family, R.id.tv_weilan));
        assertEquals(LinkQinRenActivity.class.getName(), opened(family, R.id.tv_myfamly));
        assertEquals(CareOldActivity.class.getName(), opened(family, R.id.tv_gohome));

        MainActivity elder = main(2);
        // An elder is refused location and safe area with a toast and nothing started, but still
        // reaches family members and the go-home screen.
        click(elder, R.id.tv_loc);
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        click(elder, R.id.tv_weilan);
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(LinkQinRenActivity.class.getName(), opened(elder, R.id.tv_myfamly));
        assertEquals(CareOldActivity.class.getName(), opened(elder, R.id.tv_gohome));
    }
}
