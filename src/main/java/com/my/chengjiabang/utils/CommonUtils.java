/*
 * Static helpers for date-picker string arrays, network and storage checks, JSON parsing, the top
 * activity name, and splitting "|"-separated attribute strings. Every method is independent and
 * keeps no state; getFirstItemString builds on getFirstNItemString.
 */
package com.my.chengjiabang.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一般工具类
 *
 */
public class CommonUtils {


	/**
	 * Array init birthday year array.
	 *
	 * @param context
	 *            the context
	 * @return the array
	 */
	public static String[] createBirthdayYearArray(Context context) {

		// The array always covers 56 years, 1950 through 1955+50, whatever the current date.
		final int START_YEAR = 1950;

		String[] birthday = new String[56];
		int counter = 0;

		// The bound START_YEAR + 55 yields exactly 56 iterations, matching the array length;
		// widening the range requires growing the array too.
		for (int year = START_YEAR; year <= START_YEAR + 55; ++year) {
			birthday[counter++] = year + "";
		}

		return birthday;

	}

	/**
	 * Array init birthday month array.
	 *
	 * @param context
	 *            the context
	 * @return the array
	 */
	public static String[] createBirthdayMonthArray(Context context) {

		String[] birthday = new String[12];

		for (int i = 0; i < birthday.length; ++i) {
			// Entries are one-based and unpadded: "1" to "12".
			birthday[i] = (i + 1) + "";
		}

		return birthday;
	}

	/**
	 * Array init birthday day array.
	 *
	 * @param lastDay
	 *            the number of days
	 * @return the array
	 */
	public static String[] createBirthdayDays(int lastDay) {

		// lastDay must be zero or more, since a negative size throws NegativeArraySizeException;
		// getLastDay supplies a suitable value.
		String[] birthday = new String[lastDay];

		for (int i = 0; i < lastDay; ++i) {
			birthday[i] = (i + 1) + "";
		}

		return birthday;
	}

	/*
	 * 以指定年月，获取该月的最大天数
	 */
	public static int getLastDay(int pYear, int pMonth) {

		int result = 1;

		Calendar cal = Calendar.getInstance();

		// Calendar months are zero-based, hence pMonth - 1. Setting day 1 stops a current day such
		// as 31 from rolling a shorter month forward. Example: pMonth 4 becomes Calendar month 3,
		// giving a maximum of 30.
		cal.set(pYear, pMonth - 1, result);

		result = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		return result;

	}

	/**
	 * 获得网络状态(是否连接)
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetWorkConnected(Context context) {
		// A null context, or no active network, yields false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				// Reports availability rather than an established connection.
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 判断sdcard可用
	 *
	 * @return
	 */
	public static boolean isExitsSdcard() {
		// Only the mounted state counts; read-only or removed media return false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * getStr
	 *
	 * @param i
	 * @return
	 */
	static String getStr(Context context, int i) {
		return context.getResources().getString(i);
	}

	/**
	 * 解析服务器返回的 JSON；内容为空或不是 JSON 时返回 null
	 */
	public static <T> T fromJson(String json, Class<T> type) {
		try {
			// Only JsonSyntaxException is caught, so other Gson exceptions propagate to the
			// caller.
			return new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public static String getTopActivity(Context mContext) {
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for one task, the front one, and returns "" when the list is null or empty.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
			return runningTaskInfos.get(0).topActivity.getClassName();
		else
			return "";
	}

	/**
	 * 截取用户属性字符串
	 *
	 * @param fullString “|”分隔的字符串，例如：OTC|ＯＡ
	 * @param count       截取显示的个数，例如：１(只截取第一个)
	 * @return：返回显示的属性字符串
	 */
	public static String[] getFirstNItemString(String fullString, int count) {

		String[] result;
		if (fullString != null && fullString.length() > 0) {
			List<String> listPersonality = new ArrayList<String>();
			// The pipe is escaped because split takes a regex. Trailing empty segments are dropped
			// by split, and the loop skips inner ones.
			String[] personalityArray = fullString.split("\\|");
			if (personalityArray != null && personalityArray.length > 0) {
				int showSize = 0;
				for (int index = 0; index != personalityArray.length; index++) {
					String eachPersonality = personalityArray[index];
					if (eachPersonality != null && eachPersonality.length() > 0) {
						listPersonality.add(eachPersonality);
						showSize++;
						// The check follows the add, so count 0 or less still returns one item.
						// Example: "OTC||OA|" with count 2 gives ["OTC", "OA"].
						if (showSize >= count) {
							break;
						}
					}
				}
			}
			result = listPersonality.toArray(new String[listPersonality.size()]);
		} else {
			// Null or empty input yields an empty array, never null.
			result = new String[0];
		}

		return result;
	}

	/**
	 * 截取用户属性字符串(只获得第一个)
	 *
	 * @param fullString : “|”分隔的字符串，例如：OTC|ＯＡ
	 * @return :返回到第一个非空元素
	 */
	public static String getFirstItemString(String fullString) {
		String result = "";
		if (fullString != null && fullString.length() > 0) {
			// Returns "" when no segment is non-empty, e.g. for "||".
			String[] singleItem = getFirstNItemString(fullString, 1);
			if (singleItem != null && singleItem.length > 0) {
				return singleItem[0];
			} else {
				return result;
			}
		}
		return result;
	}

	/**
	 * 去掉分隔符
	 *
	 * @param fullString : “|”分隔的字符串，例如：OTC|ＯＡ
	 * @return String: 例如OTC,OA
	 */
	public static String getFormattedString(String fullString) {
		String result = "";
		if (fullString != null && fullString.length() > 0) {
			// Strips only one leading and one trailing pipe. Example: "|A|B|" becomes "A,B", but
			// "||A" becomes ",A".
			if (fullString.startsWith("|")) {
				fullString = fullString.substring(1);
			}
			if (fullString.endsWith("|")) {
				fullString = fullString.substring(0, fullString.length() - 1);
			}

			result = fullString.replaceAll("\\|", ",");
		}
		return result;
	}
}
