/*
 * Keeps search keywords in the "search_history" preferences file, one entry per keyword, keyed by
 * a millisecond time string. save deletes any entry holding the same keyword and then writes it
 * under a key newer than all others, so a repeated search moves to the top. sortHistory rebuilds
 * the list from every entry, newest first. Every key must parse as a long and every value must be
 * a String, which holds while entries come only from save.
 */
package com.my.chengjiabang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.chengjiabang.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 搜索历史保存在 SharedPreferences 中，键为保存时间，值为关键字
 */
public class SpHistoryStorage extends BaseHistoryStorage {

    private SharedPreferences sp;

    public SpHistoryStorage(Context context) {
        sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    @Override
    public void save(String key) {
        // 已有的关键字移到最前
        remove(key);
        sp.edit().putString(generateKey(), key).commit();
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        // Removes every entry with this value, not just the first one. All removals go into one
        // editor and are written by a single commit.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (key.equals(entry.getValue())) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    @Override
    public ArrayList<SearchHistoryModel> sortHistory() {
        ArrayList<SearchHistoryModel> models = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // The key's time becomes the model's time, which the sort below compares.
            models.add(new SearchHistoryModel((String) entry.getValue(), Long.parseLong(entry.getKey())));
        }
        // 最新的在前
        Collections.sort(models, new Comparator<SearchHistoryModel>() {
            @Override
            public int compare(SearchHistoryModel a, SearchHistoryModel b) {
                // The arguments are reversed so the larger time sorts first.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return models;
    }

    @Override
    public void clear() {
        sp.edit().clear().commit();
    }

    /**
     * 以当前时间为键，且晚于已有的每一条
     */
    @Override
    public String generateKey() {
        long time = System.currentTimeMillis();
        for (String key : sp.getAll().keySet()) {
            // For example, with the clock at 1000 and stored keys 1000 and 1005, time rises to
            // 1006. A save in the same millisecond, or after the clock moved back, still gets a
            // unique newest key.
            time = Math.max(time, Long.parseLong(key) + 1);
        }
        return String.valueOf(time);
    }
}
