/*
 * Handles push broadcasts and acts only on the notification-opened action. It picks where to send
 * the user by whether MyActivityManager currently counts any activities.
 */
package com.my.chengjiabang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.my.chengjiabang.utils.MyActivityManager;

public class MyReceiver extends BroadcastReceiver {
	public static final String TAG = "xxx";

	@Override
	public void onReceive(Context context, Intent intent) {

		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// A positive count means the app's task is still running, so only the main screen is
			// brought up; at zero the package's launch intent is started instead.
			int activitySize = MyActivityManager.getActivitySize();
			if (activitySize > 0) { // 在运行的任务栈
				// 跳转到首页
				Intent aIntent = new Intent(context, MainActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// activity.
				aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(aIntent);
			} else {
				// 开启应用程序任务栈，从启动页启动
				Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.my.chengjiabang");
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(intent1);
			}

		}

	}
}
