/*
 * Application object that starts the push SDK, registers an activity lifecycle tracker and loads
 * the saved home coordinates when the process starts. It holds a user id, a type value and the
 * coordinates in memory for other screens. synCookies reads the user id straight from the "login"
 * preferences, not from this object.
 */
package com.my.chengjiabang;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import cn.jpush.android.api.JPushInterface;

import com.my.chengjiabang.utils.MyActivityManager;

public class MyApplication extends Application {

    /**
     * Set only through setUid; onCreate does not load it.
     */
    private String uid;
    private int xType;
    private double latitude;
    private double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new MyActivityManager());
        // 家庭位置由 SettingActivity 保存
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // Coordinates are stored as strings. A missing key yields "0" and so 0.0, while a
        // non-numeric value throws NumberFormatException during startup.
        latitude = Double.parseDouble(sp.getString("latitude", "0"));
        longitude = Double.parseDouble(sp.getString("longitude", "0"));
    }

    /**
     * 把登录用户的 uid 作为 cookie 同步给网页
     */
    public static void synCookies(Context context, String url) {
        String uid = context.getSharedPreferences("login", MODE_PRIVATE).getString("uid", "");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie applies only to requests made after this call, so it has to run before a
        // WebView loads url.
        cookieManager.setCookie(url, "uid=" + uid);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getxType() {
        return xType;
    }

    public void setxType(int xType) {
        this.xType = xType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
