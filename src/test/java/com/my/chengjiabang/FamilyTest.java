/*
 * Drives the family-member and linked-elder screens against the backend. It covers adding, calling
 * and deleting members, refusing incomplete input, linking elders by phone number and choosing the
 * default elder. row builds a row view straight from a list's adapter, and text reads a TextView
 * in it. loaded runs the main looper until the adapter holds the expected count, since lists fill
 * only when the backend's answer lands.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.my.chengjiabang.activity.AddQinRenActivity;
import com.my.chengjiabang.activity.GuanLianActivity;
import com.my.chengjiabang.activity.GuanLianListActivity;
import com.my.chengjiabang.activity.LinkQinRenActivity;
import com.yanzhenjie.permission.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FamilyTest extends AppTestBase {

    /**
     * Asks the adapter for a fresh row view, so the test does not depend on the ListView having
     * laid out its children.
     */
    private View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ListView loaded(Activity screen, int listId, int count) {
        ListView list = screen.findViewById(listId);
        // The adapter is checked for null first, because the screen sets it only once the answer
        // arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void addedMemberShowsOnReturnAndCanBeDeletedAndCalled() {
        // xType 1 is the family account type. The seeded family of uid 1 starts with a single
        // member.
        loggedIn(1);
        ActivityController<LinkQinRenActivity> controller = Robolectric.buildActivity(LinkQinRenActivity.class).setup();
        LinkQinRenActivity list = controller.get();
        loaded(list, R.id.lv_qinren, 1);
        assertEquals("儿子", text(row(list, R.id.lv_qinren, 0), R.id.tv_item_nicheng));

        click(list, R.id.tv_add);
        // The click only records the intent; the add screen is then built from it by hand.
        Intent add = shadowOf(app()).getNextStartedActivity();
        AddQinRenActivity screen = start(AddQinRenActivity.class, add);
        type(screen, R.id.et_name, "女儿");
        type(screen, R.id.et_phonenum, "13600000006");
        click(screen, R.id.btn_tijiao);
        // Success shows this toast and also finishes the add screen.
        waitForToast("添加成功");
        assertTrue(screen.isFinishing());

        // Pausing and resuming the list imitates coming back to it, which makes the list load
        // again and show the new member in second place.
        controller.pause().resume();
        loaded(list, R.id.lv_qinren, 2);
        View daughter = row(list, R.id.lv_qinren, 1);
        assertEquals("13600000006", text(daughter, R.id.tv_item_num));

        // With the phone permission granted, the row tap dials straight away instead of asking.
        shadowOf(app()).grantPermissions(Permission.PHONE);
        daughter.findViewById(R.id.rl_all).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000006", call.getDataString());

        // Deleting the first row removes it from the adapter at once. A new list screen then
        // confirms the backend kept only the added member.
        row(list, R.id.lv_qinren, 0).findViewById(R.id.btnDelete).performClick();
        waitForToast("删除成功");
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_qinren)).getAdapter().getCount());
        LinkQinRenActivity after = start(LinkQinRenActivity.class);
        loaded(after, R.id.lv_qinren, 1);
        assertEquals("女儿", text(row(after, R.id.lv_qinren, 0), R.id.tv_item_nicheng));
    }

    @Test
    public void memberWithoutNameIsRefused() {
        AddQinRenActivity screen = start(AddQinRenActivity.class);
        // Only a phone number is typed, so the missing name is refused and the screen stays open.
        type(screen, R.id.et_phonenum, "13600000006");
        click(screen, R.id.btn_tijiao);
        waitForToast("请填写称呼和手机号");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linkingAnElderOpensTheListWhereDefaultsAreSet() {
        loggedIn(1);
        // The login preferences now hold uid 9, while the application still holds uid 1.
        app().getSharedPreferences("login", 0).edit().putString("uid", "9").commit();
        // Links two elders by phone in turn. Each success shows a toast, opens the list screen and
        // finishes the link screen.
        for (String phone : new String[]{"13800000002", "13800000001"}) {
            GuanLianActivity link = start(GuanLianActivity.class);
            type(link, R.id.et_password, phone);
            click(link, R.id.btn_guanlian);
            assertEquals(GuanLianListActivity.class.getName(), waitForStarted().getComponent().getClassName());
            assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
            assertTrue(link.isFinishing());
        }
        GuanLianListActivity list = start(GuanLianListActivity.class);
        loaded(list, R.id.lv_zhuanghu, 2);
        // The first linked elder is checked as default and the second is not.
        assertTrue(((CheckBox) row(list, R.id.lv_zhuanghu, 0).findViewById(R.id.cb_de)).isChecked());
        assertFalse(((CheckBox) row(list, R.id.lv_zhuanghu, 1).findViewById(R.id.cb_de)).isChecked());

        ListView elders = list.findViewById(R.id.lv_zhuanghu);
        // Tapping the second row, at position 1 with id 1, makes that elder the default.
        elders.performItemClick(row(list, R.id.lv_zhuanghu, 1), 1, 1);
        waitForToast("设置成功");
        // A new list screen reloads from the backend, which shows that the new default was stored.
        GuanLianListActivity again = start(GuanLianListActivity.class);
        loaded(again, R.id.lv_zhuanghu, 2);
        assertEquals("13800000001", text(row(again, R.id.lv_zhuanghu, 1), R.id.tv_num));
        assertTrue(((CheckBox) row(again, R.id.lv_zhuanghu, 1).findViewById(R.id.cb_de)).isChecked());

        // tv_new leads back to the link screen so another elder can be added.
        click(again, R.id.tv_new);
        assertEquals(GuanLianActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPhoneIsNotLinked() {
        loggedIn(1);
        GuanLianActivity link = start(GuanLianActivity.class);
        type(link, R.id.et_password, "13999999999");
        click(link, R.id.btn_guanlian);
        // The backend has no user for this phone number, and the screen answers with this toast.
        waitForToast("查询不到此人数据，请重新输入");
    }

    @Test
    public void singleElderIsMadeDefault() {
        loggedIn(1);
        GuanLianListActivity list = start(GuanLianListActivity.class);
        loaded(list, R.id.lv_zhuanghu, 1);
        // With a single linked elder, the list sets that elder as default by itself, without a
        // tap, and shows the success toast.
        waitForToast("设置成功");
        assertEquals("13800000002", text(row(list, R.id.lv_zhuanghu, 0), R.id.tv_num));
    }
}
