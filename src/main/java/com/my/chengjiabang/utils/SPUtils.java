/*
 * Reads and writes single boolean flags in a named, private preferences file.
 */
package com.my.chengjiabang.utils;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

    /**
     * Returns false for a key that has never been written.
     */
    public static boolean getBoolean(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // commit writes to disk before returning; its boolean result is ignored.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
