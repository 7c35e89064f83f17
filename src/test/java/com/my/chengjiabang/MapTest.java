/*
 * Covers the map screens: replaying an elder's track with a seek bar and play toggle, and the
 * track screen's links. It also covers the cases with no default elder, setting a safe-area radius
 * around the map centre, marking the device and routing home on the care screen, and saving home
 * and a locating interval in settings. Location fixes are injected through the shadow
 * LocationManager after fine location is granted. Timer-driven work is advanced by idling the main
 * looper for fixed spans, so playback steps happen deterministically instead of in real time.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.my.chengjiabang.activity.CareOldActivity;
import com.my.chengjiabang.activity.GuanLianListActivity;
import com.my.chengjiabang.activity.HomeCareOldActivity;
import com.my.chengjiabang.activity.SafeAreaActivity;
import com.my.chengjiabang.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

public class MapTest extends AppTestBase {

    /**
     * Every map screen here has its MapView under R.id.map; polylines, markers and the camera
     * position are all read from the AMap it returns.
     */
    private AMap map(android.app.Activity screen) {
        return ((MapView) screen.findViewById(R.id.map)).getMap();
    }

    /**
     * Grants fine location first so the screen may receive the fix, then pushes one GPS location
     * through the shadow LocationManager. Callers idle the looper briefly afterwards so the fix
     * reaches its listeners.
     */
    private void deviceAt(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due, which
     * is how playback timers fire in these tests.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void trackPlaysBackFromTheDefaultElder() {
        loggedIn(1);
        ActivityController<HomeCareOldActivity> screen = Robolectric.buildActivity(HomeCareOldActivity.class).setup();
        HomeCareOldActivity track = screen.get();
        SeekBar bar = track.findViewById(R.id.progressBar);
        // The loaded track sets the seek bar's max to 4, matching the four polyline points checked
        // later; reaching that max marks the asynchronous load as done.
        waitFor(() -> bar.getMax() == 4);
        // Both expected labels are formatted in the JVM's default zone with the same pattern the
        // screen is expected to show, so the check does not depend on the zone the test runs in.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:");
        TextView start = track.findViewById(R.id.tv_start);
        assertEquals(format.format(1765936800000L), start.getText().toString());
        assertEquals(format.format(1765938000000L), ((TextView) track.findViewById(R.id.tv_stop)).getText().toString());

        CheckBox play = track.findViewById(R.id.iv_play);
        // Checked is the resting state before and after playback; the first click starts stepping
        // along the track.
        assertTrue(play.isChecked());
        play.performClick();
        idle(600);
        // coming back to the screen reloads the track while it plays; the pause still holds
        start.setText("");
        screen.pause().resume();
        waitFor(() -> start.length() > 0);
        play.performClick();
        // A progress strictly between 0 and 4 proves the pause landed mid-track, and 3000 ms more
        // of looper time must not move it.
        int paused = bar.getProgress();
        assertTrue(paused > 0 && paused < 4);
        idle(3000);
        assertEquals(paused, bar.getProgress());

        play.performClick();
        idle(3000);
        // After resuming, 3000 ms is enough to reach the last point, and the toggle falls back to
        // checked once playback ends.
        assertEquals(4, bar.getProgress());
        assertTrue(play.isChecked());
        AMap map = map(track);
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        // Playback ends with three markers, the third carrying the end-point title, and each
        // marker icon must have a bitmap.
        assertEquals(3, map.getMapScreenMarkers().size());
        assertEquals("终点", map.getMapScreenMarkers().get(2).getTitle());
        for (Marker marker : map.getMapScreenMarkers()) {
            assertNotNull(marker.getIcon().getBitmap());
        }

        play.performClick();
        idle(300);
        // Another click restarts from the beginning: after 300 ms progress is 1, two markers
        // remain and the drawn line has been removed.
        assertEquals(1, bar.getProgress());
        assertEquals(2, map.getMapScreenMarkers().size());
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void trackScreenOpensAreaAndElderList() {
        loggedIn(1);
        HomeCareOldActivity track = start(HomeCareOldActivity.class);
        click(track, R.id.tv_setarea);
        assertEquals(SafeAreaActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(track, R.id.tv_set);
        assertEquals(GuanLianListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(track, R.id.iv_back);
        assertTrue(track.isFinishing());
    }

    @Test
    public void elderWithoutLinksHasNoTrack() {
        loggedIn(1);
        // Overwrites the saved uid with uid 2, which has no linked elders. The screen must then
        // report that there is no default elder instead of drawing a track.
        app().getSharedPreferences("login", 0).edit().putString("uid", "2").commit();
        start(HomeCareOldActivity.class);
        waitForToast("没有默认关联老人");
    }

    @Test
    public void answerWithoutElderListHasNoTrack() {
        // An answer with a success status but no elder list must be handled the same way as an
        // account without a default elder.
        backend.answerAll("{\"status\":1,\"info\":\"查询成功\"}");
        loggedIn(1);
        start(HomeCareOldActivity.class);
        waitForToast("没有默认关联老人");
    }

    @Test
    public void safeAreaSendsMapCentreAndRadius() {
        loggedIn(1);
        deviceAt(30.7, 111.3);
        SafeAreaActivity area = start(SafeAreaActivity.class);
        // Idling lets the injected fix move the camera, so the map centre holds the device's
        // latitude before anything is submitted.
        idle(10);
        assertEquals(30.7, map(area).getCameraPosition().target.latitude, 1e-9);
        click(area, R.id.btn_tijiao);
        // Submitting with an empty radius is refused with a prompt; the request succeeds only
        // after 500 has been typed.
        waitForToast("请输入安全区域半径");
        type(area, R.id.et_radius, "500");
        click(area, R.id.btn_tijiao);
        waitForToast("安全区域设置成功");
    }

    @Test
    public void careScreenMarksTheDeviceAndRoutesHome() {
        deviceAt(30.6, 111.2);
        CareOldActivity care = start(CareOldActivity.class);
        idle(10);
        // The device marker is expected to be the last one on the map, and the camera is centred
        // on the same fix.
        Marker device = map(care).getMapScreenMarkers().get(map(care).getMapScreenMarkers().size() - 1);
        assertEquals(30.6, device.getPosition().latitude, 1e-9);
        assertEquals(111.2, map(care).getCameraPosition().target.longitude, 1e-9);

        click(care, R.id.tv_gohome);
        // With no home coordinates on MyApplication, tapping go-home only shows a prompt, and the
        // navigation request it leaves has no end point.
        assertEquals("未设置家庭地址，请手动输入目的地", ShadowToast.getTextOfLatestToast());
        assertNull(AmapNaviPage.getInstance().getLastRequest().getEnd());
        ((MyApplication) app()).setLatitude(30.5);
        ((MyApplication) app()).setLongitude(111.1);
        // Once MyApplication holds home coordinates, the next go-home tap passes exactly those
        // coordinates as the navigation end point.
        click(care, R.id.tv_gohome);
        LatLng home = AmapNaviPage.getInstance().getLastRequest().getEnd().getCoordinate();
        assertEquals(30.5, home.latitude, 1e-9);
        assertEquals(111.1, home.longitude, 1e-9);

        click(care, R.id.tv_set);
        assertEquals(SettingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSaveHomeAndInterval() {
        loggedIn(1);
        SettingActivity setting = start(SettingActivity.class);
        // the first launch asks for location; the fix comes once it is granted
        deviceAt(30.55, 111.15);
        // The permission request made at launch is answered by hand with a grant, which is what
        // lets the screen pick up the fix injected just before.
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(10);
        click(setting, R.id.btn_tijiao);
        assertEquals("请输入定位时间", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.rl_set_time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The interval picker opens with its second item checked. Choosing the third item closes
        // the picker and shows 30 as the interval.
        assertEquals(1, picker.getListView().getCheckedItemPosition());
        shadowOf(picker).clickOnItem(2);
        assertFalse(picker.isShowing());
        assertEquals("30", ((TextView) setting.findViewById(R.id.tv_set_time)).getText().toString());
        click(setting, R.id.btn_tijiao);
        waitForToast("设置成功");
        // A successful save stores the home latitude as a string in the login preferences and the
        // longitude on MyApplication as a double.
        assertEquals("30.55", app().getSharedPreferences("login", 0).getString("latitude", null));
        assertEquals(111.15, ((MyApplication) app()).getLongitude(), 1e-9);
    }
}
