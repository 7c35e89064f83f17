package cn.jpush.android.api;

// Stand-in for the JPush SDK (a push service, not rebuilt): nothing is pushed; the
// notification-opened broadcast is the way in.

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static void init(Context context) {
    }
}
