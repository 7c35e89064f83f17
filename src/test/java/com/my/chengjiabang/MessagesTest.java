/*
 * Checks the message screens: the main screen's three message previews and the rows that open the
 * elder, notice and order lists. It also checks the list contents, the failure toast on an empty
 * answer and the settings screen's update, agreement and about links. Two small readers pull text
 * from a view on a screen or from a freshly built adapter row.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.my.chengjiabang.activity.AbouUsActivity;
import com.my.chengjiabang.activity.HomeSetActivity;
import com.my.chengjiabang.activity.MsgInfoActivity;
import com.my.chengjiabang.activity.OrderInfoActivity;
import com.my.chengjiabang.activity.UserObeyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppTestBase {

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row from the adapter with no recycled view, so it can be read even though the
     * ListView has not laid it out.
     */
    private String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void previewsShowTheNewestOfEachTypeAndRowsOpenLists() {
        loggedIn(1);
        MainActivity main = start(MainActivity.class);
        // Each preview shows the empty placeholder until its own answer arrives, so the wait lasts
        // until none of the three still shows it.
        waitFor(() -> !text(main, R.id.tv_dd_msg).equals("暂无消息") && !text(main, R.id.tv_tz_msg).equals("暂无消息")
                && !text(main, R.id.tv_lr_msg).equals("暂无消息"));
        assertEquals("李秀英已回到家中", text(main, R.id.tv_lr_msg));
        assertEquals("2026-12-16 17:45", text(main, R.id.tv_lr_time));
        assertEquals("社区将于周六举办义诊活动", text(main, R.id.tv_tz_msg));
        assertEquals("您的订单已发货", text(main, R.id.tv_dd_msg));

        click(main, R.id.rl_laoren);
        Intent elder = shadowOf(app()).getNextStartedActivity();
        assertEquals(MsgInfoActivity.class.getName(), elder.getComponent().getClassName());
        // Elder and notice messages open the same list screen, told apart by the boolean extra is:
        // true for elder messages and false for notices. Orders open a screen of their own.
        assertTrue(elder.getBooleanExtra("is", false));
        click(main, R.id.rl_tongzhi);
        assertEquals(false, shadowOf(app()).getNextStartedActivity().getBooleanExtra("is", true));
        click(main, R.id.rl_order);
        assertEquals(OrderInfoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // The list is started with the captured elder intent, so it loads elder messages: two
        // rows, the first matching the preview and the second the older message.
        MsgInfoActivity list = start(MsgInfoActivity.class, elder);
        ListView info = list.findViewById(R.id.lv_info);
        waitFor(() -> info.getAdapter() != null);
        assertEquals(2, info.getAdapter().getCount());
        assertEquals("李秀英已回到家中", row(info, 0, R.id.tv_lv_info));
        assertEquals("李秀英已离开安全区域", row(info, 1, R.id.tv_lv_info));
    }

    @Test
    public void emptyAnswerToAMessageListIsAFailure() {
        // Both list screens must report an empty body as a link failure. The toast shadow is reset
        // between them so the second wait cannot be met by the first screen's toast.
        backend.answerAll("");
        start(MsgInfoActivity.class);
        waitForToast("链接出现故障");
        ShadowToast.reset();
        start(OrderInfoActivity.class);
        waitForToast("链接出现故障");
    }

    @Test
    public void orderListShowsOrderMessages() {
        OrderInfoActivity orders = start(OrderInfoActivity.class);
        ListView info = orders.findViewById(R.id.lv_info);
        waitFor(() -> info.getAdapter() != null);
        assertEquals(1, info.getAdapter().getCount());
        // Exactly one order message is listed, and its row shows the time to the minute.
        assertEquals("2026-12-14 15:30", row(info, 0, R.id.tv_lv_time));
        click(orders, R.id.iv_back);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void settingsUpdateAboutAndAgreement() {
        HomeSetActivity set = start(HomeSetActivity.class);
        click(set, R.id.ll_gengxin);
        // The update check answers straight away with a toast saying the version is current, so no
        // waiting is needed.
        assertEquals("已为最新版本", ShadowToast.getTextOfLatestToast());
        click(set, R.id.ll_use);
        assertEquals(UserObeyActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(set, R.id.ll_aboutus);
        Intent about = shadowOf(app()).getNextStartedActivity();
        assertEquals(AbouUsActivity.class.getName(), about.getComponent().getClassName());

        AbouUsActivity us = start(AbouUsActivity.class, about);
        click(us, R.id.iv_back);
        assertTrue(us.isFinishing());
    }
}
