/*
 * Covers the web-view screens. Each shop page loads its start page with a uid cookie, and links
 * tapped inside load in the same web view. It also covers a WeChat cart link that becomes a pay
 * request, an error page in place of the order answer, the Alipay cashier link answering unpaid,
 * and back stepping through page history before closing. Links go straight to the page's
 * WebViewClient, which must return true for each link tested here.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.my.chengjiabang.activity.BannerInfoActivity;
import com.my.chengjiabang.activity.CitysEActivity;
import com.my.chengjiabang.activity.SheQUyaoFang;
import com.my.chengjiabang.activity.SuperMarketActivity;
import com.my.chengjiabang.activity.ToWeChatActivity;
import com.my.chengjiabang.activity.VipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTestBase {

    private ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web));
    }

    private void tap(Activity screen, String url) {
        WebView view = screen.findViewById(R.id.web);
        // Requires the client to handle the link itself; the checks after a tap then show what it
        // did with the link.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    @Test
    public void shopPagesSyncCookiesAndLoadTheirPages() {
        loggedIn(1);
        assertEquals("http://service.example/index.php/Public/help",
                web(start(BannerInfoActivity.class, new Intent().putExtra("url", "http://service.example/index.php/Public/help"))).getLastLoadedUrl());
        String[][] pages = {
                {"https://shop-backend.example/index.php/Index/index.html"},
                {"https://shop.example/index.php/Medindex/index.html"},
                {"https://shop-backend.example/index.php/Me/appInfo.html"}};
        Activity[] screens = {start(SuperMarketActivity.class), start(SheQUyaoFang.class), start(VipActivity.class)};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(pages[i][0], web(screens[i]).getLastLoadedUrl());
            // After loggedIn(1), each shop page must have the cookie uid=1 set for its start page.
            assertEquals("uid=1", CookieManager.getInstance().getCookie(pages[i][0]));
            // A plain goods link is loaded in the same web view rather than opened elsewhere.
            tap(screens[i], "http://shop.example/index.php/Goods/info.html");
            assertEquals("http://shop.example/index.php/Goods/info.html", web(screens[i]).getLastLoadedUrl());
        }
    }

    @Test
    public void weChatCartLinkSendsAPayRequest() throws Exception {
        onlyHttps();
        for (Class<? extends Activity> type : new Class[]{SuperMarketActivity.class, SheQUyaoFang.class, VipActivity.class}) {
            // The log is cleared for each screen, so each wait can only be met by that screen's
            // own request.
            ShadowLog.clear();
            Activity shop = start(type);
            tap(shop, "http://shop.example/index.php/cart/weixin?type=1&oid=42");
            // The wait ends when the WeChat SDK logs a failed sendReq, which shows the cart link
            // produced a pay request that reached the SDK.
            waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                    .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        }
    }

    @Test
    public void errorPageForAnOrderIsAFailure() {
        // An HTML error page given instead of order data must be reported as a link failure.
        backend.answerAll("<html><body>502 Bad Gateway</body></html>");
        tap(start(SuperMarketActivity.class), "http://shop.example/index.php/cart/weixin?type=1&oid=42");
        waitForToast("链接出现故障");
    }

    @Test
    public void alipayCashierAnswersUnpaid() {
        SuperMarketActivity shop = start(SuperMarketActivity.class);
        tap(shop, "https://mclient.alipay.com/cashier/mobilepay.htm?order=1");
        // The cashier link is answered with a payment-failed toast, and the shop's start page
        // stays the last loaded url.
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("https://shop-backend.example/index.php/Index/index.html", web(shop).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        Activity[] screens = {start(SuperMarketActivity.class), start(SheQUyaoFang.class), start(VipActivity.class),
                start(CitysEActivity.class), start(ToWeChatActivity.class, new Intent().putExtra("url", "http://x.example/"))};
        for (Activity screen : screens) {
            // Two history entries let the first back tap call goBack once and leave the screen
            // open; the second tap closes it.
            web(screen).pushEntryToHistory("http://a.example/1");
            web(screen).pushEntryToHistory("http://a.example/2");
            click(screen, R.id.iv_back);
            assertEquals(1, web(screen).getGoBackInvocations());
            assertFalse(screen.isFinishing());
            click(screen, R.id.iv_back);
            assertTrue(screen.isFinishing());
        }
        // screens[3] is CitysEActivity, which loads a fixed start page rather than a url extra.
        assertEquals("http://203.0.113.10:8002/smej3.0/wxweb71/menu/index.html", web(screens[3]).getLastLoadedUrl());
        VipActivity vip = start(VipActivity.class);
        // The VIP screen's close button finishes it directly, without stepping back through
        // history.
        click(vip, R.id.iv_close);
        assertTrue(vip.isFinishing());
    }
}
